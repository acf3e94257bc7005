// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android, not served by any registry): no Alipay cashier exists here, so every payment comes back cancelled, never paid.
package com.alipay.sdk.app;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Answers what the SDK answers when the user leaves the cashier: resultStatus 6001 (cancelled). */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
