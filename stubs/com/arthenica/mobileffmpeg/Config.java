// Stand-in for mobile-ffmpeg's Config: return codes, the statistics callback and the last command's output,
// for the FFmpeg stand-in that runs Debian's ffmpeg program.
package com.arthenica.mobileffmpeg;

public class Config {

    public static final int RETURN_CODE_SUCCESS = 0;
    public static final int RETURN_CODE_CANCEL = 255;

    private static volatile StatisticsCallback statisticsCallback;
    /**
     * mobile-ffmpeg's Config has getLastReceivedStatistics(); this stub keeps the value but offers
     * no getter.
     */
    private static volatile Statistics lastReceivedStatistics = new Statistics(0);
    private static volatile String lastCommandOutput = "";

    private Config() {
    }

    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    public static void resetStatistics() {
        lastReceivedStatistics = new Statistics(0);
    }


    public static String getLastCommandOutput() {
        return lastCommandOutput;
    }

    static void setLastCommandOutput(String output) {
        lastCommandOutput = output;
    }

    static void onStatistics(Statistics statistics) {
        lastReceivedStatistics = statistics;
        StatisticsCallback callback = statisticsCallback;
        if (callback != null) {
            callback.apply(statistics);
        }
    }

    /** The programs run; system properties ffmpeg.path / ffprobe.path override the ones on PATH. */
    static String ffmpegProgram() {
        return System.getProperty("ffmpeg.path", "ffmpeg");
    }

    static String ffprobeProgram() {
        return System.getProperty("ffprobe.path", "ffprobe");
    }
}
