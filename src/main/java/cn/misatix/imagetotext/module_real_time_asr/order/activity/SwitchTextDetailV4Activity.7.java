package cn.misatix.imagetotext.module_real_time_asr.order.activity;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.TimeFormatUtils;
import app.voicetext.AudioFilePresenter;

import d.m0_2;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextNewBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.VerticalSeekBar;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.order.adapter.AiKeyWordAdapter;
import cn.misatix.imagetotext.module_real_time_asr.play.adapter.RealTimeAdapter;

import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import contract.SwitchTextContract;

public class SwitchTextDetailV4Activity extends BaseActivity<AudioFilePresenter> implements SwitchTextContract.PlayerViewListener, View.OnClickListener {

    private com.google.android.exoplayer2.j_2 mediaPlayer;
    private VerticalSeekBar seekbarPlaybar_zxh;
    /**
     * 背景view
     */
    private View mLiBase;
    /**
     * 当前时间
     */
    private TextView mTvSchedule;
    public RealTimeAdapter adapter;
    private RecyclerView mRvList;
    /**
     * 时间
     */
    private int currentTime;

    public int err_editText_num = 0;

    /**
     * 转写文本列表
     */
    private List<OrderRealTimeTextNewBean.Text> list_text = new ArrayList<>();
    /**
     * 标记列表
     */
    private List<OrderRealTimeTextNewBean.Mark> list_mark = new ArrayList<>();
    /**
     * 播放图标
     */
    private ImageView mIvPlayPause;
    private ImageView mIvJpPause;
    private Disposable disposable;
    private String name;
    private String orderId = "";

    /**
     * AI关键词adapter
     */
    public AiKeyWordAdapter aiKeyWordAdapter;
    public List<String> list_ai_str;

    private RecyclerView mRvAiList;

    /**
     * 当前的item位置
     */
    public int item_position;

    /**
     * 是否处于编辑模式
     */
    public boolean isEidt;

    /**
     * 音频文件
     */
    private AudioFileBean audioFileBean;

    /**
     * ai生成任务id
     */
    public String ai_latest_task_code = "";

    private boolean ispostionLastFirst() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRvList.getLayoutManager();
        int firstVisibleItemPosition = layoutManager.x2();
        int lastVisibleItemPosition = layoutManager.A2();
        new StringBuilder().append("Ui滑动firstVisibleItemPosition=").append(firstVisibleItemPosition).append("lastVisibleItemPosition=").append(lastVisibleItemPosition).append("当前滑动的item=").append(item_position);
        // The range check includes both ends. This returns true when item_position equals the
        // first or the last visible position.
        if (lastVisibleItemPosition >= item_position && item_position >= firstVisibleItemPosition) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 添加一条AI关键词并滚动到该位置
     */
    private void onSetKeyWordData(int p, List list1) {
        // The first and last keywords are added without the "、" separator, and every keyword
        // between them gets one. For example, with three keywords, only index 1 becomes "word、".
        // With a single keyword, p is 0 and no separator is added.
        if ((p == list1.size() - 1) || (p == 0)) {
            list_ai_str.add((String) list1.get(p));
        } else {
            list_ai_str.add((String) list1.get(p) + "、");
        }
        // Each call adds exactly one element. Callers must pass p values in increasing order from
        // 0, so that p equals the new element's index for notifyItemInserted and the scroll call.
        aiKeyWordAdapter.notifyItemInserted(p);
        mRvAiList.A1(p);
    }

    /**
     * 用户是否正在触摸操作
     */
    public boolean isUserTouch = false;

    /**
     * 是否开启textwatcher监听
     */
    public boolean isTextWatcher = false;

    private void onShowTransLangPop0(String targetlanguage, String videoType) {
        startActivity(TranslateActivity.class, TranslateActivity.setParams(name, targetlanguage, videoType, getContent()));
    }

    private void onShowTransLangPop1(String targetlanguage, String videoType) {
        // Unlike onShowTransLangPop0, this passes the audio id instead of the text content.
        // audioFileBean must not be null here.
        startActivity(TranslateNewActivity.class, TranslateNewActivity.setParams(name, targetlanguage, videoType, "" + audioFileBean.getAudioId()));
    }

