/*
 * Builds argument arrays for FFmpeg and FFprobe, one static method per audio or video task. Each
 * returns a new String[] with options in the order FFmpeg reads them: input options before their
 * -i, then filters and mapping, then encoder settings, with the output path last. Nothing is run
 * or validated here; paths, times and numbers are pasted in as given, so a bad value only surfaces
 * when the command executes. Only probeFormat begins with a program name ("ffprobe"), so the
 * caller's runner supplies the program for the others. Filter graphs chain steps through labelled
 * pads such as [a1], and -map selects the final label as the output stream.
 */
package app.util;

import java.util.Arrays;
import java.util.List;

/**
 * 保存所有FFmpeg和FFprobe命令参数
 */
public class FFmpegCommands {

    public static String logTag = "打印--FFmpegUtil";


    /**
     * 混音
     * @param inputFile1 随行文件
     * @param inputFile2 其它文件
     * @param outputFile 混音文件
     * @param volume 其它文件的音量
     */
    public static String[] mixAudioWithVolume(String inputFile1, String inputFile2, String outputFile, int volume) {
        // Raises the first input by a fixed 10 dB and the second by volume dB; for volume = -5 the
        // graph reads "[1:a]volume=-5dB[a1]". amix with duration=first ends the output with the
        // first input, and libmp3lame at -q:a 0 is its highest VBR quality.
        String[] ffmpegCommand = new String[11];
        ffmpegCommand[0] = "-i";
        ffmpegCommand[1] = inputFile1;
        ffmpegCommand[2] = "-i";
        ffmpegCommand[3] = inputFile2;
        ffmpegCommand[4] = "-filter_complex";
        ffmpegCommand[5] = "[0:a]volume=10dB[a0];[1:a]volume=" + volume + "dB[a1];[a0][a1]amix=inputs=2:duration=first";
        ffmpegCommand[6] = "-c:a";
        ffmpegCommand[7] = "libmp3lame";
        ffmpegCommand[8] = "-q:a";
        ffmpegCommand[9] = "0";
        ffmpegCommand[10] = outputFile;

        return ffmpegCommand;
    }


    /**
     * 合并音频
     */
    public static String[] mergeLoopedAudio(String inputPath, String loopInputPath, String outputPath, int volume) {
        // -stream_loop -1 applies only to the -i after it, so the second input repeats endlessly
        // and -shortest stops at the end of the first. Here volume is a linear factor, not dB: 2
        // doubles amplitude, 0 silences. amerge joins both into one stream whose channels are the
        // sum of the inputs', so two stereo files give four channels.
        String[] ffmpegCommand = new String[11];
        ffmpegCommand[0] = "-i";
        ffmpegCommand[1] = inputPath;
        ffmpegCommand[2] = "-stream_loop";
        ffmpegCommand[3] = "-1";        // 循环次数，-1 表示无限循环
        ffmpegCommand[4] = "-i";
        ffmpegCommand[5] = loopInputPath;
        ffmpegCommand[6] = "-filter_complex";
        ffmpegCommand[7] = "[0:a]volume=1.0[a];[1:a]volume=" + volume + "[b];[a][b]amerge=inputs=2";
        ffmpegCommand[8] = "-vn";
        ffmpegCommand[9] = "-shortest";
        ffmpegCommand[10] = outputPath;

        return ffmpegCommand;
    }

    /**
     * 重设声道数为1，采样率
     */
    public static String[] resampleMono(String inputPath, String outputPath,int mAudioSampleRate) {
        // Resamples to mAudioSampleRate Hz (16000 becomes "-ar 16000") and downmixes to one
        // channel; the output format follows outputPath's extension.
        String[] ffmpegCommand = new String[7];
        ffmpegCommand[0] = "-i";
        ffmpegCommand[1] = inputPath;
        ffmpegCommand[2] = "-ar";
        ffmpegCommand[3] = String.valueOf(mAudioSampleRate);
        ffmpegCommand[4] = "-ac";
        ffmpegCommand[5] = "1";
        ffmpegCommand[6] = outputPath;

        return ffmpegCommand;
    }

