/*
 * Turns a long text into speech by cutting it into segments of bounded length, wrapping each in
 * SSML markup with pause and pinyin tags, and posting each to an HTTP speech endpoint on a fixed
 * thread pool. start stores the request settings, applies configured text replacements while
 * shifting tag positions to match, splits the text at clause signs, packs the clauses into
 * segments and submits one SegmentTask per segment. Each task writes its MP3 to a temporary
 * directory and records it in segmentResults. Once that list's size reaches segmentCounter, FFmpeg
 * concatenates the files into outputPath; when segmentCounter is 1, the single file is copied
 * there instead. The caller learns the outcome as true or false on the stored emitter, followed by
 * completion.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

import app.prefs.ConfigManager;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.RequestBody;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.AliTtsBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.SsmlTagBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TtsTempBean;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import app.util.FileUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

/**
 * Fields are filled by start and read by every inner SegmentTask; segmentCounter and
 * segmentResults together tell the tasks when all segments have finished.
 */
public class LongTextTtsSynthesizer {
    public String logTag = "打印---tts";

    /**
     * Receives the final result: true after a successful copy or merge, false from sendFailure.
     */
    public ObservableEmitter emitter;
    public String text;
    public String outputPath;
    public String voice;
    public String appKey;
    public String token;
    /**
     * start scales the caller's float settings: speed and pitch are multiplied by 50 and volume by
     * 100, then truncated, so speed 1.0 becomes 50 and volume 0.5 becomes 50.
     */
    public int speechRate;
    public int pitchRate;
    public int volume;
    public String emotion;
    public ExecutorService executor = null;
    public ThreadPoolExecutor threadPool = null;
    public String apiUrl;  // 语音合成接口地址

    /**
     * Set only by cancel; submit and SegmentTask.run check it before doing work.
     */
    public AtomicBoolean cancelled = new AtomicBoolean(false);
    /**
     * Refreshed with the current time on each accepted submit call.
     */
    public AtomicLong lastActivityTime = new AtomicLong(0);

    public List<String> clauseSigns;

    /**
     * 分段增长索引
     */
    public int segmentCounter = 0;
    /**
     * 分段结果列表，每段语音合成的结果作为对象
     */
    public List<TtsTempBean> segmentResults = new ArrayList<>();
    /**
     * 最大分段长度
     */
    public int maxSegmentLength;

    /**
     * 线程池最多线程数量
     */
    public int maxThreads;
    /**
     * A deep copy of the caller's tags made in start, so applyReplacements and the in-place sort
     * in buildSsml never touch the caller's list.
     */
    public List<SsmlTagBean> ssmlTags;
    public int txtDelay;
    public int bgmusicDelay;
    /**
     * start passes this raw string, not clauseSigns, to splitByPunctuation, where String.split
     * treats it as a regular expression; a JSON array in square brackets therefore acts as a
     * character class matching any single character inside it, including the JSON's own quotes,
     * commas and spaces.
     */
    public String clauseSignsJson;
    /**
     * Offset of this text inside a larger source text; tag selections use that source's positions,
     * so buildSsml and applyReplacements add this offset before comparing.
     */
    public int originIndex;//原文输录入的下标

    /**
     * Holder supplied by the caller; the failure paths write a code or a "status(message)" string
     * into it before reporting false.
     */
    public AtomicReference<String> errorMessage;

    public LongTextTtsSynthesizer(String apiUrl) {
        this.apiUrl = apiUrl;

        // Preference values, with defaults of 250 characters per segment and at most 10 threads.
        this.maxSegmentLength = (int) ConfigManager.getPref("tts_max_segment_charCount", 250);
        Log.i(logTag, "singleMaxLength:" + maxSegmentLength);

        this.maxThreads = (int) ConfigManager.getPref("tts_max_tps_count", 10);
        Log.i(logTag, "threadMax:" + maxThreads);

        // The default is a JSON array of Latin and full-width sentence and clause signs.
        clauseSignsJson = (String) ConfigManager.getPref("tts_clause_sign", "[\".\", \"?\", \"!\", \"，\", \"。\", \"?\", \"!\"]");
        clauseSigns = new Gson().fromJson(clauseSignsJson, new TypeToken<ArrayList<String>>() {
        }.getType());

    }

