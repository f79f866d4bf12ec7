package cn.misatix.imagetotext.module_real_time_asr.play.activity;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.ConfigManager;
import app.presenter2.VoiceTextPresenter;
import app.session.AppPrefs;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AiTextTaskBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AiTextTaskRetBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AifnUseInfoBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.RealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.order.adapter.AiKeyWordAdapter;
import cn.misatix.imagetotext.module_real_time_asr.util.MyItemAnimator;
import cn.misatix.imagetotext.module_real_time_asr.util.ScrollBottomScrollView;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.List;

import contract.ExportView;
import app.util.AppStoragePaths;
import app.util.AppUtils3;
import app.util.ShareUtils;
import app.util.ViewAnimations;

public class RealTimeAsrDetailActivity extends BaseActivity<VoiceTextPresenter> implements View.OnClickListener, ExportView.ExportViewCallback {
    private String audioId;
    private String fileName;
    public com.google.android.exoplayer2.j_2 player;

    public ScrollBottomScrollView scrollViewShow;
    private ImageView mIvTopAi;
    private RelativeLayout mRlAiTis;
    private ImageView mIvMoreLang;
    private LinearLayout mLiAi;
    private TextView mTvAitis;
    private LinearLayout mLiAitis;
    private LinearLayout mLlAiLoading;
    private ImageView mIvJpPause;

    private LinearLayout mLlRv;
    private RecyclerView mRvAiList;
    public AiKeyWordAdapter aiKeyWordAdapter;


    private boolean isEidt = false;
    private List<RealTimeTextBean> list = new ArrayList<>();

    public String all_ai="off";
    public String p1_ai="off";
    public String p2_ai="off";
    public String p3_ai="off";


    public boolean is_tz_ai;
    public int free_max_use_num;
    public int free_enable_use_num;
    public int vip_enable_use_num;
    private int status;

    public int signle_task_max_char_num;//每条任务最大的文字量（字符），超过则被截取

    public boolean is_click_subit;

    public int ai_latest_task_status;
    public String ai_latest_task_code="";
    public ImageView ivPlayPause;
    public String ai_latest_task_status_msg;
    private AudioFileBean audioData;



    /**
     * Only 0, 1, 3 and 4 are handled in setAiUi. Any other value leaves the three AI sub-panels as
     * they were.
     */
    public int typeLoading;//0=提示 1=加载中 3=关键词列表 4=任务失败
    public boolean isAiLoading;
    public List<String> list_ai_str;
    private Disposable updateDisposable;
    private Disposable aiupdateDisposable;
    private Disposable disposable;

    public AiTextTaskRetBean aiTextTaskRetBean;

