/*
 * Holds the parameters for an audio format conversion: source path, output path, title and an int
 * source type. The constructor sets all four, and nothing here checks that the paths exist or
 * differ.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

/**
 * 音频转换格式参数
 */
public class AudioSwitchFormatEvent {

    /**
     * 来源类型
     */
    private int fromType;

    /**
     * 输入路径
     */
    private String srcPath;

    /**
     * 输出路径
     */
    private String outPath;

    /**
     * 音频标题
     */
    private String title;

    /**
     * The parameters come as srcPath, outPath, title, fromType, which differs from the field
     * order. Three of them are Strings, so a swapped source and output path still compiles.
     */
    public AudioSwitchFormatEvent(
            String srcPath, String outPath, String title, int fromType) {
        this.srcPath = srcPath;
        this.outPath = outPath;
        this.title = title;
        this.fromType = fromType;
    }

    public int getFromType() {
        return fromType;
    }

    public String getOutPath() {
        return outPath;
    }

    public String getSrcPath() {
        return srcPath;
    }

    public String getTitle() {
        return title;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setOutPath(String outPath) {
        this.outPath = outPath;
    }

    public void setSrcPath(String srcPath) {
        this.srcPath = srcPath;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
