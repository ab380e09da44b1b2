/*
 * Starts WeChat or Alipay payments and reports Alipay outcomes through EventRegistry. pay
 * dispatches on type. The Alipay path runs the SDK's blocking payV2 on a new thread and posts the
 * result map to a static Handler bound to the looper of the thread that loads this class; that
 * handler turns the result status into a success, cancel or failure event. The WeChat path and the
 * handler both read the static context set by getInstance, so getInstance must run before any
 * payment.
 */
package app.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.example.locationphone.helper.pay.WxPayBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.locator.app.helper.EventRegistry;

import java.util.Map;

@SuppressLint("StaticFieldLeak")
public class PayUtils {

    public static final String TAG = "PayUtils";

    public static final int CODE_1020 = 1020;
    public static final int CODE_1010 = 1010;

    public static final int TYPE_WECHAT = 1;
    public static final int TYPE_ALIPAY = 2;

    public static final int MSG_ALIPAY_RESULT = 1001;

    public static PayUtils instance;

    public static Context context;


    @SuppressLint("HandlerLeak")
    public static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_ALIPAY_RESULT:
                    AlipayResult payResult = new AlipayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 9000 maps to onPaySuccess and 6001 to onPayCancel; any other status, null
                    // included, goes to onPayFailure.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventRegistry.getInstance(PayUtils.getContext()).onPaySuccess();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        EventRegistry.getInstance(PayUtils.getContext()).onPayCancel();
                    } else {
                        EventRegistry.getInstance(PayUtils.getContext()).onPayFailure();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public static Handler getHandler() {
        return handler;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The instance is created once, but the static context is overwritten on every call, so the
     * last caller's context is the one payWechat and the handler use.
     */
    public static PayUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PayUtils();
        }
        PayUtils.context = context;
        return instance;
    }

    public static void pay(Activity activity, int type, String params, WxPayBean wxPayBean) {
        // Unknown type values do nothing; params is read only for Alipay and wxPayBean only for
        // WeChat.
        switch (type) {
            case TYPE_WECHAT:
                payWechat(wxPayBean);
                break;
            case TYPE_ALIPAY:
                payAlipay(activity, params);
                break;
            default:
                break;
        }
    }


    public static void payAlipay(Activity activity, String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask task = new PayTask(activity);
                // payV2 blocks until the Alipay flow ends, which is why it runs on its own thread
                // rather than the caller's.
                Map<String, String> result = task.payV2(orderInfo, true);
                Message msg = getHandler().obtainMessage();
                msg.what = MSG_ALIPAY_RESULT;
                // The result map travels in msg.obj and is cast back to Map<String, String> in
                // handleMessage.
                msg.obj = result;
                getHandler().sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public static void payWechat(WxPayBean payBean){
        IWXAPI api = WXAPIFactory.createWXAPI(context, payBean.getAppid());
        // The app id from the bean is registered before the request is sent, and the same id fills
        // request.appId.
        api.registerApp(payBean.getAppid());
        PayReq request = new PayReq();

        request.appId = payBean.getAppid();
        request.partnerId = payBean.getPartnerid(); //商户号

        request.prepayId = payBean.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = payBean.getNoncestr(); //随机字符串
        request.timeStamp = payBean.getTimestamp(); //时间戳
        request.sign = payBean.getSign();
        // sendReq only hands the request to WeChat; no result comes back through this class.
        api.sendReq(request);
    }
}
