/*
 * Holds a single address string, which is null until setUrl is called.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

/**
 * Address of the invoice page.
 */
public class InvoiceFnBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
