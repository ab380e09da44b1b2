/*
 * Builds a small centred dialog, sized to its content and using a toast-style animation, that
 * shows a piece of text passed in by the caller. Both close controls only dismiss it; there is no
 * listener.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.locationphone.R;

import app.config.dialog.DialogHelper;

/**
 * desc   : 教程弹框
 */
public class SimpleDialogs {

    public static final class SimpleDialogBuilder
            extends DialogHelper.DialogBuilder<SimpleDialogBuilder> {

        public TextView tvContent;

        public SimpleDialogBuilder(Context context) {
            super(context);
            setLayout(R.layout.item_use_tutorial_dialog);
            setAnimation(android.R.style.Animation_Toast);
            setGravity(Gravity.CENTER);
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            initViews();
        }

        private void initViews() {
            TextView tvClose = findView(R.id.tv_close);
            ImageView ivClose = findView(R.id.iv_close);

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
            // setText writes into the view with id web_view, which is cast here as a TextView.
            tvContent = findView(R.id.web_view);
        }

        /**
         * Works only after construction, since tvContent is assigned in initViews; returns the
         * builder for chaining.
         */
        public SimpleDialogBuilder setText(String text) {
            tvContent.setText(text);
            return this;
        }
    }

}
