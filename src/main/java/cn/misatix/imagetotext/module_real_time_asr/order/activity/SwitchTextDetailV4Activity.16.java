package cn.misatix.imagetotext.module_real_time_asr.order.activity;

import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import app.voicetext.AudioFilePresenter;
import app.prefs.ConfigManager;
import app.session.AppPrefs;
import app.util.TimeFormatUtils;
import app.util.ViewAnimations;
import contract.SwitchTextContract;
import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextNewBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickableTextMovementMethod;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.DotView;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.bean.MyMarkBean;
import cn.misatix.imagetotext.module_real_time_asr.util.MyItemAnimator;
import com.google.android.exoplayer2.j_2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.List;

public class SwitchTextDetailV4Activity extends BaseActivity<AudioFilePresenter> implements SwitchTextContract.PlayerViewListener, View.OnClickListener {

    private List<OrderRealTimeTextNewBean.Text> list_text = new ArrayList<>();

    public OrderRealTimeTextNewBean orderRealTimeTextNewBean;
    public OrderRealTimeTextNewBean.Text.Detail currentRealTimeTextBean;
    public List<String> list_ai_str;
    private LinearLayout mLlRv;
    private TextView mTvAitis;
    private LinearLayout mLiAitis;
    private RecyclerView mRvAiList;
    private ImageView mIvPlayPause;
    private ImageView mIvJpPause;
    private AudioFileBean audioFileBean;
    private LinearLayout mLiAi;
    private RelativeLayout mRlAiTis;
    private ImageView mIvMoreLang;
    private ImageView mIvTopAi;
    private LinearLayout mLlAiLoading;

