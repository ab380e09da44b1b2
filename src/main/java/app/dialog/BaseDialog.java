/*
 * Base for dialogs that supply a layout id and bind their views in initViews; the themed
 * constructor inflates that layout and runs initViews, and showMessage and showMessageRes route
 * text to a short toast.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.ui.util.ToastUtils;

public abstract class BaseDialog extends Dialog {

    public Context context;

    public BaseDialog(@NonNull Context context) {
        super(context, 0);
        this.context = context;
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(getLayoutId());
        initViews();
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    /**
     * The generic return lets callers assign to any View subtype without a cast; a wrong subtype
     * fails with ClassCastException at the assignment.
     */
    public <T extends View> T findView(int id) {
        return findViewById(id);
    }


    public void showMessageRes(int msgId) {
        showMessage(getContext().getResources().getString(msgId));
    }

    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }
}