    /**
     * 变速
     */
    public static String[] changeTempo(String changeTempo, String oldFile, String newFile) {
        // atempo changes speed without changing pitch; changeTempo is pasted as text, so "1.5"
        // plays 1.5 times faster. One atempo instance accepts only a limited factor range, and a
        // value outside it makes FFmpeg reject the graph.
        String[] ffmpegCommand = new String[7];
        ffmpegCommand[0] = "-i";
        ffmpegCommand[1] = oldFile;
        ffmpegCommand[2] = "-filter_complex";
        ffmpegCommand[3] = "[0:a]atempo=" + changeTempo + "[a]";
        ffmpegCommand[4] = "-map";
        ffmpegCommand[5] = "[a]";
        ffmpegCommand[6] = newFile;

        return ffmpegCommand;
    }

    /**
     * 2小时一段
     * 参数解释：
     * -ar 采样率
     * -ac单声道
     * -b码率
     */
    public static String[] splitIntoSegments(String inputPath, String outputPath) {
        // The segment muxer starts a new file every two hours, and "_%d" becomes the segment index
        // from 0, so outputPath "rec" gives rec_0.mp3, rec_1.mp3 and so on. Each piece is mono, 16
        // kHz, 24 kbit/s.
        String[] ffmpegCommand = new String[13];
        ffmpegCommand[0] = "-i";
        ffmpegCommand[1] = inputPath;
        ffmpegCommand[2] = "-f";
        ffmpegCommand[3] = "segment";
        ffmpegCommand[4] = "-segment_time";
        ffmpegCommand[5] = "02:00:00";
        ffmpegCommand[6] = "-ac";
        ffmpegCommand[7] = "1";         //单声道
        ffmpegCommand[8] = "-ar";
        ffmpegCommand[9] = "16000";
        ffmpegCommand[10] = "-b";
        ffmpegCommand[11] = "24k";      //输出24K码率
        ffmpegCommand[12] = outputPath + "_%d.mp3";

        return ffmpegCommand;
    }

    /**
     * 文件转wav
     * @param inputFile 输入文件
     * @param outputFile 输出文件
     * @param interval  时长
     */
    public static String[] toWavSample(String inputFile, String outputFile,int interval) {
        // -ss and -t before -i act on the input, so only the first interval seconds are decoded;
        // interval 30 writes a 30-second 8 kHz mono WAV, and -y overwrites an existing outputFile
        // without asking.
        String[] ffmpegCommand = new String[14];
        ffmpegCommand[0] = "-ss";
        ffmpegCommand[1] = "00:00:00.000";
        ffmpegCommand[2] = "-t";
        //时长(格式ss)
        ffmpegCommand[3] = String.valueOf(interval);
        ffmpegCommand[4] = "-i";
        ffmpegCommand[5] = inputFile;
        ffmpegCommand[6] = "-f";
        ffmpegCommand[7] = "wav";//音频格式
        ffmpegCommand[8] = "-ar";
        ffmpegCommand[9] = "8000"; //sample_rate /采样率
        ffmpegCommand[10] = "-ac";
        ffmpegCommand[11] = "1"; //channels /声道
        ffmpegCommand[12] = "-y";
        ffmpegCommand[13] = outputFile;
        return ffmpegCommand;
    }


    /**
     * 音量放大
     */
    public static String[] setVolume(String sourcePath, int volume, String resultPath) {
        String[] ffmpegCommand = new String[5];
        ffmpegCommand[0] = "-i";
        ffmpegCommand[1] = sourcePath;
        // -vol takes a scale on which 256 leaves the volume unchanged, so 512 doubles it.
        ffmpegCommand[2] = "-vol";
        // The int is passed as a bare number. setVolumeDb below applies the same value in dB
        // through the volume filter.
        ffmpegCommand[3] = "" + volume;
        ffmpegCommand[4] = resultPath;

        return ffmpegCommand;
    }

    /**
     * Gain in decibels: about +6 doubles amplitude, 0 leaves it unchanged and negative values
     * attenuate; with no codec given, the encoder follows resultPath's extension.
     */
    public static String[] setVolumeDb(String sourcePath, int volume, String resultPath) {
        String[] ffmpegCommand = new String[5];
        ffmpegCommand[0] = "-i";
        ffmpegCommand[1] = sourcePath;
        ffmpegCommand[2] = "-af";
        ffmpegCommand[3] = "volume=" + volume + "dB";
        ffmpegCommand[4] = resultPath;

        return ffmpegCommand;
    }