    @Override
    public void onDestroy() {
        releaseMediaPlayer();
        disposable();
        updateDisposable();
        aiupdateDisposable();
        super.onDestroy();
        // Cleared both here and in onPause.
        ConfigManager.putPref("gjzx_ly", "");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with unsaved edits asks for confirmation instead of closing.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isEidt) {
                showSaveHitDialog();
            } else {
                finish();
            }
        }
        // Always returns false, so the key event is never reported as consumed.
        return false;

    }

    @Override
    public void onPause() {
        super.onPause();
        // A pending submit click is reset whenever the screen leaves the foreground.
        is_click_subit = false;
        ConfigManager.putPref("gjzx_ly", "");
        if (mediaPlayer != null && mediaPlayer.P()) {
            mediaPlayer.d();
            // This package uses its own play icon. All other packages use the default one.
            if (getPackageName().equals("cn.daltaro.zld.penney.voicetotext")) {
                mIvPlayPause.setImageResource(R.mipmap.ic_rt_play_zld);
                mIvJpPause.setImageResource(R.mipmap.ic_rt_play_zld);
            } else {
                mIvPlayPause.setImageResource(R.mipmap.ic_ad_play);
                mIvJpPause.setImageResource(R.mipmap.ic_ad_play);
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        initOnlyTranslate();
        // The record is reloaded only when one was already loaded. audioId must then be numeric,
        // or parseLong throws.
        if (audioFileBean != null) {
            audioFileBean = DBAudioFileUtils.queryAudioFileByRecordId(Long.parseLong(audioId));
        }

        if (AppPrefs.isLoggedIn()) {
            free_max_use_num= (int) ConfigManager.getPref("free_max_use_num",0);
            free_enable_use_num= (int) ConfigManager.getPref("free_enable_use_num",0);
            vip_enable_use_num= (int) ConfigManager.getPref("vip_enable_use_num",0);
            // Usage counts are fetched from the server only when all three cached counters are 0,
            // which is the pref default.
            if (free_max_use_num==0&&free_enable_use_num==0&&vip_enable_use_num==0){
                mPresenter.requestAifnUseInfo();
            }
        }
        // The order detail is requested again on resume only when is_tz_ai is set and an order id
        // exists.
        if (is_tz_ai && !TextUtils.isEmpty(orderId)) {
            mPresenter.requestOrderDetail(orderId, "", false);
        }
    }


    public void renderResults(EditText tvContent, SpannableString spannableContent) {
        if (tvContent != null) {
            // Read the caret before setText, because replacing the text resets the selection.
            click_selection = tvContent.getSelectionEnd();
            tvContent.setText(spannableContent);
            //设置文本是否可点击
            tvContent.setMovementMethod(ClickableTextMovementMethod.getInstance());
            //设置光标位置
            if (click_selection <= tvContent.getText().toString().length()) {
                tvContent.setSelection(click_selection);
            }
            scrollToPlayIndex(tvContent);
        }
    }

    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            // The progress subscription is disposed before stop and release, so no update touches
            // a released player. Setting the player to null makes the later null checks skip it.
            disposable();
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    public void seekTo(int seekInt, j_2 mediaPlayer) {
        if (mediaPlayer != null)
            mediaPlayer.seekTo(seekInt);
    }


    public void setAiUi() {
        // Audio with id -1 skips the status and typeLoading checks: the AI panel shows its result
        // list directly.
        if (audioFileBean != null && audioFileBean.getAudioId() == -1) {
            if (all_ai.equals("on")) {//ai功能开启
                if (p1_ai.equals("on")) {//开启
                    if (isEidt) {
                        mLiAi.setVisibility(View.GONE);
                    } else {
                        mLiAi.setVisibility(View.VISIBLE);
                        mLiAitis.setVisibility(View.GONE);
                        mLlAiLoading.setVisibility(View.GONE);
                        mLlRv.setVisibility(View.VISIBLE);
                    }
                } else {
                    mLiAi.setVisibility(View.GONE);
                }
                if (p2_ai.equals("on") || p3_ai.equals("on")) {//开启
                    if (isEidt) {
                        mIvTopAi.setVisibility(View.GONE);
                    } else {
                        mIvTopAi.setVisibility(View.VISIBLE);
                    }
                } else {
                    mIvTopAi.setVisibility(View.GONE);
                }
            } else {
                mLiAi.setVisibility(View.GONE);
                mIvTopAi.setVisibility(View.GONE);
            }
        } else {
            // For other audio the AI entry points appear only when status is 4. Any other status
            // hides them.
            if (status == 4) {
                if (all_ai.equals("on")) {//ai功能开启
                    if (p1_ai.equals("on")) {//开启
                        if (isEidt) {
                            mLiAi.setVisibility(View.GONE);
                        } else {
                            mLiAi.setVisibility(View.VISIBLE);
                            // typeLoading 0 means not started, 1 running, 3 done, and 4 failed,
                            // which also shows the server message. Any other value leaves the
                            // three panels as they were.
                            if (typeLoading == 0) {//未开始转换
                                isAiLoading=false;
                                mLiAitis.setVisibility(View.VISIBLE);
                                mLlAiLoading.setVisibility(View.GONE);
                                mLlRv.setVisibility(View.GONE);
                            } else if (typeLoading == 1) {//正在转换
                                isAiLoading=true;
                                mLiAitis.setVisibility(View.GONE);
                                mLlAiLoading.setVisibility(View.VISIBLE);
                                mLlRv.setVisibility(View.GONE);
                            } else if (typeLoading == 3) {//转换完成
                                isAiLoading=false;
                                mLiAitis.setVisibility(View.GONE);
                                mLlAiLoading.setVisibility(View.GONE);
                                mLlRv.setVisibility(View.VISIBLE);
                            } else if (typeLoading == 4) {//转换失败
                                isAiLoading=false;
                                mLiAitis.setVisibility(View.VISIBLE);
                                mLlAiLoading.setVisibility(View.GONE);
                                mLlRv.setVisibility(View.GONE);
                                mTvAitis.setText(ai_latest_task_status_msg);
                            }

                        }


                    } else {
                        mLiAi.setVisibility(View.GONE);
                    }
                    if (p2_ai.equals("on") || p3_ai.equals("on")) {//开启
                        if (isEidt) {
                            mIvTopAi.setVisibility(View.GONE);
                        } else {
                            mIvTopAi.setVisibility(View.VISIBLE);
                        }
                        // Audio ids -1, -2 and -3 never get the one-time "more AI" hint.
                        if (audioFileBean != null && (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3)) {

                        } else {
                            // An empty "rl_more_ai" pref means the hint has not been shown yet. It
                            // is set at once, so the hint and its bounce run only once.
                            if (ConfigManager.getPref("rl_more_ai", "").equals("")) {
                                mRlAiTis.setVisibility(View.VISIBLE);
                                ConfigManager.putPref("rl_more_ai", "true");
                                ViewAnimations.bounceView(mIvMoreLang);
                            }
                        }
                    } else {
                        mIvTopAi.setVisibility(View.GONE);
                    }
                } else {
                    mLiAi.setVisibility(View.GONE);

                    mIvTopAi.setVisibility(View.GONE);

                }
            } else {
                mLiAi.setVisibility(View.GONE);

                mIvTopAi.setVisibility(View.GONE);

            }
        }
    }


    public DotView dot_view;
    public List<Integer> points = new ArrayList<>();

    public void setDotView() {
        List<MyMarkBean> list = new ArrayList<>();
        // Every mark is checked against every text segment. A segment counts when its time range
        // holds the mark, compared as integers. The detail must then match the mark's start and
        // end strings exactly. Non-numeric times make parseInt throw.
        for (OrderRealTimeTextNewBean.Mark mark : orderRealTimeTextNewBean.getMark()) {
            for (int i = 0; i < orderRealTimeTextNewBean.getText().size(); i++) {
                OrderRealTimeTextNewBean.Text text = orderRealTimeTextNewBean.getText().get(i);
                if (Integer.parseInt(text.getStartTime()) <= Integer.parseInt(mark.getStartTime()) &&
                        Integer.parseInt(text.getEndTime()) >= Integer.parseInt(mark.getEndTime())) {
                    for (OrderRealTimeTextNewBean.Text.Detail detail : text.getDetail()) {
                        if (detail.getStartTime().equals(mark.getStartTime()) && detail.getEndTime().equals(mark.getEndTime())) {
                            MyMarkBean markBean = new MyMarkBean();
                            markBean.setText(detail.getSentences());
                            markBean.setStartTime(mark.getStartTime());
                            markBean.setEndTime(mark.getEndTime());
                            list.add(markBean);
                        }
                    }
                }

            }

        }


        // Points are replaced only when at least one mark matched. Otherwise the dots already on
        // dot_view stay as they were.
        if (list.size() > 0) {
            points.clear();
            for (MyMarkBean bean : list)
                points.add(Integer.parseInt(bean.getStartTime()));
            String strcon = new Gson().toJson(points);
            dot_view.setPoints(points);
        }
    }


    public int item_position;
    public int item_item_position;
    public int item_item_toal;
    public String full_text;
    public String chapter;
    public String keyword;
    private boolean isLongClick;
    public int x;
    public int y;

    public int free_max_use_num;
    public int free_enable_use_num;
    public int vip_enable_use_num;


    public void setDoubleClick(View view, String startTime, String endTime) {
        if (mediaPlayer != null) {
            seekTo(Integer.parseInt(startTime), mediaPlayer);
            // The current sentence is cleared after seeking so the next progress update selects it
            // from the new position.
            currentRealTimeTextBean = null;
            isClick_sd = true;

            // When ispostionLastFirst() is true, progress updates restart at once. isCursor is
            // used only while editing. Otherwise the tapped range is handled by setopo and
            // progress updates stay off.
            if (ispostionLastFirst()) {
                isplayTimeUpdata = true;
                if (isEidt) {
                    if (isCursor) {
                        playTimeUpdata1(mediaPlayer);
                    } else {
                        playTimeUpdata(mediaPlayer);

                    }
                } else {
                    playTimeUpdata(mediaPlayer);
                }
                isUserTouch = false;

            } else {
                isplayTimeUpdata = false;
                setopo(startTime, endTime);
            }

        }
        // The long-press popup opens once per long press, and the flag is cleared right after.
        if (isLongClick) {
            showDoubleClickPop(x, y, startTime, endTime);
            isLongClick = false;
        }

    }

    /**
     * Inserts the label "关键词：" at index 0 of the caller's list, so the caller's list is changed
     * and gains one item. Each item is posted with an extra 500 ms delay: with three keywords the
     * label shows at 0 ms and the last keyword at 1500 ms.
     */
    public void setkeyWordData(List<String> list_text) {
        list_ai_str.clear();
        mRvAiList.setItemAnimator(new MyItemAnimator());
        // 逐条延时添加关键词,形成依次出现的动画
        Handler mHandler = new Handler(Looper.getMainLooper());
        long startTime = 0;
        long duration = 500;
        list_text.add(0, "关键词：");
        for (int i = 0; i < list_text.size(); i++) {
            // Copy the index into an effectively final local so each delayed task adds its own
            // item, not the final loop value.
            int finalI = i;
            mHandler.postDelayed(() -> {
                addKeyWordItem(finalI, list_text);
            }, startTime);
            startTime += duration;
        }


    }


    public void setviewhit(View view, int status) {
        // Status 1 enables the view. Status 2 and 3 disable it. Status 4 only dims it to 0.5.
        if (status == 1) {//可用可点
            // This package keeps disabled views visible and dimmed. Other packages hide them with
            // GONE.
            if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                view.setClickable(true);
                view.setEnabled(true);
                view.setAlpha(1.0f);
            } else {
                view.setVisibility(View.VISIBLE);
                view.setClickable(true);
                view.setEnabled(true);
                view.setAlpha(1.0f);
            }

        } else if (status == 2) {//不可用不可点
            if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                view.setClickable(false);
                view.setEnabled(false);
                view.setAlpha(0.5f);
            } else {
                view.setVisibility(View.GONE);
                view.setClickable(false);
                view.setEnabled(false);
                view.setAlpha(0.5f);
            }

        } else if (status == 3) {
            if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                view.setClickable(false);
                view.setEnabled(false);
                view.setAlpha(0.5f);
            } else {
                view.setVisibility(View.GONE);
                view.setClickable(false);
                view.setEnabled(false);
                view.setAlpha(0.5f);
            }

        } else if (status == 4) {//半透明
            view.setAlpha(0.5f);
        }

    }

    public String setword(boolean isScheckBox, boolean isTcheckBox, boolean isJustTc, boolean more_keywordState, boolean more_fullTextState, boolean more_chapterState) {
        String content = "";
        String keyword_str = "";
        if (!TextUtils.isEmpty(keyword)) {
            // Entries containing "关键词" are dropped because setkeyWordData stores that label as the
            // first list item, and it must not appear in the joined keyword text.
            List<String> list = new Gson().fromJson(keyword, new TypeToken<List<String>>() {
            }.getType());
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).contains("关键词")) {
                        list.remove(i);
                    }
                }
                // Joins the entries with "、" and no trailing separator: ["a","b","c"] becomes
                // "a、b、c". The same join is used for the summary and the chapter lists below.
                for (int i = 0; i < list.size(); i++) {
                    if (i == list.size() - 1) {
                        keyword_str = keyword_str + list.get(i);
                    } else {
                        keyword_str = keyword_str + list.get(i) + "、";
                    }
                }
            }
        }


        String full_text_str = "";
        if (!TextUtils.isEmpty(full_text)) {
            List<String> list = new Gson().fromJson(full_text, new TypeToken<List<String>>() {
            }.getType());
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (i == list.size() - 1) {
                        full_text_str = full_text_str + list.get(i);
                    } else {
                        full_text_str = full_text_str + list.get(i) + "、";
                    }
                }
            }
        }


        String chapter_str = "";
        if (!TextUtils.isEmpty(chapter)) {
            List<String> list = new Gson().fromJson(chapter, new TypeToken<List<String>>() {
            }.getType());
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (i == list.size() - 1) {
                        chapter_str = chapter_str + list.get(i);
                    } else {
                        chapter_str = chapter_str + list.get(i) + "、";
                    }
                }
            }
        }


        // Nothing is built when there are no text segments, so the keyword, summary and chapter
        // headers are left out too and an empty string is returned.
        if (list_text != null && list_text.size() > 0) {
            // A header line is added only when its option is on and its joined text is not empty.
            if (more_keywordState && !TextUtils.isEmpty(keyword_str)) {
                content = "关键词：" + keyword_str + "\r\n";
            }

            if (more_fullTextState && !TextUtils.isEmpty(full_text_str)) {
                content = content + "全文摘要：" + full_text_str + "\r\n";
            }
            if (more_chapterState && !TextUtils.isEmpty(chapter_str)) {
                content = content + "章节速览：" + chapter_str + "\r\n";
            }


            // Plain-text mode joins the sentences directly, with no line breaks, speaker names or
            // times.
            if (isJustTc) {
                for (OrderRealTimeTextNewBean.Text bean : list_text) {
                    content += bean.getSentences();
                }
            } else {
                for (OrderRealTimeTextNewBean.Text bean : list_text) {
                    content += "\r\n";
                    // Segments with an empty speaker name never show a speaker, whatever
                    // isScheckBox says.
                    if (bean.getSpeakerName().equals("")) {
                        if (isTcheckBox)
                            content += TimeFormatUtils.formatTime(Integer.parseInt(bean.getStartTime())) + "\r\n" + bean.getSentences() + "\r\n";
                        else
                            content += " \r\n" + bean.getSentences() + "\r\n";
                    } else { //说话人 00:01\n你好。
                        if (isScheckBox)
                            content += bean.getSpeakerName() + "  ";
                        if (isTcheckBox)
                            content += TimeFormatUtils.formatTime(Integer.parseInt(bean.getStartTime())) + "\r\n" + bean.getSentences() + "\r\n";
                        else
                            content += "\r\n" + bean.getSentences() + "\r\n";
                    }
                }

            }
        }
        return content;
    }


    private String audioId;
    private String orderId = "";
    public int typeLoading;
    private Disposable disposable;
    private Disposable updateDisposable;
    private Disposable aiupdateDisposable;
    public boolean isAiLoading;
    private int status = -1;
    public boolean is_click_subit;

    public String all_ai = "off";
    public String p1_ai = "off";
    public String p2_ai = "off";
    public String p3_ai = "off";
    public String ai_latest_task_status_msg;
    public boolean isUserTouch = false;
    public boolean isCursor;
    public boolean isEidt;
    public boolean isClick_sd = false;
    private j_2 mediaPlayer;
    private boolean isplayTimeUpdata = false;
    private int click_selection = 0;
    public boolean is_tz_ai;
}