    private void onStartTimer(Long aLong) throws Exception {
        try {
            // A server file id is sent only when the audio file has a non-empty one. Otherwise an
            // empty string is passed with the same order id.
            if (audioFileBean != null && !TextUtils.isEmpty(audioFileBean.getServerFileId())) {
                mPresenter.requestOrderDetail(orderId, audioFileBean.getServerFileId(), true);
            } else {
                mPresenter.requestOrderDetail(orderId, "", true);
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    private void onStartTimerAiOrder(Long aLong) throws Exception {
        //查询ai生成任务结果
        mPresenter.requestAiTextTaskRet("1", ai_latest_task_code);
    }

    /**
     * 列表是否正在滑动
     */
    public boolean is_Sliding;
    public boolean isCursor;

    /**
     * 每500毫秒刷新播放进度与高亮文本
     */
    private void playTimeUpdata(com.google.android.exoplayer2.j_2 player) {
        // Entering this method in edit mode turns on the text watcher flag, and nothing here turns
        // it off.
        if (isEidt) {
            isTextWatcher = true;
        }
        // Any running timer is disposed first, so repeated calls never leave two intervals
        // updating the UI.
        disposable();
        // The interval runs off the main thread, and its results are observed on the scheduler
        // chosen here. Every exception inside a tick is caught, so one failed tick does not end
        // the subscription.
        disposable = mw.z_2.interval(500, TimeUnit.MILLISECONDS).subscribeOn(ax.b_2.d()).observeOn(pw.a_2.c()).subscribe(tick -> {
            try {
                if (player != null) {
                    seekbarPlaybar_zxh.setProgress((int) player.n());
                    //获取当前播放时间
                    mTvSchedule.setText(TimeFormatUtils.formatTime(player.n()));

                }
                //如果处于编辑模式 不滚动
                if (isEidt && isCursor) {
                    return;
                }
                //相差元素超过可视范围 不比对
                if (is_Sliding) {
                    new StringBuilder().append("is_Sliding正在执行滑动==").append(is_Sliding);
                    new StringBuilder().append("is_Sliding正在执行滑动-是否在当前item==").append(ispostionLastFirst());
                    if (!ispostionLastFirst()) {
                        new StringBuilder().append("is_Sliding正在执行滑动==").append(is_Sliding);
                        return;
                    }
                    is_Sliding = false;
                }
                // Spans are rebuilt only when the value from the player differs from the stored
                // currentTime. Ticks with no change do no work. The cast to int truncates, so
                // changes smaller than one unit are ignored.
                if (currentTime != player.n()) {
                    //获取当前播放时间
                    currentTime = (int) player.n();
                    new StringBuilder().append(currentTime).append("");
                    SpannableString spanText = getClickableSpan();
                    if (spanText != null) {
                        //定位要更改的下标手动刷新
                        for (int i = 0; i < list_text.size(); i++) {
                            //其余关键字将高亮关键
                            if (i != item_position) {
                                //文本高亮

                                List<OrderRealTimeTextNewBean.Text.Detail> chs = list_text.get(i).getDetail();
                                SpannableString spanText_other = new SpannableString(list_text.get(i).getSentences());
                                int start_other = 0;
                                if (chs != null) {
                                    //拼接其余关键字
                                    for (OrderRealTimeTextNewBean.Text.Detail bean : chs) {
                                        if (bean != null) {
                                            String str = bean.getSentences();
                                            // Empty details are skipped before the offset moves.
                                            // This keeps a zero-length span from being set.
                                            if (str.equals("")) {
                                                continue;
                                            }
                                            //比对mark列表 内容 区分正常颜色与mark颜色设置
                                            if (list_mark == null || list_mark.size() <= 0) {
                                                spanText_other.setSpan(new ClickableColorSpan(1) {
                                                    @Override
                                                    public void onClick(@m0_2 View view) {
                                                        setDoubleClick(view, bean.getStartTime(), bean.getEndTime());
                                                    }
                                                }, start_other, start_other + str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            } else {
                                                // A detail counts as marked only when both its start
                                                // and end times equal those of some mark. A partial
                                                // overlap gets the normal color (1), not the mark
                                                // color (2).
                                                boolean is_maked = false;//是否存在标记内容
                                                for (OrderRealTimeTextNewBean.Mark bean_mark : list_mark) {
                                                    //若输入两个一一对应的值则mark；
                                                    if (bean_mark.getStartTime().equals(bean.getStartTime()) && bean_mark.getEndTime().equals(bean.getEndTime())) {
                                                        //满足条件：标记原有内容
                                                        is_maked = true;
                                                        break;
                                                    }
                                                }
                                                if (is_maked) {
                                                    spanText_other.setSpan(new ClickableColorSpan(2) {
                                                        @Override
                                                        public void onClick(@m0_2 View view) {
                                                            setDoubleClick(view, bean.getStartTime(), bean.getEndTime());
                                                        }
                                                    }, start_other, start_other + str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                } else {
                                                    spanText_other.setSpan(new ClickableColorSpan(1) {
                                                        @Override
                                                        public void onClick(@m0_2 View view) {
                                                            setDoubleClick(view, bean.getStartTime(), bean.getEndTime());
                                                        }
                                                    }, start_other, start_other + str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                }
                                            }
                                            // The offset advances only for non-empty details. Each
                                            // span covers its own detail's characters in sequence.
                                            // This assumes the sentence text equals the details
                                            // joined in order; a longer detail would push setSpan
                                            // past the end of the string and throw.
                                            start_other += str.length();
                                        }
                                    }
                                }
                                // notifyItemChanged is called for every other row on each change,
                                // even though spanText_other is built and then dropped here.
                                adapter.notifyItemChanged(i);
                            }
                        }
                        new StringBuilder().append(item_position).append("==").append(isUserTouch);
                        //处于可编辑智慧ui下，播放器功能失效执行
                        if (isUserTouch) {
                            return;
                        }

                        // getViewByPosition gives null when the row at item_position is not bound
                        // to a view. That null is what drives the retry and stop logic below.
                        EditText view = (EditText) (adapter.getViewByPosition(item_position, R.id.et_result));
                        if (view != null) {
                            err_editText_num = 0;
                            new StringBuilder().append(item_position).append("==qqqqqqqqqqqq");
                            renderResults(view, spanText);
                        } else {
                            new StringBuilder().append("err_editText_num=").append(err_editText_num);
                            // The retry counter is reset only when the row's EditText is found.
                            // After more than three misses in a row the timer stays stopped and
                            // the play icons are reset, instead of scheduling another retry.
                            if (++err_editText_num > 3) {
                                disposable();
                                if (mediaPlayer.P()) {
                                    if (getPackageName().equals("cn.daltaro.zld.penney.voicetotext")) {
                                        mIvPlayPause.setImageResource(R.mipmap.ic_rt_play_zld);
                                        mIvJpPause.setImageResource(R.mipmap.ic_rt_play_zld);
                                    } else {
                                        mIvPlayPause.setImageResource(R.mipmap.ic_ad_play);
                                        mIvJpPause.setImageResource(R.mipmap.ic_ad_play);
                                    }
                                    mediaPlayer.d();
                                    setscrollToPosition(item_position);
                                }
                            } else {
                                // On a miss, the timer is stopped before scrolling so that no tick
                                // runs while the row is off screen. After two seconds the timer
                                // restarts through playTimeUpdata, giving the RecyclerView time to
                                // bind the row.
                                disposable();
                                setscrollToPosition(item_position);

                                mLiBase.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        playTimeUpdata(mediaPlayer);
                                    }
                                }, 2000);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                new StringBuilder().append("eee").append(e.toString());
            }
        });
    }

    /**
     * 刷新一次播放进度与高亮文本
     */
    private void playTimeUpdata1(com.google.android.exoplayer2.j_2 player) {
        if (isEidt) {
            isTextWatcher = true;
        }
        try {
            if (player != null) {
                seekbarPlaybar_zxh.setProgress((int) player.n());
                //获取当前播放时间
                mTvSchedule.setText(TimeFormatUtils.formatTime(player.n()));

            }
            // player is dereferenced here outside the null check above. A null player throws and
            // is absorbed by the catch below.
            if (currentTime != player.n()) {
                //获取当前播放时间
                currentTime = (int) player.n();
                new StringBuilder().append(currentTime).append("");
                SpannableString spanText = getClickableSpan();
                if (spanText != null) {
                    //定位要更改的下标手动刷新
                    for (int i = 0; i < list_text.size(); i++) {
                        //其余关键字将高亮关键
                        if (i != item_position) {
                            //文本高亮

                            List<OrderRealTimeTextNewBean.Text.Detail> chs = list_text.get(i).getDetail();
                            SpannableString spanText_other = new SpannableString(list_text.get(i).getSentences());
                            int start_other = 0;
                            if (chs != null) {
                                //拼接其余关键字
                                for (OrderRealTimeTextNewBean.Text.Detail bean : chs) {
                                    if (bean != null) {
                                        String str = bean.getSentences();
                                        if (str.equals("")) {
                                            continue;
                                        }
                                        //比对mark列表 内容 区分正常颜色与mark颜色设置
                                        if (list_mark == null || list_mark.size() <= 0) {
                                            spanText_other.setSpan(new ClickableColorSpan(1) {
                                                @Override
                                                public void onClick(@m0_2 View view) {
                                                    setDoubleClick(view, bean.getStartTime(), bean.getEndTime());
                                                }
                                            }, start_other, start_other + str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        } else {
                                            boolean is_maked = false;//是否存在标记内容
                                            for (OrderRealTimeTextNewBean.Mark bean_mark : list_mark) {
                                                //若输入两个一一对应的值则mark；
                                                if (bean_mark.getStartTime().equals(bean.getStartTime()) && bean_mark.getEndTime().equals(bean.getEndTime())) {
                                                    //满足条件：标记原有内容
                                                    is_maked = true;
                                                    break;
                                                }
                                            }
                                            if (is_maked) {
                                                spanText_other.setSpan(new ClickableColorSpan(2) {
                                                    @Override
                                                    public void onClick(@m0_2 View view) {
                                                        setDoubleClick(view, bean.getStartTime(), bean.getEndTime());
                                                    }
                                                }, start_other, start_other + str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            } else {
                                                spanText_other.setSpan(new ClickableColorSpan(1) {
                                                    @Override
                                                    public void onClick(@m0_2 View view) {
                                                        setDoubleClick(view, bean.getStartTime(), bean.getEndTime());
                                                    }
                                                }, start_other, start_other + str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            }
                                        }
                                        start_other += str.length();
                                    }
                                }
                            }
                            adapter.notifyItemChanged(i);
                        }
                    }
                    new StringBuilder().append(item_position).append("==").append(isUserTouch);
                    //处于可编辑智慧ui下，播放器功能失效执行
                    if (isUserTouch) {
                        return;
                    }

                    EditText view = (EditText) (adapter.getViewByPosition(item_position, R.id.et_result));
                    if (view != null) {
                        new StringBuilder().append(item_position).append("==qqqqqqqqqqqq");
                        renderResults(view, spanText);
                    } else {
                        disposable();
                        if (mediaPlayer.P()) {
                            if (getPackageName().equals("cn.daltaro.zld.penney.voicetotext")) {
                                mIvPlayPause.setImageResource(R.mipmap.ic_rt_play_zld);
                                mIvJpPause.setImageResource(R.mipmap.ic_rt_play_zld);
                            } else {
                                mIvPlayPause.setImageResource(R.mipmap.ic_ad_play);
                                mIvJpPause.setImageResource(R.mipmap.ic_ad_play);
                            }
                            mediaPlayer.d();
                        }
                        // The scroll to the current row happens only for one particular package
                        // name. Other packages only get the player pause and icon reset.
                        if (getPackageName().equals("cn.daltaro.zld.penney.voicetotext")) {
                            setscrollToPosition(item_position);
                        }
                    }
                }
            }
        } catch (Exception e) {
            new StringBuilder().append("eee").append(e.toString());
        }
    }
}