    /**
     * 整体放大
     */
    public static String[] normalizeLoudness(String sourcePath, int loudness, String resultPath) {
        // loudnorm aims at an integrated loudness of i LUFS, normally negative, so -16 gives
        // "loudnorm=i=-16"; the output is also made mono at 32 kbit/s.
        String[] ffmpegCommand = new String[9];
        ffmpegCommand[0] = "-i";
        ffmpegCommand[1] = sourcePath;
        ffmpegCommand[2] = "-af";
        ffmpegCommand[3] = "loudnorm=i=" + loudness;
        ffmpegCommand[4] = "-ab";
        ffmpegCommand[5] = "32k";
        ffmpegCommand[6] = "-ac";
        ffmpegCommand[7] = "1";
        ffmpegCommand[8] = resultPath;

        return ffmpegCommand;
    }

    /**
     * 截取片段并重采样
     * @param inputFile 输入文件
     * @param outputFile 输出文件
     * @param interval  时长
     */
    public static String[] extractWavClip(String inputFile, String outputFile,int interval) {
        // Cuts the same clip as toWavSample but without -f wav, so the container comes from
        // outputFile's extension.
        String[] ffmpegCommand = new String[12];
        ffmpegCommand[0] = "-ss";
        ffmpegCommand[1] = "00:00:00.000";
        ffmpegCommand[2] = "-t";
        //时长(格式ss)
        ffmpegCommand[3] = String.valueOf(interval);
        ffmpegCommand[4] = "-i";
        ffmpegCommand[5] = inputFile;
        ffmpegCommand[6] = "-ar";
        ffmpegCommand[7] = "8000"; //sample_rate /采样率
        ffmpegCommand[8] = "-ac";
        ffmpegCommand[9] = "1"; //channels /声道
        ffmpegCommand[10] = "-y";
        ffmpegCommand[11] = outputFile;
        return ffmpegCommand;
    }

    /**
     * 音频剪辑、变速、淡入、淡出
     */
    public static String[] buildFadeTrim(String filePath, String oldFilePath, String reversInterval, String reverseIntervalEnd, float changeVol, float changeTempo, int fade_in, int fade_out, int fadeInStart, int fadeOutStart) {
        // %s of a float prints Float.toString, so 0.8f gives "0.8" and 1.0f gives "1.0", whatever
        // the locale.
        StringBuilder pFilter = new StringBuilder(String.format("[0:a]volume=%s[a1];[a1]atempo=%s[a2]", changeVol, changeTempo));
        String pResult = "[a2]";
        // Volume and tempo always end at [a2]. With both fades the chain runs [a2] to fade in [a3]
        // to fade out [a4]; with one fade it ends at [a3], with none at [a2], and pResult tracks
        // the last label for -map. Example: fade_in 2, fade_out 0, fadeInStart 0 appends
        // ";[a2]afade=t=in:st=0:d=2[a3]" and maps [a3].
        if (fade_in != 0) {
            pFilter.append(String.format(";[a2]afade=t=in:st=" + fadeInStart + ":d=%s[a3]", fade_in));
            pResult = "[a3]";
        }
        if (fade_in != 0 && fade_out != 0) {
            pFilter.append(String.format(";[a3]afade=t=out:st=" + fadeOutStart + ":d=%s[a4]", fade_out));
            pResult = "[a4]";
        } else if (fade_out != 0) {
            pFilter.append(String.format(";[a2]afade=t=out:st=" + fadeOutStart + ":d=%s[a3]", fade_out));
            pResult = "[a3]";
        }

        String[] ffmpegCommand = new String[11];
        ffmpegCommand[0] = "-i";
        ffmpegCommand[1] = filePath;
        ffmpegCommand[2] = "-filter_complex";
        ffmpegCommand[3] = pFilter.toString();
        ffmpegCommand[4] = "-map";
        ffmpegCommand[5] = pResult;
        // -ss and -to after -i act on the output, so the filtered stream is trimmed after
        // decoding, and since atempo runs first, these times, like the fade starts, are in the
        // sped-up timeline.
        ffmpegCommand[6] = "-ss";
        ffmpegCommand[7] = reversInterval;
        ffmpegCommand[8] = "-to";
        ffmpegCommand[9] = reverseIntervalEnd;
        ffmpegCommand[10] = oldFilePath;

        new StringBuilder().append("cmd:").append(Arrays.toString(ffmpegCommand));

        return ffmpegCommand;

    }