    /**
     * 提交任务到线程池
     */
    public final void submit(Runnable r) {
        // After cancel, or before start has created the executor, the runnable is dropped without
        // running.
        if (cancelled.get()) return;// 检查是否取消

        lastActivityTime.set(System.currentTimeMillis()); // 更新活动时间

        // 检查线程池状态是否正常
        if (executor != null && !executor.isShutdown()) {
            executor.execute(r);
        }
    }

    /**
     * 生成一个分段的SSML文本
     */
    public String buildSsml(String content, int startIndex, List<SsmlTagBean> list, int txtDelay, int bgMusicDelay, String voice, String emotion) {

        /**
         * 排序
         */
        Collections.sort(list, new Comparator<SsmlTagBean>() {
            @Override
            public int compare(SsmlTagBean o1, SsmlTagBean o2) {
                // Sorts the shared tag list in place by selection ascending; at an equal
                // selection, a tag with a pause comes before one without. The character loop below
                // stops at the first tag it applies, so a pause wins over a pinyin tag at the same
                // position.
                if (o1.getSelection() > o2.getSelection()) {
                    return 1;
                }
                if (o1.getSelection() < o2.getSelection()) {
                    return -1;
                }
                if (o1.getBreaktime() != 0 && o2.getBreaktime() == 0) {
                    return -1;
                }

                if (o2.getBreaktime() != 0 && o1.getBreaktime() == 0) {
                    return 1;
                }

                return -1;
            }
        });


        Log.i(logTag, "content=" + content);
        Log.i(logTag, "startIndex=" + startIndex);//文字的下标
        Log.i(logTag, "orginIndex=" + originIndex);//文字的下标
        Log.i(logTag, "list=" + new Gson().toJson(list));
        Log.i(logTag, "txtDelay=" + txtDelay);
        Log.i(logTag, "bgmusicDelay=" + bgMusicDelay);
        StringBuilder sb = new StringBuilder();
        char[] charArray = content.toCharArray();

        // The voice attribute is left out when voice is empty.
        sb.append("<speak" + (TextUtils.isEmpty(voice) ? "" : (" voice=\"" + voice + "\"")) + ">");

        Log.e(logTag, "emotion:" + emotion);
        // The emotion wrapper opens only for a non-empty value other than "none"; the closing tag
        // below uses the same test, so the markup stays balanced.
        if (!TextUtils.isEmpty(emotion) && !emotion.equals("none")) {
            sb.append("<emotion category=\"" + emotion + "\">");
        }

        Log.e(logTag, "chars.length:" + charArray.length);
        // Only the first segment, which starts at index 0, gets a leading pause of bgMusicDelay
        // seconds, written in milliseconds; 3 becomes "3000ms".
        if (startIndex == 0) {
            sb.append("<break time= \"" + bgMusicDelay * 1000 + "ms\"/>");


        }
        for (int i = 0; i < charArray.length; i++) {
            char charone = charArray[i];
            boolean isPinyin = false;
            for (SsmlTagBean ssmlTagBean : list) {
                // Converts a segment-local character index to a source position. For example, with
                // the segment starting at 250, originIndex at 100 and i at 5, the tag must have
                // selection 355.
                if (ssmlTagBean.getSelection() == i + startIndex + originIndex) {

                    //如果没有停顿时间
                    if (ssmlTagBean.getBreaktime() == 0) {
                        // A tag with no pause and a pinyin reading wraps this one character in a
                        // phoneme element; a tag with neither is skipped and the search goes on.
                        if (ssmlTagBean.getPinyin() != null) {
                            isPinyin = true;
                            sb.append("<phoneme alphabet=\"py\" ph=\"" + toPinyinWithToneNumbers(ssmlTagBean.getPinyin()) + "\">");
                            break;
                        }
                    } else {
                        // A pause tag inserts the break before the character it points at.
                        sb.append("<break time= \"" + ssmlTagBean.getBreaktime() + "ms\"/>");
                        break;
                    }
                }
            }

            // Each character is escaped, so characters such as < or & in the text cannot break the
            // markup.
            sb.append(TextUtils.htmlEncode(String.valueOf(charone)));
            if (isPinyin) {
                sb.append("</phoneme>");
            }

        }
        // A segment that reaches the end of the replaced text is the last one and gets a trailing
        // pause of txtDelay seconds.
        if ((startIndex + content.length()) >= text.length()) {
            sb.append("<break time= \"" + txtDelay * 1000 + "ms\"/>");
        }


        if (!TextUtils.isEmpty(emotion) && !emotion.equals("none")) {
            sb.append("</emotion>");
        }

        sb.append("</speak>");

        Log.i(logTag, "PostText:" + sb.toString());

        return sb.toString();
    }

