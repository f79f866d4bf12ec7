/*
 * Callback with one method, which receives FFT data as a byte array.
 */
package app.audio.recording;

public interface FftDataListener {
    void onFftData(byte[] fftData);
}