    /**
     * 裸流转格式
     * ffmpeg -f s16le -ar 8000 -ac 1 -i input.pcm -y output
     */
    public static String[] fromRawPcm(String rawFile, String outFile, int audioSampleRate, int audioChannelCount) {
        // Raw PCM has no header, so sample format, rate and channel count go before -i; if they
        // differ from how the data was written, the result plays at the wrong speed or as noise.
        // s16le means signed 16-bit little-endian samples.
        String[] ffmpegCommand = new String[10];
        ffmpegCommand[0] = "-f";

        ffmpegCommand[1] = "s16le";
        ffmpegCommand[2] = "-ar";
        ffmpegCommand[3] = String.valueOf(audioSampleRate);
        ffmpegCommand[4] = "-ac";
        ffmpegCommand[5] = String.valueOf(audioChannelCount);
        ffmpegCommand[6] = "-i";
        ffmpegCommand[7] = rawFile;
        ffmpegCommand[8] = "-y";
        ffmpegCommand[9] = outFile;

        return ffmpegCommand;
    }

    /**
     * 重设声道数为1
     */
    public static String[] downmixToMono(String oldPath, String newPath) {
        // Returns exactly the command built by invertAndDownmix.
        return invertAndDownmix(oldPath, newPath);
    }

    /**
     * 根据ffmpeg 目前支持的格式转换:
     * PCM s24be PCM signed 24-bit big-endian
     * PCM s24le PCM signed 24-bit little-endian
     */
    public static String[] convertFormat(String oldPath, String newPath,String targetFormat,int seconds) {
        // targetFormat names a muxer for -f, such as s24le, not a file extension.
        String[] ffmpegCommand = new String[7];
        ffmpegCommand[0] = "-i";
        ffmpegCommand[1] = oldPath;
        ffmpegCommand[2] = "-ar";
        ffmpegCommand[3] = String.valueOf(seconds);
        ffmpegCommand[4] = "-f";
        ffmpegCommand[5] = targetFormat;
        ffmpegCommand[6] = newPath;
        return ffmpegCommand;
    }

    public static String[] concatTwo(String mInputPathA, String mInputPathB, String outputPath) {
        // The concat: protocol joins the files byte by byte before demuxing, which suits formats
        // whose streams can be appended, such as MP3; -acodec copy skips re-encoding.
        String[] ffmpegCommand = new String[5];
        ffmpegCommand[0] = "-i";
        ffmpegCommand[1] = "concat:" + mInputPathA + "|" + mInputPathB; // 创建命令字符串
        ffmpegCommand[2] = "-acodec";
        ffmpegCommand[3] = "copy";
        ffmpegCommand[4] = outputPath;
        return ffmpegCommand;

    }

    /**
     * 多个文件拼接成一个文件
     *
     * @return ffmpeg命令
     */
    public static String[] concatList(List<String> fileList, String outFile) {

        StringBuilder pathBuilder = new StringBuilder();
        for (int i = 0; i < fileList.size(); i++) { // 组合文件列表
            pathBuilder.append(fileList.get(i)+"|");
        }
        String outPathList = pathBuilder.toString();

        // Drops the trailing "|", so [a.mp3, b.mp3] gives "a.mp3|b.mp3"; an empty list makes
        // substring(0, -1) throw StringIndexOutOfBoundsException.
        outPathList = outPathList.substring(0, outPathList.length() - 1);

        new StringBuilder().append("command=").append(outPathList);

        String[] ffmpegCommand = new String[5];
        ffmpegCommand[0] = "-i";
        ffmpegCommand[1] = "concat:" + outPathList; // 创建命令字符串
        ffmpegCommand[2] = "-c";
        ffmpegCommand[3] = "copy";
        ffmpegCommand[4] = outFile;
        return ffmpegCommand;
    }

