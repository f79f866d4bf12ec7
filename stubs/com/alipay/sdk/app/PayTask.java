// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android): no payment can be made here, so
// pay() answers unpaid (resultStatus 6001, cancelled by the user). Only a test's own call may set another answer.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static final String UNPAID = "resultStatus={6001};memo={用户取消};result={}";
    private static volatile String answer = UNPAID;

    public PayTask(Activity activity) {
    }

    /**
     * Answers at once, whereas Alipay's pay() blocks.
     */
    public String pay(String orderInfo, boolean showLoading) {
        return answer;
    }

    /** For tests only: the answer pay() gives; null restores unpaid. */
    public static void setAnswerForTest(String result) {
        answer = result == null ? UNPAID : result;
    }
}
