package cn.misatix.imagetotext.module_real_time_asr.order.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextNewBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.MyMarkPop;
import cn.misatix.imagetotext.module_real_time_asr.play.adapter.RealTimeAdapter;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;

import contract.SwitchTextContract;
import app.prefs.ConfigManager;
import app.session.AppPrefs;
import app.util.TimeFormatUtils;
import app.voicetext.AudioFilePresenter;

public class SwitchTextDetailV4Activity extends BaseActivity<AudioFilePresenter> implements SwitchTextContract.PlayerViewListener, View.OnClickListener {

    private CoordinatorLayout mCoordinatorLayout;
    private RecyclerView mRvList;
    private LinearLayout mLlAudioToTxt;

    private List<OrderRealTimeTextNewBean.Text> list_text = new ArrayList<>();
    private List<OrderRealTimeTextNewBean.Role> list_role = new ArrayList<>();
    private List<OrderRealTimeTextNewBean.Mark> list_mark = new ArrayList<>();
    private AudioFileBean audioFileBean;
    private String orderId = "";

    public TextView tvAudioToTitle;
    public TextView tvDAudioToTitle;

    private TextView mTvNum;
    private ImageView mIvNext;
    private ImageView mIvPrevious;
    private View ll_previous;
    public int temp_pos = -1;
    public int temp_num = -1;

    public int temp_currentPosition = -1;
    private List<String> yellowMarkedContent;
    public int click_num = 0;
    public boolean isUserTouch = false;
    public RealTimeAdapter adapter;
    public OrderRealTimeTextNewBean.Text.Detail currentRealTimeTextBean;
    public OrderRealTimeTextNewBean orderRealTimeTextNewBean;

