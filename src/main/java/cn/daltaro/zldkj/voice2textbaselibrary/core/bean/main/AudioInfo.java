/*
 * A plain holder for an audio file's name, path, format, size, duration and sample rate, all
 * filled through setters. Nothing in this class reads the file itself.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main;

/**
 * Media facts of a picked audio file (duration in seconds, size in bytes).
 */
public class AudioInfo {

    private String name;
    private String path;
    private String format;
    /**
     * A long, because a byte count above 2,147,483,647 does not fit an int.
     */
    private long size;
    /**
     * Whole seconds as an int: 90 means 1 minute 30 seconds.
     */
    private int duration;
    private int sampleRate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }
}
