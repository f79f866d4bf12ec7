/*
 * Copies the raw encoded samples of a media file's audio tracks into one output file, using
 * MediaExtractor to step through the samples one after another. No container or headers are
 * written, only the concatenated sample bytes. The output file is created before the source is
 * inspected. Failures are printed and swallowed, and the finally block closes both streams and
 * releases the extractor.
 */
package app.util;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AudioExtractor {

	public static void extractAudioTrack(String in, String out) {
       FileInputStream fin = null;
       FileOutputStream fout = null;
       MediaExtractor extractor = null;
       try {
           fin =  new FileInputStream(in);
           fout = new FileOutputStream(out);
           extractor = new MediaExtractor();
           extractor.setDataSource(in);
           int numTracks = extractor.getTrackCount();
           for (int i = 0; i < numTracks; ++i) {
               MediaFormat format = extractor.getTrackFormat(i);
               String mime = format.getString(MediaFormat.KEY_MIME);
               if (mime.startsWith("audio/")) {
                   extractor.selectTrack(i);
                   // The buffer is sized from the track's maximum input size when the format
                   // gives one.
                   int bufferSize = format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)
                           ? Math.max(1024, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE)) : 1024;
                   // A heap buffer, so array() exposes the sample bytes for writing.
                   ByteBuffer inputBuffer = ByteBuffer.allocate(bufferSize);
                   while (true) {
                       if (extractor.getSampleTrackIndex() >= 0) {
                           int flags = extractor.getSampleFlags();
                       }
                       // Fills from offset 0 and returns a negative count once no sample remains
                       // on the selected tracks, which ends the loop.
                       int sampleSize = extractor.readSampleData(inputBuffer, 0);
                       if (sampleSize < 0) {
                           // 读取结束
                           break;
                       }
                       ((Buffer) inputBuffer).clear();
                       // Writes the first sampleSize bytes of the backing array; clear only resets
                       // position and limit, so the bytes just read are still there.
                       fout.write(inputBuffer.array(), 0, sampleSize);
                       extractor.advance();
                   }
               }
           }
       }
       catch (Exception e) {
       	e.printStackTrace();
       }
       finally {
       	try {
       		if (fout != null) {
				    fout.close();
			    }
       		if (fin != null) {
				    fin.close();
			    }
       		if (extractor != null) {
				    extractor.release();
			    }
       	} catch (Exception e) {
       		e.printStackTrace();
       	}
       }
	}
}
