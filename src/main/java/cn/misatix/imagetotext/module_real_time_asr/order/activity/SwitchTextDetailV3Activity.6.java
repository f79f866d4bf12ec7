package cn.misatix.imagetotext.module_real_time_asr.order.activity;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextNewBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.DotView;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.VerticalSeekBar;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.MyMarkPop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.bean.MyMarkBean;
import cn.misatix.imagetotext.module_real_time_asr.play.adapter.RealTimeAdapter;
import com.google.gson.Gson;

import contract.SwitchTextContract;
import d.m0_2;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mw.z_2;

import app.voicetext.AudioFilePresenter;
import app.util.TimeFormatUtils;

public class SwitchTextDetailV3Activity extends BaseActivity<AudioFilePresenter> implements SwitchTextContract.PlayerViewListener, View.OnClickListener {

    public RealTimeAdapter adapter;

    private Disposable disposable;

    private MediaPlayer mediaPlayer;

    private TextView mTvSchedule;

    private ImageView mIvPlayPause;

    private TextView mTvFileDuration;

    private TextView mTvTotalTime;

    private int currentTime;

    private int dur;

    // 是否为编辑状态
    public boolean isEidt = false;

    //是否已调用准备方法;
    private boolean isPrepare = false;

    private AudioFileBean audioFileBean;

    private String orderId = "";

    private String name;

    private RecyclerView mRvList;

    public OrderRealTimeTextNewBean.Text.Detail currentRealTimeTextBean;

    public DotView dot_view;

    public OrderRealTimeTextNewBean orderRealTimeTextNewBean;

    public MyMarkPop myMarkPop;

    public boolean isUserTouch = false;

    public boolean isclick_hd = false;

    public boolean isplay_statue = false;

    public boolean isTextWatcher = false;

    public boolean isShowErrDialog = false;

    private List<OrderRealTimeTextNewBean.Text> list_text = new ArrayList<>();

    private List<OrderRealTimeTextNewBean.Role> list_role = new ArrayList<>();

    private List<OrderRealTimeTextNewBean.Mark> list_mark = new ArrayList<>();

    public int item_position;

    // 按开始时间比较两个标记
    private static int compareMarkByStartTime(MyMarkBean bean, MyMarkBean bean1) {
        if (Integer.parseInt(bean.getStartTime()) < Integer.parseInt(bean1.getStartTime())) {
            return -1;
        }
        if (Integer.parseInt(bean.getStartTime()) == Integer.parseInt(bean1.getStartTime())) {
            return 0;
        }
        return 1;
    }

    private void onPlaybackCompleted(MediaPlayer mp) {
        mIvPlayPause.setImageResource(R.mipmap.ic_rt_play_zld);
        mTvSchedule.setText("00:00");
    }

    private void onPrepared(MediaPlayer mp) {
        // dur holds whole seconds, while the seek bar and dot view are given milliseconds. For
        // example, 125400 ms gives dur 125 and max 125400.
        dur = mp.getDuration() / 1000;
        mTvFileDuration.setText(TimeFormatUtils.formatTime(mp.getDuration()));
        mTvTotalTime.setText(TimeFormatUtils.formatTime(mp.getDuration()));
        seekbarPlaybar_zxh.setProgress(0);
        // The maximum is in milliseconds, to match the setProgress(getCurrentPosition()) calls
        // made during playback.
        seekbarPlaybar_zxh.setMax(mp.getDuration());
        dot_view.setMaxProgress(mp.getDuration());
        // isPrepare is set only after the duration views are filled in.
        isPrepare = true;
        if (isShowSubmitPop) {
            setIsTime(1);
        }
    }

    /**
     * 播放时间更新
     */
    private void playTimeUpdata(MediaPlayer mediaPlayer) {
        if (isEidt) {
            isTextWatcher = true;
        }
        // The previous ticker is disposed first, so only one interval updates the progress at a
        // time.
        disposable();
        // The ticker emits every 500 ms, and the progress callback runs on the scheduler given to
        // observeOn.
        disposable = z_2.interval(500L, TimeUnit.MILLISECONDS).subscribeOn(ax.b_2.d()).observeOn(pw.a_2.c()).subscribe(aLong -> updatePlayProgress(mediaPlayer, aLong));
    }

