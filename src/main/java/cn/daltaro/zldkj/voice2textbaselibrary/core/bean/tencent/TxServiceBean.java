/*
 * Wraps the token reply in a nested Data object, so the token is read as getData().getToken().
 * getData() stays null until data is set.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tencent;

/**
 * Reply of the Tencent customer-service token call.
 */
public class TxServiceBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
