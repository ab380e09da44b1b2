/*
 * Builds a centered popup from dialog_download_apk that shows a QR code and lets the user save or
 * share its image. setContent encodes the text into a bitmap and loads it into qrImage with Glide;
 * save and share then read the image back from the view's drawing cache after a short delay. Views
 * and clicks are bound in the constructor, so setContent and setShareListener follow construction.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.locationphone.R;

import app.config.dialog.DialogHelper;
import app.ui.util.EmptyUtils;
import app.ui.util.ImageSaver;
import app.ui.util.QrCodeUtil;

import java.io.ByteArrayOutputStream;

/**
 * 二维码的全局建造者.
 * 这个显示二维码的.
 */
public class QrCodeDialog {
    public interface BitmapCallback {

        void onBitmap(Bitmap bitmap);
    }

    public static class QrCodeBuilder
            extends DialogHelper.DialogBuilder<QrCodeBuilder> {
        public ImageView qrImage;
        public String qrContent;
        public BitmapCallback shareListener;
        /**
         * Created with the builder, so its posted tasks run on the thread that built it.
         */
        public Handler handler = new Handler();

        public QrCodeBuilder(Context context) {
            super(context);
            setLayout(R.layout.dialog_download_apk)
                    .setAnimation(R.style.IOSAnimStyle)
                    .setGravity(Gravity.CENTER)
                    .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            initViews();
        }


        private void initViews() {
            qrImage = findView(R.id.iv_qrcode);
            // The drawing cache is enabled up front so the later getDrawingCache calls can return
            // the rendered QR image.
            qrImage.setDrawingCacheEnabled(true);
            qrImage.buildDrawingCache();
            TextView save = findView(R.id.tv_save);
            TextView share = findView(R.id.tv_share);

            // Share dismisses first, then after 100 ms hands the cached bitmap to shareListener if
            // one is set; the cache is not destroyed on this path.
            share.setOnClickListener(v -> {
                dismiss();
                handler.postDelayed(() -> {
                    Bitmap bitmap = qrImage.getDrawingCache();
                    if (shareListener != null)
                        shareListener.onBitmap(bitmap);
                }, 100);
            });


            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {

                            // The file name is the current time in milliseconds plus .png, so each
                            // save writes a new file; the dialog closes only when saving succeeds
                            // and otherwise stays open for another try.
                            boolean saved = ImageSaver.saveBitmap(qrImage.getDrawingCache(), System.currentTimeMillis() + ".png", getContext());
                            if (saved) {
                                dismiss();
                            }
                            // Destroying the cache on either outcome makes the next
                            // getDrawingCache rebuild from what the view shows at that moment.
                            qrImage.destroyDrawingCache();

                        }
                    }, 100);
                }
            });

        }


        public QrCodeBuilder setContent(String content) {
            this.qrContent = content;
            if (EmptyUtils.isNotEmpty(content) && EmptyUtils.isNotEmpty(qrImage)) {
                // The image is 400 by 400 pixels, black on white, and is skipped when EmptyUtils
                // rejects the content; qrContent is stored either way.
                Bitmap qrbitmap = QrCodeUtil.createFixedQrBitmap(content, 400, 400, "UTF-8", "H", "0", Color.BLACK, Color.WHITE);

                // 将Bitmap转换成字节数组，glide的load()方法可以加载byte[]格式的图片
                ByteArrayOutputStream  bos = new ByteArrayOutputStream();
                // PNG ignores the quality argument, so these bytes are lossless.
                qrbitmap.compress(Bitmap.CompressFormat.PNG,100,bos);
                byte[] qrByte = bos.toByteArray();
                //Glide加载二维码图片
                Glide.with(getContext()).load(qrByte).into(qrImage);
            }

            return this;
        }

        public QrCodeBuilder setShareListener(BitmapCallback callback) {
            this.shareListener = callback;
            return this;
        }
    }
}