    /**
     * 音频拼接、变速、淡入、淡出
     */
    public static String[] buildEditChain(String audio, String video, String ffeditPath, float changeVol, float changeTempo,int fadeInStart, int fadeInEnd, int interval) {

        // Both fades are always added: fadeInStart is the fade-in length, fadeInEnd the fade-out
        // length and interval the fade-out start. Example: 1.0f, 1.0f, 2, 3, 60 gives
        // "...afade=t=in:ss=0:d=2[a3];[a3]afade=t=out:st=60:d=3[a4]". The two paths form one
        // concat: input, so only input 0 exists.
        String pFilter = String.format("[0:a]volume=%s[a1];[a1]atempo=%s[a2]", changeVol, changeTempo) +
                String.format(";[a2]afade=t=in:ss=0:d=%s[a3]", fadeInStart) +
                String.format(";[a3]afade=t=out:st=" + interval + ":d=%s[a4]", fadeInEnd);
        String[] ffmpegCommand = new String[7];

        ffmpegCommand[0] = "-i";
        ffmpegCommand[1] = "concat:"+audio + "|" + video;
        ffmpegCommand[2] = "-filter_complex";
        ffmpegCommand[3] = pFilter;
        ffmpegCommand[4] = "-map";
        ffmpegCommand[5] = "[a4]";
        ffmpegCommand[6] = ffeditPath;

        //-map参数，出现在多媒体组件的复杂滤镜 -filter_complex中，具体作用是将音频或视频的流合并到最终输出；
        //[0:v] 第0个文件的video流
        //[0:a]  第0个文件的 audio流
        //[1:v]  第1个文件的video流
        //[1:a]  第1个文件的 audio流

        return ffmpegCommand;
    }

    /**
     * 延迟并入文件
     *
     */
    public static String[] delayAndMix(String music1, int delayTime, String music2,int delayTime2, String outPath) {
        // adelay with an "s" suffix takes seconds, and all=1 delays every channel, so delayTime 3
        // shifts the first input by 3 s. amix ends with the first input, and dropout_transition=2
        // ramps the volume over 2 s when the other input ends.
        String command =  "[0]adelay="+delayTime+"s:all=1[0a]" ;
        String command2 = "[1]adelay="+delayTime2+"s:all=1[1a]" ;
        String command3 = "[0a][1a]amix=inputs=2:duration=first:dropout_transition=2";
        String[] ffmpegCommand = new String[9];
        ffmpegCommand[0] = "-i";
        ffmpegCommand[1] = music1;
        ffmpegCommand[2] = "-i";
        ffmpegCommand[3] = music2;
        ffmpegCommand[4] = "-filter_complex";
        ffmpegCommand[5] = command + ";" + command2 + ";" + command3 ;
        ffmpegCommand[6] = "-f";
        ffmpegCommand[7] = "mp3";
        ffmpegCommand[8] = outPath;

        return ffmpegCommand;
    }


    /**
     * 混音并提升音量
     * @param inputFile1 随行文件
     * @param inputFile2 其它文件
     * @param outputFile 混音文件
     */
    public static String[] mixWithBoost(String inputFile1, String inputFile2, String outputFile) {
        // The same command as mixAudioWithVolume with volume fixed at 25, so the second input gets
        // +25 dB.
        String[] ffmpegCommand = new String[11];
        ffmpegCommand[0] = "-i";
        ffmpegCommand[1] = inputFile1;
        ffmpegCommand[2] = "-i";
        ffmpegCommand[3] = inputFile2;
        ffmpegCommand[4] = "-filter_complex";
        ffmpegCommand[5] = "[0:a]volume=10dB[a0];[1:a]volume=25dB[a1];[a0][a1]amix=inputs=2:duration=first";
        ffmpegCommand[6] = "-c:a";
        ffmpegCommand[7] = "libmp3lame";
        ffmpegCommand[8] = "-q:a";
        ffmpegCommand[9] = "0";
        ffmpegCommand[10] = outputFile;

        return ffmpegCommand;
    }

