/*
 * Wraps a single string field with a getter and setter; it starts null.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

public class PemDetailBean {
    private String oaid_pem;

    public String getOaid_pem() {
        return oaid_pem;
    }

    public void setOaid_pem(String oaid_pem) {
        this.oaid_pem = oaid_pem;
    }
}
