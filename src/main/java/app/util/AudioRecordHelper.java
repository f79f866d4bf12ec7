/*
 * Probes whether the device can record from the microphone by building an AudioRecord from the
 * shared static settings and trying to start it. Each probe reads the static fields as they stand
 * at that moment, so changing them first changes what is tested. Each probe also overwrites
 * bufferSize with the latest minimum size.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import androidx.core.content.ContextCompat;

public class AudioRecordHelper {
    //音频来源麦
    public static int audioSource = MediaRecorder.AudioSource.MIC;

    //设置采样频率，赫兹
    public static int sampleRate = 44100;

    //设置录音的声道为立体声
    public static int channelConfig = AudioFormat.CHANNEL_IN_STEREO;

    //设置输出为16位PCM格式
    public static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

    //创建AudioRecord所要的存储buffer的size
    public static int bufferSize = 0;

    public static boolean hasPermission(Context context, String permission) {
        // True only when the permission is granted for this context; any other result gives false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 是否支持录音
     */
    public static boolean isRecordSupported(Context context){
        boolean isRecordSupported = false;
        bufferSize = 0;
        //得到录音所需要的buffer的大小
        bufferSize = AudioRecord.getMinBufferSize(sampleRate,channelConfig,audioFormat);
        //创建audioRecord对象
        AudioRecord audioRecord;
        try {
            // getMinBufferSize returns a negative error code for a combination the device rejects;
            // the constructor then throws IllegalArgumentException and the probe reports false.
            audioRecord = new AudioRecord(audioSource,sampleRate,channelConfig,audioFormat,bufferSize);
        } catch (IllegalArgumentException e){
            return isRecordSupported;
        }
        try {
            audioRecord.startRecording();//开始录音
        } catch (IllegalStateException e){
            return isRecordSupported;
        }
        // Starting without an exception does not prove recording began, so the recording state
        // itself decides the result.
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING){
            return isRecordSupported;
        } else {
            //停止并释放
            audioRecord.stop();
            audioRecord.release();
            return true;
        }
    }
}