    public static String[] reduceNoise(String inputFile1, String outputFile) {
        // afftdn is FFmpeg's FFT-based denoiser, run with its default settings.
        String[] ffmpegCommand = new String[5];
        ffmpegCommand[0] = "-i";
        ffmpegCommand[1] = inputFile1;

        ffmpegCommand[2] = "-af";
        ffmpegCommand[3] = "afftdn";
        ffmpegCommand[4] = outputFile;
        return ffmpegCommand;
    }

    public static String[] singleInputArgs(String inputFile, String output) {
        // A plain conversion: format and codecs are chosen from the output path's extension.
        String[] ffmpegCommand = new String[3];
        ffmpegCommand[0] = "-i";
        ffmpegCommand[1] = inputFile;
        ffmpegCommand[2] = output;
        return ffmpegCommand;
    }

    public static String[] rawInputArgs(String inputFile, String output) {
        // Builds the same array as singleInputArgs.
        String[] ffmpegCommand = new String[3];
        ffmpegCommand[0] = "-i";
        ffmpegCommand[1] = inputFile;
        ffmpegCommand[2] = output;
        return ffmpegCommand;
    }

    public static String[] denoiseMp3(String oldFile, String outFile) {
        // anlmdn is the non-local-means denoiser, used with defaults; -f mp3 forces MP3 whatever
        // outFile's extension.
        String[] ffmpegCommand = new String[7];
        ffmpegCommand[0] = "-i";
        ffmpegCommand[1] = oldFile;

        ffmpegCommand[2] = "-af";
        ffmpegCommand[3] = "anlmdn";
        ffmpegCommand[4] = "-f";
        ffmpegCommand[5] = "mp3";
        ffmpegCommand[6] = outFile;

        return ffmpegCommand;
    }

    public static String[] reverseAudio(String oldFile, String outFile) {
        // areverse buffers the whole stream before emitting it backwards, so memory grows with
        // input length; -map 0 keeps every stream and video is copied untouched.
        String[] ffmpegCommand = new String[9];
        ffmpegCommand[0] = "-i";
        ffmpegCommand[1] = oldFile;
        ffmpegCommand[2] = "-map";
        ffmpegCommand[3] = "0";
        ffmpegCommand[4] = "-c:v";
        ffmpegCommand[5] = "copy";
        ffmpegCommand[6] = "-af";
        ffmpegCommand[7] = "areverse";
        ffmpegCommand[8] = outFile;

        return ffmpegCommand;
    }

    public static String[] encodeX264(String sourcePath, int videolevel, String newPath) {
        // keyint=123 caps the distance between keyframes at 123 frames, and min-keyint=20 keeps
        // them at least 20 frames apart.
        String[] ffmpegCommand = new String[11];
        ffmpegCommand[0] = "-i";
        ffmpegCommand[1] = sourcePath;
        ffmpegCommand[2] = "-c:v";
        ffmpegCommand[3] = "libx264";

        ffmpegCommand[4] = "-preset";
        ffmpegCommand[5] = "veryslow";  //速度慢,视频质量越好文件越小
        ffmpegCommand[6] = "-crf";
        ffmpegCommand[7] = "22"; //范围0~51：其中0为无损模式，数值越大，画质越差，生成的文件却越小。
        ffmpegCommand[8] = "-x264opts";
        ffmpegCommand[9] = "keyint=123:min-keyint=20";  // 建立I帧的间隔
        ffmpegCommand[10] = newPath;

        return ffmpegCommand;
    }



    public static String[] imageToVideoMpeg4(String videoPath, String imagePath, String musicPath,Long duration) {
        // -loop 1 repeats the single image at 5 frames per second until -shortest ends the video
        // with the music; frames are scaled to 945x492 in yuv420p.
        String[] ffmpegCommand = new String[19];
        ffmpegCommand[0] = "-framerate";
        ffmpegCommand[1] = "5";
        ffmpegCommand[2] = "-loop";
        ffmpegCommand[3] = "1";
        ffmpegCommand[4] = "-i";
        ffmpegCommand[5] = imagePath;

        ffmpegCommand[6] = "-i";
        ffmpegCommand[7] = musicPath;
        ffmpegCommand[8] = "-c:v";
        ffmpegCommand[9] = "mpeg4"; //视频编码格式
        ffmpegCommand[10] = "-c:a";
        ffmpegCommand[11] = "aac"; // 音频编码格式

        ffmpegCommand[12] = "-shortest";
        ffmpegCommand[13] = "-pix_fmt";
        ffmpegCommand[14] = "yuv420p";
        ffmpegCommand[15] = "-s";
        ffmpegCommand[16] = "945x492";
        ffmpegCommand[17] = "-y";
        ffmpegCommand[18] = videoPath;
        return ffmpegCommand;
    }

