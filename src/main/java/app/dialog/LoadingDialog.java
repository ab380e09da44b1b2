/*
 * Provides a full-screen loading dialog styled by loadingdialogstyle and built through
 * LoadingBuilder: set the message, then call create() to inflate dialog_loading, fill in the text
 * and get back a new dialog that is not yet shown.
 */
package app.dialog;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.locationphone.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class LoadingBuilder {

        public Context context;

        /**
         * Read only inside create(), so setMessage must come before create() to take effect.
         */
        public String message = "努力加载中...";


        public LoadingBuilder(Context context) {
            this.context = context;
        }


        /**
         * Each call builds a separate dialog; the builder keeps no reference to it.
         */
        public LoadingDialog create() {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final LoadingDialog dialog = new LoadingDialog(context, R.style.loadingdialogstyle);

            View layout = inflater.inflate(R.layout.dialog_loading, null);

            TextView msg = layout.findViewById(R.id.dialog_loading_tv_msg);
            msg.setText(message);

            dialog.addContentView(layout, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT));

            // Home and Search close the dialog and are consumed; every other key, Back included,
            // falls through to default dialog handling.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_SEARCH) {
                        dialog.dismiss();
                        return true;
                    }
                    return false;
                }
            });

            // Touches outside the content leave the dialog open.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(layout);
            return dialog;
        }


        public LoadingBuilder setMessage(String msg) {
            message = msg;
            return this;
        }
    }

}
