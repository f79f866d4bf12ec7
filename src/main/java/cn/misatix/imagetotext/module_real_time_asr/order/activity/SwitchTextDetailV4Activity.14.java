package cn.misatix.imagetotext.module_real_time_asr.order.activity;

import app.dialog.ProgressDialog;
import app.prefs.ConfigManager;
import app.session.AppPrefs;
import app.util.ActivityRouter;
import app.util.RxResponseUtils;
import app.util.StatusBarUtils;
import app.voicetext.AudioFilePresenter;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AiTextTaskRetBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextNewBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBUploadQueneUtil;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.play.adapter.RealTimeAdapter;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import contract.SwitchTextContract;

import org.json.JSONException;
import org.json.JSONObject;

public class SwitchTextDetailV4Activity extends BaseActivity<AudioFilePresenter> implements SwitchTextContract.PlayerViewListener, View.OnClickListener {


    private List<OrderRealTimeTextNewBean.Text> list_text = new ArrayList<>();
    private List<OrderRealTimeTextNewBean.Role> list_role = new ArrayList<>();
    public RealTimeAdapter adapter;
    private AudioFileBean audioFileBean;
    private int status = -1;
    private String orderId = "";
    public int signle_task_max_char_num;
    private String name;
    private String voiceCloudId;
    public String keyword;
    public String full_text;
    public String chapter;
    public String ai_latest_task_code = "";
    public String zx_title = "";
    public String onoff = "off";
    public String all_ai = "off";
    public String p1_ai = "off";
    public String p2_ai = "off";
    public String p3_ai = "off";
    public String is_private = "0";
    private boolean isShowMaxHit;

    private RelativeLayout mRlAiTis;
    private LinearLayout mLlContainerStartSwitch;

    private LinearLayout mLlAudioToTxt;

    private RecyclerView mRvList;

    private TextView mTvFileTitle;
    private TextView mTvSwitchTxt;
    private TextView mTvSwitchTxt1;
    private TextView mTvSwitchSx;

    private TextView mTvFailMsg;

    private LinearLayout mIvEdit;

    private View mTvSearch;
    private View mTvMark;
    private View ll_previous;

    private ImageView mIvMore;

    private LinearLayout mLlContainerCopy;
    private LinearLayout mLlContainerTrans;

    private LinearLayout mliTitle;
    private ProgressDialog progressDialog;
    private RecyclerView.SmoothScroller smoothScroller;

    private Vibrator vibrator;
    public int linearLayoutHeight;

    private RelativeLayout rl_switch_txt1;


    public void getAiResult(String type, String path) {
        // Without a latest task code there is nothing to fetch, so the popup opens with whatever
        // keyword, full_text and chapter already hold.
        if (TextUtils.isEmpty(ai_latest_task_code)) {
            showAudioImportHitPop(type, path);
        } else {
            getAiTextTaskRet("1,2,3", ai_latest_task_code, type, path);
        }
    }