    public static String[] imageToVideoH264(String videoPath, String imagePath, String musicPath,Long duration) {
        // As imageToVideoMpeg4 but at 30 fps, encoded by libx264 and scaled to 1280x720; yuv420p
        // is the pixel format most players can decode.
        String[] ffmpegCommand = new String[19];
        ffmpegCommand[0] = "-framerate";
        ffmpegCommand[1] = "30"; //视频帧率
        ffmpegCommand[2] = "-loop";
        ffmpegCommand[3] = "1"; //循环输入图片
        ffmpegCommand[4] = "-i";
        ffmpegCommand[5] = imagePath; //图片路径

        ffmpegCommand[6] = "-i";
        ffmpegCommand[7] = musicPath;
        ffmpegCommand[8] = "-c:v";
        ffmpegCommand[9] = "libx264"; //视频编码格式
        ffmpegCommand[10] = "-c:a";
        ffmpegCommand[11] = "aac"; // 音频编码格式

        ffmpegCommand[12] = "-shortest";
        ffmpegCommand[13] = "-pix_fmt";
        ffmpegCommand[14] = "yuv420p";
        ffmpegCommand[15] = "-s";
        ffmpegCommand[16] = "1280x720";
        ffmpegCommand[17] = "-y";
        ffmpegCommand[18] = videoPath;
        return ffmpegCommand;
    }


    /**
     * 片段剪切
     */
    public static String[] cutSegmentCopy(String oldFile, String newFile, String startTime, String endTime) {
        // -ss before -i seeks on the input, and -t is a duration, not an end time: startTime
        // "00:00:10" with endTime "5" keeps 10 s to 15 s. Stream copy cuts at packet boundaries,
        // so edges can be slightly off.
        String[] ffmpegCommand = new String[9];
        ffmpegCommand[0] = "-ss";
        ffmpegCommand[1] = startTime;
        ffmpegCommand[2] = "-t";
        ffmpegCommand[3] = endTime;
        ffmpegCommand[4] = "-i";
        ffmpegCommand[5] = oldFile;
        ffmpegCommand[6] = "-acodec";
        ffmpegCommand[7] = "copy";
        ffmpegCommand[8] = newFile;

        return ffmpegCommand;
    }

    /**
     * 片段剪切
     */
    public static String[] trimSegment(String oldFile, String newFile, String timeStart, String timeEnd) {
        // Here -ss and -to are output options and -to is an absolute end, so "10" and "15" keep 10
        // s to 15 s; re-encoding makes the cut exact.
        String[] ffmpegCommand = new String[7];
        ffmpegCommand[0] = "-i";
        ffmpegCommand[1] = oldFile;
        ffmpegCommand[2] = "-ss";
        ffmpegCommand[3] = timeStart;
        ffmpegCommand[4] = "-to";
        ffmpegCommand[5] = timeEnd;
        ffmpegCommand[6] = newFile;

        return ffmpegCommand;
    }

    /**
     * 转换成指定格式
     */
    public static String[] convertToFormat(String oldfilePath, String fileName, String outputFormat) {
        // outputFormat names a muxer such as "mp3", which overrides whatever extension fileName
        // has.
        String[] ffmpegCommand = new String[5];
        ffmpegCommand[0] = "-i";
        ffmpegCommand[1] = oldfilePath;
        ffmpegCommand[2] = "-f";
        ffmpegCommand[3] = outputFormat;
        ffmpegCommand[4] = fileName;

        return ffmpegCommand;
    }

