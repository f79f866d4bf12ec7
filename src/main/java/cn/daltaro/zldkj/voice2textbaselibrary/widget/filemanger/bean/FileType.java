package cn.daltaro.zldkj.voice2textbaselibrary.widget.filemanger.bean;

/**
 * What an entry of the file browser is: a folder or an audio file.
 */
public enum FileType {
    /**
     * The constants are lower case, so name() gives "directory" and "music"; any stored or
     * compared strings must match that.
     */
    directory,
    music
}
