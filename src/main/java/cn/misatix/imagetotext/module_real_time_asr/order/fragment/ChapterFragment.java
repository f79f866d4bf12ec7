/*
 * Shows an AI chapter overview for one recording, voice-to-text order or node, and moves it from
 * "not generated" through loading to a result or an error. initEventAndData reads the host
 * intent's extras, loads the usage counters and runs setUi, which either shows the "not generated"
 * panel or asks the presenter for a task result. A submit click checks the free or VIP counters,
 * then creates a task or fetches an existing one. Presenter callbacks then start an Rx polling
 * timer, pay for a locked result or render the lines. The callbacks share task_code, typeLoading,
 * is_click_subit and the counters, and setAiLoading turns typeLoading into panel visibility.
 */
package cn.misatix.imagetotext.module_real_time_asr.order.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.base.BaseMvpFragment;
import app.voicetext.view.AiTextContract;
import app.dialog.CommonDialog;
import app.dialog.ConfirmDialog2;
import app.prefs.ConfigManager;
import app.voicetext.AiTextPresenter;
import app.session.AppPrefs;
import app.util.ActivityRouter;
import app.util.AppUtils2;
import app.util.AppUtils3;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.node.NodeDetail;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AiTextTaskBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AiTextTaskRetBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AifnUseInfoBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextNewBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.RealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.other.CommonWebviewActivity;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.LiveVipHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.order.activity.AiV1Activity;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ResourceUtils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

