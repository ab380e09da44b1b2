/*
 * Shows a full-screen membership price offer with a discounted price, the original price, a live
 * countdown and a pay button. Callers fill in the prices with setPriceInfo and start the timer
 * with startCountDown. Each tick rewrites tvDownTime with the remaining time, with its digit
 * groups on a red background. Paying dismisses the dialog and calls the listener, and any
 * dismissal cancels and drops the timer through onDismiss.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.locationphone.R;
import com.example.locationphone.bean.VipPriceBean;

import app.ui.util.TimeUtils;

public class VipPriceDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnDismissListener {

    public VipPayListener listener;
    public TextView tvDownTime,tvPrice,tvDisPrice;
    public CountDownTimer countDownTimer;

    public VipPriceDialog(@NonNull Context context, VipPayListener listener) {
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
        return R.layout.dialog_vip_big;
    }

    @Override
    public void initViews() {
        tvDownTime = findView(R.id.tvDownTime);
        tvPrice = findView(R.id.tvPrice);
        tvDisPrice = findView(R.id.tvDisPrice);
        View btnPay = findView(R.id.btnPay);
        btnPay.setOnClickListener(this);
        setOnDismissListener(this);
    }

    public void setPriceInfo(VipPriceBean priceBean){
        // Both prices are shown as the bean returns them; only the original price gets the "原价："
        // prefix.
        tvDisPrice.setText(priceBean.getDiscountPrice());
        tvPrice.setText("原价："+priceBean.getCurrentPrice());
    }

    public void startCountDown(long time){
        // Cancelling the old timer first means only one countdown writes to tvDownTime when this
        // is called again.
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(time,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // millisUntilFinished / 1000 truncates, so 59,999 ms shows as 59 seconds.
                String formatDuration = TimeUtils.formatDuration(millisUntilFinished / 1000);
                SpannableString spannableString  = new SpannableString("优惠倒计时："+formatDuration);
                BackgroundColorSpan h = new BackgroundColorSpan(Color.parseColor("#FF0000"));
                BackgroundColorSpan m = new BackgroundColorSpan(Color.parseColor("#FF0000"));
                BackgroundColorSpan s = new BackgroundColorSpan(Color.parseColor("#FF0000"));
                // 6 is the length of the "优惠倒计时：" prefix
                int indexOfHour = formatDuration.indexOf("时") + 6;
                int indexOfMin = formatDuration.indexOf("分") + 6;
                int indexOfSec = formatDuration.indexOf("秒") + 6;
                // If the formatted text were "02时05分09秒", then 时 sits at 2, 分 at 5 and 秒 at 8,
                // giving ends 8, 11 and 14, so the three spans cover "02", "05" and "09" after the
                // prefix. Each unit character must be present and in this order for the ranges to
                // be valid.
                spannableString.setSpan(h, 6, indexOfHour, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                spannableString.setSpan(m, indexOfHour + 1, indexOfMin, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                spannableString.setSpan(s, indexOfMin + 1, indexOfSec, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tvDownTime.setText(spannableString);
            }

            @Override
            public void onFinish() {
                tvDownTime.setText("倒计时结束！！");
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnPay:
                dismiss();
                if(listener != null){
                    listener.onPay();
                }
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
        // Nulling the field after cancelling lets a later startCountDown skip its cancel step.
        countDownTimer = null;
    }

    public interface VipPayListener {
        void onPay();
    }
}