    private void setBottomMargin(View view, int value) {
        int bottomMarginInDp = value;
        // The margin is given in dp and converted with the screen density; for example 55 dp at
        // density 3.0 becomes 165 px.
        int bottomMarginInPixels = (int) (bottomMarginInDp * getResources().getDisplayMetrics().density);

        // The cast assumes the view's parent gives it margin layout params; other params would
        // throw ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.bottomMargin = bottomMarginInPixels;
        view.setLayoutParams(params);
    }
    private void savaData(int operaion, String start_time, String end_time) {
        OrderRealTimeTextNewBean saveBean = new OrderRealTimeTextNewBean();
        saveBean.setSetting(setting);
        saveBean.setRole(list_role);
        saveBean.setMark(list_mark);
        List<OrderRealTimeTextNewBean.Text> textsNew = new ArrayList<>();
        List<OrderRealTimeTextBean> textsOld = new ArrayList<>();
        if (list_text != null && list_text.size() > 0) {
            List<OrderRealTimeTextNewBean.Text> lists = new ArrayList<>();
            for (OrderRealTimeTextNewBean.Text bean : list_text) {
                if (!TextUtils.isEmpty(bean.getSentences())) {
                    OrderRealTimeTextNewBean.Text textNew = new OrderRealTimeTextNewBean.Text();
                    textNew.setSentences(bean.getSentences());
                    textNew.setDetail(bean.getDetail());
                    textNew.setStartTime(bean.getStartTime());
                    textNew.setEndTime(bean.getEndTime());
                    textNew.setSpeakerId(bean.getSpeakerId());
                    textsNew.add(textNew);
                } else {
                    lists.add(bean);
                }
                // textsOld is built from the details of every entry, including entries with empty
                // sentences that textsNew skips, so the two payloads can differ in how many
                // entries they cover.
                if (bean.getDetail() != null && bean.getDetail().size() > 0) {
                    for (OrderRealTimeTextNewBean.Text.Detail b : bean.getDetail()) {
                        OrderRealTimeTextBean textOld = new OrderRealTimeTextBean();
                        // Detail times are strings here but the old-format bean needs longs, so a
                        // null or non-numeric start or end time throws NumberFormatException and
                        // the whole save aborts.
                        textOld.setEndTime(Long.parseLong(b.getEndTime()));
                        textOld.setStartTime(Long.parseLong(b.getStartTime()));
                        textOld.setSentences(b.getSentences());
                        textsOld.add(textOld);
                    }

                }
            }
            String json = new Gson().toJson(lists);
            // Entries with empty sentences were collected in lists above, so this drops them from
            // list_text itself; later replaceData and the operation-5 save then see only non-empty
            // entries.
            this.list_text.removeAll(lists);
            String json1 = new Gson().toJson(this.list_text);
        }
        saveBean.setText(textsNew);
        new StringBuilder().append("type=").append(operaion);
        String json = new Gson().toJson(saveBean);
        // Operation codes: 1 adds a mark, 2 removes one, 3 applies the speaker setting, 4 applies
        // the time setting, 5 saves roles and text, 6 clears the list and saves through the
        // presenter whatever the audio id.
        if (operaion == 1) {
            if (list_mark != null && list_mark.size() > 0) {
                // A mark with the same start and end time as an existing one makes the method
                // return here, before any save or toast, so adding a duplicate mark does nothing.
                for (OrderRealTimeTextNewBean.Mark mark : list_mark) {
                    if (mark.getEndTime().equals(end_time) && mark.getStartTime().equals(start_time)) {
                        return;
                    }
                }
            }
            OrderRealTimeTextNewBean.Mark mark = new OrderRealTimeTextNewBean.Mark();
            mark.setEndTime(end_time);
            mark.setStartTime(start_time);
            list_mark.add(mark);
            saveBean.setMark(list_mark);
            // Audio ids -1, -2 and -3 are handled locally through SaveSampleAudio and never reach
            // the presenter; every other id, or a null audioFileBean, goes to saveVoiceTextOrder
            // instead.
            if (audioFileBean != null && (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3)) {
                orderRealTimeTextNewBean.setMark(list_mark);
                showToast("添加标记成功");
                SaveSampleAudio(new Gson().toJson(saveBean), audioFileBean.getAudioId());
                adapter.replaceData(this.list_text);//添加
            } else {
                mPresenter.saveVoiceTextOrder(operaion, orderId, new Gson().toJson(textsOld), new Gson().toJson(saveBean), getContent());
            }
        } else if (operaion == 2) {
            // Only the first mark whose start and end times both match is removed; if none
            // matches, list_mark is unchanged but the save below still runs.
            for (int i = 0; i < list_mark.size(); i++) {
                if (list_mark.get(i).getEndTime().equals(end_time) && list_mark.get(i).getStartTime().equals(start_time)) {
                    list_mark.remove(i);
                    break;
                }
            }
            saveBean.setMark(list_mark);

            if (audioFileBean != null && (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3)) {
                orderRealTimeTextNewBean.setMark(list_mark);
                orderRealTimeTextNewBean.setMark(list_mark);
                adapter.replaceData(this.list_text);//删除
                showToast("删除标记成功");
                myMarkPop.setui(orderRealTimeTextNewBean);
                SaveSampleAudio(new Gson().toJson(saveBean), audioFileBean.getAudioId());
            } else {
                mPresenter.saveVoiceTextOrder(operaion, orderId, new Gson().toJson(textsOld), new Gson().toJson(saveBean), getContent());
            }
        } else if (operaion == 3) {
            if (audioFileBean != null && (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3)) {
                orderRealTimeTextNewBean.setSetting(setting);
                adapter.setVisibilityName(setting.isIsShowSpeaker());//开启关闭说话人
                adapter.replaceData(this.list_text);
                saveBean.setSetting(setting);
                SaveSampleAudio(new Gson().toJson(saveBean), audioFileBean.getAudioId());
            } else {
                mPresenter.saveVoiceTextOrder(operaion, orderId, new Gson().toJson(textsOld), new Gson().toJson(saveBean), getContent());
            }

        } else if (operaion == 4) {
            if (audioFileBean != null && (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3)) {
                orderRealTimeTextNewBean.setSetting(setting);
                adapter.setVisibilityTime(setting.isIsShowTime());
                adapter.replaceData(this.list_text);//开启关闭时间
                saveBean.setSetting(setting);
                SaveSampleAudio(new Gson().toJson(saveBean), audioFileBean.getAudioId());
            } else {
                mPresenter.saveVoiceTextOrder(operaion, orderId, new Gson().toJson(textsOld), new Gson().toJson(saveBean), getContent());
            }

        } else if (operaion == 5) {
            if (audioFileBean != null && (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3)) {
                orderRealTimeTextNewBean.setRole(list_role);
                orderRealTimeTextNewBean.setText(list_text);
                adapter.replaceData(this.list_text);
                saveBean.setRole(list_role);
                // Unlike the other operations, 5 replaces the filtered textsNew with the full
                // list_text, so the saved text keeps detail and every other field of each entry.
                saveBean.setText(list_text);
                SaveSampleAudio(new Gson().toJson(saveBean), audioFileBean.getAudioId());
            } else {
                mPresenter.saveVoiceTextOrder(operaion, orderId, new Gson().toJson(textsOld), new Gson().toJson(saveBean), getContent());
            }
        } else if (operaion == 6) {
            String json1 = new Gson().toJson(saveBean);
            // The adapter is emptied before the save request is sent, so the list stays blank
            // until something refills it.
            adapter.setNewData(null);
            mPresenter.saveVoiceTextOrder(operaion, orderId, new Gson().toJson(textsOld), new Gson().toJson(saveBean), getContent());
            String json2 = new Gson().toJson(saveBean);
        }
    }

