package cn.misatix.imagetotext.module_real_time_asr.order.activity;

import app.voicetext.AudioFilePresenter;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.ConfigManager;
import app.util.AppUtils3;
import app.util.LanguageConfigHelper;
import app.util.TimeFormatUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.order.UpdateSubmitPopEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.DotView;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.VerticalSeekBar;
import cn.misatix.imagetotext.module_real_time_asr.R;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import contract.SwitchTextContract;

import bus.RxBus;
import context.AppContext;

import io.reactivex.disposables.Disposable;

import java.io.File;

/**
 * Audio detail screen: plays the file at playUrl with ExoPlayer and loads the translation and
 * offline language lists from the cached configuration.
 */
public class SwitchTextDetailV4Activity extends BaseActivity<AudioFilePresenter> implements SwitchTextContract.PlayerViewListener, View.OnClickListener {

    private AudioFileBean audioFileBean;
    private Disposable disposable;
    public DotView dot_view;

    private ImageView mIvPlayPause;

    private ExoPlayer mediaPlayer;
    private TextView mTvFileDuration;
    private int status = -1;
    private TextView mTvSchedule;
    private TextView mTvTotalTime;
    private VerticalSeekBar seekbarPlaybar_zxh;
    private RecyclerView mRvList;
    private TextView mTvCatTimeMsg;
    private TextView mTvCatTime;
    public LanguageListBean.OnlyTranslate.LanguageSelfCodeList langBean_tra;
    private LinearLayout mliTitle;
    private ImageView mIvJpPause;

    private int dur;
    private String playUrl;
    public int x;
    public int y;
    private boolean isPrepare = false;
    public boolean isFirstReady = true;
    public LanguageListBean languageListBean_tra = null,languageListBean_offline=null;

    /**
     * Can be called again for a new playUrl. The player is reused, and the first-ready flag, seek
     * bar and elapsed-time text are reset so the duration handling runs once for the new item.
     */
    private void initMediaPlayer() {
        isFirstReady = true;
        seekbarPlaybar_zxh.setProgress(0);
        mTvSchedule.setText("00:00");
        if (mediaPlayer == null) {
            mediaPlayer = new ExoPlayer.Builder(this).build();
        }
        Uri uri;

        // Only http, https and ftp prefixes are passed to the player as remote URIs. Any other
        // string is treated as a local path and must exist, or the method stops with a toast
        // before a media item is set.
        if (playUrl.startsWith("https://") ||
                playUrl.startsWith("http://") ||
                playUrl.startsWith("ftp://")) {
            uri = Uri.parse(playUrl);
        } else {
            File file = new File(playUrl);
            if (!file.exists()) {
                showToast("本地文件不存在");
                return;
            }
            uri = Uri.fromFile(file);
        }

        MediaItem mediaItem = MediaItem.fromUri(uri);
        mediaPlayer.X1(mediaItem);

        mediaPlayer.p();
        mediaPlayer.h2(new Player.Listener() {

            // playback state 4 is "ended", 3 is "ready"
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // Ended: shows the play icon in both play buttons, rewinds, stops the progress
                // subscription and, when status is 4, scrolls the list back to the top.
                if (playbackState == 4) {
                    if (getPackageName().equals("cn.daltaro.zld.penney.voicetotext")) {
                        mIvPlayPause.setImageResource(R.mipmap.ic_rt_play_zld);
                        mIvJpPause.setImageResource(R.mipmap.ic_rt_play_zld);
                    } else {
                        mIvPlayPause.setImageResource(R.mipmap.ic_ad_play);
                        mIvJpPause.setImageResource(R.mipmap.ic_ad_play);
                    }
                    mTvSchedule.setText("00:00");
                    mediaPlayer.seekTo(500);
                    mediaPlayer.d();
                    disposable();
                    if (status == 4) {
                        mRvList.A1(0);
                    }

                } else if (playbackState == 3) {
                    // The ready state can fire again after every seek. The flag limits duration,
                    // seek bar and dot view setup to the first ready event after initMediaPlayer.
                    if (isFirstReady) {
                        isFirstReady = false;
                        try {
                            // dur is in whole seconds while the seek bar and dot view use
                            // milliseconds. For example, 125400 ms gives dur 125 and a seek bar
                            // max of 125400.
                            dur = (int) (mediaPlayer.e() / 1000);
                            new StringBuilder().append("Duration=").append(mediaPlayer.e());
                            new StringBuilder().append("dur=").append(dur);
                            mTvFileDuration.setText(TimeFormatUtils.formatMillis(mediaPlayer.e()));
                            mTvTotalTime.setText(TimeFormatUtils.formatMillis(mediaPlayer.e()));
                            mliTitle.setVisibility(View.VISIBLE);

                            // For a partly converted file, the part not played is the stored
                            // duration minus the played seconds. An empty formatted result shows
                            // only the generic remaining-content message.
                            if (audioFileBean != null && audioFileBean.getIsSwitchPart()) {
                                String catTime = TimeFormatUtils.formatSeconds((audioFileBean.getDuration() - dur));
                                if (catTime.equals("")) {
                                    mTvCatTimeMsg.setText("该音频有剩余内容");
                                } else {
                                    mTvCatTimeMsg.setText("该音频剩余");
                                    mTvCatTime.setText(catTime);
                                }
                            }
                            seekbarPlaybar_zxh.setMax((int) mediaPlayer.e());
                            seekbarPlaybar_zxh.setProgress(0);
                            dot_view.setMaxProgress((int) mediaPlayer.e());
                            // isPrepare is set only when the whole setup succeeds. An exception
                            // leaves it false and writes an error log.
                            isPrepare = true;
                            // Notifies listeners that the submit popup can be refreshed now that
                            // the duration is known.
                            RxBus.getInstance().post(new UpdateSubmitPopEvent());
                        } catch (Exception e) {
                            e.printStackTrace();
                            String errorMessage = "播放文件异常:\n" +
                                    "方法：initMediaPlayer\n" +
                                    "错误信息=" + e.getMessage();
                            AppUtils3.saveErrorLog(AppContext.getContext(), errorMessage, "initMediaPlayer");
                            showToast("播放文件异常");
                        }
                    }
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                new StringBuilder().append("Playback error: ").append(error.getMessage());
            }
        });
    }

    private void initOnlyTranslate() {
        // The language list is cached as JSON. An empty cache falls through to a request through
        // the presenter instead of parsing.
        String json = (String) ConfigManager.get("LanguageListBean", "");
        if (!json.equals("")) {
            LanguageListBean bean = new Gson().fromJson(json, new TypeToken<LanguageListBean>() {}.getType());
            // Both fields are assigned here: languageListBean_tra gets the list sorted for type 4,
            // and langBean_tra gets the entry selected from it.
            langBean_tra = LanguageConfigHelper.getSelectedLanguage(languageListBean_tra = LanguageConfigHelper.sortLanguagesByCache(4, bean));

            // When the file already has an ASR language, that language is moved forward in the
            // offline list (type 5). Otherwise the list uses the plain cache-based sort.
            if (audioFileBean != null && audioFileBean.getAsrLang() != null) {
                new StringBuilder().append("tAsrLang()bd:").append(audioFileBean.getAsrLang());
                languageListBean_offline = LanguageConfigHelper.prioritizeOfflineLanguage(5, bean, audioFileBean.getAsrLang());
            } else {
                languageListBean_offline = LanguageConfigHelper.sortLanguagesByCache(5, bean);
            }

            RxBus.getInstance().post(new UpdateSubmitPopEvent());
        } else {
            mPresenter.requestLanguageOnlyList();
        }
    }
}
