/*
 * Shows an AI-generated full-text abstract for a recording or order inside an AiV1Activity host,
 * and lets the user request it, wait for it, rate it, copy it or report it. initEventAndData reads
 * the host activity's intent extras, loads cached quota counts and calls setUi, which either shows
 * a fixed sample text, asks the presenter for the latest task result, or first loads an order or
 * node detail whose task code then triggers that result load. A submit click checks the free or
 * VIP quota, then creates a task or reloads an existing one. showAiTextTaskRet maps each result
 * onto the typeLoading view state and may trigger payment or a repeating poll. task_code,
 * typeLoading, is_click_subit and the quota counters are shared between the click path and the
 * presenter callbacks, and both of them change these fields.
 */
package cn.misatix.imagetotext.module_real_time_asr.order.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import app.dialog.CommonDialog;
import app.dialog.ConfirmDialog2;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import app.voicetext.view.AiTextContract3;

import app.util.AppUtils2;
import app.util.AppUtils3;
import app.util.ActivityRouter;
import app.session.AppPrefs;
import app.prefs.ConfigManager;
import app.ui.base.BaseMvpFragment;
import app.voicetext.AiTextPresenterV2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FullFragment extends BaseMvpFragment<AiTextPresenterV2> implements AiTextContract3.AiTextView, View.OnClickListener {
    /**
     * Bundle keys that setParams writes and getBundleData reads, so both sides always use the same
     * names.
     */
    public static final String AUDIOID = "audioId";
    public static final String KEY_ORDER_ID = "orderId";
    public static final String KEY_ORDER_TYPE = "orderType";
    /**
     * Remaining quota counts. setNum seeds them from ConfigManager, showAifnUseInfoBean overwrites
     * them, and task creation or a paid order lowers them locally so the next click sees the new
     * value without waiting for loadAifnUseInfo.
     */
    public int vip_enable_use_num;
    public int free_enable_use_num;
    public int free_max_use_num;
    private TextView mTvTisBottm;
    private TextView mTvNotData;
    private LinearLayout mLiNoData;
    private RelativeLayout mLiNotGenerated;
    private TextView mTvSubit;
    private LinearLayout mLiLoadingData;
    private LottieAnimationView mLaLoading;
    private LinearLayout mLiGenerated;
    private TextView mTvContent;
    private TextView mTvReport;
    private ImageView mIvZan;
    private ImageView mIvLow;
    private TextView mTvCopy;
    private LiveVipHitDialog vipHitDialog;
    private CommonDialog aiMaxNumDialog;
    private ConfirmDialog2 aiNumDialog;
    /**
     * Set by a submit click so that a later result whose abstract has is_launch 1 calls
     * payAiTextOrder exactly once. It is cleared as soon as that call is made, so a plain page
     * load only shows the default panel.
     */
    public boolean is_click_subit;
    /**
     * Handle of the polling interval. Every poll start and every arriving result disposes it
     * first, so at most one poll runs at a time.
     */
    private Disposable aiupdateDisposable;
    public String ai_latest_task_status_msg;
    /**
     * Lines of the generated abstract. They are replaced on each completed result and joined by
     * setData.
     */
    private List<String> full_text_abstract;
    /**
     * Comment type from the latest result. It picks the like and dislike icons in setData and the
     * comment code sent by onClick; aiorder_id_full is the abstract id sent with comments.
     */
    public int operation_type_full;
    public int aiorder_id_full;
    private String audioId = "";
    private String orderId = "";
    /**
     * Code of the latest AI task. An empty value means no task is known, so submitting creates a
     * task instead of loading one.
     */
    private String task_code = "";
    private AudioFileBean audioFileBean;
    /**
     * Stays -1 only when the intent has no extras; with extras but no order type key,
     * Bundle.getInt yields 0.
     */
    private int order_type = -1;
    private AiV1Activity mActivity;
    /**
     * View state code used by setAiLoading: 0 default, 1 loading, 3 done, 4 failed.
     */
    public int typeLoading;
    public NodeDetail nodeDetail;
    public VoiceTextOrderDetailBean voiceTextOrderDetailBean;

    /**
     * Stops the current poll. Calling it repeatedly is harmless: a null or already disposed handle
     * is left alone.
     */
    private void aiupdateDisposable() {
        if (aiupdateDisposable != null && !aiupdateDisposable.isDisposed()) {
            aiupdateDisposable.dispose();
        }
    }

    /**
     * Reads the host activity's intent extras, not this fragment's arguments. A non-empty audioId
     * is parsed as a long record id, and the stored record's task code is adopted. Long.parseLong
     * throws on non-numeric text.
     */
    private void getBundleData() {
        Intent intent = getActivity().getIntent();
        Bundle b = intent.getExtras();
        if (b != null) {
            audioId = b.getString(AUDIOID);
            if (!TextUtils.isEmpty(audioId)) {
                audioFileBean = DBAudioFileUtils.queryAudioFileByRecordId(Long.parseLong(audioId));
                task_code = audioFileBean.getTask_code();
            }
            orderId = b.getString(KEY_ORDER_ID);
            order_type = b.getInt(KEY_ORDER_TYPE);
            new Gson().toJson(audioFileBean);
        }
    }

    /**
     * Builds the transcript text that order type 3 sends to the AI and that is measured against
     * the host's character limit. Audio ids -1, -2 and -3 read bundled JSON asset files. Without a
     * record it uses the order detail's new-format content JSON, or else returns nodeDetail
     * content directly. Otherwise the record's contentText is parsed as a RealTimeTextBean list.
     * Any parse exception is printed and the result may be an empty string.
     */
    private String getContent() {
        String content = "";
        List<RealTimeTextBean> realTimeTextBeans = null;

        List<OrderRealTimeTextNewBean.Text> texts = new ArrayList<>();
        try {
            if (audioFileBean != null && audioFileBean.getAudioId() == -1) {
                Gson gson = new Gson();
                OrderRealTimeTextNewBean textNewBean = gson.fromJson(ResourceUtils.readAssets2String("示例音频json.txt"), new TypeToken<OrderRealTimeTextNewBean>() {
                }.getType());
                texts.addAll(textNewBean.getText());
            } else if (audioFileBean != null && audioFileBean.getAudioId() == -2) {
                Gson gson = new Gson();
                OrderRealTimeTextNewBean textNewBean = gson.fromJson(ResourceUtils.readAssets2String("示例音频json2.txt"), new TypeToken<OrderRealTimeTextNewBean>() {
                }.getType());
                texts.addAll(textNewBean.getText());
            } else if (audioFileBean != null && audioFileBean.getAudioId() == -3) {
                Gson gson = new Gson();
                OrderRealTimeTextNewBean textNewBean = gson.fromJson(ResourceUtils.readAssets2String("示例音频json3.txt"), new TypeToken<OrderRealTimeTextNewBean>() {
                }.getType());
                texts.addAll(textNewBean.getText());
            } else if (audioFileBean == null) {
                if (voiceTextOrderDetailBean != null) {
                    Gson gson = new Gson();
                    OrderRealTimeTextNewBean textNewBean = gson.fromJson(voiceTextOrderDetailBean.getThird_voicetext_content_new(), new TypeToken<OrderRealTimeTextNewBean>() {
                    }.getType());
                    texts.addAll(textNewBean.getText());
                } else {
                    if (nodeDetail != null) {
                        return nodeDetail.getContent();
                    }
                }
            } else {
                Gson gson = new Gson();
                realTimeTextBeans = gson.fromJson(audioFileBean.getContentText(), new TypeToken<ArrayList<RealTimeTextBean>>() {
                }.getType());
                try {
                    new Gson().toJson(realTimeTextBeans);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sentences in the new format take precedence and are joined with no separator; for
        // example, sentences "ab" and "cd" give "abcd". The old list is used only when no
        // new-format text was parsed.
        if (texts.size() > 0) {
            StringBuilder builder = new StringBuilder();
            if (texts.size() > 0) {
                for (OrderRealTimeTextNewBean.Text text : texts) {
                    builder.append(text.getSentences());
                }
            }
            content = builder.toString();
        } else {
            if (null != realTimeTextBeans && realTimeTextBeans.size() > 0) {
                for (int i = 0; i < realTimeTextBeans.size(); i++) {
                    content = content + realTimeTextBeans.get(i).getSentences();
                }
            }
        }
        return content;
    }


    /**
     * Packs the three values under the keys getBundleData reads back, with the order type stored
     * as an int.
     */
    public static Bundle setParams(String audioId, String orderId, int order_type) {
        Bundle bundle = new Bundle();
        bundle.putString(AUDIOID, audioId);
        bundle.putString(KEY_ORDER_ID, orderId);
        bundle.putInt(KEY_ORDER_TYPE, order_type);
        return bundle;
    }


    /**
     * Shown when the VIP quota is used up, either from a submit click or from pay status -98. The
     * dialog is built once and reused, and its left button is hidden so the single right button
     * dismisses it.
     */
    private void showAiMaxNumDialog() {
        if (aiMaxNumDialog == null) {
            aiMaxNumDialog = new CommonDialog(mActivity, "您本月VIP-AI功能\n使用次数已达上限 ", "您可以等待下月次数恢复", null, "我知道了");
        }
        aiMaxNumDialog.setLeftVisible(false);

        aiMaxNumDialog.setOnDialogClickListener(new CommonDialog.ButtonListener() {

            @Override
            public void rightBtn() {
                aiMaxNumDialog.dismiss();

            }

            @Override
            public void leftBtn() {
                aiMaxNumDialog.dismiss();
            }
        });
        aiMaxNumDialog.show();

    }

    /**
     * Confirmation shown to non-VIP users on their first free use (maximum equals remaining) or
     * their last one (remaining is 1). For example, maximum 3 and remaining 3 shows plain text,
     * while maximum 3 and remaining 1 highlights the count.
     */
    private void showAiNumDialog() {
        if (aiNumDialog == null) {
            aiNumDialog = new ConfirmDialog2(mActivity, "", "取消", "确定");
        }
        //最大次数和免费剩余次数相等  和免费剩余次数为1
        if (free_max_use_num == free_enable_use_num) {
            aiNumDialog.setContent("AI功能 免费体验剩余：" + free_enable_use_num + "次");
        } else if (free_enable_use_num == 1) {

            String content = "AI功能 免费体验剩余：" + free_enable_use_num + "次";
            String number = String.valueOf(free_enable_use_num);
            // The fixed prefix contains no digits, so the first match of the number is the count
            // itself. For remaining 1, the highlight spans from the index of "1" to one character
            // past it.
            int fromIndex = content.indexOf(number);
            int endIndex = fromIndex + number.length();
            aiNumDialog.setContentHighlight("AI功能 免费体验剩余：" + free_enable_use_num + "次", fromIndex, endIndex);
        }
        aiNumDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void ondis() {

            }

            @Override
            public void leftBtn() {
                aiNumDialog.dismiss();
            }

            // Confirming runs the same submit steps as onClick after its quota checks. It marks
            // the submit, switches to the loading panel, then creates or reloads the task.
            @Override
            public void rightBtn() {

                is_click_subit = true;
                ai_latest_task_status_msg = "";
                typeLoading = 1;
                setAiLoading();
                // Order type 3 sends the local transcript with an empty order id. Types 1 and 2
                // send orderId with empty text. An existing task code skips creation and only
                // reloads the result.
                if (order_type == 3) {
                    if (TextUtils.isEmpty(task_code)) {
                        mPresenter.createAiTextTask("" + order_type, "", "2", getContent());
                    } else {
                        mPresenter.loadAiTextTaskResult("2", task_code);

                    }
                } else if (order_type == 1) {
                    if (TextUtils.isEmpty(task_code)) {
                        mPresenter.createAiTextTask("" + order_type, orderId, "2", "");
                    } else {
                        mPresenter.loadAiTextTaskResult("2", task_code);
                    }
                } else if (order_type == 2) {
                    if (TextUtils.isEmpty(task_code)) {
                        mPresenter.createAiTextTask("" + order_type, orderId, "2", "");
                    } else {
                        mPresenter.loadAiTextTaskResult("2", task_code);

                    }
                }
                aiNumDialog.dismiss();
            }
        });
        aiNumDialog.show();

    }


    /**
     * The reused quota dialog. Of its listener callbacks only onGoVip acts, opening the VIP combo
     * screen through ActivityRouter.
     */
    private void showVipHitDialog(String text, boolean self_submit, boolean self_hit, String hit_text) {

        if (vipHitDialog == null) {
            vipHitDialog = new LiveVipHitDialog(mActivity);
        }
        vipHitDialog.setContent(text);
        vipHitDialog.setSubmitVisible(self_submit);
        vipHitDialog.setSubmitText("我知道了");
        vipHitDialog.setHittext(hit_text);
        vipHitDialog.setHitVisible(self_hit);
        vipHitDialog.setListener(new LiveVipHitDialog.SubmitListener() {
            @Override
            public void onSubmit() {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onGoVip() {
                ActivityRouter.openVipCombo(mActivity);
            }

            @Override
            public void onZdl() {

            }


        });
        vipHitDialog.show();

    }


    /**
     * Calls loadAiTextTaskResult every refresh_time milliseconds on the main thread, with the
     * first call after one full interval. Because showAiTextTaskRet disposes the poll on every
     * result, polling continues only while results keep restarting it.
     */
    private void startTimerAiOrder(int refresh_time, String task_type, String task_code) {
        aiupdateDisposable();
        aiupdateDisposable = Observable.interval(refresh_time, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(time -> mPresenter.loadAiTextTaskResult(task_type, task_code));
    }

    @Override
    public int getLayoutId() {

        return R.layout.fragment_full;
    }

    /**
     * getBundleData must run before setUi, which branches on audioFileBean, order_type and
     * task_code. mActivity must be set before any dialog is built.
     */
    @Override
    public void initEventAndData() {
        getBundleData();
        mActivity = (AiV1Activity) getActivity();
        full_text_abstract = new ArrayList<>();
        setNum();
        setUi();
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

    /**
     * Creates the presenter only once, so repeated injection keeps the same instance.
     */
    @Override
    public void inject() {
        if (mPresenter == null) {
            mPresenter = new AiTextPresenterV2();
        }
    }

    @Override
    public void onClick(View v) {
        // Ignores rapid repeat taps so a double tap cannot send two task or comment requests.
        if (isFastRepeatClick()) {
            return;
        }
        int i = v.getId();
        if (i == R.id.tv_subit) {
            //未开通ai功能
            if (!AppPrefs.isCurrentVip()) {
                //免费剩余次数为0
                if (free_enable_use_num <= 0) {

                    showVipHitDialog("AI功能 免费体验已用完", false, true, "开通会员享受更多AI权益");
                    return;
                }
                //最大次数和免费剩余次数相等  和免费剩余次数为1
                if (free_max_use_num == free_enable_use_num || free_enable_use_num == 1) {

                    showAiNumDialog();
                    return;
                }
            } else {
                if (vip_enable_use_num <= 0) {
                    showAiMaxNumDialog();
                    return;
                }
            }
            // State is set before the request so the loading panel shows at once, and so a result
            // that needs payment is paid for because is_click_subit is true.
            is_click_subit = true;
            ai_latest_task_status_msg = "";
            typeLoading = 1;
            setAiLoading();
            if (order_type == 3) {
                if (TextUtils.isEmpty(task_code)) {
                    mPresenter.createAiTextTask("" + order_type, "", "2", getContent());
                } else {
                    mPresenter.loadAiTextTaskResult("2", task_code);

                }
            } else if (order_type == 1) {
                if (TextUtils.isEmpty(task_code)) {
                    mPresenter.createAiTextTask("" + order_type, orderId, "2", "");
                } else {
                    mPresenter.loadAiTextTaskResult("2", task_code);

                }
            } else if (order_type == 2) {
                if (TextUtils.isEmpty(task_code)) {
                    mPresenter.createAiTextTask("" + order_type, orderId, "2", "");
                } else {
                    mPresenter.loadAiTextTaskResult("2", task_code);

                }
            }

        } else if (i == R.id.tv_report) {
            startActivity(CommonWebviewActivity.class, CommonWebviewActivity.setParms(AppUtils2.getAppealUrl(),
                    AppPrefs.getAppealTitle()));
        } else if (i == R.id.iv_zan) {

            // Like sends 3 when operation_type_full is 1 and sends 1 otherwise. Dislike sends 3
            // when the state is 2 or any value other than 0 or 1, and sends 2 otherwise. On
            // success showOperationComment reloads the result to refresh the icons.
            if (operation_type_full == 0) {

                mPresenter.submitOperationComment("" + aiorder_id_full, "1");

            } else if (operation_type_full == 1) {

                mPresenter.submitOperationComment("" + aiorder_id_full, "3");

            } else if (operation_type_full == 2) {

                mPresenter.submitOperationComment("" + aiorder_id_full, "1");

            }
        } else if (i == R.id.iv_low) {
            if (operation_type_full == 0) {

                mPresenter.submitOperationComment("" + aiorder_id_full, "2");

            } else if (operation_type_full == 1) {

                mPresenter.submitOperationComment("" + aiorder_id_full, "2");

            } else {

                mPresenter.submitOperationComment("" + aiorder_id_full, "3");

            }

        } else if (i == R.id.tv_copy) {

            // Copies the displayed abstract as plain text with an empty label. Empty text only
            // shows a toast.
            String content = mTvContent.getText().toString();
            if (content.equals("")) {
                showToast("内容为空");
            } else {
                ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData cd = ClipData.newPlainText("", content);
                cmb.setPrimaryClip(cd);
                showToast("复制成功");
            }
        }
    }

    /**
     * Stops the poll so the interval no longer calls the presenter after the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        aiupdateDisposable();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setNum();
            setUi();
        }
    }

    @Override
    public void onNodeDetail(NodeDetail bean) {
        nodeDetail = bean;

        if (bean != null && !TextUtils.isEmpty(bean.getAi_latest_task_code())) {
            task_code = bean.getAi_latest_task_code();
            mPresenter.loadAiTextTaskResult("2", task_code);

        } else {
            mLiNotGenerated.setVisibility(View.VISIBLE);
            mLiNoData.setVisibility(View.VISIBLE);
            mLiLoadingData.setVisibility(View.GONE);
            mLiGenerated.setVisibility(View.GONE);

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        setNum();
    }

    /**
     * Maps typeLoading onto the four panels. Values other than 0, 1, 3 and 4 leave the views as
     * they are. Only state 4 shows ai_latest_task_status_msg in red.
     */
    public void setAiLoading() {
        // 0默认   1加载中  3ai完成  4生成失败

        switch (typeLoading) {
            case 0:
                mLiNotGenerated.setVisibility(View.VISIBLE);
                mLiNoData.setVisibility(View.VISIBLE);
                mLiLoadingData.setVisibility(View.GONE);
                mLiGenerated.setVisibility(View.GONE);
                mTvNotData.setTextColor(Color.parseColor("#666666"));
                mTvNotData.setText("AI 提炼全文摘要");
                break;
            case 1:
                mLiNotGenerated.setVisibility(View.VISIBLE);
                mLiNoData.setVisibility(View.GONE);
                mLiLoadingData.setVisibility(View.VISIBLE);
                mLiGenerated.setVisibility(View.GONE);
                mTvNotData.setTextColor(Color.parseColor("#666666"));

                break;
            case 3:
                mLiNotGenerated.setVisibility(View.GONE);
                mLiLoadingData.setVisibility(View.GONE);
                mLiGenerated.setVisibility(View.VISIBLE);
                mTvNotData.setTextColor(Color.parseColor("#666666"));
                break;
            case 4:
                mLiNotGenerated.setVisibility(View.VISIBLE);
                mLiNoData.setVisibility(View.VISIBLE);
                mLiLoadingData.setVisibility(View.GONE);
                mLiGenerated.setVisibility(View.GONE);
                mTvNotData.setTextColor(Color.parseColor("#FF5F5B"));
                mTvNotData.setText(ai_latest_task_status_msg);
                break;

        }
    }
    /**
     * Each abstract line is followed by a newline, so ["a","b"] gives "a\nb\n". The icon pair
     * follows operation_type_full, and other values keep the current icons.
     */
    public void setData() {
        mTvContent.setText("");
        String content = "";

        for (int i = 0; i < full_text_abstract.size(); i++) {
            String stringCheckedBean = full_text_abstract.get(i) + "\n";
            content = content + stringCheckedBean;


        }

        if (operation_type_full == 1) {
            mIvZan.setImageResource(R.mipmap.ic_ai_zan);
            mIvLow.setImageResource(R.mipmap.ic_ai_low_h);
        } else if (operation_type_full == 2) {
            mIvZan.setImageResource(R.mipmap.ic_ai_zan_h);
            mIvLow.setImageResource(R.mipmap.ic_ai_low);
        } else if (operation_type_full == 0) {
            mIvZan.setImageResource(R.mipmap.ic_ai_zan_h);
            mIvLow.setImageResource(R.mipmap.ic_ai_low_h);
        }
        mTvContent.setText(content);
    }

    /**
     * Counts default to 0 in ConfigManager. When all three are 0 and the user is logged in, the
     * server is asked through loadAifnUseInfo, and the reply arrives in showAifnUseInfoBean.
     */
    public void setNum() {
        free_max_use_num = (int) ConfigManager.getPref("free_max_use_num", 0);
        free_enable_use_num = (int) ConfigManager.getPref("free_enable_use_num", 0);
        vip_enable_use_num = (int) ConfigManager.getPref("vip_enable_use_num", 0);
        if (free_max_use_num == 0 && free_enable_use_num == 0 && vip_enable_use_num == 0 &&
                AppPrefs.isLoggedIn()) {
            mPresenter.loadAifnUseInfo();
        }
    }

    /**
     * Any running poll is stopped first. Sample record -1 shows a fixed text and hides the rating
     * icons, then returns before any request. Other records are re-queried for a fresh task code:
     * with none the not-generated panel shows, otherwise the result is loaded. Without a record,
     * order types 1 and 2 load their detail when no task code is known, and other types request
     * nothing.
     */
    public void setUi() {
        aiupdateDisposable();
        if (audioFileBean != null) {
            if (audioFileBean.getAudioId() == -1) {
                mLiNotGenerated.setVisibility(View.GONE);
                mLiNoData.setVisibility(View.GONE);
                mLiLoadingData.setVisibility(View.GONE);
                mLiGenerated.setVisibility(View.VISIBLE);
                mIvZan.setVisibility(View.GONE);
                mIvLow.setVisibility(View.GONE);
                mTvContent.setText("会议讨论618活动相关事宜。广告公司的Nora进行提案，广告宣传分为网络广告和线下经销商联动两部分。先讨论线下经销商部分，最先启动华北地区，物料需提前两天给到。提到产品包装问题，对新年促销包装的滞销产品考虑做折扣。展示线下物料的设计方案，大家发表看法后，提出在品牌色设计基础上增加促销元素的折中办法，各方表示接受。要求品牌部与代理核对修改方案并做好沟通，提前准备暑期促销。Nora需提供报价单，周敏负责同步会议纪要给Linda。");
                return;
            }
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
                mPresenter.loadAiTextTaskResult("2", task_code);
            }
        } else {
            if (order_type == 1) {
                // The detail callbacks supply the latest task code and load its result.
                if (task_code.equals("")) {
                    mPresenter.loadVoiceTextOrderDetail(orderId, "", true);
                } else {
                    mPresenter.loadAiTextTaskResult("2", task_code);

                }
            } else if (order_type == 2) {
                if (task_code.equals("")) {
                    mPresenter.loadNodeDetail(Integer.parseInt(orderId));
                } else {
                    mPresenter.loadAiTextTaskResult("2", task_code);

                }
            }
        }


    }

    /**
     * Central handler for task results. It stops the poll first, then branches on task status and
     * is_launch to choose the failed, done, pay or polling path.
     */
    @Override
    public void showAiTextTaskRet(AiTextTaskRetBean bean) {
        aiupdateDisposable();

        if (bean != null) {
            // Clearing task_code makes the next submit create a fresh task. The failure message
            // shows only when the abstract has is_launch 2; otherwise the default panel returns.
            // Quota is refreshed either way.
            if (bean.getTask_status() == 4) {//转写失败
                if (bean.getAidata() != null && bean.getAidata().getFull_text_abstract() != null && bean.getAidata().getFull_text_abstract().getIs_launch() == 2) {
                    task_code = "";
                    ai_latest_task_status_msg = bean.getTask_status_msg();
                    typeLoading = 4;
                    mPresenter.loadAifnUseInfo();
                    setAiLoading();
                } else {
                    task_code = "";
                    ai_latest_task_status_msg = "";
                    typeLoading = 0;
                    mPresenter.loadAifnUseInfo();
                    setAiLoading();
                }
                return;
            }

            // Comment type and abstract id are captured before branching so the rating buttons and
            // the pay call use the latest values.
            if (bean.getAidata() != null && bean.getAidata().getFull_text_abstract() != null) {
                operation_type_full = bean.getAidata().getFull_text_abstract().getComment_type();
                aiorder_id_full = bean.getAidata().getFull_text_abstract().getId();

            }

            //下单完成
            if (bean.getTask_status() == 3 && bean.getAidata() != null && bean.getAidata().getFull_text_abstract() != null && bean.getAidata().getFull_text_abstract().getIs_launch() == 2) {
                ai_latest_task_status_msg = "";
                typeLoading = 3;
                setAiLoading();
                full_text_abstract.clear();
                full_text_abstract.addAll(bean.getAidata().getFull_text_abstract().getTxtcontent());
                if (audioFileBean != null) {
                    audioFileBean.setTask_code(bean.getTask_code());
                    audioFileBean.setAi_full_text_summary(new Gson().toJson(bean.getAidata().getFull_text_abstract().getTxtcontent()));
                    DBAudioFileUtils.updateAudioFileBean(audioFileBean);
                }
                setData();

            }
            //下单未完成
            else if (bean.getTask_status() == 3 && bean.getAidata() != null && bean.getAidata().getFull_text_abstract() != null && bean.getAidata().getFull_text_abstract().getIs_launch() == 1) {
                //点击了底部的提交  去下单
                if (is_click_subit) {
                    is_click_subit = false;
                    mPresenter.payAiTextOrder("" + bean.getAidata().getFull_text_abstract().getId());

                } else {
                    ai_latest_task_status_msg = "";
                    typeLoading = 0;
                    setAiLoading();
                }

            }//其他状 需要轮训查询
            else if ((bean.getTask_status() == 1 || bean.getTask_status() == 2) && bean.getAidata() != null && bean.getAidata().getFull_text_abstract() != null && bean.getAidata().getFull_text_abstract().getIs_launch() == 1) {
                if (is_click_subit) {
                    is_click_subit = false;
                    mPresenter.payAiTextOrder("" + bean.getAidata().getFull_text_abstract().getId());

                } else {
                    ai_latest_task_status_msg = "";
                    typeLoading = 0;
                    setAiLoading();
                }

            } else if ((bean.getTask_status() == 1 || bean.getTask_status() == 2) && bean.getAidata() != null && bean.getAidata().getFull_text_abstract() != null && bean.getAidata().getFull_text_abstract().getIs_launch() == 2) {
                ai_latest_task_status_msg = "";
                typeLoading = 1;
                setAiLoading();
                startTimerAiOrder(bean.getRefresh_time() * 1000, "2", bean.getTask_code());
            } else {
                typeLoading = 0;
                setAiLoading();
            }
        }

    }

    /**
     * Shows the message in the red failure panel and as a toast, then refreshes the quota.
     */
    @Override
    public void showAiTextTaskRetFail(String msg) {
        ai_latest_task_status_msg = msg;
        typeLoading = 4;
        setAiLoading();
        showToast(msg);
        mPresenter.loadAifnUseInfo();
    }

    /**
     * Updates only the fields, not the ConfigManager prefs that setNum reads on the next resume.
     */
    @Override
    public void showAifnUseInfoBean(AifnUseInfoBean bean) {
        if (bean != null) {
            free_max_use_num = bean.getFree_max_use_num();
            free_enable_use_num = bean.getFree_enable_use_num();
            vip_enable_use_num = bean.getVip_enable_use_num();
        }

    }

    /**
     * Warns when the transcript is longer than the host's signle_task_max_char_num. The prefix
     * decrement stores the new count; for example, 3 free uses store 2. The new task code is
     * adopted, persisted to the record, and polled.
     */
    @Override
    public void showCreateAiTextTask(AiTextTaskBean bean) {
        if (bean != null) {

            if (getContent().length() > ((AiV1Activity) getActivity()).signle_task_max_char_num) {
                showToast("已超AI字数上限，仅截取前" + AppUtils3.formatCount(((AiV1Activity) getActivity()).signle_task_max_char_num) + "字生成");
            }

            if (!AppPrefs.isCurrentVip()) {
                ConfigManager.putPref("free_enable_use_num", --free_enable_use_num);
            } else {
                ConfigManager.putPref("vip_enable_use_num", --vip_enable_use_num);

            }

            task_code = bean.getTask_code();
            if (audioFileBean != null) {
                if (bean.getTask_code() != null) {
                    audioFileBean.setTask_code(bean.getTask_code());
                }
                String task_code = audioFileBean.getTask_code();
                DBAudioFileUtils.updateAudioFileBean(audioFileBean);
            }

            // Uses the field set from the response above, which holds the new task's code.
            startTimerAiOrder(bean.getRefresh_time() * 1000, "2", task_code);
        }

    }

    @Override
    public void showCreateAiTextTaskFail(String msg) {
        ai_latest_task_status_msg = msg;
        typeLoading = 4;
        setAiLoading();
        showToast(msg);
        mPresenter.loadAifnUseInfo();
    }

    /**
     * Reloads the result so the new comment type reaches setData and updates the icons.
     */
    @Override
    public void showOperationComment(String msg) {
        showToast(msg);
        mPresenter.loadAiTextTaskResult("2", task_code);

    }

    @Override
    public void showOperationCommentFail(String msg) {
        showToast(msg);
    }

    /**
     * Status 1 repeats creation's length warning and quota decrement, then reloads the result.
     * is_click_subit was already cleared, so that reload does not pay again. Status -99 shows the
     * free-quota dialog and -98 the VIP-limit dialog; other statuses do nothing.
     */
    @Override
    public void showPayAiTextOrder(int is_pay_status) {
        if (is_pay_status == 1) {

            if (getContent().length() > ((AiV1Activity) getActivity()).signle_task_max_char_num) {
                showToast("已超AI字数上限，仅截取前" + AppUtils3.formatCount(((AiV1Activity) getActivity()).signle_task_max_char_num) + "字生成");
            }

            if (!AppPrefs.isCurrentVip()) {
                ConfigManager.putPref("free_enable_use_num", --free_enable_use_num);
            } else {
                ConfigManager.putPref("vip_enable_use_num", --vip_enable_use_num);
            }

            if (!TextUtils.isEmpty(task_code)) {
                mPresenter.loadAiTextTaskResult("2", task_code);
            }
        } else if (is_pay_status == -99) {
            showVipHitDialog("AI功能 免费体验已用完", false, true, "开通会员享受更多AI权益");
        } else if (is_pay_status == -98) {
            showAiMaxNumDialog();
        }
    }


    /**
     * Shows the failure panel with the message but no toast, then refreshes the quota.
     */
    @Override
    public void showPayAiTextOrderFail(String msg) {
        ai_latest_task_status_msg = msg;
        typeLoading = 4;
        setAiLoading();
        mPresenter.loadAifnUseInfo();
    }

    /**
     * Result of loadVoiceTextOrderDetail for order type 1. The detail is kept as transcript input
     * for getContent. A latest task code is adopted and its result loaded; otherwise the
     * not-generated panel is shown.
     */
    @Override
    public void showVoiceTextOrderDetail(VoiceTextOrderDetailBean orderDetailBean, boolean isRefresh) {
        voiceTextOrderDetailBean = orderDetailBean;

        if (orderDetailBean != null && !TextUtils.isEmpty(orderDetailBean.getAi_latest_task_code())) {
            task_code = orderDetailBean.getAi_latest_task_code();
            mPresenter.loadAiTextTaskResult("2", task_code);

        } else {
            mLiNotGenerated.setVisibility(View.VISIBLE);
            mLiNoData.setVisibility(View.VISIBLE);
            mLiLoadingData.setVisibility(View.GONE);
            mLiGenerated.setVisibility(View.GONE);

        }
    }
}
