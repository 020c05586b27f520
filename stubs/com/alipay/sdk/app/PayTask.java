// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app, not served; a billing service is not
// rebuilt): no order is paid. payV2 answers unpaid (resultStatus "6001") unless a test's own call
// has set paid (setPaid), when it answers "9000".
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String RESULT_STATUS = "resultStatus";
    public static final String STATUS_PAID = "9000";
    public static final String STATUS_NOT_PAID = "6001";

    private static boolean paid;

    /**
     * The activity is ignored here; the real PayTask uses it to open Alipay's payment screens.
     */
    public PayTask(Activity activity) {
    }

    /**
     * Pays the server-signed order string; the answer's RESULT_STATUS is STATUS_PAID only when
     * the order was paid. It answers at once, though a caller runs it off the main thread as it
     * would the real one.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put(RESULT_STATUS, isPaid() ? STATUS_PAID : STATUS_NOT_PAID);
        return result;
    }

    /** For tests: whether payV2 answers paid. */
    public static synchronized void setPaid(boolean paid) {
        PayTask.paid = paid;
    }

    private static synchronized boolean isPaid() {
        return paid;
    }
}
