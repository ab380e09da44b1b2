/*
 * Shows a full-screen membership prompt that cannot be cancelled by touching outside it. The close
 * icon just dismisses. The open icon dismisses and then calls the listener passed to the
 * constructor, which may be null.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.example.locationphone.R;

public class VipDialog extends BaseDialog implements View.OnClickListener {

    public VipDialogListener listener;

    public VipDialog(@NonNull Context context, VipDialogListener listener) {
        super(context, R.style.NormalDialogStyle);
        this.listener = listener;
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.CENTER;
        getWindow().setAttributes(attributes);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_vip;
    }

    @Override
    public void initViews() {
        findView(R.id.ivClose).setOnClickListener(this);
        findView(R.id.ivOpen).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the two ids bound in initViews reach this switch; any other view is ignored.
        switch (view.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.ivOpen:
                // Dismissing before onOpenVip means whatever the listener opens appears while this
                // dialog is already closing.
                dismiss();
                if (listener != null) {
                    listener.onOpenVip();
                }
                break;
        }
    }

    public interface VipDialogListener {
        void onOpenVip();
    }
}
