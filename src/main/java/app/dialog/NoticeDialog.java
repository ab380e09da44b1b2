/*
 * Builds a centered, full-width notice from dialog_notice with a close icon and a sure button, and
 * reports the sure press through NoticeListener. The constructor applies placement on the
 * DialogBuilder and binds the views, which the public setters then write to directly.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.locationphone.R;

import app.config.dialog.DialogHelper;

/**
 * 通知的全局建造者.用确定 数据回传.
 */
public class NoticeDialog {

    public interface NoticeListener {

        void onSure(Dialog dialog);
    }

    public static final class NoticeBuilder
            extends DialogHelper.DialogBuilder<NoticeBuilder> {


        public NoticeListener listener;
        public TextView webContentView;
        public TextView contentView;
        public TextView sureView;

        public NoticeBuilder(Context context) {
            super(context);
            setLayout(R.layout.dialog_notice)
                    .setAnimation(R.style.IOSAnimStyle)
                    .setGravity(Gravity.CENTER)
                    .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            initViews();
        }


        private void initViews() {
            // webContentView is a TextView bound to the web_view id; it receives rich text through
            // setWebContent.
            webContentView = findView(R.id.web_view);

            ImageView close = findView(R.id.iv_close);
            contentView = findView(R.id.tv_content);
            sureView = findView(R.id.tv_sure);

            // The close icon only dismisses; it never calls onSure.
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // Pressing sure does not dismiss: the listener gets the dialog and must close it if
            // wanted. With no listener set the button does nothing.
            sureView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSure(getDialog());
                    }
                }
            });

        }

        public NoticeBuilder setSureText(String sureText) {
            sureView.setText(sureText);
            return this;
        }

        /**
         * Takes a CharSequence rather than a String so styled text with spans can be shown as is.
         */
        public NoticeBuilder setWebContent(CharSequence message) {
            webContentView.setText(message);
            return this;
        }

        public NoticeBuilder setListener(NoticeListener listener) {
            this.listener = listener;
            return this;
        }

    }
}
