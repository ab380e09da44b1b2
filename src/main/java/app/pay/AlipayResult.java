/*
 * Reads the resultStatus and result entries out of Alipay's result map.
 */
package app.pay;

import java.util.Map;

/**
 * The result map Alipay's PayTask returns.
 */
public class AlipayResult {

    private String resultStatus;
    private String result;

    public AlipayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null, and so does a missing key.
        if (rawResult == null) return;
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
