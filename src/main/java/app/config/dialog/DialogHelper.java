/*
 * Assembles a Dialog through a fluent builder. setLayout inflates and attaches the content, the
 * setters record window options, and create or show applies those options to the Dialog's window.
 * Views are read from the inflated layout with findView, so setLayout must come before any
 * findView.
 */
package app.config.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.example.locationphone.R;

public class DialogHelper {

    /**
     * Builds one dialog from a layout; its views can be looked up right after setLayout. The
     * window animation, gravity and size apply on create/show.
     */
    @SuppressWarnings("unchecked")
    public static class DialogBuilder<B extends DialogBuilder<B>> {

        private final Context context;
        /**
         * Made in the constructor with the NormalDialogStyle theme, so one builder always
         * configures the same Dialog instance.
         */
        private final Dialog dialog;
        private View contentView;
        /**
         * 0 means no animation was chosen, and create then leaves the window's own animation in
         * place.
         */
        private int animation;
        private int gravity = Gravity.CENTER;
        /**
         * Both sizes default to WRAP_CONTENT. They are applied to the window because the layout is
         * inflated without a parent, so its root size attributes are not used.
         */
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;

        public DialogBuilder(Context context) {
            this.context = context;
            dialog = new Dialog(context, R.style.NormalDialogStyle);
        }

        /**
         * The unchecked cast to B lets a subclass chain its own setters after this one.
         */
        public B setLayout(int layoutId) {
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
            dialog.setContentView(contentView);
            return (B) this;
        }

        public B setAnimation(int style) {
            animation = style;
            return (B) this;
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            return (B) this;
        }

        public B setWidth(int width) {
            this.width = width;
            return (B) this;
        }

        public B setHeight(int height) {
            this.height = height;
            return (B) this;
        }

        /**
         * contentView is null until setLayout runs, so this must be called after it.
         */
        public <V extends View> V findView(int id) {
            return contentView.findViewById(id);
        }

        public Context getContext() {
            return context;
        }

        public Dialog getDialog() {
            return dialog;
        }

        /**
         * Reapplies gravity and size on every call, so a setter used after create takes effect on
         * the next create or show.
         */
        public Dialog create() {
            Window window = dialog.getWindow();
            if (animation != 0) window.setWindowAnimations(animation);
            window.setGravity(gravity);
            window.setLayout(width, height);
            return dialog;
        }

        public void show() {
            create().show();
        }

        public void dismiss() {
            dialog.dismiss();
        }
    }
}