    public void getAiTextTaskRet(String data_type, String task_code, String type, String path) {
        io.reactivex.disposables.a_2 compositeDisposable_ = new io.reactivex.disposables.a_2();
        compositeDisposable_.c(DataManager.getInstance().getAiTextTaskRet(data_type, task_code).compose(RxResponseUtils.singleIoMainTransformer()).compose(RxResponseUtils.unwrapResponse()).subscribeWith(new BaseObserver<AiTextTaskRetBean>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(AiTextTaskRetBean response1) {
                // Task status 3 is the only one whose AI results are read, and each of keyword,
                // full text and chapter overview is stored as JSON only when its is_launch is 2;
                // the popup opens whatever the outcome.
                if (response1 != null && response1.getTask_status() == 3) {
                    if (response1.getAidata() != null && response1.getAidata().getKeyword() != null && response1.getAidata().getKeyword().getIs_launch() == 2) {
                        keyword = new Gson().toJson(response1.getAidata().getKeyword().getTxtcontent());
                    }
                    if (response1.getAidata() != null && response1.getAidata().getFull_text_abstract() != null && response1.getAidata().getFull_text_abstract().getIs_launch() == 2) {
                        full_text = new Gson().toJson(response1.getAidata().getFull_text_abstract().getTxtcontent());
                    }
                    if (response1.getAidata() != null && response1.getAidata().getChapter_overview() != null && response1.getAidata().getChapter_overview().getIs_launch() == 2) {
                        chapter = new Gson().toJson(response1.getAidata().getChapter_overview().getTxtcontent());
                    }
                }
                showAudioImportHitPop(type, path);
            }
        }));
    }

    @Override
    public void initEventAndData() {
        String ai_fn = (String) ConfigManager.getPref("ai_fn", "");
        String signle_task_max_char = (String) ConfigManager.getPref("SIGNLE_TASK_MAX_CHAR", "");
        if (!TextUtils.isEmpty(ai_fn)) {
            try {
                JSONObject jsonObject = new JSONObject(ai_fn);
                all_ai = jsonObject.optString("all");
                p1_ai = jsonObject.optString("p1");
                p2_ai = jsonObject.optString("p2");
                p3_ai = jsonObject.optString("p3");
            } catch (JSONException e) {
                all_ai = "off";
                p1_ai = "off";
                p2_ai = "off";
                p3_ai = "off";
                // Falls back to "off" for every switch, then rethrows, so malformed ai_fn JSON
                // still crashes initialisation.
                throw new RuntimeException(e);
            }
        } else {
            all_ai = "off";
            p1_ai = "off";
            p2_ai = "off";
            p3_ai = "off";
        }
        if (!TextUtils.isEmpty(signle_task_max_char)) {
            try {
                JSONObject jsonObject = new JSONObject(signle_task_max_char);
                // optInt gives 0 when "value" is missing; the 120000 default is only set in the
                // catch just before the rethrow, and an empty pref leaves the field at 0.
                signle_task_max_char_num = jsonObject.optInt("value");
            } catch (JSONException e) {
                signle_task_max_char_num = 120000;
                throw new RuntimeException(e);
            }
        }


        // rl_switch_txt1 and mTvSwitchTxt1 must already be bound, which initToolbar does through
        // initView before this runs.
        String audio_detail_speaker_fn = (String) ConfigManager.getPref("audio_detail_speaker_fn", "");

        if (!TextUtils.isEmpty(audio_detail_speaker_fn)) {
            try {
                JSONObject jsonObject = new JSONObject(audio_detail_speaker_fn);
                onoff = jsonObject.optString("onoff");
                zx_title = jsonObject.optString("title");
                if (onoff.equals("on")) {
                    rl_switch_txt1.setVisibility(View.VISIBLE);
                } else {
                    rl_switch_txt1.setVisibility(View.GONE);
                }
                mTvSwitchTxt1.setText(zx_title);
            } catch (JSONException e) {
                onoff = "off";
                rl_switch_txt1.setVisibility(View.GONE);
                throw new RuntimeException(e);

            }
        } else {
            onoff = "off";
            rl_switch_txt1.setVisibility(View.GONE);

        }
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        showLoadingCustomMsgDialog("音频加载中");
        mPresenter.requestSupportLanguage();
        // The 500 ms delay lets the first layout finish before the dialog opens.
        if (isShowMaxHit) {
            mTvFileTitle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showLiveMaxHitDialog();
                }
            }, 500);

        }
        // Height is read in a posted runnable because it is 0 until the first layout pass.
        mliTitle.post(new Runnable() {
            @Override
            public void run() {
                linearLayoutHeight = mliTitle.getHeight();
            }
        });
        initUi();
        initevent();
        initOnlyTranslate();
        // SNAP_TO_START places the target item at the top of the list when it is scrolled to.
        smoothScroller = new LinearSmoothScroller(SwitchTextDetailV4Activity.this) {
            @Override
            public int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START; // 这里决定滚动的位置，SNAP_TO_START 表示滚动到顶部
            }
        };

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_switch_txt_detail_v4;
    }

    @Override
    public void initToolbar() {

        StatusBarUtils.setStatusBarColor(SwitchTextDetailV4Activity.this, getWindow(), R.color.bg_white, R.color.bg_white);
        changStatusDark(true);
        initView();
        // getBundleData runs after initView, so the views exist when the bundle values are
        // applied.
        getBundleData();

    }

    @Override
    public void inject() {

        if (mPresenter == null) {
            mPresenter = new AudioFilePresenter();
        }
    }

    private void updateUi() {

        mTvFileTitle.setText(name);
        // Both branches set the same state, so copy and translate start enabled for every user
        // before the status switch.
        if(AppPrefs.isCurrentVip())
        {
            setviewhit(mLlContainerCopy, 1);
            setviewhit(mLlContainerTrans, 1);
        }else{
            setviewhit(mLlContainerCopy, 1);
            setviewhit(mLlContainerTrans, 1);
        }

        // Statuses used here: 0 waiting, 5 failed, 4 success; anything else, including in
        // progress, shows the refresh state with copy and translate disabled.
        switch (status) {
            case 0:
                // 待转化
                mLlContainerStartSwitch.setVisibility(View.VISIBLE);
                mLlAudioToTxt.setVisibility(View.GONE);
                mTvSwitchSx.setVisibility(View.GONE);
                mTvSwitchTxt.setVisibility(View.VISIBLE);
                if (onoff.equals("on")) {
                    rl_switch_txt1.setVisibility(View.VISIBLE);
                }
                mTvSwitchTxt.setText("去转文字");
                mTvSwitchTxt1.setText(zx_title);
                mTvFailMsg.setText("音频文件已经准备就绪...");

                mRvList.setVisibility(View.GONE);
                // 初始化交互在禁用 操作
                setviewhit(mIvEdit, 2);
                mTvSearch.setVisibility(View.GONE);
                mIvMore.setVisibility(View.GONE);
                mTvMark.setVisibility(View.VISIBLE);
                mTvMark.setAlpha(0.6f);
                setviewhit(mLlContainerCopy, 4);
                setviewhit(mLlContainerTrans, 4);
                break;
            case 5:
                // 失败
                mLlContainerStartSwitch.setVisibility(View.VISIBLE);
                mLlAudioToTxt.setVisibility(View.GONE);
                mTvSwitchSx.setVisibility(View.GONE);
                mTvSwitchTxt.setVisibility(View.VISIBLE);
                if (onoff.equals("on")) {
                    rl_switch_txt1.setVisibility(View.VISIBLE);
                }
                mTvSwitchTxt.setText("去转文字");
                mTvSwitchTxt1.setText(zx_title);
                mTvFailMsg.setText("转写失败，请重新发起转写");

                mRvList.setVisibility(View.GONE);
                // 初始化交互在禁用 操作
                setviewhit(mIvEdit, 2);
                mTvSearch.setVisibility(View.GONE);
                mIvMore.setVisibility(View.GONE);
                mTvMark.setVisibility(View.VISIBLE);
                mTvMark.setAlpha(0.6f);
                setviewhit(mLlContainerCopy, 4);
                setviewhit(mLlContainerTrans, 4);
                break;
            case 4:
                // 成功
                updateDisposable();
                mRvList.setVisibility(View.VISIBLE);
                setviewhit(mIvEdit, 1);
                mTvSearch.setVisibility(View.VISIBLE);
                mIvMore.setVisibility(View.VISIBLE);
                mTvMark.setVisibility(View.VISIBLE);
                mTvMark.setAlpha(1f);

                // Partly transcribed files show the audio-to-text bar; the same analytics event is
                // sent twice in this branch.
                if (audioFileBean != null && audioFileBean.getIsSwitchPart()) {
                    MobclickAgent.onEvent(SwitchTextDetailV4Activity.this,"Zhtj_FileDetailFunction_ZZ");
                    mLlContainerStartSwitch.setVisibility(View.GONE);
                    mLlAudioToTxt.setVisibility(View.VISIBLE);
                    setLlAudioToTxt();
                    MobclickAgent.onEvent(SwitchTextDetailV4Activity.this,"Zhtj_FileDetailFunction_ZZ");
                } else {
                    mLlContainerStartSwitch.setVisibility(View.GONE);
                    mLlAudioToTxt.setVisibility(View.GONE);
                    setviewhit(mIvEdit, 1);
                    mTvSearch.setVisibility(View.VISIBLE);
                }

                setviewhit(mLlContainerCopy, 1);
                setviewhit(mLlContainerTrans, 1);
                break;
            default:
                // 其他状态(包括转写中)
                mLlContainerStartSwitch.setVisibility(View.VISIBLE);
                mLlAudioToTxt.setVisibility(View.GONE);
                mRvList.setVisibility(View.GONE);
                mTvSwitchTxt.setText("刷新");
                mTvSwitchTxt1.setText("刷新");
                mTvFailMsg.setText("正在努力转写，请稍候...");

                setviewhit(mIvEdit, 2);
                mTvSearch.setVisibility(View.GONE);
                mIvMore.setVisibility(View.GONE);
                mTvMark.setVisibility(View.VISIBLE);
                mTvMark.setAlpha(0.6f);
                mTvSwitchSx.setVisibility(View.VISIBLE);
                mTvSwitchTxt.setVisibility(View.GONE);
                rl_switch_txt1.setVisibility(View.GONE);
                setviewhit(mLlContainerCopy, 4);
                setviewhit(mLlContainerTrans, 4);
                break;
        }
    }


    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before the int cast so the value rounds to nearest; 10 dp at density 2.75 gives
        // 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    private int currentPosition; // 当前匹配项的索引
    private List<String> yellowMarkedContent;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch anywhere hides the AI tip before normal dispatch continues.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mRlAiTis.setVisibility(View.GONE);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void updateYellowMarkedContent(List<String> yellowMarkedContentList) {
        currentPosition = 0;
        // This check only resets an index that is already 0, so the get below still throws on an
        // empty list_text.
        if (list_text.size() <= 0) {
            currentPosition = 0;
        }

        String sentence = list_text.get(currentPosition).getSentences();
        // yellowMarkedContent is the field, not the list passed in, so the argument is never read
        // here.
        if (yellowMarkedContent.contains(sentence)) {
            // 设置RecyclerView中ViewHolder的黄色高亮状态
            adapter.setCurrentPosition(currentPosition);
        } else {
            // With no later match, currentPosition stays at 0 and the adapter's highlight keeps
            // its previous value.
            int nextMatchPosition = getNextMatchPosition(currentPosition);
            if (nextMatchPosition != -1) {
                currentPosition = nextMatchPosition;
                adapter.setCurrentPosition(currentPosition);
            }
        }
        adapter.notifyDataSetChanged(); // 刷新数据集以更新RecyclerView

        ll_previous.setVisibility(View.VISIBLE);
    }


    public int getMax() {
        if (list_role != null && list_role.size() > 0) {

            // Starting from MIN_VALUE keeps negative speaker ids correct; an empty or null role
            // list returns -1.
            int maxNumber = Integer.MIN_VALUE;
            for (int i = 0; i < list_role.size(); i++) {
                if (list_role.get(i).getSpeakerId() > maxNumber) {
                    maxNumber = list_role.get(i).getSpeakerId();
                }
            }
            return maxNumber;
        }
        return -1;
    }



    public void SaveSampleAudio(String jsonData, long audioId) {
        // Only ids -1 to -3 are saved; any other id is ignored, and GetSampleAudio returns "" for
        // it.
        if (audioId == -1) {
            ConfigManager.putPref("SampleAudio1", jsonData);
        } else if (audioId == -2) {
            ConfigManager.putPref("SampleAudio2", jsonData);
        } else if (audioId == -3) {
            ConfigManager.putPref("SampleAudio3", jsonData);
        }
    }

    public String GetSampleAudio(long audioId) {
        if (audioId == -1) {
            return (String) ConfigManager.getPref("SampleAudio1", "");
        } else if (audioId == -2) {
            return (String) ConfigManager.getPref("SampleAudio2", "");
        } else if (audioId == -3) {
            return (String) ConfigManager.getPref("SampleAudio3", "");
        }
        return "";
    }


    public OrderRealTimeTextNewBean.Text.Detail getCurrentRealTimeTextBean(int position) {
        List<OrderRealTimeTextNewBean.Text.Detail> detail = list_text.get(currentPosition).getDetail();
        int num = 0;
        for (int i = 0; i < detail.size(); i++) {
            // Walks the details of the sentence at currentPosition, not at the argument, adding
            // each detail's sentence length until the running total reaches the character offset;
            // with lengths 4, 6 and 5, offset 8 falls in the second detail and offset 20 returns
            // null.
            num = num + detail.get(i).getSentences().length();
            if (num >= position) {
                return detail.get(i);
            }
        }
        return null;
    }

    public int getScollYDistance() {
        int position = 0;
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRvList.getLayoutManager();
        position = layoutManager.x2();
        View firstVisiableChildView = layoutManager.J(position);
        int itemHeight = firstVisiableChildView.getHeight();
        // Assumes every row has the height of the first visible row; with rows of varied height
        // the result is only an estimate, for example third row visible, 100 px rows and top at
        // -40 gives 2*100+40 = 240.
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    public int getScrollViewVisibleHeight(RelativeLayout scrollView) {
        int scrollViewHeight = scrollView.getHeight();
        int[] location = new int[2];
        scrollView.getLocationOnScreen(location);
        int visibleHeight;
        Display display = getWindowManager().getDefaultDisplay();

        Point size = new Point();

        display.getSize(size);
        // Caps the height at the part of the screen below the view's top edge; a 1200 px view
        // starting at y=900 on a 1920 px screen gives 1020.
        visibleHeight = Math.min(scrollViewHeight, size.y - location[1]);
        return visibleHeight;
    }


    public int getTextViewVisibleHeight(RelativeLayout scrollView, RecyclerView tv) {

        Rect rect = new Rect();

        scrollView.getHitRect(rect); // 获取容器在父布局中的区域

        Rect textViewRect = new Rect();

        tv.getGlobalVisibleRect(textViewRect); // 获取列表在屏幕上的可见区域

        // The list's global rect is clipped by the container's hit rect, which is in the parent's
        // coordinates, so the two only line up when that parent sits at the screen origin.
        if (textViewRect.top < rect.top) {

            textViewRect.top = rect.top; // 顶部超出容器时，调整顶部位置

        }

        if (textViewRect.bottom > rect.bottom) {

            textViewRect.bottom = rect.bottom; // 底部超出容器时，调整底部位置

        }
        return textViewRect.height(); // 返回裁剪后的可见高度

    }

    private void vibrate() {
        // Devices without a vibrator skip this; API 26 and above need a VibrationEffect, older
        // ones take a plain duration of 50 ms.
        if (vibrator.hasVibrator()) { // 判断设备是否支持震动
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(50);
            }
        }
    }

    private io.reactivex.disposables.b_2 updateDisposable;

    @Override
    public void closeWheelProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismissDialog();
        }

    }


    private int shareUrlIndex = 0;

    private void uploadAndShareUrl(int index) {
        // Sharing needs a login; otherwise the login screen opens and nothing is requested.
        if (!AppPrefs.isLoggedIn()) {
            showToast("请先登录");
            ActivityRouter.openLogin(SwitchTextDetailV4Activity.this);
            return;
        }
        this.shareUrlIndex = index;
        // Without a local bean, the share uses the order and cloud ids taken from the bundle.
        if (audioFileBean == null) {
            mPresenter.requestWebpageUrl(1, orderId, voiceCloudId, "", "", is_private, "");
            return;
        }
        // The negative ids -1, -2 and -3 mark the built-in sample audios, the same ids
        // SaveSampleAudio stores; their share request sends the positive index 1 to 3 in place of
        // is_private.
        if (audioFileBean != null && (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3)) {
            mPresenter.requestWebpageUrl(4, "", "", "", "", Math.abs(audioFileBean.getAudioId()) + "", "");
            return;
        }
        if (audioFileBean != null && audioFileBean.getSwitchTextStatus() > 0) {
            // Cases 1 and 2 fall through to 3, and 5 does the same, so every status except 4 sends
            // a type 3 request and then keeps going into the upload checks below, which can send a
            // second request or show a toast.
            switch (audioFileBean.getSwitchTextStatus()) {
                case 1:

                case 2:

                case 3:
                    mPresenter.requestWebpageUrl(3, "", audioFileBean.getServerFileId(), "", "", is_private, "");
                    break;
                // Only a finished transcription returns at once, sharing by order id and server
                // file id.
                case 4:
                    mPresenter.requestWebpageUrl(1, audioFileBean.getSwitchTextOrderId(), audioFileBean.getServerFileId(), "", "", is_private, "");
                    return;
                case 5:
                    mPresenter.requestWebpageUrl(3, "", audioFileBean.getServerFileId(), "", "", is_private, "");
                    break;
            }
        }
        // A file already uploaded with a server id is shared directly; one still queued for upload
        // only gets a toast, and one with no local path cannot be uploaded.
        if (audioFileBean != null && audioFileBean.getFileType() == 1 && audioFileBean.getUploadCloudStatus() == 1 && !TextUtils.isEmpty(audioFileBean.getServerFileId())) {
            mPresenter.requestWebpageUrl(3, "", audioFileBean.getServerFileId(), "", "", is_private, "");
        } else if (audioFileBean != null && DBUploadQueneUtil.checkRepetitionSubmit(audioFileBean.getAudioId())) {
            showToast("该音频正在上传中，请稍等片刻后再发起分享");
        } else if (audioFileBean != null && TextUtils.isEmpty(audioFileBean.getFileLocalPath())) {
            showToast("文件异常");
        } else {
            showUploadAndShareDialog(audioFileBean);
        }
    }



}