    /**
     * Called on every 500 ms tick. Spans are rebuilt only when the playback position has changed
     * since the last tick, while the seek bar and time label are refreshed on every tick.
     */
    private void updatePlayProgress(MediaPlayer player, Long aLong) throws Exception {
        // Every exception is caught here so that it never reaches the interval subscription, which
        // has no error handler.
        try {
            if (currentTime != player.getCurrentPosition()) {
                currentTime = player.getCurrentPosition();
                new StringBuilder().append(currentTime).append("");
                SpannableString spannableStringBuilder = getClickableSpan();
                if (spannableStringBuilder != null) {
                    for (int i = 0; i < list_text.size(); i++) {
                        if (i != item_position) {
                            List<OrderRealTimeTextNewBean.Text.Detail> detail = list_text.get(i).getDetail();
                            // The spans of one row lie end to end in the order of its details. For
                            // example, details "ab", "" and "cde" give the ranges [0,2) and [2,5).
                            // The empty detail is skipped, so it adds no length and gets no
                            // zero-length span.
                            int lastIndex = 0;
                            SpannableString itemSpannable = new SpannableString(list_text.get(i).getSentences());
                            if (detail != null) {
                                for (OrderRealTimeTextNewBean.Text.Detail bean : detail) {
                                    if (bean != null) {
                                        String content = bean.getSentences();
                                        if (content.equals("")) {
                                            continue;
                                        }
                                        boolean is_mark = false;
                                        if (list_mark != null && list_mark.size() > 0) {
                                            for (OrderRealTimeTextNewBean.Mark markBean : list_mark) {
                                                // A detail counts as marked only when both its start
                                                // time and its end time string-equal those of a
                                                // mark.
                                                if (markBean.getStartTime().equals(bean.getStartTime()) && markBean.getEndTime().equals(bean.getEndTime())) {
                                                    is_mark = true;
                                                    break;
                                                }
                                            }
                                        }
                                        if (is_mark) {
                                            ClickableColorSpan clickableColorSpan = new ClickableColorSpan(2) {
                                                @Override
                                                public void onClick(@m0_2 View widget) {
                                                    setDoubleClick(widget, bean.getStartTime(), bean.getEndTime());
                                                }
                                            };
                                            // The flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so
                                            // text typed at either edge does not take on this
                                            // span.
                                            itemSpannable.setSpan(clickableColorSpan, lastIndex, lastIndex + content.length(), 33);
                                        } else {
                                            ClickableColorSpan clickableColorSpan = new ClickableColorSpan(1) {
                                                @Override
                                                public void onClick(@m0_2 View widget) {
                                                    setDoubleClick(widget, bean.getStartTime(), bean.getEndTime());
                                                }
                                            };
                                            itemSpannable.setSpan(clickableColorSpan, lastIndex, lastIndex + content.length(), 33);
                                        }
                                        lastIndex += content.length();
                                    }
                                }
                            }
                            adapter.notifyItemChanged(i);
                        }
                    }
                    new StringBuilder().append(item_position).append("==");
                    // This is null when the current row is not bound to a visible view, for
                    // example after it has scrolled off screen.
                    EditText editText = (EditText) adapter.getViewByPosition(item_position, R.id.et_result);
                    if (editText != null) {
                        renderResults(editText, spannableStringBuilder);
                    } else {
                        // The playing state is remembered before pausing, so that the posted block
                        // below can tell whether to resume or only to render.
                        isplay_statue = mediaPlayer.isPlaying();
                        if (isplay_statue) {
                            mIvPlayPause.setImageResource(R.mipmap.ic_rt_play_zld);
                            mediaPlayer.pause();
                            disposable();
                        }
                        // isclick_hd keeps repeated ticks from issuing the scroll again until the
                        // posted block finds the row bound and clears it.
                        if (isclick_hd == false) {
                            isclick_hd = true;
                            setscrollToPosition(item_position);
                        }
                        // 等列表滚动到当前条目后再恢复播放或重新渲染
                        mRvList.post(() -> {
                            EditText editText2 = (EditText) adapter.getViewByPosition(item_position, R.id.et_result);
                            if (editText2 != null) {
                                isclick_hd = false;
                                isUserTouch = false;
                                if (isplay_statue) {
                                    mIvPlayPause.setImageResource(R.mipmap.ic_rt_pause_zld);
                                    mediaPlayer.start();
                                    playTimeUpdata(mediaPlayer);
                                } else {
                                    renderResults(editText2, spannableStringBuilder);
                                }
                            }
                        });
                    }
                }
            }
            seekbarPlaybar_zxh.setProgress(player.getCurrentPosition());
            mTvSchedule.setText(TimeFormatUtils.formatTime(player.getCurrentPosition()));
        } catch (Exception e) {
            new StringBuilder().append("eee1").append(e.toString());
        }
    }

