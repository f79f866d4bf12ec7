/*
 * Holds a single translated text string, result_text, which is public and can be read or written
 * without the accessors.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.translate;

public class TransResultBean {

    public String result_text;

    public String getResult_text() {
        return result_text;
    }

    public void setResult_text(String result_text) {
        this.result_text = result_text;
    }
}
