package cn.misatix.imagetotext.module_real_time_asr.play.activity;

import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.presenter2.VoiceTextPresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.RealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.RealTimeTransBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBRealTimeTransUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickableTextMovementMethod;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.DotView;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.VerticalSeekBar;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.order.activity.TranslateActivity;
import cn.misatix.imagetotext.module_real_time_asr.order.adapter.AiKeyWordAdapter;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.q_2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.prefs.ConfigManager;

import app.util.LanguageConfigHelper;
import app.util.ListUtils;
import app.util.TimeFormatUtils;

import io.reactivex.disposables.Disposable;

import export.ExportView;

import bus.RxBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 实时录音转写播放界面
 */
public class RealTimeAsrDetailActivity extends BaseActivity<VoiceTextPresenter> implements ExportView.ExportViewCallback, View.OnClickListener {

    public VerticalSeekBar seekbarPlaybar_zxh;

    public TextView tvTotalTime;

    public EditText tvContent;
    public TextView tvSchedule;
    public SeekBar seekbarPlaybar;
    public ImageView ivPlayPause;
    public com.google.android.exoplayer2.j_2 player;
    private AudioFileBean audioData;
    private List<RealTimeTextBean> list = new ArrayList<>();
    private List<OrderRealTimeTextBean> list1 = new ArrayList<>();
    private RealTimeTextBean currentRealTimeTextBean = null;
    private OrderRealTimeTextBean currentRealTimeTextBean1 = null;
    public boolean is_Sliding = false;
    private boolean isScrollByTouch = false;

    private int dur;
    private String fileName;
    private String id;
    private String playUrl;
    private boolean isEidt;
    public boolean isFirstReady = true;
    public boolean isCursor;
    private RealTimeTransBean data;
    private int status;
    private int currentTime;
    public LanguageListBean languageListBean_tra = null;
    public LanguageListBean.OnlyTranslate.LanguageSelfCodeList langBean_tra;
    private int selection;
    public TextView tv_audio_time;
    private RecyclerView mRvAiList;
    public AiKeyWordAdapter aiKeyWordAdapter;
    public DotView dot_view;
    public List<String> list_ai_str;
    //离线转写的
    public LanguageListBean languageListBean_offline = null;
    private Disposable disposable;
    public String ai_latest_task_code = "";
    private ImageView mIvJpPause;