    /**
     * This is a single update run at the current position, with no interval subscription. Apart
     * from that, the span rebuild matches the ticker's.
     */
    private void playTimeUpdata1(MediaPlayer mediaPlayer) {
        if (isEidt) {
            isTextWatcher = true;
        }
        try {
            if (currentTime != mediaPlayer.getCurrentPosition()) {
                currentTime = mediaPlayer.getCurrentPosition();
                SpannableString spannableStringBuilder = getClickableSpan();
                if (spannableStringBuilder != null) {
                    for (int i = 0; i < list_text.size(); i++) {
                        if (i != item_position) {
                            List<OrderRealTimeTextNewBean.Text.Detail> detail = list_text.get(i).getDetail();
                            int lastIndex = 0;
                            SpannableString itemSpannable = new SpannableString(list_text.get(i).getSentences());
                            for (OrderRealTimeTextNewBean.Text.Detail bean : detail) {
                                String content = bean.getSentences();
                                if (content.equals("")) {
                                    continue;
                                }
                                boolean is_mark = false;
                                if (list_mark != null && list_mark.size() > 0) {
                                    for (OrderRealTimeTextNewBean.Mark markBean : list_mark) {
                                        if (markBean.getStartTime().equals(bean.getStartTime()) && markBean.getEndTime().equals(bean.getEndTime())) {
                                            is_mark = true;
                                            break;
                                        }
                                    }
                                }
                                if (is_mark) {
                                    ClickableColorSpan clickableColorSpan = new ClickableColorSpan(2) {
                                        @Override
                                        public void onClick(@m0_2 View widget) {
                                            setDoubleClick(widget, bean.getStartTime(), bean.getEndTime());
                                        }
                                    };
                                    itemSpannable.setSpan(clickableColorSpan, lastIndex, lastIndex + content.length(), 33);
                                } else {
                                    ClickableColorSpan clickableColorSpan = new ClickableColorSpan(1) {
                                        @Override
                                        public void onClick(@m0_2 View widget) {
                                            setDoubleClick(widget, bean.getStartTime(), bean.getEndTime());
                                        }
                                    };
                                    itemSpannable.setSpan(clickableColorSpan, lastIndex, lastIndex + content.length(), 33);
                                }
                                lastIndex += content.length();
                            }
                            adapter.notifyItemChanged(i);
                        }
                    }
                    renderResults((EditText) adapter.getViewByPosition(item_position, R.id.et_result), spannableStringBuilder);
                }
            }
            mTvSchedule.setText(TimeFormatUtils.formatTime(mediaPlayer.getCurrentPosition()));
            seekbarPlaybar_zxh.setProgress(mediaPlayer.getCurrentPosition());
        } catch (Exception e) {
            new StringBuilder().append("eee2").append(e.toString());
        }
    }

    /**
     * The background colour is chosen by type: 0 is light blue, 1 is white and 2 is pale yellow,
     * the colour used for marked details. Any other type leaves the paint unchanged. The underline
     * is always turned off for the handled types.
     */
    public abstract class ClickableColorSpan extends ClickableSpan {

        private int type;

        public ClickableColorSpan(int type) {
            this.type = type;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            if (type == 0) {
                paint.bgColor = Color.parseColor("#B4E0FF");
                paint.setUnderlineText(false);
            }
            if (type == 1) {
                paint.bgColor = Color.parseColor("#ffffff");
                paint.setUnderlineText(false);
            }
            if (type == 2) {
                paint.bgColor = Color.parseColor("#FAEFAF");
                paint.setUnderlineText(false);
            }
        }
    }

    private VerticalSeekBar seekbarPlaybar_zxh;

    /**
     * Auto-scroll is skipped while the user is touching the list or when playback is not running.
     */
    private void scrollToPlayIndex(EditText editText) {
        new StringBuilder().append("isUserTouch:").append(isUserTouch);
        if (isUserTouch || !mediaPlayer.isPlaying()) {
            return;
        }
        float y = ((View) editText.getParent()).getY();
        new StringBuilder().append("y2:").append(y);
        // v is the edit text's y offset plus that of its parent, which gives its position within
        // the list.
        float v = editText.getY() + y;

        new StringBuilder().append("y:").append(v);
        if (currentRealTimeTextBean != null) {
            int index = editText.getText().toString().indexOf(currentRealTimeTextBean.getSentences());
            // The target is the bottom of the current sentence minus the list height, plus 500.
            // For example, v 300, sentence bottom 900 and list height 1000 give 700. indexOf
            // returns -1 when the sentence is not found, and the scroll steps below then do
            // nothing.
            int scrooly = (int) (v + (int) getTextViewSelectionBottomY(editText, index)) - mRvList.getHeight() + 500;
            new StringBuilder().append("scrooly:").append(scrooly);
            new StringBuilder().append("getScrollY():").append(mRvList.getScrollY());
            // Scrolls forward only when the target is positive and lies beyond the current scroll
            // offset.
            if (index != -1)
                if (scrooly > 0)
                    if (scrooly > mRvList.getScrollY()) {
                        mRvList.scrollBy(0, (int) scrooly);
                    }
            if (index != -1)
                if (scrooly > 0) {
                    if (mRvList.getScrollY() - scrooly > mRvList.getHeight()) {
                        int a = scrooly - mRvList.getHeight();
                        mRvList.scrollBy(0, a);
                    }
                }
            if (scrooly < 0) {
                mRvList.scrollBy(0, 0);
            }
        }
    }