    private void scrollToPlayIndex1(EditText tv) {
        int line;
        float y2 = ((View) tv.getParent()).getY();
        new StringBuilder().append("y2:").append(y2);
        float y = tv.getY() + y2;
        new StringBuilder().append("y:").append(y);
        int scrooly = 0;
        if (currentRealTimeTextBean != null) {
            String string = tv.getText().toString();
            int startIndex = string.indexOf(currentRealTimeTextBean.getSentences());

            if (getPackageName().equals("cn.daltaro.zld.penney.voicetotext")) {
                scrooly = (int) (y + getTextViewSelectionBottomY(tv, startIndex)) - mRvList.getHeight();
            } else {
                scrooly = (int) (y + getTextViewSelectionBottomY(tv, startIndex)) - mRvList.getHeight();
            }
            // The 500 added here shifts the target so the scroll runs further than the bare
            // difference between the sentence bottom and the list height.
            scrooly = scrooly + 500;
            new StringBuilder().append("scrooly:").append(scrooly);
            new StringBuilder().append("getScrollY():").append(mRvList.getScrollY());
            // A scroll happens only when the current sentence is found in the text (startIndex not
            // -1) and the computed offset is positive and larger than the list's own scroll value.
            if (startIndex != -1 && scrooly > 0) {
                if (scrooly > mRvList.getScrollY()) {
                    mRvList.scrollBy(0, scrooly);
                }
            }
            if (startIndex != -1 && scrooly > 0 && (mRvList.getScrollY() - scrooly) > mRvList.getHeight()) {
                line = scrooly - mRvList.getHeight();
                mRvList.scrollBy(0, line);
            }
            // Scrolling by zero does not move the list, so a negative offset leaves the view where
            // it is here, unlike scrollToPlayIndex2, which scrolls back by the negative amount.
            if (scrooly < 0) {
                mRvList.scrollBy(0, 0);
            }
        }
    }

    private void scrollToPlayIndex2(EditText tv) {
        int line;
        float y2 = ((View) tv.getParent()).getY();
        new StringBuilder().append("y2:").append(y2);
        float y = tv.getY() + y2;
        new StringBuilder().append("y:").append(y);
        int scrooly = 0;
        if (currentRealTimeTextBean != null) {
            String string = tv.getText().toString();
            int startIndex = string.indexOf(currentRealTimeTextBean.getSentences());

            if (getPackageName().equals("cn.daltaro.zld.penney.voicetotext")) {
                scrooly = (int) (y + getTextViewSelectionBottomY(tv, startIndex)) - mRvList.getHeight();
            } else {
                scrooly = (int) (y + getTextViewSelectionBottomY(tv, startIndex)) - mRvList.getHeight();
            }
            scrooly = scrooly + 500;
            new StringBuilder().append("scrooly:").append(scrooly);
            new StringBuilder().append("getScrollY():").append(mRvList.getScrollY());
            if (startIndex != -1 && scrooly > 0) {
                if (scrooly > mRvList.getScrollY()) {
                    mRvList.scrollBy(0, scrooly);
                }
            }
            if (startIndex != -1 && scrooly > 0 && (mRvList.getScrollY() - scrooly) > mRvList.getHeight()) {
                line = scrooly - mRvList.getHeight();
                mRvList.scrollBy(0, line);
            }
            if (scrooly < 0) {
                // A negative offset scrolls the list upward by that amount, which
                // scrollToPlayIndex1 does not do.
                mRvList.scrollBy(0, scrooly);
            }
        }
    }
    private void scrollToPlayIndex(EditText tv) {
        new StringBuilder().append("isUserTouch:").append(isUserTouch);
        // While the user is touching the list, automatic scrolling to the playing sentence is
        // skipped so it does not fight the user's gesture.
        if (isUserTouch) return;
        int line;
        float y2 = ((View) tv.getParent()).getY();
        new StringBuilder().append("y2:").append(y2);
        float y = tv.getY() + y2;
        new StringBuilder().append("y:").append(y);
        int scrooly = 0;
        if (currentRealTimeTextBean != null) {
            String string = tv.getText().toString();
            int startIndex = string.indexOf(currentRealTimeTextBean.getSentences());

            if (getPackageName().equals("cn.daltaro.zld.penney.voicetotext")) {
                scrooly = (int) (y + getTextViewSelectionBottomY(tv, startIndex)) - mRvList.getHeight();
            } else {
                scrooly = (int) (y + getTextViewSelectionBottomY(tv, startIndex)) - mRvList.getHeight();
            }
            scrooly = scrooly + 500;
            new StringBuilder().append("scrooly:").append(scrooly);
            new StringBuilder().append("getScrollY():").append(mRvList.getScrollY());
            if (startIndex != -1 && scrooly > 0) {
                if (scrooly > mRvList.getScrollY()) {
                    new StringBuilder().append("scrooly=").append(scrooly);
                    mRvList.scrollBy(0, scrooly);
                }
            }

            if (startIndex != -1 && scrooly > 0 && (mRvList.getScrollY() - scrooly) > mRvList.getHeight()) {
                line = scrooly - mRvList.getHeight();
                new StringBuilder().append("y1=").append(line);
                mRvList.scrollBy(0, line);
            }
        }
    }

