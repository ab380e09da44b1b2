/*
 * Shows a full-screen app-update dialog with a version description, a version-code label, and
 * cancel and update buttons. Both buttons go through one onClick, which only forwards to the
 * listener. Neither button closes the dialog itself, so the listener owns dismissal. The
 * description is set in the constructor, while the other views are bound in initViews.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.locationphone.R;

import app.ui.util.StringUtils;

public class UpdateAppDialog extends BaseDialog implements View.OnClickListener {
    public ImageView ivCancel;
    public TextView tvVersionCode;
    public TextView tvUpdate;
    public UpdateAppListener listener;
    public ImageView ivBackground;

    public UpdateAppDialog(@NonNull Context context, String versionDesc) {
        super(context, R.style.NormalDialogStyle);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.CENTER;
        getWindow().setAttributes(attributes);
        // The description is applied once, at construction; there is no public setter to change it
        // later.
        setVersionDesc(versionDesc);
    }

    private void setVersionDesc(String versionDesc) {
        TextView tvVersionDesc = findView(R.id.versionDesc);
        // A null or empty description leaves the label blank rather than passing null on.
        tvVersionDesc.setText(StringUtils.isEmpty(versionDesc) ? "" : versionDesc);
    }

    @Override
    public void initViews() {
        ivCancel = findView(R.id.cancel);
        tvUpdate = findView(R.id.tv_update);
        tvVersionCode = findView(R.id.tv_version_code);
        ivCancel.setOnClickListener(this);
        tvUpdate.setOnClickListener(this);
    }

    public TextView getVersionCodeView() {
        return tvVersionCode;
    }

    /**
     * Needs initViews to have run, since ivCancel is assigned there.
     */
    public void hideCancel() {
        ivCancel.setVisibility(View.GONE);
    }

    public void setListener(UpdateAppListener listener) {
        this.listener = listener;
    }

    public void setVersionCodeView(TextView tvVersionCode) {
        this.tvVersionCode = tvVersionCode;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                if (listener != null) {
                    listener.onCancel(this);
                }
                break;
            case R.id.tv_update:
                // The button view itself is passed along so the listener can act on it directly.
                if (listener != null && tvUpdate != null) {
                    listener.onUpdate(this, tvUpdate);
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_update_app;
    }

    public interface UpdateAppListener {
        void onCancel(BaseDialog dialog);

        void onUpdate(BaseDialog dialog, TextView textview);
    }
}
