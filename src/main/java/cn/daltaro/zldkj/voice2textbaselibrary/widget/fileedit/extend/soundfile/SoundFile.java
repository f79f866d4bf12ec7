package cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.extend.soundfile;

import com.arthenica.mobileffmpeg.FFmpeg;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

/**
 * One audio file decoded for the waveform editors. create() has ffmpeg turn the file into 16-bit
 * PCM WAV and reads the peak of each frame (SAMPLES_PER_FRAME samples) for the waveform;
 * loadSamples() holds the decoded samples in memory for playback.
 */
public class SoundFile {

    /** Called while decoding with the fraction done; false stops decoding (what was read stays). */
    public interface ProgressListener {
        boolean reportProgress(double fractionComplete);
    }

    /**
     * For example, at 44100 Hz one frame covers about 23 ms.
     */
    public static final int SAMPLES_PER_FRAME = 1024;

    private final File inputFile;
    private final File wavFile;
    private int sampleRate;
    private int channels;
    private int numSamples;
    private long dataOffset;
    private int[] frameGains;
    private ShortBuffer samples;

    private SoundFile(File inputFile, File wavFile) {
        this.inputFile = inputFile;
        this.wavFile = wavFile;
    }

    /**
     * Decodes the file. Returns null when ffmpeg can't read it as audio (the callers then report
     * an unsupported format).
     */
    public static SoundFile create(String path, ProgressListener listener) throws IOException {
        File input = new File(path);
        if (!input.exists()) {
            throw new FileNotFoundException(path);
        }
        // The listener can cancel before ffmpeg runs, in which case the result is null.
        if (listener != null && !listener.reportProgress(0)) {
            return null;
        }
        File wav = File.createTempFile("soundfile", ".wav");
        // This is only a backstop. The file is also deleted on failure and once loadSamples has
        // read it.
        wav.deleteOnExit();
        // -y overwrites the empty file createTempFile made. -vn drops any video. pcm_s16le gives
        // the 16-bit little-endian samples that readGains expects.
        int rc = FFmpeg.execute(new String[]{"-y", "-i", input.getAbsolutePath(), "-vn",
                "-acodec", "pcm_s16le", "-f", "wav", wav.getAbsolutePath()});
        // A non-zero result or an empty output counts as unreadable and returns null instead of
        // throwing.
        if (rc != 0 || wav.length() == 0) {
            wav.delete();
            return null;
        }
        SoundFile soundFile = new SoundFile(input, wav);
        try {
            soundFile.readGains(listener);
        } catch (IOException e) {
            // Removes the temp file before rethrowing, because no SoundFile is returned to clean
            // it up later.
            wav.delete();
            throw e;
        }
        return soundFile;
    }