    /**
     * Has the same scroll logic as scrollToPlayIndex but without the touch and playing checks, so
     * it also scrolls while paused.
     */
    private void scrollToPlayIndex1(EditText editText) {
        float y = ((View) editText.getParent()).getY();
        new StringBuilder().append("y2:").append(y);
        float v = editText.getY() + y;

        new StringBuilder().append("y:").append(v);
        if (currentRealTimeTextBean != null) {
            int index = editText.getText().toString().indexOf(currentRealTimeTextBean.getSentences());
            int scrooly = (int) (v + (int) getTextViewSelectionBottomY(editText, index)) - mRvList.getHeight() + 500;
            new StringBuilder().append("scrooly:").append(scrooly);
            new StringBuilder().append("getScrollY():").append(mRvList.getScrollY());
            if (index != -1)
                if (scrooly > 0)
                    if (scrooly > mRvList.getScrollY()) {
                        mRvList.scrollBy(0, (int) scrooly);
                    }
            if (index != -1)
                if (scrooly > 0) {
                    if (mRvList.getScrollY() - scrooly > mRvList.getHeight()) {
                        int a = scrooly - mRvList.getHeight();
                        mRvList.scrollBy(0, a);
                    }
                }
            if (scrooly < 0) {
                mRvList.scrollBy(0, 0);
            }
        }
    }

    private void onTranslateSelected(String id, String per) {
        // The standard translate screen receives the text content, while the new one below
        // receives the audio id as a string.
        startActivity(TranslateActivity.class, TranslateActivity.setParams(name, id, per, getContent()));
    }

    private void onTranslateNewSelected(String id, String per) {
        startActivity(TranslateNewActivity.class, TranslateNewActivity.setParams(name, id, per, audioFileBean.getAudioId() + ""));
    }

    private void onTimerTick(Long aLong) throws Exception {
        try {
            // The flag is set before the request is made, so that its result handling sees it.
            isShowErrDialog = true;
            mPresenter.requestOrderDetail(orderId, audioFileBean.getServerFileId(), false);
        } catch (Exception e) {
            e.toString();
        }
    }

    private boolean isShowSubmitPop = false;

    private OrderRealTimeTextNewBean.Setting setting;

