// Stand-in for androidx.appcompat.app.AlertDialog: only the members this app calls. A plain Dialog without a
// title that shows the Builder's layout.
package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public class AlertDialog extends Dialog {
    AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (layoutResId != 0) {
                dialog.setContentView(layoutResId);
            }
            return dialog;
        }
    }
}
