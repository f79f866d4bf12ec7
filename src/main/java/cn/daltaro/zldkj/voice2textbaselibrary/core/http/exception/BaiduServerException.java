/*
 * Maps numeric error codes and card-image status strings from the recognition service to Chinese
 * display messages. The class is also a checked exception that carries only a message; the two
 * static lookups neither create nor throw it. Both lookups compare their argument with the public
 * static fields in order, so whatever value a field holds at call time decides which branch
 * matches.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception;

public class BaiduServerException extends Exception {

    public BaiduServerException(String msg) {
        super(msg);
    }

    // BAIDU
    public static int ERRO_CODE_UNKNOWN_ERROR = 1;
    /**
     * The code fields are static and not final, so erroCode2Message compares against whatever
     * value each holds when it is called.
     */
    public static int ERRO_CODE_SERVICE_TEMPORARILY = 2;
    public static int ERRO_CODE_REQUEST_LIMIT = 4;

    public static int ERRO_CODE_DAILY_REQUEST_LIMIT = 17;
    public static int ERRO_CODE_QPS_REQUEST_LIMIT = 18;
    public static int ERRO_CODE_TOTAL_REQUEST_LIMIT = 19;

    public static int ERRO_CODE_INVALID_PARAMETER = 100;
    public static int ERRO_CODE_TOKEN_INVALID = 110;
    public static int ERRO_CODE_TOKEN_EXPIRED = 111;

    public static int ERRO_CODE_EMPTY_IMAGE = 216200;
    public static int ERRO_CODE_IMAGE_FORMAT_ERROR = 216201;
    public static int ERRO_CODE_IMAGE_SIZE_ERROR = 216202;

    public static int ERRO_CODE_RECOGNIZE_ERROR = 216630;
    public static int ERRO_CODE_BANK_CARD_ERROR = 216631;
    public static int ERRO_CODE_IDCARD_ERROR = 216633;
    public static int ERRO_CODE_DETECT_ERROR = 216634;

    public static int ERRO_CODE_INTERNAL_ERROR = 282000;            // 图片中文字内容过多，请裁剪后识别
    public static int ERRO_CODE_TARGET_DETECT_ERROR = 282102;       // 请确保图片中包含对应卡证票据
    public static int ERRO_CODE_TARGET_RECOGNIZE_ERROR = 282103;    // 请确保图片中包含对应卡证票据
    public static int ERRO_CODE_IMAGE_RECOGNIZE_ERROR = 282810;     // 图像识别失败

    // CUSTOM
    public static int ERRO_CODE_CUSTOM_RECOGNIZE_ERROR = 999999;


    /* 身份证图片状态 */
    static public String IMAGE_STATUS_NORMAL = "normal";                // 正常识别
    static public String IMAGE_STATUS_UNKNOWN = "unknown";              // 未知状态
    static public String IMAGE_STATUS_NON_IDCARD = "non_idcard";        // 上传的图片中不包含身份证
    static public String IMAGE_STATUS_BLURRED = "blurred";              // 身份证模糊
    static public String IMAGE_STATUS_OTHER_TYPE_CARD = "other_type_card";      // 其他类型证照
    static public String IMAGE_STATUS_OVER_EXPOSURE = "over_exposure";          // 身份证关键字段反光或过曝
    static public String IMAGE_STATUS_OVER_DARK = "over_dark";                  // 身份证欠曝（亮度过低）
    static public String IMAGE_STATUS_REVERSED_SIDE = "reversed_side";          // 身份证正反面颠倒

    /**
     * Walks an if-else chain and returns the text of the first branch that matches. A code with no
     * branch falls through to a generic message that embeds the number; for example, 12345 gives
     * "识别异常，错误码：12345". Codes 4, 17, 18, 19, 100, 110 and 111 all share one retry message, so
     * callers cannot tell them apart from the text.
     */
    public static String erroCode2Message(int code){

        // Every branch, including the final else, overwrites this, so the empty starting value is
        // never returned.
        String message = "";
        if (code == BaiduServerException.ERRO_CODE_UNKNOWN_ERROR){
            message = "服务器内部错误，请稍后重试";
        }else if(code == ERRO_CODE_SERVICE_TEMPORARILY){
            message = "服务暂不可用，请稍后重试";
        }else if (code == ERRO_CODE_EMPTY_IMAGE) {
            message = "图片为空，请检查后重新尝试";
        } else if (code == ERRO_CODE_IMAGE_FORMAT_ERROR) {
            message = "上传的图片格式错误";
        } else if (code == ERRO_CODE_IMAGE_SIZE_ERROR) {
            message = "请上传4M内的图片";
        } else if (code == ERRO_CODE_RECOGNIZE_ERROR) {
            message = "识别错误，请稍后重试";
        } else if (code == ERRO_CODE_BANK_CARD_ERROR) {
            message = "请上传完整的银行卡正面";
        } else if (code == ERRO_CODE_IDCARD_ERROR) {
            message = "请上传了完整的身份证图片";
        } else if (code == ERRO_CODE_DETECT_ERROR) {
            message = "检测错误，请再次请求";
        } else if (code == ERRO_CODE_INTERNAL_ERROR) {
            message = "图片中文字内容过多，请裁剪后识别";
        } else if (code == ERRO_CODE_TARGET_DETECT_ERROR) {
            message = " 请确保图片中包含对应卡证票据";
        } else if (code == ERRO_CODE_TARGET_RECOGNIZE_ERROR) {
            message = "请确保图片中包含对应卡证票据";
        } else if (code == ERRO_CODE_IMAGE_RECOGNIZE_ERROR) {
            message = "图像识别失败";
        }else if(code == ERRO_CODE_REQUEST_LIMIT || code == ERRO_CODE_DAILY_REQUEST_LIMIT
                || code == ERRO_CODE_QPS_REQUEST_LIMIT || code == ERRO_CODE_TOTAL_REQUEST_LIMIT
                || code == ERRO_CODE_INVALID_PARAMETER
                || code == ERRO_CODE_TOKEN_INVALID
                || code == ERRO_CODE_TOKEN_EXPIRED){
            message = "识别失败，请稍后重试";
        }else if(code == ERRO_CODE_CUSTOM_RECOGNIZE_ERROR){
            // The custom code 999999 gets a shorter text without the retry hint.
            message = "识别失败";
        } else {
            message = "识别异常，错误码：" + code;
        }
        return message;

    }

    /**
     * Starts from a fallback that appends the raw status and replaces it only when the status
     * equals one of the known strings; an unmatched value such as "foo" returns "未知错误-foo". The
     * value "normal" has no branch, so it also gets the fallback. Calling equals on the argument
     * means a null status throws NullPointerException.
     */
    public static String status2Message(String status){
        String err = "未知错误-" + status;
        if (status.equals(IMAGE_STATUS_REVERSED_SIDE)) {
            err = "身份证正反面颠倒";
        } else if (status.equals(IMAGE_STATUS_NON_IDCARD)) {
            err = "上传的图片中不包含身份证";
        } else if (status.equals(IMAGE_STATUS_BLURRED)) {
            err = "身份证模糊";
        } else if (status.equals(IMAGE_STATUS_OTHER_TYPE_CARD)) {
            err = "其他类型证照";
        } else if (status.equals(IMAGE_STATUS_OVER_EXPOSURE)) {
            err = "身份证关键字段反光或过曝";
        } else if (status.equals(IMAGE_STATUS_OVER_DARK)) {
            err = "身份证欠曝（亮度过低）";
        } else if (status.equals(IMAGE_STATUS_UNKNOWN)) {
            err = "未知状态";
        }
        return err;
    }
}
