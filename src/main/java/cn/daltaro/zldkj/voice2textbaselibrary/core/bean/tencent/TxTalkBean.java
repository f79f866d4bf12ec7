/*
 * Holds a response made of a DataBean, an int Code and an Error string; DataBean wraps a list of
 * message strings. TalkBean, with From, MsgId and MsgType, is declared here, but no field of
 * TxTalkBean or DataBean has that type.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tencent;

import java.util.List;

public class TxTalkBean {

    private DataBean Data;
    /**
     * Starts at 0 when not set.
     */
    private int Code;
    private String Error;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getError() {
        return Error;
    }

    public void setError(String Error) {
        this.Error = Error;
    }

    public static class DataBean {
        /**
         * Null until setMsgs is called; getMsgs hands back the same list, so changes to it show in
         * this bean.
         */
        private List<String> msgs;

        public List<String> getMsgs() {
            return msgs;
        }

        public void setMsgs(List<String> msgs) {
            this.msgs = msgs;
        }
    }

    public static class TalkBean {
        private String From;
        private String MsgId;
        private String MsgType;

        public String getFrom() {
            return From;
        }

        public void setFrom(String From) {
            this.From = From;
        }

        public String getMsgId() {
            return MsgId;
        }

        public void setMsgId(String MsgId) {
            this.MsgId = MsgId;
        }

        public String getMsgType() {
            return MsgType;
        }

        public void setMsgType(String MsgType) {
            this.MsgType = MsgType;
        }
    }
}