    public static final String COMMA = ",";
    /**
     * Holds four tone forms for each vowel, in the same order as PLAIN_VOWELS, so an index divided
     * by 4 selects the plain vowel and the index modulo 4 gives the tone minus one.
     */
    public static final String TONE_VOWELS = "āáǎàēéěèīíǐìōóǒòūúǔùǖǘǚǜ";
    public static final String PLAIN_VOWELS = "aeiouv";  // v对应ü

    public static String toPinyinWithToneNumbers(String pinyins) {
        // 1. 按逗号分割拼音列表
        String[] pinyinArray = pinyins.split(COMMA);

        // Converts every comma-separated reading, walking from last to first, and writes each
        // result back into the array.
        for (int i = pinyinArray.length - 1; i >= 0; i--) {
            String pinyin = pinyinArray[i];
            boolean hasTone = false;

            // 预处理：将ü转换为v
            String processedPinyin = pinyin.replace("ü", "v");

            // 从后向前查找拼音中的声调字符
            for (int j = processedPinyin.length() - 1; j >= 0; j--) {
                // Scanning from the end, lowercase ASCII letters are skipped, so the first
                // character that stops the scan is the last marked vowel.
                char c = processedPinyin.charAt(j);

                // 检查是否是声调字符
                if ((c >= 'a' && c <= 'z')) {
                    continue; // 不是声调字符，继续向前检查
                }

                // 在所有声调符号中查找当前字符
                int toneIndex = TONE_VOWELS.indexOf(c);
                // 计算声调 (每个元音有4个声调)
                int tone = toneIndex % 4;
                // 计算对应的无声调元音
                char plainVowel = PLAIN_VOWELS.charAt((toneIndex - tone) / 4);

                // 替换声调字符为无声调字符
                String newPinyin = processedPinyin.replace(String.valueOf(c), String.valueOf(plainVowel));
                // 添加声调数字
                newPinyin += (tone + 1);

                // For example, "hǎo": 'o' is skipped and 'ǎ' has index 2, so the tone is 2 and the
                // vowel index is 0 ('a'), giving "hao3". For "lǜ", the index is 23, so the tone is
                // 3 and the vowel index is 5 ('v'), giving "lv4".
                pinyinArray[i] = newPinyin;
                hasTone = true;
                break;
            }

            // 如果没有找到声调字符，则按轻声处理（添加数字5）
            if (!hasTone) {
                // A reading with no tone mark, such as "ma", becomes the neutral-tone form "ma5".
                pinyinArray[i] = processedPinyin + 5;
            }
        }

        // 2. 只返回结果数组的第一个元素
        return pinyinArray[0];
    }

