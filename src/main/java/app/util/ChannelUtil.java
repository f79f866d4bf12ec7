/*
 * Finds the build's channel name once and caches it in the static channel field. It scans the
 * APK's zip entries for a marker entry. If no entry yields a name, it asks ChannelReader, passing
 * a fixed default.
 */
package app.util;

import android.content.Context;

import channel.ChannelReader;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtil {
    public static String channel;

    public static String getChannel(Context context) {
        if (channel != null) {
            return channel;
        }
        String apkPath = context.getApplicationInfo().sourceDir;
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(apkPath);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                String startWith = "META-INF/channel_";
                // The match uses contains rather than startsWith, and the first matching entry
                // wins; for example, an entry META-INF/channel_abc gives abc.
                if (name.contains(startWith)) {
                    channel = name.replace(startWith, "");
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // An entry named exactly with the prefix yields an empty string, which also falls through
        // to ChannelReader.
        if (channel == null || channel.length() <= 0) {
            channel = ChannelReader.getChannel(context.getApplicationContext(), "huawei");
        }
        return channel;
    }
}
