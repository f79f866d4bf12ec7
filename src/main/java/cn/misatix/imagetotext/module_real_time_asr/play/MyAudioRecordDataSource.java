/*
 * Feeds externally supplied PCM audio to the Tencent speech SDK in place of a microphone.
 * setExternalAudioData decodes little-endian 16-bit bytes into samples and appends them to a
 * concurrent queue. The SDK pulls fixed-size blocks through read, which waits briefly for data and
 * then drains the queue in arrival order. The queue is the only state shared between the writer
 * and the reader, while start and stop do nothing.
 */
package cn.misatix.imagetotext.module_real_time_asr.play;

import android.content.Context;
import android.os.SystemClock;

import com.tencent.aai.audio.data.PcmAudioDataSource;
import com.tencent.aai.exception.ClientException;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * 以外部写入的PCM数据作为录音数据源
 *
 */
public class MyAudioRecordDataSource implements PcmAudioDataSource {

    /**
     * debug info
     */
    private String TAG = MyAudioRecordDataSource.class.getName();

    /**
     * 用于外部语音数据的缓存区
     */
    private short[] externalAudioBuffer;

    private Context context;

    public MyAudioRecordDataSource(Context context) {
        this.context = context;

    }

    /**
     * 客户端启动录音时调用，此处无需操作
     *
     * @throws ClientException
     */
    @Override
    public void start() throws ClientException {
    }

    /**
     * 客户端结束录音时调用，此处无需操作
     */
    @Override
    public void stop() {
    }

    /**
     * This flag is static, so only the first read across all instances in the process waits the
     * extra second.
     */
    private static boolean first = false;

    /**
     * 录音机数据回调
     *
     * @param outData 录音机输出的语音数据
     * @param capacity 语音数据长度
     * @return 实际有效的语音数据长度
     */
    @Override
    public int read(short[] outData, int capacity)   {
        // 首次读取先等待1秒；数据不足时再等待300毫秒，然后从缓存队列中取出capacity个采样，取不到时返回0
        ConcurrentLinkedDeque<Short> dataList;
        int outDataLen = 0;
        short[] finalOutData = new short[capacity];
        try {
            if(!first){
                first = true;
                SystemClock.sleep(1000);
            }
            // The 300 ms wait happens once, not in a loop. If the queue is still short afterwards,
            // the polling below runs out of samples and gives up.
            if(getDataList().size() < capacity){
                SystemClock.sleep(300);
            }
            dataList = getDataList();
            for (int i = 0; i < capacity; i++) {
                // poll() returns null on an empty queue; the samples already taken are then put
                // back at the head in their original order and read returns 0.
                Short sample = dataList.poll();
                if (sample == null) {
                    // For example, with capacity 640 and 400 queued samples, all 400 are polled
                    // and then pushed back newest-first. The queue is left as it was, and the SDK
                    // receives 0 for this call.
                    for (int j = i - 1; j >= 0; j--) {
                        dataList.offerFirst(finalOutData[j]);
                    }
                    return 0;
                }
                finalOutData[i] = sample;
            }
            // outData is written only after a full block has been collected, so a failed read
            // leaves it untouched.
            System.arraycopy(finalOutData, 0, outData, 0, capacity);
        }catch (Exception e){
            return 0;
        }
        outDataLen = capacity;

        // 返回实际 out_data 数据长度
        return outDataLen;
    }

    /**
     * 设置外部音频数据源
     *
     * @param audioBuffer 外部音频数据
     * @param audioBufferLen 数据长度
     */
    public void setExternalAudioData(byte[] audioBuffer, int audioBufferLen) {
        writeByte(bytesToShort(audioBuffer));
    }

    @Override
    public boolean isSetSaveAudioRecordFiles() {
        return false;
    }

    private ConcurrentLinkedDeque<Short> shortList = new ConcurrentLinkedDeque<>();

    private ConcurrentLinkedDeque<Short> getDataList(){
        return shortList;
    }

    public short[] bytesToShort(byte[] data) {
        if (data == null) {
            return null;
        }

        // An odd byte count drops the last byte. For example, 5 bytes give 2 samples.
        short[] shorts = new short[data.length / 2];
        // Little-endian order makes the bytes 0x01, 0x02 form the sample 0x0201.
        ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shorts);
        return shorts;
    }

    public void writeByte(short[] tts) {
        //写入buffer
        for (short item : tts) {
            // Samples are appended at the tail while read polls from the head, so they come out
            // first-in, first-out.
            shortList.add(item);
        }
    }
}