    private void search(String keyword) {
        // Counters and the previous/next state are reset before counting, so each search starts
        // from 0/0 with no earlier match selected.
        sum_num = 0;
        click_num = 0;
        setviewhit(mIvPrevious, 2);
        adapter.setKeyword(keyword);
        yellowMarkedContent = searchYellowMarkedContent(keyword);
        // An empty keyword skips counting and hides the counter; no next click is made and the
        // previous/next bar is hidden below.
        if (!keyword.equals("")) {
            // sum_num counts every keyword occurrence across the matching sentences, not the
            // number of sentences; two hits in one sentence add 2.
            for (int i = 0; i < yellowMarkedContent.size(); i++) {
                List<Integer> keywordPositions = getKeywordPositions(yellowMarkedContent.get(i), keyword);
                sum_num = sum_num + keywordPositions.size();
            }
            ll_previous.setVisibility(View.VISIBLE);
            if (sum_num > 0) {
                mTvNum.setVisibility(View.VISIBLE);
                setviewhit(mIvPrevious, 1);
                setviewhit(mIvNext, 1);
            } else {
                mTvNum.setVisibility(View.VISIBLE);
                setviewhit(mIvPrevious, 2);
                setviewhit(mIvNext, 2);
            }
        } else {
            mTvNum.setVisibility(View.GONE);
        }

        mTvNum.setText(click_num + "/" + sum_num);
        temp_pos = -1;
        temp_num = -1;
        temp_currentPosition = -1;

        new StringBuilder().append(yellowMarkedContent.size()).append("");
        if (yellowMarkedContent.size() == 0) {//没有找到任何内容
            adapter.notifyDataSetChanged();
        } else {
            updateYellowMarkedContent(yellowMarkedContent);
        }
        if (!keyword.equals("")) {
            // The programmatic next click jumps to the first match right after the counters are
            // reset to -1.
            mIvNext.performClick();
        } else {
            ll_previous.setVisibility(View.GONE);
        }
    }

    // 查找包含关键词的句子
    private List<String> searchYellowMarkedContent(String query) {
        List<String> matchingSentences = new ArrayList<>();
        for (OrderRealTimeTextNewBean.Text sentence : list_text) {
            String s1 = sentence.getSentences();
            // A null sentence throws here; an empty query matches every sentence because every
            // string contains the empty string.
            if (s1.contains(query)) {
                matchingSentences.add(s1);
            }
        }
        return matchingSentences;
    }

