/*
 * Holds the source and target language codes, the translated segments and the error fields. Here
 * error_code is a String, unlike the int error_code of BaiduBaseResponse, so the two are compared
 * differently.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.baidu;

/**
 * Reply of the Baidu text translation call.
 */
public class TranslateResultBean {

    private String from;
    private String to;
    /**
     * One entry per translated segment. It is null unless set, for example when a reply carries
     * only an error.
     */
    private java.util.List<TransResult> trans_result;
    private String error_code;
    private String error_msg;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public java.util.List<TransResult> getTrans_result() {
        return trans_result;
    }

    public void setTrans_result(java.util.List<TransResult> trans_result) {
        this.trans_result = trans_result;
    }

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    /**
     * One segment: src holds the input text and dst holds its translation.
     */
    public static class TransResult {
        private String src;
        private String dst;

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public String getDst() {
            return dst;
        }

        public void setDst(String dst) {
            this.dst = dst;
        }
    }
}
