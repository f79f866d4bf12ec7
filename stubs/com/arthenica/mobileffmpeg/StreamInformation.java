// Stand-in for mobile-ffmpeg's StreamInformation: one stream of a file as ffprobe reports it.
package com.arthenica.mobileffmpeg;

import com.google.gson.JsonObject;

public class StreamInformation {

    private final JsonObject stream;

    StreamInformation(JsonObject stream) {
        this.stream = stream;
    }



    /** Sample rate in Hz; null for a stream without one. */
    public Long getSampleRate() {
        return MediaInformation.number(stream, "sample_rate");
    }

    /** Duration in milliseconds; null when unknown. */
    public Long getDuration() {
        return MediaInformation.millis(stream, "duration");
    }
}