    /**
     * 左右声道混音并设置为单声道
     */
    public static String[] invertAndDownmix(String oldPath, String newPath) {
        // pan keeps the left channel and flips the sign of the right; -ac 1 then averages them to
        // (L - R) / 2, so sound equal in both channels cancels and what differs remains. A centred
        // voice therefore drops out, the opposite of extractVocals.
        String[] ffmpegCommand = new String[7];
        ffmpegCommand[0] = "-i";
        ffmpegCommand[1] = oldPath;
        ffmpegCommand[2] = "-af";
        ffmpegCommand[3] = "pan=stereo|c0=c0|c1=-1*c1";
        ffmpegCommand[4] = "-ac";
        ffmpegCommand[5] = "1";
        ffmpegCommand[6] = newPath;
        return ffmpegCommand;
    }

    /**
     * 获取文件格式
     */
    public static String[] probeFormat(String oldPath) {
        // With -v quiet, ffprobe prints only the JSON of the container's format section to stdout;
        // no output file is written.
        String[] ffmpegCommand = new String[7];
        ffmpegCommand[0] = "ffprobe";
        ffmpegCommand[1] = "-v";
        ffmpegCommand[2] = "quiet";
        ffmpegCommand[3] = "-print_format";
        ffmpegCommand[4] = "json";
        ffmpegCommand[5] = "-show_format";
        ffmpegCommand[6] = oldPath;
        return ffmpegCommand;
    }

    public static String[] detectSilence(String oldPath, String newPath) {
        // silencedetect logs the start and end of each stretch quieter than -30 dB lasting at
        // least 0.5 s. The audio passes through unchanged, so newPath gets an MP3 copy and the
        // results appear only in FFmpeg's log.
        String[] ffmpegCommand = new String[7];
        ffmpegCommand[0] = "-i";
        ffmpegCommand[1] = oldPath;
        ffmpegCommand[2] = "-af";
        ffmpegCommand[3] = "silencedetect=noise=-30dB:d=0.5";
        ffmpegCommand[4] = "-f";
        ffmpegCommand[5] = "mp3";
        ffmpegCommand[6] = newPath;
        return ffmpegCommand;
    }

    /**
     * 提取人声
     */
    public static String[] extractVocals(String oldPath, String newPath) {
        String[] ffmpegCommand = new String[7];
        ffmpegCommand[0] = "-i";
        ffmpegCommand[1] = oldPath;
        ffmpegCommand[2] = "-af";
        // Upmixes to 5.1 and keeps the front centre, which holds what sits in both channels alike,
        // as a voice does; a sound on one side only is left out. invertAndDownmix keeps the rest.
        ffmpegCommand[3] = "surround,pan=mono|c0=FC";
        ffmpegCommand[4] = "-f";
        ffmpegCommand[5] = "mp3";
        ffmpegCommand[6] = newPath;
        return ffmpegCommand;
    }

    // ===== 用 concat filter 拼接 =====
    public static String[] concatFilter(String fileA, String fileB, String outPath) {
        // The concat filter decodes both files and joins their audio, so the inputs may use
        // different codecs; n=2 segments with v=0 video and a=1 audio stream each.
        return new String[]{
                "-i", fileA,
                "-i", fileB,
                "-filter_complex", "[0:a][1:a]concat=n=2:v=0:a=1[out]",
                "-map", "[out]",
                outPath
        };
    }

// ===== 仅使用每个输入的第一条流 =====

    public static String[] concatFirstStreams(String fileA, String fileB, String outPath) {
        // [0:0] and [1:0] take stream index 0 of each input whatever its type, so a file whose
        // first stream is cover art or video makes the audio-only graph fail.
        return new String[]{
                "-i", fileA,
                "-i", fileB,
                "-filter_complex", "[0:0][1:0]concat=n=2:v=0:a=1[out]",
                "-map", "[out]",
                outPath
        };
    }

    // 音量、变速和淡入淡出参数目前未使用，命令与 concatFirstStreams 相同
    public static String[] concatFilterWithFades(String fileA, String fileB, String outPath, float changeVol, float changeTempo, int fadeIn, int cutFrom, int cut) {
        return new String[]{
                "-i", fileA,
                "-i", fileB,
                "-filter_complex", "[0:0][1:0]concat=n=2:v=0:a=1[out]",
                "-map", "[out]",
                outPath
        };
    }
}
