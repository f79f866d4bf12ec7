package app.events;

import app.util.ToastUtils2;

/**
 * Turns the negative result codes that the file and FFmpeg tasks emit into a toast.
 */
public class ErrorCodeHandler {

    public static void handle(int code) {
        ToastUtils2.show(message(code));
    }

    public static void handleError(int code) {
        handle(code);
    }

    static String message(int code) {
        switch (code) {
            case -1:
                return "转格式执行失败";
            case -888005:
                return "拷贝到目标文件夹失败";
            case -888008:
                return "文件不存在";
            case -999999:
                return "写数据库失败";
            default:
                return "执行失败(" + code + ")";
        }
    }
}
