/*
 * Makes test audio by running ffmpeg to write a 440 Hz sine tone, sampled at 16000 Hz, of the
 * given length. It measures a file's length in seconds by parsing the format duration that ffprobe
 * prints.
 */
package com.misatix.moduleaudioediting.activity;

import static org.junit.Assert.assertEquals;

import java.io.File;

/** Real audio for the editor tests, made and measured with Debian's ffmpeg and ffprobe. */
final class EditorAudio {
    private EditorAudio() {
    }

    static File tone(File file, int seconds) throws Exception {
        // The parent folder is made first so the output path exists; -y lets a rerun overwrite the
        // file.
        file.getParentFile().mkdirs();
        Process p = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi",
                "-i", "sine=frequency=440:sample_rate=16000:duration=" + seconds, file.getPath()).inheritIO().start();
        assertEquals(0, p.waitFor());
        return file;
    }

    static double seconds(String path) throws Exception {
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", path).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes()).trim();
        p.waitFor();
        return Double.parseDouble(out);
    }
}
