package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts;

/**
 * One special-symbol replacement (key in the text, value spoken) for speech synthesis.
 */
public class AliTtsBean {

    /**
     * key and value are kept exactly as set; nothing here trims, checks or rejects them.
     */
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
