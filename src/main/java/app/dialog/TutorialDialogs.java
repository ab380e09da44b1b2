/*
 * Builds a small centred tutorial dialog that shows caller-supplied text, with a main button that
 * changes with the stored big-VIP flag. When the flag is "0" the button is relabelled and given a
 * download icon. Tapping it reports 0 to the listener when the flag is "0" and 1 otherwise, then
 * dismisses. The close icon dismisses without notifying.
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
import app.prefs.UserPrefs;

/**
 * desc   : 教程弹框
 */
public class TutorialDialogs {

    public static final class TutorialDialogBuilder
            extends DialogHelper.DialogBuilder<TutorialDialogBuilder> {

        public TextView tvContent;
        public TutorialListener listener;

        public TutorialDialogBuilder(Context context) {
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
            // The label is chosen once, at construction, while the value sent on click is read
            // again at tap time, so the two checks can see different values if the flag changes
            // while the dialog is open.
            if (UserPrefs.getVipBig().equals("0")) {
                tvClose.setText("高级会员授权包");
                // Only the end-side drawable is set, which places the icon after the text (to the
                // right in left-to-right layouts).
                tvClose.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_download_white, 0);
            }
            tvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        if (UserPrefs.getVipBig().equals("0")) {
                            listener.onSelect(0);
                        } else {
                            listener.onSelect(1);
                        }
                    }
                    // Dismissal follows the listener call, so the listener runs while the dialog
                    // is still showing.
                    dismiss();
                }
            });
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            tvContent = findView(R.id.web_view);
        }

        public TutorialDialogBuilder setListener(TutorialListener listener) {
            this.listener = listener;
            return this;
        }

        public TutorialDialogBuilder setText(String text) {
            tvContent.setText(text);
            return this;
        }
    }

    public interface TutorialListener {
        void onSelect(int position);
    }

}