    /** Reads the WAV header, then the peak of each frame, reporting progress per frame. */
    private void readGains(ProgressListener listener) throws IOException {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(wavFile)))) {
            long dataSize = readHeader(in);
            // These are bytes per sample across all channels: 4 for 16-bit stereo.
            int frameBytes = 2 * channels;
            // For example, 441000 data bytes in stereo give 110250 samples per channel.
            numSamples = (int) (dataSize / frameBytes);
            // Rounds up so a partial last frame still counts: 110250 samples give 108 frames, the
            // last one holding 682 samples.
            int numFrames = (numSamples + SAMPLES_PER_FRAME - 1) / SAMPLES_PER_FRAME;
            frameGains = new int[numFrames];
            byte[] buf = new byte[SAMPLES_PER_FRAME * frameBytes];
            for (int frame = 0; frame < numFrames; frame++) {
                // The last frame reads only what is left. readFully throws EOFException if the
                // file is shorter than the header says.
                int want = Math.min(SAMPLES_PER_FRAME, numSamples - frame * SAMPLES_PER_FRAME) * frameBytes;
                in.readFully(buf, 0, want);
                ShortBuffer shorts = ByteBuffer.wrap(buf, 0, want).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
                int peak = 0;
                while (shorts.remaining() >= channels) {
                    int sum = 0;
                    for (int c = 0; c < channels; c++) {
                        sum += Math.abs(shorts.get());
                    }
                    // Each sample's channel magnitudes are averaged, and the frame keeps the
                    // largest average.
                    peak = Math.max(peak, sum / channels);
                }
                frameGains[frame] = peak;
                if (listener != null && !listener.reportProgress((double) (frame + 1) / numFrames)) {
                    // On cancel only the frames read so far are kept, and numSamples shrinks to
                    // match so the duration fits the gains.
                    numSamples = Math.min(numSamples, (frame + 1) * SAMPLES_PER_FRAME);
                    frameGains = java.util.Arrays.copyOf(frameGains, frame + 1);
                    break;
                }
            }
        }
    }

    /** Reads the RIFF chunks up to "data"; sets the format fields and returns the data length. */
    private long readHeader(DataInputStream in) throws IOException {
        byte[] id = new byte[4];
        in.readFully(id);
        if (!"RIFF".equals(new String(id, "US-ASCII"))) {
            throw new IOException("not a WAV file: " + wavFile);
        }
        // Skips the 4-byte RIFF size and the 4-byte form type, which makes pos 12.
        in.skipBytes(8);
        long pos = 12;
        while (true) {
            in.readFully(id);
            // DataInputStream reads big-endian; reverseBytes gives the little-endian chunk size,
            // and the mask keeps it unsigned.
            long size = Integer.reverseBytes(in.readInt()) & 0xffffffffL;
            pos += 8;
            String chunk = new String(id, "US-ASCII");
            if ("fmt ".equals(chunk)) {
                in.skipBytes(2);
                // Read after skipping the 2-byte format tag.
                channels = Short.reverseBytes(in.readShort());
                sampleRate = Integer.reverseBytes(in.readInt());
                // 8 bytes of the fmt chunk have been read (2 + 2 + 4); this skips the rest of it.
                in.skipBytes((int) size - 8);
            } else if ("data".equals(chunk)) {
                dataOffset = pos;
                long rest = wavFile.length() - pos;
                // A size of 0, of 0xFFFFFFFF, or larger than what remains in the file is not
                // trusted; the rest of the file is used instead.
                return size == 0 || size == 0xffffffffL || size > rest ? rest : size;
            } else if (in.skip(size) < size) {
                throw new EOFException("no data chunk in " + wavFile);
            }
            // pos tracks the absolute file offset so dataOffset points at the first sample.
            pos += size;
        }
    }

    /** Holds the decoded samples (interleaved, 16-bit) in memory, once. */
    public synchronized void loadSamples() {
        if (samples != null) {
            return;
        }
        // For example, 110250 samples in stereo need 441000 bytes.
        byte[] bytes = new byte[numSamples * channels * 2];
        try (DataInputStream in = new DataInputStream(new FileInputStream(wavFile))) {
            in.skipBytes((int) dataOffset);
            in.readFully(bytes);
        } catch (IOException e) {
            throw new IllegalStateException("decoded audio unreadable: " + wavFile, e);
        }
        samples = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        // The WAV file is removed once its samples are in memory, so after this everything is
        // served from memory. Being synchronized, concurrent callers load only once.
        wavFile.delete();
    }

    public ShortBuffer getSamples() {
        loadSamples();
        // A read-only view with its own position, so callers can neither change the shared samples
        // nor move each other's position.
        return samples.asReadOnlyBuffer();
    }

    /** The file's extension in upper case, e.g. "MP3". */
    public String getFormat() {
        String name = inputFile.getName();
        int dot = name.lastIndexOf('.');
        // Returns an empty string when the name has no dot.
        return dot < 0 ? "" : name.substring(dot + 1).toUpperCase();
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannels() {
        return channels;
    }

    /** Samples per channel. */
    public int getNumSamples() {
        return numSamples;
    }

    public int getNumFrames() {
        return frameGains.length;
    }

    public int getSamplesPerFrame() {
        return SAMPLES_PER_FRAME;
    }

    /** Peak amplitude (0..32767) of each frame. */
    public int[] getFrameGains() {
        return frameGains;
    }

    public long getDurationMillis() {
        // For example, 110250 samples at 44100 Hz give 2500 ms. A rate of 0 gives 0 instead of
        // dividing by zero.
        return sampleRate == 0 ? 0 : numSamples * 1000L / sampleRate;
    }
}
