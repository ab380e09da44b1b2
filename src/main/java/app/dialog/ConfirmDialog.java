/*
 * Builds a centered, full-width confirm dialog from dialog_confirm and reports the user's choice
 * through ConfirmListener. The constructor sets layout, animation, gravity and size on the shared
 * DialogBuilder, then binds the views, so the text setters can be chained straight after
 * construction. Each of the three controls dismisses first and then calls the listener with the
 * dialog: ok passes true, while close and cancel pass false.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.locationphone.R;

import app.config.dialog.DialogHelper;

/**
 * 确认和取消的全局建造者.用取消和确定 数据回传.
 */
public class ConfirmDialog {

    public interface ConfirmListener {

        void onResult(Dialog dialog, boolean confirm);
    }

    public static final class ConfirmBuilder
            extends DialogHelper.DialogBuilder<ConfirmBuilder> {

        public ConfirmListener listener;
        public TextView messageView, okView, cancelView;

        public ConfirmBuilder(Context context) {
            super(context);
            setLayout(R.layout.dialog_confirm)
                    .setAnimation(R.style.IOSAnimStyle)
                    .setGravity(Gravity.CENTER)
                    .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            initViews();
        }

        private void initViews() {
            ImageView iv = findView(R.id.iv_close);
            messageView = findView(R.id.tv_message);
            okView = findView(R.id.tv_ok);
            cancelView = findView(R.id.tv_cancel);


            // The close icon counts as a cancel, so a listener sees false for both ways of backing
            // out.
            iv.setOnClickListener(v -> {
                dismiss();
                if (listener != null)
                    listener.onResult(getDialog(), false);
            });

            cancelView.setOnClickListener(v -> {
                dismiss();
                if (listener != null)
                    listener.onResult(getDialog(), false);
            });

            okView.setOnClickListener(v -> {
                dismiss();
                if (listener != null)
                    listener.onResult(getDialog(), true);
            });
        }

        public ConfirmBuilder setCancelText(String cancelText) {
            cancelView.setText(cancelText);
            return this;
        }

        public ConfirmBuilder setMessage(String message) {
            messageView.setText(message);
            return this;
        }

        public ConfirmBuilder setOkText(String okText) {
            okView.setText(okText);
            return this;
        }

        /**
         * The listener is read at click time, so it may be set before or after the text setters;
         * with none set the buttons only dismiss.
         */
        public ConfirmBuilder setListener(ConfirmListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