//mvp网络请求 + View封装
public class ChapterFragment extends BaseMvpFragment<AiTextPresenter> implements AiTextContract.View2, View.OnClickListener {
    /**
     * Local DB record of the recording, looked up from audioId; null when the screen was opened
     * for a remote order or node. Audio ids -1, -2 and -3 mark built-in sample recordings, which
     * getContent reads from assets.
     */
    private AudioFileBean audioFileBean;
    private RelativeLayout mLiNotGenerated;
    private LinearLayout mLiNoData;
    private TextView mTvNotData;
    private TextView mTvSubit;
    private LinearLayout mLiLoadingData;
    private LottieAnimationView mLaLoading;
    private LinearLayout mLiGenerated;
    private TextView mTvContent;
    private TextView mTvReport;
    private TextView mTvTisBottm;
    private ImageView mIvZan;
    private ImageView mIvLow;
    public static final String AUDIOID = "audioId";
    public static final String KEY_ORDER_ID = "orderId";
    public static final String KEY_ORDER_TYPE = "orderType";
    private String audioId = "";
    private String orderId = "";
    public NodeDetail nodeDetail;
    public VoiceTextOrderDetailBean voiceTextOrderDetailBean;
    /**
     * Stays -1 when there are no extras; Bundle.getInt yields 0 when the key is absent. Values 1
     * and 2 load an order or node detail, and 3 sends the local transcript when a task is created.
     */
    private int order_type = -1;
    /**
     * Text lines of the finished overview, refilled by showAiTextTaskRet and joined by setData.
     */
    private List<String> chapter_overview;
    /**
     * Host activity, cast once here and used as the context for the dialogs and the clipboard.
     */
    private AiV1Activity mActivity;
    public String ai_latest_task_status_msg;
    /**
     * The three counters are mirrored in ConfigManager prefs under the same names. They are
     * decremented here after a task is created or paid for, and overwritten in memory by
     * showAifnUseInfoBean.
     */
    public int free_max_use_num;//免费次数
    public int free_enable_use_num;//免费剩余
    public int vip_enable_use_num;//会员剩余
    /**
     * setAiLoading reacts only to 0, 1, 3 and 4; any other value leaves the panels as they are.
     */
    public int typeLoading;//0--空闲，1--轮询中，3--数据返回成功，4--接口返回失败
    /**
     * Server task identifier. Empty means no task exists, so a submit creates one. It is cleared
     * when a task ends in status 4, so the next submit starts fresh.
     */
    private String task_code = "";
    /**
     * The three dialogs are created on first use and reused afterwards.
     */
    private LiveVipHitDialog vipHitDialog;
    private ConfirmDialog2 aiNumDialog;
    private CommonDialog aiMaxNumDialog;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_chapter;
    }

    @Override
    public void initEventAndData() {
        // Must run before setUi, which branches on audioFileBean, order_type and task_code as
        // filled in here.
        getBundleData();
        mActivity = (AiV1Activity) getActivity();
        chapter_overview = new ArrayList<>();
        setNum();
        setUi();
    }

    private void getBundleData() {
        // Reads the host activity's intent extras, not the fragment's arguments.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            audioId = bundle.getString(AUDIOID);
            if (!TextUtils.isEmpty(audioId)) {
                // audioId must be a numeric string, or Long.parseLong throws. The record's stored
                // task code seeds task_code, so a task created earlier is found again.
                audioFileBean = DBAudioFileUtils.queryAudioFileByRecordId(Long.parseLong(audioId));
                task_code = audioFileBean.getTask_code();
            }
            orderId = bundle.getString(KEY_ORDER_ID);
            order_type = bundle.getInt(KEY_ORDER_TYPE);
        }
    }

    @Override
    public void initView(View view) {
        mLiNotGenerated = view.findViewById(R.id.li_not_generated);
        mLiNoData = view.findViewById(R.id.li_no_data);
        mTvNotData = view.findViewById(R.id.tv_not_data);
        mTvSubit = view.findViewById(R.id.tv_subit);
        mTvSubit.setOnClickListener(this);

        mLiLoadingData = view.findViewById(R.id.li_loading_data);
        mLaLoading = view.findViewById(R.id.la_loading);

        mLiGenerated = view.findViewById(R.id.li_generated);
        mTvContent = view.findViewById(R.id.tv_content);
        mTvReport = view.findViewById(R.id.tv_report);
        mTvReport.setOnClickListener(this);
        mTvTisBottm = view.findViewById(R.id.tv_tis_bottm);

        mIvZan = view.findViewById(R.id.iv_zan);
        mIvZan.setOnClickListener(this);
        mIvLow = view.findViewById(R.id.iv_low);
        mIvLow.setOnClickListener(this);

        mTvCopy = view.findViewById(R.id.tv_copy);
        mTvCopy.setOnClickListener(this);
    }

    @Override
    public void inject() {
        // Creates the presenter only when the base class has not already provided one.
        if (mPresenter == null) {
            mPresenter = new AiTextPresenter();
        }
    }


    //----------------------创建AI任务------------------------
    public static Bundle setParams(String audioId, String orderId, int orderType) {
        // Packs the three values under the keys that getBundleData reads back.
        Bundle bundle = new Bundle();
        bundle.putString(AUDIOID, audioId);
        bundle.putString(KEY_ORDER_ID, orderId);
        bundle.putInt(KEY_ORDER_TYPE, orderType);
        return bundle;
    }

    /**
     * Runs once the server has accepted a new task. The over-length toast only warns and creation
     * still goes ahead: with a limit of 10000 and a 12000-character transcript, the toast shows
     * and the task runs on the first 10000. The matching counter is pre-decremented and stored, so
     * 3 remaining is saved as 2. The new task code is saved to the DB record so setUi can find it
     * later.
     */
    @Override
    public void showCreateAiTextTask(AiTextTaskBean bean) {
        if (bean != null) {
            //超过字数上限提示
            if (getContent().length() > ((AiV1Activity) getActivity()).signle_task_max_char_num) {
                showToast("已超AI字数上限，仅截取前" + AppUtils3.formatCount(((AiV1Activity) getActivity()).signle_task_max_char_num) + "字生成");
            }
            if (!AppPrefs.isCurrentVip()) {
                ConfigManager.putPref("free_enable_use_num", --free_enable_use_num);
            } else {
                ConfigManager.putPref("vip_enable_use_num", --vip_enable_use_num);
            }
            task_code = bean.getTask_code();
            if (null != audioFileBean) {
                if (bean.getTask_code() != null) {
                    audioFileBean.setTask_code(bean.getTask_code());
                }
                DBAudioFileUtils.updateAudioFileBean(audioFileBean);
            }
            // refresh_time is in seconds and becomes milliseconds. A value of 5 gives a first poll
            // after 5000 ms.
            startTimerAiOrder(bean.getRefresh_time() * 1000, "3", task_code);
        }
    }

    @Override
    public void showCreateAiTextTaskFail(String ai_latest_task_status_msg) {
        // State 4 shows the server message as the error text; the counters are then reloaded
        // because the server may not have charged the use.
        this.ai_latest_task_status_msg = ai_latest_task_status_msg;
        typeLoading = 4;
        setAiLoading();
        showToast(ai_latest_task_status_msg);
        //刷新AI轮次
        mPresenter.loadAifnUseInfo();
    }


    //----------------------下单AI轮询------------------------
    private Disposable aiupdateDisposable;

    /**
     * Disposes any running timer first, so only one poll stream exists. Observable.interval emits
     * first after the given delay and then repeats at that period. Ticks are delivered on the main
     * thread and each one asks the presenter for the task result.
     */
    private void startTimerAiOrder(int time, String task_type, String task_code) {
        aiupdateDisposable();
        aiupdateDisposable = Observable.interval(time, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> mPresenter.loadAiTextTaskResult(task_type, task_code));
    }

    /**
     * Stops the polling timer; when no live timer exists it does nothing.
     */
    private void aiupdateDisposable() {
        if (aiupdateDisposable != null && !aiupdateDisposable.isDisposed()) {
            aiupdateDisposable.dispose();
        }
    }

    @Override
    public void onDestroy() {
        // Stops polling before the fragment goes away, so no further presenter calls are made from
        // the timer.
        aiupdateDisposable();
        super.onDestroy();
    }


    /**
     * Every result cancels the timer. Only the "still processing and entitled" branch starts it
     * again, so polling goes on only while the server reports that case. Branches are picked by
     * task_status (1 creating, 2 processing, 3 done, 4 failed) and by chapter_overview.is_launch,
     * where 2 is the entitled case per the inline comments.
     */
    @Override
    public void showAiTextTaskRet(AiTextTaskRetBean bean) {
        aiupdateDisposable();
        if (bean != null) {
            //任务状态：1--创建中，2--处理中，3--已完成，4--失败
            if (bean.getTask_status() == 4) {//AI失败（终止）
                // Status 4 clears task_code either way. With is_launch 2 the server message
                // becomes a red error; otherwise the panel returns to the idle prompt with no
                // message.
                if (bean.getAidata() != null && bean.getAidata().getChapter_overview() != null && bean.getAidata().getChapter_overview().getIs_launch() == 2) {
                    task_code = "";
                    ai_latest_task_status_msg = bean.getTask_status_msg();
                    typeLoading = 4;
                    //刷新AI轮次
                    mPresenter.loadAifnUseInfo();
                    setAiLoading();
                } else {//记录异常，状态重置到加载
                    task_code = "";
                    ai_latest_task_status_msg = "";
                    typeLoading = 0;
                    //刷新AI轮次
                    mPresenter.loadAifnUseInfo();
                    setAiLoading();
                }
            } else {//AI成功、AI处理中，总结点赞低赞code;
                // The comment type and id are captured even while the task is still processing, so
                // the like and dislike buttons refer to this result.
                if (bean.getAidata() != null && bean.getAidata().getChapter_overview() != null) {
                    operation_type_chapter = bean.getAidata().getChapter_overview().getComment_type();
                    aiorder_id_chapter = bean.getAidata().getChapter_overview().getId();
                }

                // Done and entitled: the lines are shown, and they are also saved to the DB record
                // as JSON together with the task code.
                if (bean.getTask_status() == 3 && bean.getAidata() != null && bean.getAidata().getChapter_overview() != null && bean.getAidata().getChapter_overview().getIs_launch() == 2) {
                    //AI成功--有权益
                    ai_latest_task_status_msg = "";
                    typeLoading = 3;
                    setAiLoading();
                    chapter_overview.clear();
                    chapter_overview.addAll(bean.getAidata().getChapter_overview().getTxtcontent());
                    if (null != audioFileBean) {
                        audioFileBean.setTask_code(bean.getTask_code());
                        audioFileBean.setAi_chapter_overview(new Gson().toJson(bean.getAidata().getChapter_overview().getTxtcontent()));
                        DBAudioFileUtils.updateAudioFileBean(audioFileBean);
                    }
                    setData();
                } else if (bean.getTask_status() == 3 && bean.getAidata() != null && bean.getAidata().getChapter_overview() != null && bean.getAidata().getChapter_overview().getIs_launch() == 1) {
                    //AI成功--无权益
                    if (is_click_subit) {//继续调下单接口
                        // Done but not entitled: the flag is consumed before paying, so a single
                        // submit leads to at most one payAiTextOrder from this branch. A passive
                        // fetch, such as opening the screen, shows the idle prompt instead.
                        is_click_subit = false;
                        mPresenter.payAiTextOrder(bean.getAidata().getChapter_overview().getId() + "");
                    } else {
                        ai_latest_task_status_msg = "";
                        typeLoading = 0;
                        setAiLoading();
                    }
                } else if ((bean.getTask_status() == 1 || bean.getTask_status() == 2) && bean.getAidata() != null && bean.getAidata().getChapter_overview() != null && bean.getAidata().getChapter_overview().getIs_launch() == 1) {//AI处理中--无权益，按照AI成功-无权益处理,重新下ai单，下次刷新再循环
                    if (is_click_subit) {//继续调下单接口
                        // Same handling as the finished-but-not-entitled branch: pay once if the
                        // user asked, otherwise show the idle prompt.
                        is_click_subit = false;
                        mPresenter.payAiTextOrder(bean.getAidata().getChapter_overview().getId() + "");
                    } else {
                        ai_latest_task_status_msg = "";
                        typeLoading = 0;
                        setAiLoading();
                    }
                } else if ((bean.getTask_status() == 1 || bean.getTask_status() == 2) && bean.getAidata() != null && bean.getAidata().getChapter_overview() != null && bean.getAidata().getChapter_overview().getIs_launch() == 2) {//AI处理中，有权益，过段时间刷新
                    // Still processing and entitled: keep the loading panel and poll again, using
                    // the refresh time and task code from this response.
                    ai_latest_task_status_msg = "";
                    typeLoading = 1;
                    setAiLoading();
                    startTimerAiOrder(bean.getRefresh_time() * 1000, "3", bean.getTask_code());
                } else {//code异常，状态重置
                    // Any other combination, including missing aidata or chapter_overview, resets
                    // to the idle prompt without touching task_code.
                    typeLoading = 0;
                    setAiLoading();
                }
            }
        }
    }

    /**
     * Same as the creation failure: red error text, a toast and a counter refresh.
     */
    @Override
    public void showAiTextTaskRetFail(String ai_latest_task_status_msg) {
        //AI失败（终止）
        this.ai_latest_task_status_msg = ai_latest_task_status_msg;
        typeLoading = 4;
        setAiLoading();
        showToast(ai_latest_task_status_msg);
        //刷新AI轮次
        mPresenter.loadAifnUseInfo();
    }

    /**
     * Updates only the in-memory counters; nothing here writes them back to ConfigManager.
     */
    @Override
    public void showAifnUseInfoBean(AifnUseInfoBean bean) {
        if (bean != null) {
            this.free_max_use_num = bean.getFree_max_use_num();
            this.free_enable_use_num = bean.getFree_enable_use_num();
            this.vip_enable_use_num = bean.getVip_enable_use_num();
        }
    }

    /**
     * When the fragment becomes visible again, it rereads the counters and reruns setUi, which
     * fetches the current result once more.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setNum();
            setUi();
        }
    }

    /**
     * Rereads the counters from prefs on every resume, so values saved while away are picked up.
     */
    @Override
    public void onResume() {
        super.onResume();
        setNum();
    }

    /**
     * Pref values default to 0. When all three are 0, for example when nothing has been cached
     * yet, the server is asked for them, but only for a logged-in user.
     */
    public void setNum() {
        free_max_use_num = (int) ConfigManager.getPref("free_max_use_num", 0);
        free_enable_use_num = (int) ConfigManager.getPref("free_enable_use_num", 0);
        vip_enable_use_num = (int) ConfigManager.getPref("vip_enable_use_num", 0);
        if (free_max_use_num == 0 && free_enable_use_num == 0 && vip_enable_use_num == 0) {
            //刷新AI轮次
            if (AppPrefs.isLoggedIn()) {
                mPresenter.loadAifnUseInfo();
            }
        }
    }

    public void setUi() {
        // Cancels any running poll so that re-entering does not leave a second timer running.
        aiupdateDisposable();
        if (audioFileBean != null) {
            // Only sample -1 gets this canned text, and the rating icons are hidden. Samples -2
            // and -3 take the normal path below.
            if (audioFileBean.getAudioId() == -1) {//示例音频
                mLiNotGenerated.setVisibility(View.GONE);
                mLiNoData.setVisibility(View.GONE);
                mLiLoadingData.setVisibility(View.GONE);
                mLiGenerated.setVisibility(View.VISIBLE);
                mIvZan.setVisibility(View.GONE);
                mIvLow.setVisibility(View.GONE);
                mTvContent.setText("1. 介绍参会人员及活动提案人Mira，开始讨论618活动。\n2. 讨论线下经销商相关事宜，包括启动地区、物料时间等。\n3. 探讨产品包装及促销问题。\n4. 展示线下物料设计方案，大家发表看法。\n5. 提出折中办法并获得各方认可。\n6. 安排后续工作，包括修改方案、准备暑期促销、提供报价单、同步会议纪要。");
                return;
            }
            // Reloads the record so a task code saved by the callbacks since the last lookup is
            // seen.
            if (!TextUtils.isEmpty(audioId)) {
                audioFileBean = DBAudioFileUtils.queryAudioFileByRecordId(Long.parseLong(audioId));
                task_code = audioFileBean.getTask_code();
            }
            if (TextUtils.isEmpty(audioFileBean.getTask_code())) {
                mLiNotGenerated.setVisibility(View.VISIBLE);
                mLiNoData.setVisibility(View.VISIBLE);
                mLiLoadingData.setVisibility(View.GONE);
                mLiGenerated.setVisibility(View.GONE);
            } else {
                mPresenter.loadAiTextTaskResult("3", task_code);
            }
        } else {
            // With no local record, order type 1 loads the order detail (answered in
            // showVoiceTextOrderDetail) and type 2 loads the node detail (answered in
            // onNodeDetail). Those calls are made only while task_code is empty; otherwise the
            // result is fetched directly. Other types request nothing.
            if (order_type == 1) {
                if (task_code.equals("")) {
                    mPresenter.loadVoiceTextOrderDetail(orderId, "", true);
                } else {
                    mPresenter.loadAiTextTaskResult("3", task_code);
                }
            } else if (order_type == 2) {
                if (task_code.equals("")) {
                    // orderId must be numeric here, or Integer.parseInt throws.
                    mPresenter.loadNodeDetail(Integer.parseInt(orderId));
                } else {
                    mPresenter.loadAiTextTaskResult("3", task_code);
                }
            }
        }
    }

    //----------------------取任务结果的，需要调用这里------------------------
    public int aiorder_id_chapter;
    /**
     * aiorder_id_chapter is the result id sent with a like or dislike. Both fields are filled from
     * each task result, and 0 here means no rating yet.
     */
    public int operation_type_chapter;//评论状态，1--点赞，2--点踩
    /**
     * Set only by a user submit, and consumed in showAiTextTaskRet. It tells a user-triggered
     * fetch, which may pay for the result, apart from a passive one.
     */
    public boolean is_click_subit;

    //根据typeLoading切换界面状态
    public void setAiLoading() {
        // 0 is the idle prompt with the default label, 1 is the loading animation, 3 is the
        // generated content and 4 is the "not generated" panel with the error message in red. The
        // label color is reset in each of the other states, so a red error does not carry over.
        if (typeLoading == 0) {
            mLiNotGenerated.setVisibility(View.VISIBLE);
            mLiNoData.setVisibility(View.VISIBLE);
            mLiLoadingData.setVisibility(View.GONE);
            mLiGenerated.setVisibility(View.GONE);
            mTvNotData.setTextColor(Color.parseColor("#666666"));
            mTvNotData.setText("AI 提炼章节速览");
        } else if (typeLoading == 1) {
            mLiNotGenerated.setVisibility(View.VISIBLE);
            mLiNoData.setVisibility(View.GONE);
            mLiLoadingData.setVisibility(View.VISIBLE);
            mLiGenerated.setVisibility(View.GONE);
            mTvNotData.setTextColor(Color.parseColor("#666666"));
        } else if (typeLoading == 3) {
            mLiNotGenerated.setVisibility(View.GONE);
            mLiLoadingData.setVisibility(View.GONE);
            mLiGenerated.setVisibility(View.VISIBLE);
            mTvNotData.setTextColor(Color.parseColor("#666666"));
        } else if (typeLoading == 4) {
            mLiNotGenerated.setVisibility(View.VISIBLE);
            mLiNoData.setVisibility(View.VISIBLE);
            mLiLoadingData.setVisibility(View.GONE);
            mLiGenerated.setVisibility(View.GONE);
            mTvNotData.setText(ai_latest_task_status_msg);
            mTvNotData.setTextColor(Color.parseColor("#FF5F5B"));
        }
    }

    //显示数据
    public void setData() {
        // Each line is followed by a newline, so ["a", "b"] becomes "a\nb\n". The icons follow
        // operation_type_chapter; any value other than 0, 1 or 2 leaves them unchanged.
        mTvContent.setText("");
        String chapter = "";
        for (int i = 0; i < chapter_overview.size(); i++) {
            chapter = chapter + chapter_overview.get(i) + "\n";
        }

        if (operation_type_chapter == 1) {//1--点赞，2--点踩
            mIvZan.setImageResource(R.mipmap.ic_ai_zan);
            mIvLow.setImageResource(R.mipmap.ic_ai_low_h);
        } else if (operation_type_chapter == 2) {
            mIvZan.setImageResource(R.mipmap.ic_ai_zan_h);
            mIvLow.setImageResource(R.mipmap.ic_ai_low);
        } else if (operation_type_chapter == 0) {
            mIvZan.setImageResource(R.mipmap.ic_ai_zan_h);
            mIvLow.setImageResource(R.mipmap.ic_ai_low_h);
        }
        mTvContent.setText(chapter);
    }

    /**
     * Stores the node for getContent. A task code on the node becomes task_code and its result is
     * fetched; otherwise the "not generated" panels are shown.
     */
    @Override
    public void onNodeDetail(NodeDetail detail) {
        nodeDetail = detail;
        if (null != nodeDetail && !TextUtils.isEmpty(detail.getAi_latest_task_code())) {
            task_code = nodeDetail.getAi_latest_task_code();
            mPresenter.loadAiTextTaskResult("3", task_code);
        } else {
            mLiNotGenerated.setVisibility(View.VISIBLE);
            mLiNoData.setVisibility(View.VISIBLE);
            mLiLoadingData.setVisibility(View.GONE);
            mLiGenerated.setVisibility(View.GONE);
        }
    }

    //------------------点赞低赞-------------------------
    private TextView mTvCopy;

