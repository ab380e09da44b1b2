/*
 * Builds a bottom-anchored, full-width sheet from dialog_choice_image that offers album or camera
 * and forwards the pick through ImageChoiceListener. Only the callbacks are defined here; opening
 * the gallery or camera is up to the listener. The constructor sets layout and placement on the
 * DialogBuilder before binding the clicks, so the looked-up views come from that layout.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.locationphone.R;

import app.config.dialog.DialogHelper;
import app.ui.util.EmptyUtils;

/**
 * 相册和拍照二选一.
 * 只提供接口，不提供实现.
 */
public class ImageChoiceDialog {

    /**
     * 返回数据的监听事件接口.
     */
    public interface ImageChoiceListener {

        void onCamera(Dialog dialog);

        void onAlbum(Dialog dialog);
    }

    /**
     * ImageChoice 的全局建造者.
     */
    public static class ImageChoiceBuilder
            extends DialogHelper.DialogBuilder<ImageChoiceBuilder> {

        public ImageChoiceListener listener;


        public ImageChoiceBuilder(Context context) {
            super(context);

            setLayout(R.layout.dialog_choice_image)
                    .setAnimation(R.style.BottomAnimStyle)
                    .setGravity(Gravity.BOTTOM)
                    .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            initClickListeners();
        }


        /**
         * 绑定点击监听事件.
         */
        private void initClickListeners() {
            TextView cancel = findView(R.id.tv_cancle);
            TextView album = findView(R.id.tv_choice_image);
            TextView camera = findView(R.id.tv_camera);

            // Cancel only dismisses and never reaches the listener.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            // Album and camera do not dismiss the sheet; the listener receives the dialog and
            // decides whether to close it.
            album.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is checked when the click happens, so setListener may be called
                    // after construction.
                    if (EmptyUtils.isNotEmpty(listener))
                        listener.onAlbum(getDialog());
                }
            });

            camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (EmptyUtils.isNotEmpty(listener))
                        listener.onCamera(getDialog());
                }
            });
        }

        /**
         * Replaces any earlier listener and returns the builder for chaining.
         */
        public ImageChoiceBuilder setListener(ImageChoiceListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
