/*
 * Holds the data for a scan-translation step: the recognized text, a target-language value and two
 * language strings. Implements Serializable, and every field is a String, so an instance can go
 * through Java serialization whole. The constructor sets all four fields without checks, so null
 * values pass through.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.asrtrans;

import java.io.Serializable;

/**
 * 扫描翻译事件数据
 */
public class OcrTransEvent implements Serializable {
    /**
     * 识别内容
     */
    private String      content;
    /**
     * 翻译语种
     */
    private String      lang_to;
    /**
     * 翻译语言
     */
    private String      lang_from_str;
    /**
     * 翻译内容语言
     */
    private String      lang_to_str;

    /**
     * All four parameters are Strings in the order content, lang_to, lang_from_str, lang_to_str,
     * so the compiler cannot catch swapped arguments.
     */
    public OcrTransEvent(String content, String lang_to, String lang_from_str, String lang_to_str) {
        this.content = content;
        this.lang_to = lang_to;
        this.lang_from_str = lang_from_str;
        this.lang_to_str = lang_to_str;
    }

    public String getContent() {
        return content;
    }

    public String getLang_from_str() {
        return lang_from_str;
    }

    public String getLang_to() {
        return lang_to;
    }

    public String getLang_to_str() {
        return lang_to_str;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLang_from_str(String lang_from_str) {
        this.lang_from_str = lang_from_str;
    }

    public void setLang_to(String lang_to) {
        this.lang_to = lang_to;
    }

    public void setLang_to_str(String lang_to_str) {
        this.lang_to_str = lang_to_str;
    }
}