    private void initMediaPlayer() {
        // Reset so the duration setup in the ready callback runs again for the newly loaded item.
        isFirstReady = true;
        seekbarPlaybar.setProgress(0);
        seekbarPlaybar_zxh.setProgress(0);
        tvSchedule.setText("00:00");
        // The player is created once and reused; each call only replaces the media item. Each call
        // also adds another listener.
        if (player == null) {
            player = new com.google.android.exoplayer2.j_2.c_2(this).w();
        }
        Uri uri;
        // Network URLs are passed through unchanged; anything else is treated as a local path and
        // must exist, or loading stops with a toast and the player keeps no new item.
        if (playUrl.startsWith("http://") || playUrl.startsWith("https://") || playUrl.startsWith("ftp://")) {
            uri = Uri.parse(playUrl);
        } else {
            File file = new File(playUrl);
            if (file.exists()) {
                uri = Uri.fromFile(file);
            } else {
                showToast("本地文件不存在");
                return;
            }
        }
        q_2 mediaItem = q_2.d(uri);
        player.X1(mediaItem);
        player.p();

        // Listen for playback events
        player.h2(new com.google.android.exoplayer2.w_2.g_2() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // State 4 is end of playback: the ticker is stopped, the position and cached
                // sentence are reset, and the player rewinds to 0 and pauses, so the next play
                // starts from the beginning.
                if (state == 4) {
                    ivPlayPause.setImageResource(R.mipmap.ic_rt_play_zld);
                    mIvJpPause.setImageResource(R.mipmap.ic_rt_play_zld);
                    tvSchedule.setText("00:00");
                    //取消异步任务
                    disposable();
                    currentTime = 0;
                    currentRealTimeTextBean = null;
                    // Called after resetting currentTime and the cached sentence so the views and
                    // highlight snap back to the start; it also restarts the ticker cancelled just
                    // above.
                    playTimeUpdata(player);
                    player.seekTo(0L);
                    player.d();
                } else if (state == 3) {
                    if (isFirstReady) {
                        isFirstReady = false;
                        // 准备播放
                        try {
                            // dur is in whole seconds (for example, 125400 ms gives 125), while
                            // the seek bars and dot view use milliseconds.
                            dur = (int) (player.e() / 1000);
                            tvTotalTime.setText(TimeFormatUtils.formatTime(player.e()));
                            tv_audio_time.setText(TimeFormatUtils.formatTime(player.e()));
                            seekbarPlaybar.setMax((int) player.e());
                            seekbarPlaybar.setProgress(0);
                            seekbarPlaybar_zxh.setMax((int) player.e());
                            dot_view.setMaxProgress((int) player.e());
                            seekbarPlaybar_zxh.setProgress(0);
                            playTimeUpdata(player);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("播放文件异常");
                        }
                    }
                }
            }

            @Override
            public void onPlayerError(PlaybackException e) {
                new StringBuilder().append("Playback error: ").append(e.getMessage());
            }
        });
    }

    private void initOnlyTranslate() {
        String su = (String) ConfigManager.getPref("LanguageListBean", "");
        // An empty cached language list triggers a fetch from the presenter instead. The offline
        // list puts the file's recorded ASR language first when one is known.
        if (!su.equals("")) {
            LanguageListBean languageListBean = new Gson().fromJson(su, new TypeToken<LanguageListBean>() {
            }.getType());
            languageListBean_tra = LanguageConfigHelper.sortLanguagesByCache(4, languageListBean);
            langBean_tra = LanguageConfigHelper.getFirstOnlyTranslateLanguage(languageListBean_tra);
            if (audioData != null && audioData.getAsrLang() != null) {
                new StringBuilder().append("tAsrLang()bd:").append(audioData.getAsrLang());
                languageListBean_offline = LanguageConfigHelper.prioritizeOfflineLanguage(5, languageListBean, audioData.getAsrLang());
            } else {
                languageListBean_offline = LanguageConfigHelper.sortLanguagesByCache(5, languageListBean);
            }
        } else {
            mPresenter.fetchLanguageList();
        }
    }

    private void addKeyWordItem(int position, List<String> listAiKwdFin) {
        // 添加一个新元素到列表中
        // 通知适配器插入了新的数据项
        if (position == listAiKwdFin.size() - 1 || position == 0) {
            list_ai_str.add(listAiKwdFin.get(position));
        } else {
            list_ai_str.add(listAiKwdFin.get(position) + "、");
        }
        aiKeyWordAdapter.notifyItemInserted(position);
        mRvAiList.A1(position);
    }

    private void openTranslate(String first, String other) {
        startActivity(TranslateActivity.class,
                TranslateActivity.setParams(fileName, first, other, tvContent.getText().toString()));
    }

    private void renderResults() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The cursor position is saved before setText replaces the content, which would
                // otherwise reset it. It is restored only if it still falls inside the new text.
                selection = tvContent.getSelectionStart();

                SpannableString spanString = getClickableSpan();
                tvContent.setText(spanString);
                tvContent.setMovementMethod(ClickableTextMovementMethod.getInstance());
                new StringBuilder().append("isScrollByTouch=").append(isScrollByTouch);
                new StringBuilder().append("selection=").append(selection);
                new StringBuilder().append("selection=").append(selection);
                // Auto-scroll to the playing sentence is skipped while the user is scrolling or
                // dragging the seek bar, so it does not fight the gesture.
                if (!isScrollByTouch && !is_Sliding) {
                    scrollToPlayIndex();
                    if (selection < tvContent.getText().toString().length()) {
                        tvContent.setSelection(selection);
                    }
                }
            }
        });
    }

    private void renderResults1() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    selection = tvContent.getSelectionStart();
                    // The saved selection is read before this check, but with no order sentences
                    // the current text is left untouched.
                    if (ListUtils.isListEmpty(list1)) {
                        return;
                    }
                    SpannableString spanString = getClickableSpan1();
                    tvContent.setText(spanString);
                    tvContent.setMovementMethod(ClickableTextMovementMethod.getInstance());
                    if (selection < tvContent.getText().toString().length()) {
                        tvContent.setSelection(selection);
                    }
                    if (!isScrollByTouch && !is_Sliding) {
                        scrollToPlayIndex1();
                        new StringBuilder().append("selection=").append(selection);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    e.getMessage();
                }
            }
        });
    }

    private void saveEdit() {
        // Three save paths. With a local transcription record and status other than 4, the text is
        // written to both records and a list refresh is broadcast. If the list is empty but text
        // exists, it is saved as a single sentence covering 0 to dur. Status 4 sends the edit to
        // the server as an order. Otherwise only the audio file record is updated.
        if (data != null && status != 4) {
            if (ListUtils.isListEmpty(list) && !TextUtils.isEmpty(tvContent.getText().toString())) {
                list = new ArrayList<>();
                RealTimeTextBean info = new RealTimeTextBean();
                info.setStart_time(0L);
                // The end time here is dur in seconds, while playback comparisons use
                // milliseconds.
                info.setEnd_time(dur);
                info.setSentences(tvContent.getText().toString());
                list.add(info);
            }
            data.setTextResult(new Gson().toJson(list));
            audioData.setContentText(new Gson().toJson(list));
            DBAudioFileUtils.updateAudioFileBean(audioData);
            RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
            DBRealTimeTransUtils.updateRealTimeTransBean(data);
            renderResults();
        } else if (status == 4) {
            mPresenter.editVoiceTextOrder(id, tvContent.getText().toString(), new Gson().toJson(list1), "1");
        } else {
            audioData.setContentText(new Gson().toJson(list));
            DBAudioFileUtils.updateAudioFileBean(audioData);
            RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
        }
        new Gson().toJson(audioData);

    }

    private void pollVoiceTextDetail(Long aLong) throws Exception {
        try {
            // The aLong tick value is not used; each poll requests the order detail for this id
            // and server file.
            mPresenter.loadVoiceTextOrderDetail(id, audioData.getServerFileId(), false);
        } catch (Exception e) {
            e.toString();
        }
    }

    private void pollAiTextTask(Long aLong) throws Exception {
        mPresenter.fetchAiTextTaskRet("1", ai_latest_task_code);

    }

    // Every 500 ms: update the position views and re-render the text when playback leaves the current sentence
    private void playTimeUpdata(com.google.android.exoplayer2.j_2 player) {
        // Cancels any running ticker first, so repeated calls (first ready, playback end) never
        // leave two intervals updating the same views.
        disposable();
        disposable = null;
        // Ticks are produced off the main thread and observed on the scheduler used for view
        // updates; each tick reads the player position in milliseconds.
        disposable = mw.z_2.interval(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(ax.b_2.d())
                .observeOn(pw.a_2.c())
                .subscribe(l -> {
                    try {
                        tvSchedule.setText(TimeFormatUtils.formatTime(player.n()));
                        seekbarPlaybar.setProgress((int) player.n());
                        seekbarPlaybar_zxh.setProgress((int) player.n());
                        // While editing with the cursor placed, progress views still advance but
                        // the text is not re-rendered, so setText does not replace what the user
                        // is typing.
                        if (isEidt && isCursor) {
                            return;
                        }
                        // Runs only when the position moved since the last tick; currentTime is
                        // truncated to int milliseconds, so a paused player does not re-render the
                        // text every 500 ms.
                        if (currentTime != player.n()) {
                            currentTime = (int) player.n();
                            // An empty list1 means the plain real-time results in list are shown;
                            // otherwise the order results in list1 are used, with their own cached
                            // sentence and render method.
                            if (ListUtils.isListEmpty(list1)) {
                                if (currentRealTimeTextBean != null) {
                                    // The text is rebuilt only when the position leaves the cached
                                    // sentence's [start, end] range, so re-highlighting happens
                                    // once per sentence boundary rather than every tick. A null
                                    // cached sentence always forces a render.
                                    if (currentTime > currentRealTimeTextBean.getEnd_time() || currentTime < currentRealTimeTextBean.getStart_time()) {
                                        renderResults();
                                    }
                                } else {
                                    renderResults();
                                }
                            } else {
                                if (currentRealTimeTextBean1 != null) {
                                    if (currentTime > currentRealTimeTextBean1.getEndTime() || currentTime < currentRealTimeTextBean1.getStartTime()) {
                                        renderResults1();
                                    }
                                } else {
                                    renderResults1();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.toString();
                    }
                });
    }

    /**
     * Performs a single update without starting a ticker. With no order sentences it always
     * re-renders, whatever the cached sentence is.
     */
    private void playTimeUpdata1(com.google.android.exoplayer2.j_2 player) {
        try {
            tvSchedule.setText(TimeFormatUtils.formatTime(player.n()));
            seekbarPlaybar.setProgress((int) player.n());
            seekbarPlaybar_zxh.setProgress((int) player.n());
            if (currentTime != player.n()) {
                currentTime = (int) player.n();
                new StringBuilder().append("currentTime=").append(currentTime);
                if (ListUtils.isListEmpty(list1)) {
                    if (currentRealTimeTextBean != null) {
                        if (currentTime <= currentRealTimeTextBean.getEnd_time() && currentTime >= currentRealTimeTextBean.getStart_time()) {
                            renderResults();
                        } else {
                            renderResults();
                        }
                    } else {
                        renderResults();
                    }
                } else {
                    if (currentRealTimeTextBean1 != null) {
                        if (currentTime > currentRealTimeTextBean1.getEndTime() || currentTime < currentRealTimeTextBean1.getStartTime()) {
                            renderResults1();
                        }
                    } else {
                        renderResults1();
                    }
                }
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Same as playTimeUpdata, but keeps re-rendering while editing with the cursor placed and does
     * not clear the field before reassigning it.
     */
    private void playTimeUpdata2(com.google.android.exoplayer2.j_2 player) {
        disposable();
        disposable = mw.z_2.interval(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(ax.b_2.d())
                .observeOn(pw.a_2.c())
                .subscribe(l -> {
                    try {
                        tvSchedule.setText(TimeFormatUtils.formatTime(player.n()));
                        seekbarPlaybar.setProgress((int) player.n());
                        seekbarPlaybar_zxh.setProgress((int) player.n());
                        if (currentTime != player.n()) {
                            currentTime = (int) player.n();
                            if (ListUtils.isListEmpty(list1)) {
                                if (currentRealTimeTextBean != null) {
                                    if (currentTime > currentRealTimeTextBean.getEnd_time() || currentTime < currentRealTimeTextBean.getStart_time()) {
                                        renderResults();
                                    }
                                } else {
                                    renderResults();
                                }
                            } else {
                                if (currentRealTimeTextBean1 != null) {
                                    if (currentTime > currentRealTimeTextBean1.getEndTime() || currentTime < currentRealTimeTextBean1.getStartTime()) {
                                        renderResults1();
                                    }
                                } else {
                                    renderResults1();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.toString();
                    }
                });
    }

}
