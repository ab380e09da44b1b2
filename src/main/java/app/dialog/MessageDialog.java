/*
 * Builds a centered, wrap-size message popup from dialog_display_message with a title, body text
 * and two close controls, using the platform toast animation. Views are bound in the constructor
 * after the layout is set, so setTitle and setContent can be chained right away. There is no
 * listener: closing only dismisses.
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
import app.ui.util.EmptyUtils;

/**
 * 消息通知的全局建造者.
 */
public class MessageDialog {

    public static class MessageBuilder
            extends DialogHelper.DialogBuilder<MessageBuilder> {

        public TextView titleView;
        public TextView contentView;

        public MessageBuilder(Context context) {
            super(context);
            setLayout(R.layout.dialog_display_message)
                    .setAnimation(android.R.style.Animation_Toast)
                    .setGravity(Gravity.CENTER)
                    .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            initViews();
        }

        private void initViews() {
            TextView tvClose = findView(R.id.tv_close);
            ImageView ivClose = findView(R.id.iv_close);
            titleView = findView(R.id.tv_title);
            contentView = findView(R.id.tv_content);


            // Both the text and the icon close control dismiss with no callback.
            tvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        /**
         * The text is replaced only when EmptyUtils accepts both the string and the view;
         * otherwise the layout's current text stays and the builder is still returned.
         */
        public MessageBuilder setContent(String content) {
            if (EmptyUtils.isNotEmpty(content) && EmptyUtils.isNotEmpty(contentView))
                contentView.setText(content);
            return this;
        }

        /**
         * Same rule as setContent: a rejected title leaves the existing one in place.
         */
        public MessageBuilder setTitle(String title) {
            if (EmptyUtils.isNotEmpty(title) && EmptyUtils.isNotEmpty(titleView))
                titleView.setText(title);
            return this;
        }

    }
}