    /**
     * 合并所有分段音频为最终文件
     */
    public final void mergeSegments() {
        // Clears the FFmpeg library's statistics before this run.
        Config.resetStatistics();

        List<String> mp3path = new ArrayList<String>();

        // Orders results by segment index, because tasks finish in any order while the audio must
        // play in text order.
        Collections.sort(segmentResults, new Comparator<TtsTempBean>() {
            @Override
            public int compare(TtsTempBean o1, TtsTempBean o2) {
                if (o1.getIndex() > o2.getIndex()) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });

        for (TtsTempBean ttsTempBean : segmentResults) {
            mp3path.add(ttsTempBean.getPath());
        }

        // Removes any old output so the validity check below cannot pass on a stale file.
        FileUtils.delete(outputPath);

        // FFmpeg.execute returns 0 on success; on success the output file must also pass the
        // validity check before true is reported.
        if (FFmpeg.execute(FFmpegCommands.concatList(mp3path, outputPath)) == 0) {

            if (FileUtils.isValidFile(outputPath)) {
                emitter.onNext(true);
                emitter.onComplete();
            } else {
                // Stores a fixed code for the caller before reporting false.
                errorMessage.set("15");
                sendFailure("拼接失败", 3);
            }

        } else {
            errorMessage.set("15");
            sendFailure("拼接失败", 3);
        }
        // Temporary segment files are removed whether the merge succeeded or failed.
        FileUtils.deleteAllInDir(AppStoragePaths.getProviderAuthority());
    }

    public final void applyReplacements(String str) {
        // The preference holds a JSON list of key/value replacement pairs; an empty or unparsable
        // value leaves the list empty and the text unchanged.
        String ttsString = (String) ConfigManager.getPref("tts_special_symbol", "");

        String tts_special_symbol = ttsString;
        Log.i(logTag, "tts_special_symbol:" + tts_special_symbol);

        List<AliTtsBean> list = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(tts_special_symbol)) {
                Gson gson = new Gson();
                list = gson.fromJson(tts_special_symbol, new TypeToken<List<AliTtsBean>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(logTag, "e:" + e.getMessage());
        }
        Log.i(logTag, "list:" + list.size());
        // Needs ssmlTags to be non-null, which start ensures before calling this.
        Log.i(logTag, "list:" + ssmlTags.size());
        for (int i = 0; i < list.size(); i++) {
            AliTtsBean aliTtsBean = list.get(i);
            Log.i(logTag, "tts:" + new Gson().toJson(aliTtsBean));
            String key = aliTtsBean.getKey();
            String value = aliTtsBean.getValue();
            int kl = key.length();
            int vl = value.length();
            /**
             * 字符长度的差值发生改变，标签的下标需要累加改变
             */
            int lengthDifference = vl - kl;
            Log.i(logTag, "key:" + key);
            Log.i(logTag, "value:" + value);
            Log.i(logTag, "lengthDifference:" + lengthDifference);
            int findIndex = str.indexOf(key);
            while (findIndex != -1) {
                Log.i(logTag, "index:" + findIndex);
                str = str.substring(0, findIndex) + value + str.substring(findIndex + kl);

                /**
                 * 标签的下标配置
                 */
                List<SsmlTagBean> tagList = ssmlTags;
                if (tagList != null && tagList.size() > 0) {
                    for (SsmlTagBean ssmlTagBean : tagList) {
                        // Only tags strictly after the match move; tags at or before it keep their
                        // positions.
                        if (ssmlTagBean.getSelection() > findIndex + originIndex) {
                            ssmlTagBean.setSelection(ssmlTagBean.getSelection() + lengthDifference);
                            ssmlTagBean.setShowEndSelection(ssmlTagBean.getShowEndSelection() + lengthDifference);
                            ssmlTagBean.setShowSelection(ssmlTagBean.getShowSelection() + lengthDifference);
                        }
                    }
                }

                // The search resumes after the inserted value, so a value that contains its own
                // key is not matched again without end.
                findIndex = str.indexOf(key, findIndex + vl);

            }
        }
        // The replaced string becomes text, which the splitting in start and the last-segment test
        // in buildSsml both depend on.
        text = str;
        Log.i(logTag, "替换后的字符串:" + text);

        for (SsmlTagBean ssmlTagBean : ssmlTags) {
            Log.i(logTag, "替换后的下标:" + new Gson().toJson(ssmlTagBean));
        }

    }


    public final void sendFailure(String message, int progress) {
        // The message and progress arguments do not reach the emitter; the caller gets only false,
        // with details left in errorMessage.
        emitter.onNext(false);
        emitter.onComplete();
    }

    /**
     * 按分句符号拆分文本
     */
    public final List<String> splitByPunctuation(String str, String biaodian) {
        List<String> list = new ArrayList<>();
        Log.i(logTag, "text:" + str);
        Log.i(logTag, "biaodian:" + biaodian);

        // String.split removes the matched signs and drops trailing empty strings; start rebuilds
        // each piece with its sign from text.
        String[] split = str.split(biaodian);
        for (String s : split) {
            Log.i(logTag, "split.s:" + s);
        }

        // The list returned is fixed-size.
        return Arrays.asList(split);
    }

    /**
     * 拆分文本并提交各分段的合成任务
     */
    public void start(ObservableEmitter emitter, String text, int originIndex, String outputPath, List<SsmlTagBean> ssmlTags, String appKey, String token, String voice, String emotion, float volume, float speed, float pitch, int txtDelay, int bgmusicDelay, AtomicReference<String> errorMessage) {
        this.emitter = emitter;

        this.voice = voice;
        this.appKey = appKey;
        this.token = token;
        // Settings are stored before applyReplacements and the tasks read them.
        this.speechRate = (int) (speed * 50);
        this.volume = (int) (volume * 100);
        this.pitchRate = (int) (pitch * 50);
        this.emotion = emotion;

        if (ssmlTags != null) {
            // A JSON round trip copies the tag objects, so later selection shifts stay local to
            // this synthesizer.
            this.ssmlTags = new Gson().fromJson(new Gson().toJson(ssmlTags), new TypeToken<List<SsmlTagBean>>() {
            }.getType());

        } else {
            this.ssmlTags = new ArrayList<>();
        }

        Log.i(logTag, "text:" + text);
        Log.i(logTag, "taglist:" + new Gson().toJson(this.ssmlTags));
        this.txtDelay = txtDelay;
        this.bgmusicDelay = bgmusicDelay;
        this.text = text;
        this.outputPath = outputPath;
        this.originIndex = originIndex;
        this.errorMessage = errorMessage;

        // Must run before splitting, because it rewrites text and the tag positions that segment
        // offsets are measured against.
        applyReplacements(text);

        int cpuCount = Runtime.getRuntime().availableProcessors();

        // 线程数取CPU核心数与配置的最大线程数中的较小值
        int idealThreads = cpuCount > maxThreads ? maxThreads : cpuCount;

        executor = Executors.newFixedThreadPool(idealThreads);
        threadPool = (ThreadPoolExecutor) executor;
        threadPool.setKeepAliveTime(2, TimeUnit.SECONDS);

        // Empties the temporary directory before any task writes a tmp file there.
        FileUtils.deleteAllInDir(AppStoragePaths.getProviderAuthority());
        String str = this.text;
        List<String> list;

        list = splitByPunctuation(str, clauseSignsJson);

        List<String> listText = new ArrayList<>();

        int index = 0;
        // Each piece takes its length plus one characters from text, so it gets back the single
        // sign that split removed; a piece reaching the end takes the rest. For example, "Hi.Yo!"
        // splits into "Hi" and "Yo", which become "Hi." (0 to 3) and "Yo!" (3 to 6). A piece that
        // throws is logged and left out.
        for (String s : list) {
            try {
                String substring;
                if (index + s.length() >= this.text.length()) {
                    substring = this.text.substring(index);
                    index = index + substring.length();
                } else {

                    substring = this.text.substring(index, index + s.length() + 1);
                    index = index + substring.length();

                }
                listText.add(substring);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Start offset, within text, of the segment now held in sb; buildSsml uses it to match
        // tags and to find the first and last segments.
        int orgIndex = 0;

        StringBuilder sb = new StringBuilder();
        Log.i(logTag, "listText.size():" + listText.size());
        Log.i(logTag, "singleMaxLength:" + maxSegmentLength);


        for (int i = 0; i < listText.size(); i++) {
            String s = listText.get(i);

            Log.i(logTag, "sb.length():" + sb.length());
            Log.i(logTag, "str.length():" + s.length());

            if ((sb.length() + s.length()) > maxSegmentLength) {
                // A clause shorter than the limit closes the buffered segment and starts a new
                // buffer with itself.
                if (s.length() < maxSegmentLength) {
                    SegmentTask runnable = new SegmentTask(segmentCounter, orgIndex, sb.toString());
                    submit(runnable);
                    Log.i(logTag, "currentLength1:" + orgIndex);
                    segmentCounter++;

                    orgIndex = orgIndex + sb.length();
                    Log.i(logTag, "sb.length():" + sb.length() + sb.toString());

                    Log.i(logTag, "currentLength2:" + orgIndex);
                    sb.setLength(0);
                    sb.append(s);
                } else {
                    //如果当前的一句大于最大长度，先用已有字符补齐一段
                    int v = maxSegmentLength - sb.length();


                    // A clause that does not fit fills the current buffer up to exactly the limit.
                    // Full-length chunks are then cut while more than one limit's worth remains,
                    // and the tail stays in sb. For example, with a limit of 250, 100 buffered
                    // characters and a 700-character clause, the segments are 100+150, then
                    // characters 150 to 400 and 400 to 650, and 50 characters stay buffered.
                    sb.append(s.substring(0, v));
                    SegmentTask runnable = new SegmentTask(segmentCounter, orgIndex, sb.toString());
                    submit(runnable);
                    orgIndex = orgIndex + sb.length();
                    sb.setLength(0);
                    segmentCounter++;
                    //下一段的结束位置
                    int vi = v + maxSegmentLength;
                    //剩余部分仍超过一段长度时，按最大长度继续切分
                    if (vi < s.length()) {
                        while (vi < s.length()) {
                            int subTime = maxSegmentLength;
                            sb.append(s.substring(v, subTime + v));

                            runnable = new SegmentTask(segmentCounter, orgIndex, sb.toString());
                            submit(runnable);
                            orgIndex = orgIndex + sb.length();
                            v = v + subTime;
                            vi = vi + subTime;
                            sb.setLength(0);
                            segmentCounter++;
                        }

                    }
                    orgIndex = orgIndex + sb.length();
                    sb.append(s.substring(v));


                }

            } else {
                sb.append(s);
            }

        }
        Log.i(logTag, "currentLength3:" + orgIndex);
        // The remaining buffer always becomes the last segment, so segmentCounter ends equal to
        // the number of SegmentTask objects created.
        SegmentTask runnable = new SegmentTask(segmentCounter, orgIndex, sb.toString());
        submit(runnable);
        segmentCounter++;

    }

    public void cancel() {
        // shutdown lets queued and running tasks finish, but those that reach the flag check
        // afterward skip their request; the executor field still points to the pool, which submit
        // now sees as shut down.
        cancelled.set(true);
        if (threadPool != null) {
            threadPool.shutdown();
            threadPool = null;
        }
    }

    // 每段合成任务
    public class SegmentTask implements Runnable {
        public int segmentIndex;
        public String segmentText;
        /**
         * Counted down both when the request reports a result and at the end of run.
         */
        public CountDownLatch done = new CountDownLatch(1);
        public String filePath;

        public SegmentTask(int segmentIndex, int index, String segmentText) {
            this.segmentIndex = segmentIndex;
            // The markup is built here, on the thread that calls start, so segmentText holds SSML
            // rather than plain text.
            this.segmentText = buildSsml(segmentText, index, ssmlTags, txtDelay, bgmusicDelay, voice, emotion);
            String audioDirPath = AppStoragePaths.getProviderAuthority();
            FileUtils.createOrExistsDir(audioDirPath);
            // One temporary MP3 per segment index, in the directory that mergeSegments and start
            // clear.
            filePath = audioDirPath + "tmp" + segmentIndex + ".mp3";
        }

        private void requestAudio(ObservableEmitter emitter) throws Exception {
            JSONObject params = new JSONObject();
            // The JSON body carries the credentials, the segment markup and the scaled rate,
            // volume and pitch.
            params.put("appkey", appKey);
            params.put("token", token);
            // Removes every pointing-hand emoji from the markup before sending.
            String nwetext = segmentText.replace("👆", "");
            params.put("text", nwetext);
            params.put("voice", voice);
            params.put("format", "mp3");
            params.put("speech_rate", speechRate);
            params.put("volume", volume);
            params.put("pitch_rate", pitchRate);

            String url = apiUrl;

            params.toString();
            Log.i(logTag, "params.toString().length():" + params.toString().length());
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), params.toString());
            Request request = new Request.Builder()
                    .url(url)
                    .header("Content-Type", "application/json")
                    .post(requestBody)
                    .build();

            Response response = null;
            OkHttpClient mOkHttpClient = new OkHttpClient();
            // A blocking call on whichever thread subscribes to the Observable.
            response = mOkHttpClient.newCall(request).execute();
            String contentType = response.header("Content-Type");


            // A reply of type audio/mpeg counts as audio; it is saved to filePath, and a saved
            // file of 1000 bytes or less is reported as a failure.
            if ("audio/mpeg".equals(contentType)) {
                File file = new File(filePath);
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(response.body().bytes());
                fos.close();
                System.out.println("The POST request succeed!");
                if (app.util.FileUtils.getFileLength(filePath) > 1000) {
                    emitter.onNext(true);
                    emitter.onComplete();
                } else {
                    errorMessage.set("音频文件过小");
                    emitter.onNext(false);
                    emitter.onComplete();
                }

            } else {
                String bodyStr = response.body().string();
                String paramsstr = params.toString();
                System.out.println("The POST request failed: " + bodyStr);
                // Any other reply is parsed as a JSON error; status 5 with message "x" is stored
                // as "5(x)".
                JSONObject errorJson = new JSONObject(bodyStr);
                int status = errorJson.optInt("status");
                String message = errorJson.optString("message");
                errorMessage.set(status + "(" + message + ")");
                emitter.onNext(false);
                emitter.onComplete();
            }

            response.close();
        }


        @Override
        public void run() {
            Log.i(logTag, "开始分段合成语音" + segmentIndex + "-----" + segmentText.length());

            if (TextUtils.isEmpty(segmentText)) {
                return;
            }
            if (!cancelled.get()) {

                Log.e(logTag, "text:" + segmentText + " index：" + segmentIndex);

                CompositeDisposable compositeDisposable = new CompositeDisposable();
                // Wraps the blocking request in an Observable, so its single true or false result
                // reaches the observer below.
                Observable<Boolean> disposable1 = Observable.create(emitter -> {

                    requestAudio(emitter);
                });

                compositeDisposable.add(disposable1.compose(RxResponseUtils.singleIoMainTransformer())
                        .subscribeWith(new BaseObserver<Boolean>(null) {
                            @Override
                            public void onNext(Boolean url) {
                                done.countDown();
                                if (url) {

                                    TtsTempBean ttsTempBean = new TtsTempBean();

                                    ttsTempBean.setIndex(segmentIndex);
                                    ttsTempBean.setPath(filePath);
                                    // Records this segment so completion can be detected by
                                    // counting results.
                                    segmentResults.add(ttsTempBean);

                                    Log.i(logTag, "ttsList.size():" + segmentResults.size());
                                    Log.i(logTag, "currenindex:" + segmentCounter);

                                    // With only one segment there is nothing to concatenate, so
                                    // the file is copied to the output and the temporary directory
                                    // is cleared.
                                    if (segmentCounter == 1) {
                                        FileUtils.copy(filePath, outputPath);
                                        emitter.onNext(true);
                                        emitter.onComplete();
                                        FileUtils.deleteAllInDir(AppStoragePaths.getProviderAuthority());
                                        return;
                                    }

                                    // The result that brings the count up to segmentCounter starts
                                    // the merge; with 3 segments, the third success merges.
                                    if (segmentResults.size() >= segmentCounter) {
                                        //合成语音
                                        mergeSegments();
                                        return;
                                    }


                                } else {
                                    // A false result from any segment reports failure for the
                                    // whole job.
                                    sendFailure(errorMessage.get(), 3);
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                e.printStackTrace();
                                // Errors thrown by requestAudio, such as a network error or a
                                // reply body that is not JSON, also end the job with false.
                                sendFailure(errorMessage.get(), 3);
                            }
                        })

                );

            }

            try {
                if (done != null) {
                    // Counting down just before awaiting makes await return at once, so the pool
                    // thread does not wait for the request's result.
                    done.countDown();
                }
                done.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

}
