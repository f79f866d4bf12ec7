/*
 * Defines result and error codes, and showError turns an error code into a toast. Most codes are
 * shown as a fixed prefix followed by the code itself; ERR_DURATION_SHORT and ERR_AUDIO_EXTRACT
 * get their own message instead.
 */
package app.constants2;

import app.util.ToastUtils2;

public class ErrorCodes {

    public static final int RESULT_FAIL = -1;
    public static final int RESULT_NONE = 0;
    public static final int RESULT_OK = 1;
    public static final int ERR_UNKNOWN = -999999;
    public static final int ERR_DEFAULT = -999998;
    public static final String EXEC_FAIL_PREFIX = "执行失败！错误码：";

    public final static int ERR_DURATION_SHORT = -888001;
    public final static int ERR_EXEC_2 = -888002;
    public final static int ERR_EXEC_3 = -888003;
    public final static int ERR_AUDIO_EXTRACT = -888004;
    public final static int ERR_EXEC_5 = -888005;
    public final static int ERR_EXEC_6 = -888006;
    public final static int ERR_EXEC_7 = -888007;
    public final static int ERR_EXEC_8 = -888008;

    /**
     * The default label sits directly before the ERR_DEFAULT case, so any code without its own
     * case falls into that branch: showError(-888006) and showError(RESULT_OK) both toast the
     * prefix followed by -999998, not the number passed in.
     */
    public static void showError(int what) {
        switch (what) {
            case ERR_UNKNOWN:
                ToastUtils2.show(EXEC_FAIL_PREFIX + ErrorCodes.ERR_UNKNOWN);
                break;
            default:
            case ERR_DEFAULT:
                ToastUtils2.show(EXEC_FAIL_PREFIX + ErrorCodes.ERR_DEFAULT);
                break;
            case ERR_DURATION_SHORT:
                ToastUtils2.show("时长不足，请先购买转文字套餐");
                break;
            case ERR_EXEC_2:
                ToastUtils2.show(EXEC_FAIL_PREFIX + ErrorCodes.ERR_EXEC_2);
                break;
            case ERR_EXEC_3:
                ToastUtils2.show(EXEC_FAIL_PREFIX + ErrorCodes.ERR_EXEC_3);
                break;
            case ERR_AUDIO_EXTRACT:
                ToastUtils2.show("提取音频失败");
                break;
            case ERR_EXEC_5:
                ToastUtils2.show(EXEC_FAIL_PREFIX + ErrorCodes.ERR_EXEC_5);
                break;
            case ERR_EXEC_7:
                ToastUtils2.show(EXEC_FAIL_PREFIX + ErrorCodes.ERR_EXEC_7);
                break;
            case ERR_EXEC_8:
                ToastUtils2.show(EXEC_FAIL_PREFIX + ErrorCodes.ERR_EXEC_8);
                break;
        }
    }
}
