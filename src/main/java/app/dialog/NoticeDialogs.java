/*
 * Builds a centred, full-width notice dialog. Its body is either HTML loaded into a WebView or,
 * when the stored small-VIP flag equals "1", a fixed text asking the user to become a member. The
 * constructor sets layout, animation, gravity and size, then wires the buttons, and callers chain
 * loadWebUrl and setConfirmListener afterwards. Both close controls dismiss, while the confirm
 * button only hands the dialog to the listener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.locationphone.R;

import app.config.dialog.DialogHelper;
import app.prefs.UserPrefs;
import app.ui.util.EmptyUtils;
import app.ui.util.WebViewUtils;

/**
 * desc   : 公告对话框
 */
public class NoticeDialogs {

    public static final class NoticeDialogBuilder
            extends DialogHelper.DialogBuilder<NoticeDialogBuilder> {

        public WebView webView;
        public ConfirmListener confirmListener;
        public TextView tvContent;

        public NoticeDialogBuilder(Context context) {
            super(context);
            setLayout(R.layout.dialog_notice_s);
            setAnimation(R.style.IOSAnimStyle);
            setGravity(Gravity.CENTER);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // initViews runs last, after setLayout, because it looks every view up with findView.
            initViews();
        }

        private void initViews() {
            webView = findView(R.id.web_view);
            ImageView ivClose = findView(R.id.iv_close);
            tvContent = findView(R.id.tv_content);
            TextView tvClose = findView(R.id.tv_close);
            final TextView tvSure = findView(R.id.tv_sure);
            tvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            // Confirm does not dismiss here; the listener gets the dialog returned by create() and
            // decides what to do with it.
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (confirmListener != null) {
                        confirmListener.onConfirm(NoticeDialogBuilder.this.create());
                    }
                }
            });
            // The flag is read once, at construction. With "1" the WebView is hidden, so HTML
            // later passed to loadWebUrl is still loaded but not shown.
            if(UserPrefs.getVipSmall().equals("1")){
                webView.setVisibility(View.GONE);
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText("成为会员即可联系");
            }
        }

        public NoticeDialogBuilder loadWebUrl(String url) {
            // An empty url or missing WebView makes this a no-op that still returns the builder,
            // so chaining continues.
            if (EmptyUtils.isNotEmpty(webView) && EmptyUtils.isNotEmpty(url)) {
                WebViewUtils.loadHtmlContent(webView, url);
            }
            return this;
        }

        public NoticeDialogBuilder setConfirmListener(ConfirmListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }
    }

    public interface ConfirmListener {
        void onConfirm(Dialog dialog);
    }

}
