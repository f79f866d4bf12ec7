package cn.misatix.imagetotext.module_real_time_asr.play.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.presenter2.VoiceTextPresenter;
import app.prefs.ConfigManager;
import app.util.ListUtils;
import app.util.StringUtils;
import app.util.TimeFormatUtils;

import annotations.NonNull;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.MarkTimeBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.RealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.RealTimeTransBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AutoWrapLayoutManager;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.VerticalSeekBar;
import cn.misatix.imagetotext.module_real_time_asr.order.adapter.AiKeyWordAdapter;
import cn.misatix.imagetotext.module_real_time_asr.utils.SoftKeyBoardListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import export.ExportView;

/**
 * Detail screen for one real-time transcription. It shows the transcript in an editable text view,
 * plays the audio, searches keywords and shows an AI keyword list. It keeps two parallel models:
 * list holds RealTimeTextBean segments, and list1 holds OrderRealTimeTextBean segments. Every
 * handler uses list1 when it is non-empty and falls back to list otherwise.
 */
public class RealTimeAsrDetailActivity extends BaseActivity<VoiceTextPresenter> implements
        ExportView.Callback, View.OnClickListener {

    public AiKeyWordAdapter aiKeyWordAdapter;

    public EditText tvContent;
    public boolean isCursor;
    public List<String> list_ai_str;
    public View li_base;
    public LinearLayout llContainerPlayer;
    public TextView tvNavigationBarCenter, tvNavigationBarRight;
    public com.google.android.exoplayer2.j_2 player;
    public SeekBar seekbarPlaybar;
    private ImageView mIvLocation;
    public View tv_mark;
    private Vibrator vibrator;
    public int signle_task_max_char_num;
    public TextView tvDAudioToTitle;
    private AudioFileBean audioData;
    private RealTimeTransBean data;
    private String fileName;
    private String id;
    private int status;
    private boolean isShowMaxHit;
    private List<RealTimeTextBean> list = new ArrayList<>();
    private List<OrderRealTimeTextBean> list1 = new ArrayList<>();
    public List<MarkTimeBean> markList = new ArrayList<>();
    private String playUrl;
    private String createTime;
    private String format;
    private RealTimeTextBean currentRealTimeTextBean;
    private OrderRealTimeTextBean currentRealTimeTextBean1;
    private boolean isScrollByTouch = false;
    public LinearLayout llAudioToTxt;
    private LinearLayout mLlJpBottom;
    private TextView mTvSearch;
    private EditText mEtSearch;
    private RecyclerView mRvAiList;
    private TextView mTvSeekBarNum;
    public VerticalSeekBar seekbarPlaybar_zxh;
    private int selection;
    public int mprogress = 0;
    public String zx_title = "";
    public String onoff = "off";
    public String all_ai = "off";
    public String p1_ai = "off";
    public String p2_ai = "off";
    public String p3_ai = "off";

    /**
     * Reads remote-style switches from ConfigManager, wires all listeners, then loads the
     * transcript. The transcript comes either from the stored RealTimeTransBean (data) or from the
     * audio record's own content plus a server order lookup. audioData is dereferenced on the
     * first line, so it must already be set when this runs.
     */
    @Override
    public void initEventAndData() {
        Log.e("tag", "进入audioData.getModifiedTime():" + audioData.getModifiedTime());
        String ai_fn = (String) ConfigManager.getPref("ai_fn", "");
        String single_task_max_cfg = (String) ConfigManager.getPref("SIGNLE_TASK_MAX_CHAR", "");
        if (!TextUtils.isEmpty(ai_fn)) {
            try {
                JSONObject ai_fn_json = new JSONObject(ai_fn);
                all_ai = ai_fn_json.optString("all");
                p1_ai = ai_fn_json.optString("p1");
                p2_ai = ai_fn_json.optString("p2");
                p3_ai = ai_fn_json.optString("p3");
            } catch (JSONException e) {
                // On malformed ai_fn JSON every AI switch is reset to "off" before the exception
                // propagates out of this method.
                all_ai = "off";
                p1_ai = "off";
                p2_ai = "off";
                p3_ai = "off";
                throw new RuntimeException(e);
            }
        } else {
            all_ai = "off";
            p1_ai = "off";
            p2_ai = "off";
            p3_ai = "off";
        }
        if (!TextUtils.isEmpty(single_task_max_cfg)) {
            try {
                JSONObject ai_max_json = new JSONObject(single_task_max_cfg);
                signle_task_max_char_num = ai_max_json.optInt("value");
            } catch (JSONException e) {
                // On malformed max-char JSON, 120000 is stored before the exception propagates.
                // When the pref is empty the field keeps its existing value.
                signle_task_max_char_num = 120000;
                throw new RuntimeException(e);
            }
        }


        mRvAiList.setLayoutManager(new AutoWrapLayoutManager());


        if (this.list_ai_str == null) {
            this.list_ai_str = new ArrayList<>();
        }
        if (aiKeyWordAdapter == null) {
            aiKeyWordAdapter = new AiKeyWordAdapter(this.list_ai_str);
        }
        mRvAiList.setAdapter(aiKeyWordAdapter);
        aiKeyWordAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Taps are ignored while editing. Position 0 is also ignored. Any other keyword is
                // copied into the search box and searched in the full content.
                if (!isEidt) {
                    if (i == 0) {
                        return;
                    }
                    mTvSearch.performClick();
                    mEtSearch.setText(list_ai_str.get(i));
                    findAllKeywordPositions(getContent(), mEtSearch.getText().toString());
                }
            }


        });
        String audio_detail_speaker_fn = (String) ConfigManager.getPref("audio_detail_speaker_fn", "");
        if (!TextUtils.isEmpty(audio_detail_speaker_fn)) {
            try {
                JSONObject ai_fn_json = new JSONObject(audio_detail_speaker_fn);
                onoff = ai_fn_json.optString("onoff");
                zx_title = ai_fn_json.optString("title");
                // Only the exact value "on" shows the speaker title. Any other value, including a
                // missing key, hides it.
                if (onoff.equals("on")) {
                    tvDAudioToTitle.setVisibility(View.VISIBLE);
                } else {
                    tvDAudioToTitle.setVisibility(View.GONE);
                }
                tvDAudioToTitle.setText(zx_title);

            } catch (JSONException e) {
                onoff = "off";
                tvDAudioToTitle.setVisibility(View.GONE);
                throw new RuntimeException(e);
            }
        } else {
            onoff = "off";
            tvDAudioToTitle.setVisibility(View.GONE);
        }
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        int last_text_size = (int) ConfigManager.getPref("text_size", 0);
        // 0 means no saved size, so the layout's own text size stays in effect.
        if (last_text_size != 0) {
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, last_text_size);
        }
        // The mark view and the right-button text colour differ only for this package name.
        if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
            tv_mark.setVisibility(View.VISIBLE);
            tv_mark.setAlpha(0.6f);
        }
        tvNavigationBarCenter.setText(fileName);
        tvNavigationBarRight.setVisibility(View.VISIBLE);
        if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
            Drawable drawable1 = getResources().getDrawable(cn.misatix.imagetotext.module_real_time_asr.R.mipmap.ic_ad_edit);
            tvNavigationBarRight.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
            tvNavigationBarRight.setTextColor(Color.parseColor("#595959"));
            tvNavigationBarRight.setText("");
        } else {
            Drawable drawable1 = getResources().getDrawable(cn.misatix.imagetotext.module_real_time_asr.R.mipmap.ic_ad_edit);
            tvNavigationBarRight.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
            tvNavigationBarRight.setText("");
        }
        seekbarPlaybar_zxh.setStartAndStopListener(new VerticalSeekBar.StartAndStopListener() {
            @Override
            public void progressChange(VerticalSeekBar seekBar) {
                if (markList != null && markList.size() > 0) {
                    for (MarkTimeBean markTimeBean : markList) {
                        // Vibrates when a mark's click_time lies between the previous progress and
                        // the current one, so a drag that passes a mark triggers feedback even if
                        // it never stops on it. Only one vibration fires per change, because the
                        // loop breaks on the first hit.
                        if (isBetween(Math.toIntExact(markTimeBean.click_time), mprogress, seekBar.getProgress())) {
                            vibrate();
                            break;
                        }
                    }
                    // mprogress only advances while marks exist. It holds the previous drag
                    // position for the crossing test above.
                    mprogress = seekBar.getProgress();
                }

                mTvSeekBarNum.setText(TimeFormatUtils.formatDuration(seekBar.getProgress()));
                // 更新TextView的位置
                int seekBarHeight = seekBar.getHeight(); // SeekBar的高度
                int thumbHeight = seekBar.getThumb().getIntrinsicHeight(); // 滑块的高度
                // The label follows the thumb. The travel length is the bar height minus the thumb
                // height, so the label never runs past the end. Example: progress 30000 of max
                // 60000, height 400 and thumb 40 give 0.5 × 360 = 180.
                int yPos = (int) (((double) seekBar.getProgress() / seekBar.getMax()) * (seekBarHeight - thumbHeight)); // 计算y轴位置
                // 设置textView2的y轴位置
                mTvSeekBarNum.setY(yPos);
            }

            @Override
            public void startChange(VerticalSeekBar bar) {

                mTvSeekBarNum.setVisibility(View.VISIBLE);
            }

            @Override
            public void stopChange(VerticalSeekBar seekBar, int seekBarWidth) {
                mTvSeekBarNum.setVisibility(View.GONE);
                RealTimeAsrDetailActivity.this.seekTo(seekBar.getProgress(), player);
                isScrollByTouch = false;
                // After a seek, the current segment is re-resolved from the new playback position
                // in whichever model is active.
                if (ListUtils.isListEmpty(list1)) {
                    currentRealTimeTextBean = getEditData(seekBar.getProgress());
                    Log.e("tagxs", "currentRealTimeTextBean1=" + new Gson().toJson(currentRealTimeTextBean));
                } else {
                    currentRealTimeTextBean1 = getEditData1(seekBar.getProgress());
                }
                hideSoftInput(seekbarPlaybar_zxh);
            }
        });
        seekbarPlaybar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                isScrollByTouch = false;
                seekTo(seekBar.getProgress(), player);
                if (ListUtils.isListEmpty(list1)) {
                    currentRealTimeTextBean = getEditData(seekBar.getProgress(), list);
                } else {
                    currentRealTimeTextBean1 = getEditData1(seekBar.getProgress());
                }

                playTimeUpdata1(player);
            }
        });
        // The transcript starts read-only. The cursor is made visible only while the keyboard is
        // up.
        tvContent.setCursorVisible(false);
        tvContent.setFocusable(false);
        tvContent.setFocusableInTouchMode(false);
        tvContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Edits only update the segment model once isEidt is true, and that happens
                    // when the keyboard first shows. Text set before that, such as the initial
                    // render, leaves the start and end indexes untouched.
                    if (!isEidt) {//开始编辑
                        return;
                    }
                    if (ListUtils.isListEmpty(list1)) {
                        // The segment is looked up by the character offset where the change
                        // begins, not by playback time.
                        RealTimeTextBean currentRealTimeTextBean = getEditData(start);
                        Log.e("tagred", "editdata：" + currentRealTimeTextBean.getSentences());
                        Log.e("tagred", "editdata：" + currentRealTimeTextBean.getStart_index() + "==" + currentRealTimeTextBean.getEnd_index());
                        String editData = currentRealTimeTextBean.getSentences();
                        Log.e("tagred", "editdata:" + editData);
                        Log.e("tagred", "count:" + count);
                        // Zero inserted characters means a pure deletion of "before" characters
                        // starting at "start". Any other count is treated as an insertion of count
                        // characters into the current segment.
                        if (count == 0) {
                            String text = tvContent.getText().toString();

                            List<RealTimeTextBean> delData = getDelData(start, start + before);
                            Log.e("tagred", "delData.size():" + delData.size());
                            // The deletion spans several segments. A segment that starts before
                            // the cut keeps its head up to start. A segment that ends after the
                            // cut keeps its tail. A segment that lies wholly inside the cut is
                            // removed from the list.
                            if (delData.size() > 1) {
                                for (RealTimeTextBean bean : delData) {
                                    if (bean.getStart_index() < start) {
                                        Log.e("tagreddd", "首删除前：" + bean.getSentences());
                                        bean.setSentences(text.substring(bean.getStart_index(), start));
                                        bean.setEnd_index(start);
                                        Log.e("tagreddd", "首删除后：" + bean.getSentences());
                                    } else if (bean.getEnd_index() > start + before) {
                                        Log.e("tagreddd", "尾删除前：" + bean.getSentences());
                                        bean.setSentences(text.substring(start, bean.getEnd_index() + start - start - before));
                                        bean.setEnd_index(bean.getEnd_index() - start - before);
                                        Log.e("tagreddd", "尾删除后：" + bean.getSentences());

                                    } else {
                                        Log.e("tagreddd", "中间全删除：" + bean.getSentences());
                                        list.remove(bean);
                                    }
                                }

                            } else {
                                // The deletion stays inside one segment, so only that segment's
                                // end moves back by "before". The following segments' indexes are
                                // not shifted here.
                                currentRealTimeTextBean.setSentences(text.substring(currentRealTimeTextBean.getStart_index(), currentRealTimeTextBean.getEnd_index() - before));
                                currentRealTimeTextBean.setEnd_index(currentRealTimeTextBean.getEnd_index() - before);
                                Log.e("tagred", "删除后：" + currentRealTimeTextBean.getSentences() + "==" + currentRealTimeTextBean.getEnd_index());
                            }

                        } else {
                            String text = tvContent.getText().toString();
                            Log.e("tagred", "增加后1.1：" + text);
                            Log.e("tagred", "增加后1.1.0：" + currentRealTimeTextBean.getStart_index() + "==" + currentRealTimeTextBean.getEnd_index() + "==" + count);
                            Log.e("tagred", "增加后2.2：" + text.substring(currentRealTimeTextBean.getStart_index(), currentRealTimeTextBean.getEnd_index() + count));
                            Log.e("tagred", "增加后3.3：" + currentRealTimeTextBean.getEnd_index() + count);
                            // Insertion grows the current segment by count. Example: a segment at
                            // [10,20) with 3 typed characters becomes [10,23), and its text is
                            // re-read from the view.
                            currentRealTimeTextBean.setSentences(text.substring(currentRealTimeTextBean.getStart_index(), currentRealTimeTextBean.getEnd_index() + count));
                            currentRealTimeTextBean.setEnd_index(currentRealTimeTextBean.getEnd_index() + count);
                            Log.e("tagred", "增加后4.4：" + currentRealTimeTextBean.getSentences());
                        }
                    } else {
                        // This is the same edit bookkeeping as above, applied to the order-based
                        // segments in list1. A null lookup skips the update.
                        OrderRealTimeTextBean currentRealTimeTextBean1 = getEditData1(start);
                        if (currentRealTimeTextBean1 != null) {
                            String editData = currentRealTimeTextBean1.getSentences();
                            Log.e("tagred", "editdata:" + editData);
                            if (count == 0) {
                                String text = tvContent.getText().toString();

                                List<OrderRealTimeTextBean> delData = getDelData1(start, start + before);
                                Log.e("tagred", "delData.size():" + delData.size());
                                if (delData.size() > 1) {
                                    for (OrderRealTimeTextBean bean : delData) {
                                        if (bean.getStart_index() < start) {
                                            Log.e("tagreddd", "首删除前：" + bean.getSentences());
                                            bean.setSentences(text.substring(bean.getStart_index(), start));
                                            bean.setEnd_index(start);
                                            Log.e("tagreddd", "首删除后：" + bean.getSentences());
                                        } else if (bean.getEnd_index() > start + before) {
                                            Log.e("tagreddd", "尾删除前：" + bean.getSentences());
                                            bean.setSentences(text.substring(start, bean.getEnd_index() + start - start - before));
                                            bean.setEnd_index(bean.getEnd_index() - start - before);
                                            Log.e("tagreddd", "尾删除后：" + bean.getSentences());

                                        } else {
                                            Log.e("tagreddd", "中间全删除：" + bean.getSentences());
                                            list1.remove(bean);
                                        }
                                    }

                                } else {
                                    currentRealTimeTextBean1.setSentences(text.substring(currentRealTimeTextBean1.getStart_index(), currentRealTimeTextBean1.getEnd_index() - before));
                                    currentRealTimeTextBean1.setEnd_index(currentRealTimeTextBean1.getEnd_index() - before);
                                    Log.e("tagred", "删除后：" + currentRealTimeTextBean1.getSentences());
                                }

                            } else {
                                String text = tvContent.getText().toString();
                                Log.e("tagred", "增加后1：" + text);
                                Log.e("tagred", "增加后2：" + text.substring(currentRealTimeTextBean1.getStart_index(), currentRealTimeTextBean1.getEnd_index() + count));
                                Log.e("tagred", "增加后3：" + currentRealTimeTextBean1.getEnd_index() + count);
                                currentRealTimeTextBean1.setSentences(text.substring(currentRealTimeTextBean1.getStart_index(), currentRealTimeTextBean1.getEnd_index() + count));
                                currentRealTimeTextBean1.setEnd_index(currentRealTimeTextBean1.getEnd_index() + count);
                                Log.e("tagred", "增加后4：" + currentRealTimeTextBean1.getSentences());
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any index mismatch, such as substring bounds after out-of-order edits, is
                    // logged and swallowed so typing is never interrupted.
                    e.printStackTrace();
                    Log.e("tagred", "e：" + e.getMessage());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // This assignment also sets playUrl. Without a local audio path the player area is hidden.
        if (TextUtils.isEmpty(playUrl = audioData.getFileLocalPath())) {
            llContainerPlayer.setVisibility(View.GONE);
        } else {
            llContainerPlayer.setVisibility(View.VISIBLE);
        }
        createTime = TimeFormatUtils.formatDate(audioData.getModifiedTime(), "yyyy-MM-dd");
        format = StringUtils.getAudioExtension(audioData.getFileLocalPath());


        if (data != null) {
            try {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<RealTimeTextBean>>() {
                }.getType();
                list = gson.fromJson(data.getTextResult(), type);
                String json = new Gson().toJson(list);
                // Gson returns null for empty or null JSON, so the list is replaced with an empty
                // one to keep later size checks valid.
                if (list == null) {
                    list = new ArrayList<>();
                }
                // Rebuilds character offsets as running totals so each segment maps to a range of
                // the concatenated text. Example: "ab" then "cde" become [0,2) and [2,5). Segments
                // with empty text are skipped and keep whatever indexes they had.
                int index = 0;
                if (list != null && list.size() > 0) {
                    for (RealTimeTextBean bean : list) {
                        String sentences = bean.getSentences();
                        if (!TextUtils.isEmpty(sentences)) {
                            bean.setStart_index(index);
                            bean.setEnd_index(index + sentences.length());
                            index += sentences.length();
                        }

                    }
                }
                json = new Gson().toJson(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
            renderResults();
            shareTxtOrWord();
            audioTotxt();
            status = audioData.getSwitchTextStatus();
        } else {
            // With neither an order id nor a server file id there is nothing to query, so the
            // status is reset to 0 and saved locally. Otherwise the order detail is fetched.
            if (TextUtils.isEmpty(audioData.getSwitchTextOrderId()) && TextUtils.isEmpty(audioData.getServerFileId())) {
                audioData.setSwitchTextStatus(0);
                DBAudioFileUtils.updateAudioFileBean(audioData);
            } else {
                mPresenter.loadVoiceTextOrderDetail(audioData.getSwitchTextOrderId(), audioData.getServerFileId(), false);
            }
            startTimer();
            try {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<RealTimeTextBean>>() {
                }.getType();
                list = gson.fromJson(audioData.getContentText(), type);
                if (list == null) {
                    list = new ArrayList<>();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!ListUtils.isListEmpty(list)) {
                renderResults();
            }
        }
        // A stored AI task code means results are fetched from the server first. Without one, the
        // AI area is set up directly.
        if (audioData != null) {
            if (!TextUtils.isEmpty(audioData.getTask_code())) {
                mPresenter.fetchAiTextTaskRet("1", audioData.getTask_code());
            } else {
                setAiUi();
            }
        }
        initMediaPlayer();
        updateUi();
        // Any non-zero conversion status triggers an order-detail fetch keyed by id. This can
        // repeat the fetch issued in the branch above.
        if (audioData.getSwitchTextStatus() != 0) {
            mPresenter.loadVoiceTextOrderDetail(id, audioData.getServerFileId(), false);
        }
        if (isShowMaxHit) {
            // The dialog is posted 500 ms later rather than shown inside setup.
            tvNavigationBarCenter.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showLiveMaxHitDialog();
                }
            }, 500);
        }
        mPresenter.fetchSupportLanguages();
        initOnlyTranslate();
        mEtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    findAllKeywordPositions(getContent(), mEtSearch.getText().toString());
                }
                // Returning false lets the key event continue to the EditText's default handling
                // after the search runs.
                return false;
            }
        });

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

            @Override
            public void keyBoardHide(int height) {
                Log.e("tag", height + "==2");
                isCursor = false;
                mLlJpBottom.setVisibility(View.GONE);
                llAudioToTxt.setVisibility(View.VISIBLE);
                //编辑完成
                tvContent.setCursorVisible(false);
                // Once the keyboard closes, the player bar returns after 100 ms. After 500 ms the
                // location button is clicked, which re-syncs the view to playback after layout
                // settles.
                li_base.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIvLocation.performClick();
                    }
                }, 500);
                li_base.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        llContainerPlayer.setVisibility(View.VISIBLE);
                    }
                }, 100);
            }

            @Override
            public void keyBoardShow(int height) {
                Log.e("tag", height + "==1");
                isCursor = true;
                isEidt = true;
                llAudioToTxt.setVisibility(View.GONE);
                mLlJpBottom.setVisibility(View.VISIBLE);
                llContainerPlayer.setVisibility(View.GONE);
                //编辑中
                tvContent.setCursorVisible(true);
                // After 500 ms the cursor is restored to the selection start. The bounds check
                // keeps setSelection within the current text length.
                li_base.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (player != null) {
                            selection = tvContent.getSelectionStart();
                            Log.e("tagcursos", "selection=" + selection);
                            Log.e("tagcursos", "tvContent=" + tvContent.getText().toString().length());
                            if (selection <= tvContent.getText().toString().length()) {
                                tvContent.setSelection(selection);
                            }
                        }

                    }
                }, 500);
            }
        });
    }

    /**
     * Switches the text watcher from ignoring changes to tracking edits. Setup code here only ever
     * sets it to true, in keyBoardShow.
     */
    private boolean isEidt;

}