    /**
     * Builds the whole document (setting, roles, marks and texts) and persists it. Audio ids -1,
     * -2 and -3 are saved locally through SaveSampleAudio and update the screen at once. All other
     * ids go to the presenter.
     */
    private void savaData(int type, String startTime, String endTime) {
        OrderRealTimeTextNewBean bean = new OrderRealTimeTextNewBean();
        bean.setSetting(setting);
        bean.setRole(list_role);
        bean.setMark(list_mark);
        List<OrderRealTimeTextNewBean.Text> text = new ArrayList<>();
        // data is a flat list of all details across all texts. Long.parseLong throws on a
        // non-numeric start or end time.
        List<OrderRealTimeTextBean> data = new ArrayList<>();
        if (list_text != null && list_text.size() > 0) {
            for (OrderRealTimeTextNewBean.Text text1 : list_text) {
                OrderRealTimeTextNewBean.Text bean1 = new OrderRealTimeTextNewBean.Text();
                bean1.setSentences(text1.getSentences());
                bean1.setDetail(text1.getDetail());
                bean1.setStartTime(text1.getStartTime());
                bean1.setEndTime(text1.getEndTime());
                bean1.setSpeakerId(text1.getSpeakerId());
                text.add(bean1);
                if (text1.getDetail() != null && text1.getDetail().size() > 0) {
                    for (OrderRealTimeTextNewBean.Text.Detail param : text1.getDetail()) {
                        OrderRealTimeTextBean orderRealTimeTextBean = new OrderRealTimeTextBean();
                        orderRealTimeTextBean.setEndTime(Long.parseLong(param.getEndTime()));
                        orderRealTimeTextBean.setStartTime(Long.parseLong(param.getStartTime()));
                        orderRealTimeTextBean.setSentences(param.getSentences());
                        data.add(orderRealTimeTextBean);
                    }
                }
            }
        }
        bean.setText(text);
        // Type 1 adds a mark. If an identical start and end pair is already present, the method
        // returns before anything is saved.
        if (type == 1) {
            if (list_mark != null && list_mark.size() > 0) {
                for (OrderRealTimeTextNewBean.Mark markBean : list_mark) {
                    if (markBean.getEndTime().equals(endTime) && markBean.getStartTime().equals(startTime)) {
                        return;
                    }
                }
            }
            OrderRealTimeTextNewBean.Mark markBean = new OrderRealTimeTextNewBean.Mark();
            markBean.setEndTime(endTime);
            markBean.setStartTime(startTime);
            // The click time of a new mark starts out equal to its start time.
            markBean.setClick_time(startTime);
            list_mark.add(markBean);
            bean.setMark(list_mark);
            if (audioFileBean != null && (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3)) {
                orderRealTimeTextNewBean.setMark(list_mark);
                showToast("添加标记成功");
                SaveSampleAudio(new Gson().toJson(bean), audioFileBean.getAudioId());
                adapter.replaceData(list_text);
            } else {
                new Gson().toJson(list_mark);
                mPresenter.saveVoiceTextOrder(type, orderId, new Gson().toJson(data), new Gson().toJson(bean), getContent());
            }
        } else if (type == 2) {
            // Type 2 removes only the first mark that matches both times. If none matches, the
            // list is saved unchanged.
            if (list_mark != null) {
                for (int i = 0; i < list_mark.size(); i++) {
                    if (list_mark.get(i).getEndTime().equals(endTime) && list_mark.get(i).getStartTime().equals(startTime)) {
                        list_mark.remove(i);
                        break;
                    }
                }
                bean.setMark(list_mark);
            }
            if (audioFileBean != null && (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3)) {
                orderRealTimeTextNewBean.setMark(list_mark);
                orderRealTimeTextNewBean.setMark(list_mark);
                adapter.replaceData(list_text);
                showToast("删除标记成功");
                myMarkPop.setui(orderRealTimeTextNewBean);
                SaveSampleAudio(new Gson().toJson(bean), audioFileBean.getAudioId());
            } else {
                mPresenter.saveVoiceTextOrder(type, orderId, new Gson().toJson(data), new Gson().toJson(bean), getContent());
            }
        } else if (type == 3) {
            // Types 3 and 4 save the setting, and the local branch applies the speaker or time
            // visibility to the adapter before refreshing it.
            if (audioFileBean != null && (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3)) {
                orderRealTimeTextNewBean.setSetting(setting);
                adapter.setVisibilityName(setting.isIsShowSpeaker());
                adapter.replaceData(list_text);
                bean.setSetting(setting);
                SaveSampleAudio(new Gson().toJson(bean), audioFileBean.getAudioId());
            } else {
                mPresenter.saveVoiceTextOrder(type, orderId, new Gson().toJson(data), new Gson().toJson(bean), getContent());
            }
        } else if (type == 4) {
            if (audioFileBean != null && (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3)) {
                orderRealTimeTextNewBean.setSetting(setting);
                adapter.setVisibilityTime(setting.isIsShowTime());
                adapter.replaceData(list_text);
                bean.setSetting(setting);
                SaveSampleAudio(new Gson().toJson(bean), audioFileBean.getAudioId());
            } else {
                mPresenter.saveVoiceTextOrder(type, orderId, new Gson().toJson(data), new Gson().toJson(bean), getContent());
            }
        } else if (type == 5) { //替换角色
            if (audioFileBean != null && (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3)) {
                orderRealTimeTextNewBean.setRole(list_role);
                orderRealTimeTextNewBean.setText(list_text);
                adapter.replaceData(list_text);
                bean.setRole(list_role);
                bean.setText(list_text);
                SaveSampleAudio(new Gson().toJson(bean), audioFileBean.getAudioId());
            } else {
                mPresenter.saveVoiceTextOrder(type, orderId, new Gson().toJson(data), new Gson().toJson(bean), getContent());
            }
        } else if (type == 6) {
            // Type 6 always goes to the presenter, whatever the audio id.
            mPresenter.saveVoiceTextOrder(type, orderId, new Gson().toJson(data), new Gson().toJson(bean), getContent());
        }
    }
}