    public void releaseMediaPlayer() {
        // Resources are released only while P() is true. Otherwise the player and its timer are
        // left as they are.
        if (null != player && player.P()) {
            disposable();
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    public void onDestroy() {
        releaseMediaPlayer();
        if (updateDisposable != null) {
            updateDisposable.dispose();
        }
        // The AI poll timer is cancelled so no result callback arrives after destroy.
        aiupdateDisposable();
        super.onDestroy();
    }

    /**
     * A feature flag counts as enabled only when it equals exactly "on", and all_ai gates p1..p3.
     * In edit mode the AI panels are hidden whatever typeLoading says.
     */
    public void setAiUi() {
        if (all_ai.equals("on")) {
            if (p1_ai.equals("on")) {
                if (isEidt) {
                    mLiAi.setVisibility(View.GONE);
                } else {
                    mLiAi.setVisibility(View.VISIBLE);
                    if (typeLoading == 0) {
                        isAiLoading = false;
                        mLiAitis.setVisibility(View.VISIBLE);
                        mLlAiLoading.setVisibility(View.GONE);
                        mLlRv.setVisibility(View.GONE);
                    } else if (typeLoading == 1) {
                        isAiLoading = true;
                        mLiAitis.setVisibility(View.GONE);
                        mLlAiLoading.setVisibility(View.VISIBLE);
                        mLlRv.setVisibility(View.GONE);
                    } else if (typeLoading == 3) {
                        isAiLoading = false;
                        mLiAitis.setVisibility(View.GONE);
                        mLlAiLoading.setVisibility(View.GONE);
                        mLlRv.setVisibility(View.VISIBLE);
                    } else if (typeLoading == 4) {
                        isAiLoading = false;
                        mLiAitis.setVisibility(View.VISIBLE);
                        mLlAiLoading.setVisibility(View.GONE);
                        mLlRv.setVisibility(View.GONE);
                        mTvAitis.setText(ai_latest_task_status_msg);
                    }
                }
            } else {
                mLiAi.setVisibility(View.GONE);
            }

            if (p2_ai.equals("on") || p3_ai.equals("on")) {
                if (isEidt) {
                    mIvTopAi.setVisibility(View.GONE);
                } else {
                    mIvTopAi.setVisibility(View.VISIBLE);
                }

                // An empty pref means the more-AI hint has never been shown. The pref is set right
                // away, so the hint and bounce appear once per install.
                String rl_more_ai = (String) ConfigManager.getPref("rl_more_ai", "");
                if (rl_more_ai.equals("")) {
                    mRlAiTis.setVisibility(View.VISIBLE);
                    ConfigManager.putPref("rl_more_ai", "true");
                    ViewAnimations.bounceView(mIvMoreLang);
                }
            } else {
                mIvTopAi.setVisibility(View.GONE);
            }
        } else {
            mLiAi.setVisibility(View.GONE);
            mIvTopAi.setVisibility(View.GONE);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isEidt) {
                showSaveHitDialog();
            } else {
                finish();
            }
        }
        // The key is always reported as unhandled. Back on ACTION_DOWN either opens the save
        // dialog while editing or finishes the activity.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen drops a pending submit, so a later result does not start payment
        // unasked.
        is_click_subit=false;
        if (null != player && player.P()) {
            player.d();
            ivPlayPause.setImageResource(R.mipmap.ic_rt_play_zld);
            mIvJpPause.setImageResource(R.mipmap.ic_rt_play_zld);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        scrollViewShow.setMScroll(true);
        AppPrefs.isCurrentVip();
        initOnlyTranslate();
        if (AppPrefs.isLoggedIn()) {
            free_max_use_num = (int) ConfigManager.getPref("free_max_use_num", 0);
            free_enable_use_num = (int) ConfigManager.getPref("free_enable_use_num", 0);
            vip_enable_use_num = (int) ConfigManager.getPref("vip_enable_use_num", 0);
            // All three counts at 0 means prefs were never filled, so they are fetched from the
            // server. A user who really has no uses left also triggers this fetch.
            if (free_max_use_num == 0 && free_enable_use_num == 0 && vip_enable_use_num == 0) {
                mPresenter.fetchAifnUseInfo();
            }
        }
        if (is_tz_ai) {
            if (!TextUtils.isEmpty(audioId)) {
                // audioId must parse as a long. A non-numeric id throws here.
                audioData = DBAudioFileUtils.queryAudioFileByRecordId(Long.parseLong(audioId));
                // audioData is dereferenced before the null check below, so a missing record
                // throws here.
                if (!TextUtils.isEmpty(audioData.getTask_code()))
                {
                    ai_latest_task_code=audioData.getTask_code();
                    ai_latest_task_status=audioData.getTask_status();
                    if (audioData != null) {
                        if (!TextUtils.isEmpty(audioData.getTask_code())) {
                            mPresenter.fetchAiTextTaskRet("1", audioData.getTask_code());
                        }
                    }
                }
            }

        }

    }

    public int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest dp. For example 75 px at density
        // 2.0 gives 37.5 + 0.5 = 38.
        return (int) (pxValue / scale + 0.5f);
    }

    public void seekTo(int position, com.google.android.exoplayer2.j_2 exoPlayer) {
        if (exoPlayer != null) {
            exoPlayer.seekTo(position);
        }
    }

    public void setkeyWordData(List<String> keyWord) {
        list_ai_str.clear();
        mRvAiList.setItemAnimator(new MyItemAnimator());
        Handler mainHandler = new Handler(getMainLooper());
        int delay = 0;
        // The label is inserted into the caller's list, so that list gains an element and must be
        // mutable.
        keyWord.add(0, "关键词：");
        // 关键词逐条延时显示
        for (int i = 0; i < keyWord.size(); i++) {
            int finalI = i;
            // Each item is posted 500 ms after the previous one, so n keywords plus the label take
            // (n) * 500 ms to finish. The posts are not cancelled if the activity is destroyed
            // first.
            mainHandler.postDelayed(() -> {

                list_ai_str.add(keyWord.get(finalI));
                aiKeyWordAdapter.setNewInstance(list_ai_str);
                aiKeyWordAdapter.notifyDataSetChanged();
                scrollViewShow.smoothScrollToBottom();
            }, delay);
            delay += 500;
        }

    }

    @Override
    public void showAiView() {
        if (AppPrefs.isLoggedIn()) {
            free_max_use_num = (int) ConfigManager.getPref("free_max_use_num", 0);
            free_enable_use_num = (int) ConfigManager.getPref("free_enable_use_num", 0);
            vip_enable_use_num = (int) ConfigManager.getPref("vip_enable_use_num", 0);
            if (free_max_use_num == 0 && free_enable_use_num == 0 && vip_enable_use_num == 0) {
                mPresenter.fetchAifnUseInfo();
            }
        }
    }

    @Override
    public void showAifnUseInfoBean(AifnUseInfoBean aifnUseInfoBean) {
        if (aifnUseInfoBean != null) {
            free_max_use_num = aifnUseInfoBean.getFree_max_use_num();
            free_enable_use_num = aifnUseInfoBean.getFree_enable_use_num();
            vip_enable_use_num = aifnUseInfoBean.getVip_enable_use_num();
        }
    }

    @Override
    public void showCreateAiTextTask(AiTextTaskBean aiTextTaskBean) {
        if (aiTextTaskBean != null) {
            // Truncation happens on the server side; this only warns when the local text is longer
            // than signle_task_max_char_num, and the task is still created.
            if (getContent().length() > signle_task_max_char_num) {
                showToast("已超AI字数上限，仅截取前" + AppUtils3.formatCount(signle_task_max_char_num) + "字生成");
            }
            // One use is charged as soon as a task is created, to the free count for non-VIP users
            // and to the VIP count otherwise. The new value is written back to prefs so the zero
            // check in onResume and showAiView sees it.
            if (!AppPrefs.isCurrentVip()) {
                free_enable_use_num = free_enable_use_num - 1;
                ConfigManager.putPref("free_enable_use_num", free_enable_use_num);
            } else {
                vip_enable_use_num = vip_enable_use_num - 1;
                ConfigManager.putPref("vip_enable_use_num", vip_enable_use_num);
            }
            ai_latest_task_code=aiTextTaskBean.getTask_code();
            ai_latest_task_status=aiTextTaskBean.getTask_status();
            if (audioData != null) {
                if (aiTextTaskBean.getTask_code()!=null) {
                    audioData.setTask_code(ai_latest_task_code);
                    audioData.setTask_status(ai_latest_task_status);
                }
                DBAudioFileUtils.updateAudioFileBean(audioData);
            }
            // getRefresh_time is in seconds and the timer takes milliseconds, so a refresh_time of
            // 3 polls after 3000 ms.
            startTimerAiOrder(aiTextTaskBean.getRefresh_time() * 1000);
        }
    }

    @Override
    public void showAiTextTaskRet(AiTextTaskRetBean bean) {
        // Any pending poll is cancelled first, so each result schedules at most one follow-up
        // poll, and only in the status 1/2 with is_launch 2 branch below.
        aiupdateDisposable();
        if (bean != null) {
            // Status 4 ends the task: the stored task code is cleared. The failure message is
            // shown only when the keyword result had been launched (is_launch 2); otherwise the UI
            // returns to the hint state with an empty message.
            if (bean.getTask_status()==4)
            {
                if (bean.getAidata().getKeyword() != null
                        && bean.getAidata().getKeyword().getIs_launch() == 2) {
                    ai_latest_task_code="";
                    ai_latest_task_status = 4;
                    ai_latest_task_status_msg = bean.getTask_status_msg();
                    typeLoading=4;
                    setAiUi();
                    mPresenter.fetchAifnUseInfo();
                } else {
                    ai_latest_task_code="";
                    ai_latest_task_status = 4;
                    ai_latest_task_status_msg = "";
                    typeLoading=0;
                    setAiUi();
                    mPresenter.fetchAifnUseInfo();
                }
                return;
            }
            aiTextTaskRetBean = bean;
            if (bean.getTask_status() == 3
                    && bean.getAidata() != null && bean.getAidata().getKeyword() != null
                    && bean.getAidata().getKeyword().getIs_launch() == 2) {
                // When the previous known status was already 3, the keywords are swapped in at
                // once. Only a fresh completion seen outside the is_tz_ai path plays the staggered
                // animation in setkeyWordData.
                if (ai_latest_task_status == 3){//之前的订单的状态为请求成功，刷新ui即可  只用刷新
                    if (list_ai_str!=null)
                    {
                        list_ai_str.clear();
                        list_ai_str.addAll(bean.getAidata().getKeyword().getTxtcontent());
                        // The label row is always inserted at index 0, in front of the keyword
                        // items, matching setkeyWordData.
                        list_ai_str.add(0, "关键词：");
                        aiKeyWordAdapter.setNewInstance(list_ai_str);
                        aiKeyWordAdapter.notifyDataSetChanged();
                    }
                }else {
                    if (is_tz_ai)
                    {
                        if (list_ai_str!=null)
                        {
                            list_ai_str.clear();
                            list_ai_str.addAll(bean.getAidata().getKeyword().getTxtcontent());
                            list_ai_str.add(0, "关键词：");
                            aiKeyWordAdapter.setNewInstance(list_ai_str);
                            aiKeyWordAdapter.notifyDataSetChanged();
                        }
                    }else {
                        setkeyWordData(bean.getAidata().getKeyword().getTxtcontent());
                    }
                }

                if (audioData != null) {
                    if (bean.getTask_code()!=null) {
                        audioData.setTask_code(bean.getTask_code());
                        audioData.setTask_status(bean.getTask_status());
                    }
                    // Keywords are stored as a JSON array so the record can restore them without
                    // another fetch.
                    audioData.setAi_keyword(new Gson().toJson(bean.getAidata().getKeyword().getTxtcontent()));
                    audioData.setAi_keywords_status(bean.getTask_status());
                    DBAudioFileUtils.updateAudioFileBean(audioData);
                }
                ai_latest_task_status_msg = "";
                typeLoading=3;
                setAiUi();
            } else if (bean.getTask_status() == 3
                    && bean.getAidata() != null && bean.getAidata().getKeyword() != null
                    && bean.getAidata().getKeyword().getIs_launch() == 1) {
                // is_launch 1 means the result exists but is not unlocked yet. Payment is
                // requested only when the user has just tapped submit; the flag is cleared first
                // so one tap yields one pay request.
                if (is_click_subit)
                {
                    is_click_subit = false;
                    mPresenter.payAiTextOrder( bean.getAidata().getKeyword().getId() + "");
                } else {
                    ai_latest_task_status_msg = "";
                    typeLoading=0;
                    setAiUi();
                }

            } else if ((bean.getTask_status() == 1 || bean.getTask_status() == 2)
                        && bean.getAidata() != null
                        && bean.getAidata().getKeyword() != null
                        && bean.getAidata().getKeyword().getIs_launch() == 1) {
                    if (is_click_subit)
                    {
                        is_click_subit = false;
                        mPresenter.payAiTextOrder( bean.getAidata().getKeyword().getId() + "");
                    } else {
                        ai_latest_task_status_msg = "";
                        typeLoading=0;
                        setAiUi();
                    }
            } else if ((bean.getTask_status() == 1 || bean.getTask_status() == 2)
                    && bean.getAidata() != null
                    && bean.getAidata().getKeyword() != null
                    && bean.getAidata().getKeyword().getIs_launch() == 2) {
                ai_latest_task_status_msg = "";
                typeLoading=1;
                setAiUi();
                startTimerAiOrder(bean.getRefresh_time() * 1000);
            }

        }
    }

    @Override
    public void showAiTextTaskRetFail(String msg) {
        ai_latest_task_status_msg = msg;
        typeLoading=4;
        setAiUi();
        // A failed fetch shows the message through the failure state and refreshes the usage
        // counts.
        mPresenter.fetchAifnUseInfo();
    }

    @Override
    public void showCreateAiTextTaskFail(String msg) {
        ai_latest_task_status_msg = msg;
        typeLoading=4;
        setAiUi();
        mPresenter.fetchAifnUseInfo();
    }

    /**
     * funcType 2 and 3 look the same: disabled and at half opacity. Other values leave the view
     * unchanged.
     */
    public void setviewhit(View view, int funcType) {
        if (funcType == 1) {
            view.setClickable(true);
            view.setEnabled(true);
            view.setAlpha(1.0f);
        } else if (funcType == 2) {
            //置灰不可改
            view.setClickable(false);
            view.setEnabled(false);
            view.setAlpha(0.5f);
        } else if (funcType == 3) {
            view.setClickable(false);
            view.setEnabled(false);
            view.setAlpha(0.5f);
        }
    }

    public void play(String path) {

        player.f();
        //设置播放时间更新
        playTimeUpdata(player);
    }


    @Override
    public void showCreateTxt(String path) {
        ShareUtils.shareFile(mActivity, path);
    }

    @Override
    public void showCreateDoc(String path) {
        ShareUtils.shareFile(mActivity, path);
    }
    @Override
    public void showDownLoadFont(String path) {
        mPresenter.exportPdfWithText(AppStoragePaths.getExportDir(), fileName, getContentShare(),path);
    }
}
