/*
 * Builds a pay method picker from dialog_service whose options depend on flags in a ShareUrlBean,
 * and reports the confirmed choice through PayChoiceListener. The constructor stores shareInfo
 * before initViews, which reads it to show, hide and preselect the WeChat and Alipay rows. Row
 * clicks change selectedPay and move the checked background, and the confirm button dispatches on
 * selectedPay.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.example.locationphone.R;
import com.example.locationphone.bean.ShareUrlBean;

import app.config.dialog.DialogHelper;
import app.pay.PayUtils;
import app.ui.util.ToastUtils;

/**
 * 微信和支付宝二选一.
 */
public class PayChoiceDialog {

    /**
     * 返回数据的监听事件接口.
     */
    public interface PayChoiceListener {

        void onWechatPay(Dialog dialog);

        void onAlipayPay(Dialog dialog);
    }

    /**
     * PayChoice 的全局建造者.
     */
    public static final class PayChoiceBuilder
            extends DialogHelper.DialogBuilder<PayChoiceBuilder> {

        public int selectedPay;    // 选中的支付方式: 1 微信, 2 支付宝, 0 未选
        public PayChoiceListener listener;
        public ShareUrlBean shareInfo;

        /**
         * shareInfo and both of its flags must be non-null, since initViews calls equals on them
         * during construction.
         */
        public PayChoiceBuilder(Context context, ShareUrlBean shareInfo) {
            super(context);
            this.shareInfo = shareInfo;
            setLayout(R.layout.dialog_service);
            initViews();
        }


        private void initViews() {
            RelativeLayout wxPayView = findView(R.id.layoutWx);
            RelativeLayout alipayView = findView(R.id.layoutZfb);

            Button confirmView = findView(R.id.btnConfirm);


            // A flag equal to "0" shows its row. WeChat is preselected whenever it is shown, so
            // with both flags "0" both rows appear and WeChat starts checked.
            if (shareInfo.getIs_wxpay().equals("0")) {
                wxPayView.setVisibility(View.VISIBLE);
                selectedPay = PayUtils.TYPE_WECHAT;
                wxPayView.setBackgroundResource(R.mipmap.icon_pay_checked);
            } else {
                wxPayView.setVisibility(View.GONE);
            }


            if (shareInfo.getIs_alipay().equals("0")) {
                alipayView.setVisibility(View.VISIBLE);
            } else {
                alipayView.setVisibility(View.GONE);
            }


            // Alipay is preselected only when it is the sole row, e.g. is_wxpay "1" and is_alipay
            // "0". With neither flag "0" both rows are hidden and selectedPay stays 0.
            if (shareInfo.getIs_alipay().equals("0") && !shareInfo.getIs_wxpay().equals("0")) {
                selectedPay = PayUtils.TYPE_ALIPAY;
                alipayView.setBackgroundResource(R.mipmap.icon_pay_checked);
            }


            //微信支付点击监听事件
            wxPayView.setOnClickListener(v -> {
                // Selecting one row clears the other's background so only one looks checked.
                selectedPay = PayUtils.TYPE_WECHAT;
                wxPayView.setBackgroundResource(R.mipmap.icon_pay_checked);
                alipayView.setBackgroundResource(R.color.transparent);
            });

            //支付宝支付点击监听事件
            alipayView.setOnClickListener(v -> {
                selectedPay = PayUtils.TYPE_ALIPAY;
                wxPayView.setBackgroundResource(R.color.transparent);
                alipayView.setBackgroundResource(R.mipmap.icon_pay_checked);
            });

            //确认支付点击监听事件
            confirmView.setOnClickListener(v -> {
                // With nothing selected a toast asks for a choice; confirm never dismisses the
                // dialog, which is left to the listener.
                if (selectedPay == 0)
                    ToastUtils.showShort("请选择支付方式");
                if (listener == null)
                    return;
                if (selectedPay == PayUtils.TYPE_WECHAT)
                    listener.onWechatPay(getDialog());
                else if (selectedPay == PayUtils.TYPE_ALIPAY)
                    listener.onAlipayPay(getDialog());
                else {
                    ToastUtils.showShort("请选择支付方式！！");
                }
            });
        }

        public PayChoiceBuilder setListener(PayChoiceListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