    private void setLlAudioToTxt() {
        if (mLlAudioToTxt.getVisibility() == View.VISIBLE) {
            if (audioFileBean != null) {
                if (audioFileBean.isSwitchPart()) {
                    tvAudioToTitle.setText("高精转写全文");
                } else {
                    tvAudioToTitle.setText("发起高精转写");
                }
            }
            // This package gets its bottom margin on the coordinator layout, others on the list;
            // 55 dp leaves room for the visible bar, 10 dp when it is hidden.
            if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                setBottomMargin(mCoordinatorLayout, 55);
            } else {
                setBottomMargin(mRvList, 55);
            }
        } else {
            if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                setBottomMargin(mCoordinatorLayout, 10);
            } else {
                setBottomMargin(mRvList, 10);
            }
        }
        if (!AppPrefs.isCurrentVip()) {
            tvDAudioToTitle.setBackgroundResource(R.drawable.jb_arc_details_dshrfl);
            tvDAudioToTitle.setTextColor(Color.parseColor("#785115"));
            tvDAudioToTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_next_n, 0);
        } else {
            tvDAudioToTitle.setBackgroundResource(R.drawable.bg_2187ff_line_r20);
            tvDAudioToTitle.setTextColor(Color.parseColor("#2187FF"));
            tvDAudioToTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_next_blue, 0);
        }
    }

    /**
     * Total keyword occurrences for the current search; click_num is the position shown before it
     * in the counter.
     */
    public int sum_num;//搜索匹配总项
    public MyMarkPop myMarkPop;

    private int dur;
    public String click_vip_postion;
    /**
     * Set elsewhere; setIsTime clears it the first time the dialog is skipped.
     */
    private boolean isShowSubmitPop;//是否已经显示过会员剩余时长不足的弹框

    private void setIsTime(int position) {
        int time = AppPrefs.getSurplusSwitchTime();
        // The offline transcription limit defaults to 60 when no preference is stored, and is in
        // the same units as dur and the remaining time.
        int offline_transcription_duration = (int) ConfigManager.getPref("offline_transcription_duration", 60);
        new StringBuilder().append("setIsTime=dur=").append(dur).append(",surplusSwitchTime=").append(time);
        if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
            if (AppPrefs.isCurrentVip()) {//是会员
                showAudio2TxtSubmitPop(position);
            } else {
                // For this package a non-VIP may submit only when the duration fits both the
                // remaining time and the offline limit; exceeding either one shows the VIP dialog
                // instead.
                if (dur <= time && dur <= offline_transcription_duration) {//时间都满足
                    showAudio2TxtSubmitPop(position);
                } else if (!isShowSubmitPop) {
                    click_vip_postion = "引导弹框_实时转写后发起高精转写";
                    if (!AppPrefs.isCurrentVip() && (dur > time || dur > offline_transcription_duration)) {
                        String str_content1 = "本段音频时长" + TimeFormatUtils.formatDuration(dur) + "，需付费转写";
                        String str_content = str_content1;
                        String str_content2 = "";
                        if (TextUtils.isEmpty(str_content2)) {
                            // The second line names the smaller of the two limits; with zero
                            // remaining time it states that nothing is left. A negative remaining
                            // time matches no branch and leaves the line empty.
                            if (time >= offline_transcription_duration) {
                                str_content2 = "若时长超过" + TimeFormatUtils.formatDuration(offline_transcription_duration) + "，需开通会员";
                            } else if (time < offline_transcription_duration && time > 0) {
                                str_content2 = "若时长超过" + TimeFormatUtils.formatDuration(time) + "，需开通会员";
                            } else if (time == 0) {
                                str_content2 = "您剩余高精转写时长:0秒，需开通会员";
                            }
                        }
                        showVipHitDialog(str_content, true, true, str_content2);
                    }
                } else {
                    isShowSubmitPop = false;
                }
            }

        } else {
            if (AppPrefs.isCurrentVip()) {//是会员
                showAudio2TxtSubmitPop(position);
            } else if (dur <= time) {
                showAudio2TxtSubmitPop(position);
            } else if (!isShowSubmitPop) {
                click_vip_postion = "引导弹框_实时转写后发起高精转写";
                String str_content1 = "本段音频时长" + TimeFormatUtils.formatDuration(dur);
                String str_content2 = "";
                if (TextUtils.isEmpty(str_content2)) {

                    str_content2 = "您剩余高精转写时长：" + TimeFormatUtils.formatDuration(time) +"\n需开通会员";
                }
                showVipHitDialog(str_content1, true, true, str_content2);
            } else {
                isShowSubmitPop = false;
            }
        }
    }
    /**
     * Shorthand that passes false as the fourth argument of the longer overload.
     */
    public static Bundle setParams(AudioFileBean audio_id, int def, String title) {
        return setParams(audio_id, def, title, false);
    }

    private OrderRealTimeTextNewBean.Setting setting;
}
