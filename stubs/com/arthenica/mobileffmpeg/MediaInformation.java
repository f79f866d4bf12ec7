// Stand-in for mobile-ffmpeg's MediaInformation: what ffprobe reports about a file (duration in milliseconds).
package com.arthenica.mobileffmpeg;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.List;

public class MediaInformation {

    private final JsonObject format;
    private final List<StreamInformation> streams;

    MediaInformation(JsonObject format, List<StreamInformation> streams) {
        this.format = format;
        this.streams = streams;
    }

    static MediaInformation fromJson(String json) {
        JsonObject root = JsonParser.parseString(json).getAsJsonObject();
        JsonObject format = root.has("format") ? root.getAsJsonObject("format") : new JsonObject();
        List<StreamInformation> streams = new ArrayList<>();
        if (root.has("streams")) {
            JsonArray array = root.getAsJsonArray("streams");
            for (JsonElement e : array) {
                streams.add(new StreamInformation(e.getAsJsonObject()));
            }
        }
        return new MediaInformation(format, streams);
    }

    /** The container's format name as ffprobe gives it, e.g. "wav" or "mp3". */
    public String getFormat() {
        return string(format, "format_name");
    }


    /** Duration in milliseconds; null when unknown. */
    public Long getDuration() {
        return millis(format, "duration");
    }


    public List<StreamInformation> getStreams() {
        return streams;
    }


    static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Long number(JsonObject o, String key) {
        String s = string(o, key);
        try {
            return s == null ? null : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static Long millis(JsonObject o, String key) {
        String s = string(o, key);
        try {
            return s == null ? null : Math.round(Double.parseDouble(s.trim()) * 1000);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
