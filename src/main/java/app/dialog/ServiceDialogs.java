/*
 * Builds a dialog that shows a customer-service phone number and opens the phone dialer with it.
 * setServiceNumber both fills the label and stores the number that the call button later reads, so
 * it should be called before the user can tap call. The close icon dismisses the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.locationphone.R;

import app.config.dialog.DialogHelper;
import app.ui.util.EmptyUtils;

/**
 * desc   : 客服电话弹框
 */
public class ServiceDialogs {

    public static final class ServiceDialogBuilder extends DialogHelper.DialogBuilder<ServiceDialogBuilder> {

        public String serviceNumber;
        public TextView tvContent;
        public ServiceDialogListener listener;

        public ServiceDialogBuilder(Context context) {
            super(context);
            setLayout(R.layout.dialog_service_customer);
            initViews();
        }

        private void initViews() {
            tvContent = findView(R.id.tv_content);
            TextView tvCall = findView(R.id.tv_call_phone);
            ImageView ivClose = findView(R.id.iv_close);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call. The number is read at click time.
            tvCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + serviceNumber);
                    intent.setData(data);
                    getContext().startActivity(intent);
                }
            });
        }

        public ServiceDialogBuilder setServiceNumber(String serviceNumber) {
            // An empty number leaves both the label and serviceNumber unchanged, and serviceNumber
            // stays null if it was never set.
            if (EmptyUtils.isNotEmpty(tvContent) && EmptyUtils.isNotEmpty(serviceNumber)) {
                tvContent.setText("客服电话：" + serviceNumber);
                this.serviceNumber = serviceNumber;
            }
            return this;
        }

        public ServiceDialogBuilder setListener(ServiceDialogListener listener) {
            this.listener = listener;
            return this;
        }
    }

    public interface ServiceDialogListener {
        void onAction(Dialog dialog);
    }

}
