package pay;

import android.text.TextUtils;

/**
 * The status part of Alipay's PayTask.pay answer ("resultStatus={..};memo={..};result={..}"):
 * 9000 is paid; 4000, 4001, 6001 and 6002 are the failures the purchase screens tell apart.
 */
public class PayResult {
    private String resultStatus = "";

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // For "resultStatus={9000};memo={};result={}", the first part gives "9000".
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                // A later resultStatus part replaces an earlier one.
                resultStatus = valueOf(part, "resultStatus");
            }
        }
    }

    private static String valueOf(String part, String key) {
        String prefix = key + "={";
        // A part not shaped like key={...} gives "", as do null and empty input.
        if (!part.startsWith(prefix) || !part.endsWith("}")) {
            return "";
        }
        return part.substring(prefix.length(), part.length() - 1);
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
