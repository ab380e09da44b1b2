// Stand-in for the Alipay SDK (com.alipay.sdk.app): only the members this app calls. No payment
// service: every payment ends unpaid (6001, cancelled) unless a test sets the next status.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static volatile String lastOrderInfo;
    private static volatile String nextStatus;

    /** Test hook: the resultStatus ("9000" paid, ...) of the next payV2 only. */
    public static void setNextResultStatus(String status) {
        nextStatus = status;
    }

    public PayTask(Activity activity) {
    }

    /**
     * Returns at once on any thread and shows nothing; the real payV2 blocks while the Alipay
     * payment screen runs.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        lastOrderInfo = orderInfo;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", nextStatus != null ? nextStatus : "6001");
        result.put("result", "");
        nextStatus = null;
        return result;
    }
}