//点赞低赞
    @Override
    public void showOperationComment(String ret_msg) {
        // Fetches the result again after rating, so operation_type_chapter and the icons are
        // redrawn through showAiTextTaskRet and setData.
        showToast(ret_msg);
        mPresenter.loadAiTextTaskResult("3", task_code);
    }
    @Override
    public void showOperationCommentFail(String ret_msg) {
        showToast(ret_msg);
    }


    /**
     * isFastRepeatClick drops taps that come too soon after the previous one.
     */
    @Override
    public void onClick(View v) {
        if (isFastRepeatClick()) return;
        // A non-VIP user with 0 or fewer free uses gets the VIP dialog. On the first free use (max
        // equals remaining, for example 3 and 3) or the last one (remaining 1), a confirm dialog
        // appears whose right button repeats the steps below. Otherwise the request goes straight
        // through.
        if (v.getId() == R.id.tv_subit) {//立即生成
            if (!AppPrefs.isCurrentVip()) {//非会员
                if (free_enable_use_num <= 0) {
                    showVipHitDialog("AI功能 免费体验已用完", false, true, "开通会员享受更多AI权益");
                    return;
                }
                if (free_max_use_num == free_enable_use_num || free_enable_use_num == 1) {
                    showAiNumDialog();
                    return;
                }
            } else {
                // A VIP user is checked only against the VIP counter.
                if (vip_enable_use_num <= 0) {
                    showAiMaxNumDialog();
                    return;
                }
            }
            is_click_subit = true;
            ai_latest_task_status_msg = "";
            typeLoading = 1;
            setAiLoading();
            // Type 3 sends the local transcript with no order id, while types 1 and 2 send orderId
            // with empty content. With an existing task code the result is fetched instead, and
            // is_click_subit lets the result handler pay if needed.
            if (order_type == 3) {//直接生成ai单
                if (TextUtils.isEmpty(task_code)) {
                    mPresenter.createAiTextTask(order_type + "", "", "3", getContent());
                } else {//有ai_code,取结果
                    mPresenter.loadAiTextTaskResult("3", task_code);
                }
            } else if (order_type == 1) {
                if (TextUtils.isEmpty(task_code)) {//生成ai_code
                    mPresenter.createAiTextTask(order_type + "", orderId, "3", "");
                } else {//有Ai_code,取结果
                    mPresenter.loadAiTextTaskResult("3", task_code);
                }
            } else if (order_type == 2) {
                if (TextUtils.isEmpty(task_code)) {//生成ai_code
                    mPresenter.createAiTextTask(order_type + "", orderId, "3", "");
                } else {//有Ai_code,取结果
                    mPresenter.loadAiTextTaskResult("3", task_code);
                }
            }
        } else if (v.getId() == R.id.tv_report) {
            // Opens the appeal page in the shared web view, using the URL and title from the app
            // helpers.
            startActivity(CommonWebviewActivity.class, CommonWebviewActivity.setParms(AppUtils2.getAppealUrl(), AppPrefs.getAppealTitle()));
        } else if (v.getId() == R.id.iv_zan) {//点赞，1--点赞，2--点踩
            // Tapping like sends "1" when nothing or a dislike is set, and "3" when a like is
            // already set. Dislike below sends "2" when nothing or a like is set, and "3"
            // otherwise. Tapping the active choice therefore always sends "3".
            if (operation_type_chapter == 0) {
                mPresenter.submitOperationComment(aiorder_id_chapter + "", "1");
            } else if (operation_type_chapter == 1) {
                mPresenter.submitOperationComment(aiorder_id_chapter + "", "3");
            } else if (operation_type_chapter == 2) {
                mPresenter.submitOperationComment(aiorder_id_chapter + "", "1");
            }
        } else if (v.getId() == R.id.iv_low) {
            if (operation_type_chapter == 0) {
                mPresenter.submitOperationComment(aiorder_id_chapter + "", "2");
            } else if (operation_type_chapter == 1) {
                mPresenter.submitOperationComment(aiorder_id_chapter + "", "2");
            } else {
                mPresenter.submitOperationComment(aiorder_id_chapter + "", "3");
            }
        } else if (v.getId() == R.id.tv_copy) {
            // Copies whatever the content view shows; empty text only shows a toast.
            String content = mTvContent.getText().toString();
            if (content.equals("")) {
                showToast("内容为空");
            } else {
                ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                //创建ClipData对象
                ClipData clipData = ClipData.newPlainText("", content);
                cmb.setPrimaryClip(clipData);
                showToast("复制成功");
            }
        }
    }

    /**
     * Result 1 counts the use like task creation and fetches the result again, which should now
     * come back entitled; that fetch happens only when task_code is set. -99 shows the free-quota
     * dialog and -98 the VIP monthly-cap dialog. Other values do nothing.
     */
    @Override
    public void showPayAiTextOrder(int result) {
        if (result == 1) {//成功
            if (getContent().length() > ((AiV1Activity) getActivity()).signle_task_max_char_num) {
                showToast("已超AI字数上限，仅截取前" + AppUtils3.formatCount(((AiV1Activity) getActivity()).signle_task_max_char_num) + "字生成");
            }
            if (!AppPrefs.isCurrentVip()) {
                ConfigManager.putPref("free_enable_use_num", --free_enable_use_num);
            } else {
                ConfigManager.putPref("vip_enable_use_num", --vip_enable_use_num);
            }
            if (!TextUtils.isEmpty(task_code)) {
                //生成订单成功，取轮次
                mPresenter.loadAiTextTaskResult("3", task_code);
            }
        } else if (result == -99) {//ai权益不足
            showVipHitDialog("AI功能 免费体验已用完", false, true, "开通会员享受更多AI权益");
        } else if (result == -98) {//会员当月上限
            showAiMaxNumDialog();
        }
    }

    /**
     * Shows the error in red and refreshes the counters; unlike the other failure paths, there is
     * no toast here.
     */
    @Override
    public void showPayAiTextOrderFail(String ai_latest_task_status_msg) {
        this.ai_latest_task_status_msg = ai_latest_task_status_msg;
        typeLoading = 4;
        setAiLoading();
        //刷新AI轮次
        mPresenter.loadAifnUseInfo();
    }

    //每次进入菜单页面刷新
    @Override
    public void showVoiceTextOrderDetail(VoiceTextOrderDetailBean bean, boolean needShowImage) {
        // Kept so getContent can build the transcript from this order's content.
        voiceTextOrderDetailBean = bean;
        if (null != bean && !TextUtils.isEmpty(bean.getAi_latest_task_code())) {
            task_code = voiceTextOrderDetailBean.getAi_latest_task_code();
            mPresenter.loadAiTextTaskResult("3", task_code);
        } else {
            mLiNotGenerated.setVisibility(View.VISIBLE);
            mLiNoData.setVisibility(View.VISIBLE);
            mLiLoadingData.setVisibility(View.GONE);
            mLiGenerated.setVisibility(View.GONE);
        }
    }


    //文件内容
    private String getContent() {
        // Source order: sample ids read an asset JSON; another local record parses contentText as
        // a list of RealTimeTextBean; otherwise the order detail's content is used, and failing
        // that the node's content is returned as is. Any parse error is printed and the text
        // gathered so far is used, often an empty string. Sentences are joined with no separator,
        // so "Hi." and "Bye." become "Hi.Bye.".
        List<OrderRealTimeTextNewBean.Text> orderRealTimeTextNewBeanList = new ArrayList<>();
        List<RealTimeTextBean> list = null;
        try {
            if (audioFileBean != null && audioFileBean.getAudioId() == -1) {
                String json = ResourceUtils.readAssets2String("示例音频json.txt");
                OrderRealTimeTextNewBean newBean = new Gson()
                        .fromJson(json, new TypeToken<OrderRealTimeTextNewBean>() {
                        }.getType());
                orderRealTimeTextNewBeanList.addAll(newBean.getText());
            } else if (audioFileBean != null && audioFileBean.getAudioId() == -2) {
                String json = ResourceUtils.readAssets2String("示例音频json2.txt");
                OrderRealTimeTextNewBean newBean = new Gson()
                        .fromJson(json, new TypeToken<OrderRealTimeTextNewBean>() {
                        }.getType());
                orderRealTimeTextNewBeanList.addAll(newBean.getText());
            } else if (audioFileBean != null && audioFileBean.getAudioId() == -3) {
                String json = ResourceUtils.readAssets2String("示例音频json3.txt");
                OrderRealTimeTextNewBean newBean = new Gson()
                        .fromJson(json, new TypeToken<OrderRealTimeTextNewBean>() {
                        }.getType());
                orderRealTimeTextNewBeanList.addAll(newBean.getText());
            } else if (audioFileBean != null) {//实时记录
                try {
                    list = new Gson().fromJson(audioFileBean.getContentText(), new TypeToken<ArrayList<RealTimeTextBean>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (voiceTextOrderDetailBean != null) {
                OrderRealTimeTextNewBean newBean = new Gson()
                        .fromJson(voiceTextOrderDetailBean.getThird_voicetext_content_new(), new TypeToken<OrderRealTimeTextNewBean>() {
                        }.getType());
                orderRealTimeTextNewBeanList.addAll(newBean.getText());
            } else {
                if (nodeDetail != null) {
                    return nodeDetail.getContent();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (orderRealTimeTextNewBeanList.size() > 0) {
            StringBuilder contentNew = new StringBuilder();
            if (orderRealTimeTextNewBeanList.size() > 0) {
                for (OrderRealTimeTextNewBean.Text text : orderRealTimeTextNewBeanList) {
                    contentNew.append(text.getSentences());
                }
            }
            return contentNew.toString();
        }
        String content = "";
        if (list != null && list.size() > 0) {
            for (RealTimeTextBean textBean : list) {
                content += textBean.getSentences();
            }
        }
        return content;
    }

    //会员提示弹窗
    private void showVipHitDialog(String content, boolean isTitle, boolean needHit, String hitText) {
        // The same dialog is reused, and its listener is replaced on each call. Only onGoVip acts,
        // opening the VIP purchase screen. isTitle sets whether the submit button shows.
        if (vipHitDialog == null) {
            vipHitDialog = new LiveVipHitDialog(mActivity);
        }
        vipHitDialog.setContent(content);
        vipHitDialog.setSubmitVisible(isTitle);
        vipHitDialog.setSubmitText("我知道了");
        vipHitDialog.setHittext(hitText);
        vipHitDialog.setHitVisible(needHit);
        vipHitDialog.setListener(new LiveVipHitDialog.SubmitListener() {
            @Override
            public void onSubmit() {

            }

            @Override
            public void onGoVip() {
                ActivityRouter.openVipCombo(mActivity);
            }

            @Override
            public void onZdl() {

            }

            @Override
            public void onClose() {

            }
        });
        vipHitDialog.show();
    }

    //非会员剩余免费次数提示
    private void showAiNumDialog() {
        // When max and remaining are both 1, the first branch wins and no highlight is applied.
        // The highlight span is where the number first appears in the message: for "1", end is
        // start plus 1. The right button repeats the submit steps from onClick and then dismisses
        // the dialog.
        if (aiNumDialog == null) {
            aiNumDialog = new ConfirmDialog2(mActivity, "", "取消", "确定");
        }
        if (free_max_use_num == free_enable_use_num) {
            aiNumDialog.setContent("AI功能 免费体验剩余：" + free_enable_use_num + "次");
        } else if (free_enable_use_num == 1) {
            int num = free_enable_use_num;
            String s = String.valueOf(num);
            int start = ("AI功能 免费体验剩余：" + s + "次").indexOf(s);
            int end = start + s.length();
            aiNumDialog.setContentHighlight("AI功能 免费体验剩余：" + free_enable_use_num + "次", start, end);
        }
        aiNumDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                aiNumDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                is_click_subit = true;
                ai_latest_task_status_msg = "";
                typeLoading = 1;
                setAiLoading();
                if (order_type == 3) {//直接生成ai单
                    if (TextUtils.isEmpty(task_code)) {
                        mPresenter.createAiTextTask(order_type + "", "", "3", getContent());
                    } else {//有ai_code,取结果
                        mPresenter.loadAiTextTaskResult("3", task_code);
                    }
                } else if (order_type == 1) {
                    if (TextUtils.isEmpty(task_code)) {//生成ai_code
                        mPresenter.createAiTextTask(order_type + "", orderId, "3", "");
                    } else {//有Ai_code,取结果
                        mPresenter.loadAiTextTaskResult("3", task_code);
                    }
                } else if (order_type == 2) {
                    if (TextUtils.isEmpty(task_code)) {//生成ai_code
                        mPresenter.createAiTextTask(order_type + "", orderId, "3", "");
                    } else {//有Ai_code,取结果
                        mPresenter.loadAiTextTaskResult("3", task_code);
                    }
                }
                aiNumDialog.dismiss();
            }

            @Override
            public void ondis() {

            }
        });
        aiNumDialog.show();
    }

    //Ai次数不足已开通会员
    private void showAiMaxNumDialog() {
        // Built once with no left label and the left button hidden; either button only dismisses
        // it.
        if (aiMaxNumDialog == null) {
            aiMaxNumDialog = new CommonDialog(mActivity, "您本月VIP-AI功能\n使用次数已达上限 ", "您可以等待下月次数恢复", null, "我知道了");
        }
        aiMaxNumDialog.setLeftVisible(false);
        aiMaxNumDialog.setOnDialogClickListener(new CommonDialog.ButtonListener() {
            @Override
            public void leftBtn() {
                aiMaxNumDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                aiMaxNumDialog.dismiss();
            }
        });
        aiMaxNumDialog.show();
    }
}
