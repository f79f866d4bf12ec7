/*
 * Public path and type strings, no accessors; both start null.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

public class ScanPathBean {
    public String path;
    public String type;//【VOICE:录音,IMG:图片,TEXT:文本]
}
