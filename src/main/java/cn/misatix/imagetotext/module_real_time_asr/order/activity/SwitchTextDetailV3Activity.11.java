package cn.misatix.imagetotext.module_real_time_asr.order.activity;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import bus.RxBus;
import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextNewBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBUploadQueneUtil;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.LiveVipHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.bean.MyMarkBean;
import cn.misatix.imagetotext.module_real_time_asr.play.adapter.RealTimeAdapter;
import com.umeng.analytics.MobclickAgent;
import contract.SwitchTextContract;
import app.dialog.ProgressDialog;
import app.events.EventKeys;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import mainthread.AndroidSchedulers;
import app.prefs.ConfigManager;
import app.voicetext.AudioFilePresenter;
import reactive.Observable;
import app.util.ActivityRouter;
import schedulers.IoScheduler;
import app.session.AppPrefs;

/**
 * 文件页
 */
public class SwitchTextDetailV3Activity extends BaseActivity<AudioFilePresenter> implements SwitchTextContract.PlayerViewListener, View.OnClickListener {

    private ImageView mIvPlayPause;
    private TextView mTvFailMsg;
    // ========================================== 文本相关（显示在列表上） ==========================================
    private RecyclerView mRvList;
    private List<OrderRealTimeTextNewBean.Text> list_text = new ArrayList<>();
    private List<OrderRealTimeTextNewBean.Role> list_role = new ArrayList<>();
    public RealTimeAdapter adapter;
    private int status = -1;          // 转写状态
    private String orderId = "";      // 订单id
    private LinearLayout mLlContainerStartSwitch;       // 点击去转文字
    private LinearLayout mLlAudioToTxt;
    private RelativeLayout mRlGjzx;
    private ImageView mIvEdit;
    private ProgressDialog progressDialog;
    private MediaPlayer mediaPlayer;
    private RelativeLayout mRlTitle;
    private EditText mEtSearch;
    private LinearLayout mLlSearch;
    private TextView mTvSearch;
    private boolean isPrepare = false;
    private AudioFileBean audioFileBean;
    private int Is_deduct_texttime = 0;
    private String name;
    private String voiceCloudId;
    public String zx_title = "";
    private Disposable updateDisposable;
    private Disposable disposable;
    private TextView mTvSwitchTxt;
    private TextView mTvSwitchSx;
    private RelativeLayout rl_switch_txt1;
    private TextView mTvSwitchTxt1;

    private void updateDb() {
        try {
            new StringBuilder().append(audioFileBean.getSwitchTextStatus()).append("==").append(status);
            // The database is written only when the status changed or the file is not yet marked
            // as shown. This keeps repeated polling ticks from re-posting the list-refresh event.
            if (status != audioFileBean.getSwitchTextStatus() || audioFileBean.getShowStatus() != 1) {
                audioFileBean.setSwitchTextStatus(status);
                audioFileBean.setShowStatus(1);
                // The deduct flag is stored together with the status so both are saved in one
                // update.
                audioFileBean.setIs_deduct_texttime(Is_deduct_texttime);
                //更新本地数据库中的转译状态
                DBAudioFileUtils.updateAudioFileBean(audioFileBean);
                // Other screens are told to reload their file lists only after the local record is
                // saved.
                RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int shareUrlIndex = 0;

    private void startTimer() {
        // Any earlier timer is disposed first, so calling this again never leaves two pollers
        // running.
        updateDisposable();
        // The first tick fires after 10 seconds, not at once. Ticks are handled on the main thread
        // because they update views.
        updateDisposable = Observable.interval(10000, TimeUnit.MILLISECONDS)
                .subscribeOn(IoScheduler.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUpdateTick);
    }

    private void updateDisposable() {
        // This is safe to call when no timer was started or when it is already disposed.
        if (updateDisposable != null) {
            if (!updateDisposable.isDisposed()) {
                updateDisposable.dispose();

            }
        }
    }

    private Vibrator vibrator;

    private void vibrate() {
        // Devices without a vibrator are skipped. API 26 and above use a 50 ms one-shot effect at
        // default amplitude, and older versions use the duration-only call.
        if (vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(50);
            }
        }
    }

    private LiveVipHitDialog vipHitDialog;

    /**
     * 升级提示
     */
    private void showVipHitDialog(String content, boolean isSubmitVisibility, boolean isHitVisibility, String hintContent) {
        MobclickAgent.onEvent(SwitchTextDetailV3Activity.this, "Zhtj_FileDetailFunction_VIP");
        // One dialog instance is reused. Its content, visibility and listener are reset on every
        // show, so earlier settings don't carry over.
        if (vipHitDialog == null) {
            vipHitDialog = new LiveVipHitDialog(SwitchTextDetailV3Activity.this);
        }
        vipHitDialog.setContent(content);
        vipHitDialog.setSubmitVisible(isSubmitVisibility);
        vipHitDialog.setSubmitText("我知道了");
        vipHitDialog.setHittext(hintContent);
        vipHitDialog.setHitVisible(isHitVisibility);
        vipHitDialog.setZdlVisible(false);
        vipHitDialog.setListener(new LiveVipHitDialog.SubmitListener() {
            @Override
            public void onSubmit() {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onZdl() {

            }

            @Override
            public void onGoVip() {
                // The click source is logged only when one was set, before opening the VIP page.
                if (!TextUtils.isEmpty(click_vip_postion)) {
                    MobclickAgent.onEventObject(SwitchTextDetailV3Activity.this, "Um_Event_VipClick", EventKeys.singleEntryMapLogVip("Um_Key_SourceEnterBuyPage", click_vip_postion));
                }
                ActivityRouter.openVipCombo(SwitchTextDetailV3Activity.this);
            }
        });
        vipHitDialog.show();
    }

    public void SaveSampleAudio(String fileLocalPath, long audioId) {
        // Only ids -1, -2 and -3 have a stored path. Any other id is ignored here and reads back
        // as an empty string.
        if (audioId == -1) {
            ConfigManager.putPref("SampleAudio1", fileLocalPath);
        } else if (audioId == -2) {
            ConfigManager.putPref("SampleAudio2", fileLocalPath);
        } else if (audioId == -3) {
            ConfigManager.putPref("SampleAudio3", fileLocalPath);
        }
    }

    public String GetSampleAudio(long audioId) {
        String file = "";
        if (audioId == -1) {
            file = (String) ConfigManager.getPref("SampleAudio1", "");
        } else if (audioId == -2) {
            file = (String) ConfigManager.getPref("SampleAudio2", "");
        } else if (audioId == -3) {
            file = (String) ConfigManager.getPref("SampleAudio3", "");
        }
        return file;
    }

    /**
     * 已经转写出来展示
     */
    private void updateUi() {
        mTvFileTitle.setText(name);
        // A logged-out user gets state 2 for copy and translate. Logged-in users get state 1, VIP
        // or not. The status switch below may still override both.
        if (!AppPrefs.isLoggedIn()) {
            setviewhit(mLlContainerCopy, 2);
            setviewhit(mLlContainerTrans, 2);
        } else {
            if (AppPrefs.isCurrentVip()) {
                setviewhit(mLlContainerCopy, 1);
                setviewhit(mLlContainerTrans, 1);
            } else {
                setviewhit(mLlContainerCopy, 1);
                setviewhit(mLlContainerTrans, 1);
            }
        }
        new StringBuilder().append("status=").append(status);
        // The default branch is written above cases 4 and 5, but Java still matches 4 and 5 to
        // their own cases. Only 0 and every other status (treated as transcribing) reach the
        // default.
        switch (status) {
            case 0:
                setviewhit(mLlContainerCopy, 2);
                setviewhit(mLlContainerTrans, 2);
                mLlContainerStartSwitch.setVisibility(View.VISIBLE);
                mLlAudioToTxt.setVisibility(View.GONE);
                mRlGjzx.setVisibility(View.GONE);
                mRvList.setVisibility(View.GONE);
                mTvSwitchSx.setVisibility(View.GONE);
                mTvSwitchTxt.setVisibility(View.VISIBLE);
                rl_switch_txt1.setVisibility(View.VISIBLE);
                mTvSwitchTxt.setText("去转文字");
                mTvSwitchTxt1.setText(zx_title);
                mTvFailMsg.setText("音频文件已经准备就绪...");
                mIvEdit.setVisibility(View.GONE);
                mTvSearch.setVisibility(View.GONE);
                mIvMore.setVisibility(View.GONE);
                mTvMark.setVisibility(View.INVISIBLE);
                break;
            default:  //转译中
                setviewhit(mLlContainerCopy, 2);
                setviewhit(mLlContainerTrans, 2);
                mLlContainerStartSwitch.setVisibility(View.VISIBLE);
                mRvList.setVisibility(View.GONE);
                mLlAudioToTxt.setVisibility(View.GONE);
                mRlGjzx.setVisibility(View.GONE);
                mTvSwitchTxt.setText("刷新");
                mTvSwitchTxt1.setText("刷新");
                mTvSwitchSx.setVisibility(View.VISIBLE);
                mTvSwitchTxt.setVisibility(View.GONE);
                rl_switch_txt1.setVisibility(View.GONE);
                mTvFailMsg.setText("正在努力转写，请稍候...");
                mIvEdit.setVisibility(View.GONE);
                mTvSearch.setVisibility(View.GONE);
                mIvMore.setVisibility(View.GONE);
                mTvMark.setVisibility(View.INVISIBLE);
                break;
            // On success the polling timer is disposed first, so no further ticks re-run this
            // method after the final state is shown.
            case 4:  //转译成功
                updateDisposable();
                setviewhit(mLlContainerCopy, 1);
                setviewhit(mLlContainerTrans, 1);
                mIvEdit.setVisibility(View.VISIBLE);
                mTvSearch.setVisibility(View.VISIBLE);
                mIvMore.setVisibility(View.VISIBLE);
                mTvMark.setVisibility(View.VISIBLE);
                // A partly transcribed file shows both the transcript list and the audio-to-text
                // entry. Otherwise only the list is shown.
                if (audioFileBean != null && audioFileBean.getIsSwitchPart()) {
                    MobclickAgent.onEvent(this, "Zhtj_FileDetailFunction_ZZ");
                    mLlContainerStartSwitch.setVisibility(View.GONE);
                    mLlAudioToTxt.setVisibility(View.VISIBLE);
                    mRlGjzx.setVisibility(View.GONE);
                    mRvList.setVisibility(View.VISIBLE);
                    MobclickAgent.onEvent(this, "Zhtj_FileDetailFunction_ZZ");
                } else {
                    mLlContainerStartSwitch.setVisibility(View.GONE);
                    mRvList.setVisibility(View.VISIBLE);
                    mLlAudioToTxt.setVisibility(View.GONE);
                    mRlGjzx.setVisibility(View.GONE);
                    mIvEdit.setVisibility(View.VISIBLE);
                    mTvSearch.setVisibility(View.VISIBLE);
                }
                break;
            case 5:  // 转译失败
                setviewhit(mLlContainerCopy, 2);
                setviewhit(mLlContainerTrans, 2);
                mLlContainerStartSwitch.setVisibility(View.VISIBLE);
                mRvList.setVisibility(View.GONE);
                mLlAudioToTxt.setVisibility(View.GONE);
                mRlGjzx.setVisibility(View.GONE);
                mTvSwitchSx.setVisibility(View.GONE);
                mTvSwitchTxt.setVisibility(View.VISIBLE);
                rl_switch_txt1.setVisibility(View.VISIBLE);
                mTvSwitchTxt.setText("去转文字");
                mTvSwitchTxt1.setText(zx_title);
                mTvFailMsg.setText("转写失败，请重新发起转写");
                mIvEdit.setVisibility(View.GONE);
                mTvSearch.setVisibility(View.GONE);
                mIvMore.setVisibility(View.GONE);
                mTvMark.setVisibility(View.INVISIBLE);
                break;
        }
        // This runs after every branch, so it sees the visibility each case has just set.
        setLlAudioToTxt();
    }

    private LinearLayout mLlContainerTrans;
    private LinearLayout mLlContainerCopy;
    private TextView mTvFileTitle;
    public int item_position;
    private TextView mTvMark;
    private ImageView mIvMore;
    private List<String> yellowMarkedContent;
    private int currentPosition;

    private void updateYellowMarkedContent(List<String> mDatas) {


        currentPosition = 0;
        // currentPosition is reset to 0 here whatever the list size, so the search always starts
        // from the first sentence.
        if (list_text.size() <= 0) {
            currentPosition = 0;
        }
        new StringBuilder().append(currentPosition).append("");
        String sentences = list_text.get(currentPosition).getSentences();
        // If the first sentence is itself marked it becomes current. Otherwise the next matching
        // position is used, and nothing changes when none is found (-1).
        if (yellowMarkedContent.contains(sentences)) {
            adapter.setCurrentPosition(currentPosition);
        } else {
            int nextMatchPosition = getNextMatchPosition(currentPosition);
            if (nextMatchPosition != -1) {
                currentPosition = nextMatchPosition;
                new StringBuilder().append(currentPosition).append("");
                adapter.setCurrentPosition(currentPosition);
            }
        }

        adapter.notifyDataSetChanged();
    }

    public int getMax() {
        if (list_role != null && list_role.size() > 0) {
            // Starting from Integer.MIN_VALUE keeps negative speaker ids comparable. For example,
            // ids 2, 5 and 3 give 5. A null or empty role list returns -1.
            int max = Integer.MIN_VALUE;
            for (int i = 0; i < list_role.size(); i++) {
                if (list_role.get(i).getSpeakerId() > max) {
                    max = list_role.get(i).getSpeakerId();
                }
            }
            return max;
        }
        return -1;
    }

    private void startplay() {
        if (mediaPlayer != null) {
            // Pausing also stops the progress updates.
            if (mediaPlayer.isPlaying()) {
                mIvPlayPause.setImageResource(R.mipmap.ic_rt_play_zld);
                mediaPlayer.pause();
                disposable();
            } else {
                // An open search bar is closed and cleared before playback, so the list shows
                // unfiltered text while playing.
                if (mLlSearch.getVisibility() == View.VISIBLE) {
                    mRlTitle.setVisibility(View.VISIBLE);
                    mLlSearch.setVisibility(View.GONE);
                    mEtSearch.setText("");
                    search("");
                }
                mIvPlayPause.setImageResource(R.mipmap.ic_rt_pause_zld);
                // Playback starts only after preparation has finished. Until then the icon goes
                // back to "play" and the user is told the audio is loading.
                if (isPrepare) {
                    mediaPlayer.start();
                    playTimeUpdata(mediaPlayer);

                    // The current item is focused so that it is the visible row when playback
                    // starts. A row that is not laid out returns null and is skipped.
                    View view = adapter.getViewByPosition(item_position, R.id.li_base_item);
                    if (view != null) {
                        LinearLayout layout = (LinearLayout) view;
                        layout.setFocusable(true);
                        layout.setFocusableInTouchMode(true);
                        layout.requestFocus();

                    }
                } else {
                    mIvPlayPause.setImageResource(R.mipmap.ic_rt_play_zld);
                    showToast("音频正在加载中，请稍等...");
                }
            }
        } else {
            if (mLlSearch.getVisibility() == View.VISIBLE) {
                mRlTitle.setVisibility(View.VISIBLE);
                mLlSearch.setVisibility(View.GONE);
                mEtSearch.setText("");
                search("");
            }
            mIvPlayPause.setImageResource(R.mipmap.ic_rt_pause_zld);
            if (isPrepare) {
                mediaPlayer.start();
                playTimeUpdata(mediaPlayer);
                View view = adapter.getViewByPosition(item_position, R.id.li_base_item);
                if (view != null) {
                    LinearLayout layout = (LinearLayout) view;
                    layout.setFocusable(true);
                    layout.setFocusableInTouchMode(true);
                    layout.requestFocus();

                }
            } else {
                showToast("音频正在加载中，请稍等...");
            }
        }
        // The keyboard is hidden on every toggle, including when the search field had focus.
        hideSoftInput(mIvEdit);
    }


    @Override
    public void closeWheelProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismissDialog();
        }
    }

    public String is_private = "0";

    /**
     * 分享
     */
    private void uploadAndShareUrl(int type) {
        // Sharing needs a login. A logged-out user is sent to the login page, and the share index
        // is left unchanged.
        if (!AppPrefs.isLoggedIn()) {
            showToast("请先登录");
            ActivityRouter.openLogin(this);
            return;
        }
        shareUrlIndex = type;
        // Without a local record, the order id and cloud id passed into the page are used
        // directly.
        if (audioFileBean == null) {
            mPresenter.requestWebpageUrl(1, orderId, voiceCloudId, "", "", is_private, "");
        } else {
            // Statuses 1–3 and 5 request type 3 with the server file id and then continue into the
            // checks below. Status 4 requests type 1 with the transcription order id and returns
            // at once.
            if (audioFileBean != null && (audioFileBean.getSwitchTextStatus() > 0)) {
                switch (audioFileBean.getSwitchTextStatus()) {
                    case 1:
                    case 2:
                    case 3:
                        mPresenter.requestWebpageUrl(3, "", audioFileBean.getServerFileId(), "", "", is_private, "");
                        break;
                    case 4:
                        mPresenter.requestWebpageUrl(1, audioFileBean.getSwitchTextOrderId(), audioFileBean.getServerFileId(), "", "", is_private, "");
                        return;
                    case 5:
                        mPresenter.requestWebpageUrl(3, "", audioFileBean.getServerFileId(), "", "", is_private, "");
                        break;
                }
            }
            if (audioFileBean != null) {
                if (audioFileBean.getFileType() == 1) {
                    // A type-1 file already uploaded with a server id is shared by that id,
                    // without uploading it again.
                    if (audioFileBean.getUploadCloudStatus() == 1 && !TextUtils.isEmpty(audioFileBean.getServerFileId())) {
                        new StringBuilder().append("575:").append(audioFileBean.getServerFileId());
                        mPresenter.requestWebpageUrl(3, "", audioFileBean.getServerFileId(), "", "", is_private, "");
                        return;
                    }
                }
            }
            // The upload-queue check comes before the local-path check, so a file still uploading
            // gets the "uploading" message even if its path is empty.
            if (audioFileBean != null && DBUploadQueneUtil.checkRepetitionSubmit(audioFileBean.getAudioId())) {
                showToast("该音频正在上传中，请稍等片刻后再发起分享");
            } else if (audioFileBean != null && TextUtils.isEmpty(audioFileBean.getFileLocalPath())) {
                showToast("文件异常");
            } else {
                showUploadAndShareDialog(audioFileBean);
            }
        }
    }

    // 显示指定位置的Item
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.o0(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.o0(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // The target is compared with the first and last attached children. Rows already on screen
        // are handled by their top offset, and others by position.
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.I1(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            // The offset is checked against the child count so getChildAt never returns a row
            // outside the attached range.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.E1(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.I1(position);
        }
    }

    public String click_vip_postion;

    public int dip2px(Context context, float dpValue) {
        // Adding 0.5 rounds to the nearest pixel. For example, 10 dp at density 2.75 gives 27.5 +
        // 0.5, which is 28 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    // 按累计字数找到当前句子中对应的分段
    public OrderRealTimeTextNewBean.Text.Detail getCurrentRealTimeTextBean(int charIndex) {
        // Detail entries come from the sentence at currentPosition. Their lengths add up until the
        // running total reaches charIndex. For example, with lengths 4, 6 and 5, charIndex 7
        // returns the second entry (total 10) and charIndex 16 returns null.
        List<OrderRealTimeTextNewBean.Text.Detail> details = list_text.get(currentPosition).getDetail();
        int length = 0;
        for (int i = 0; i < details.size(); i++) {
            length += details.get(i).getSentences().length();
            // The comparison is >=, so an index exactly at a boundary (4 in the example) returns
            // the earlier entry.
            if (length >= charIndex) {
                return details.get(i);
            }
        }
        return null;
    }

    // 布局在屏幕上可见的高度
    public int getScrollViewVisibleHeight(RelativeLayout layout) {
        int height = layout.getHeight();
        int[] location = new int[2];
        layout.getLocationOnScreen(location);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The height is capped by the distance from the layout's top to the bottom of the screen.
        // For example, a 1500 px layout at y = 900 on a 2000 px screen gives 1100.
        return Math.min(height, size.y - location[1]);
    }

    // 列表在布局范围内可见的高度
    public int getTextViewVisibleHeight(RelativeLayout layout, RecyclerView recyclerView) {
        Rect layoutRect = new Rect();
        layout.getHitRect(layoutRect);
        Rect visibleRect = new Rect();
        recyclerView.getGlobalVisibleRect(visibleRect);
        int top = visibleRect.top;
        int layoutTop = layoutRect.top;
        // The list's on-screen rectangle is clipped to the layout's hit rectangle on both the top
        // and bottom edges before its height is measured.
        if (top < layoutTop) {
            visibleRect.top = layoutTop;
        }
        int bottom = visibleRect.bottom;
        int layoutBottom = layoutRect.bottom;
        if (bottom > layoutBottom) {
            visibleRect.bottom = layoutBottom;
        }
        return visibleRect.height();
    }

    // 找出标记对应的句子，按开始时间排序
    public List<MyMarkBean> getmark(OrderRealTimeTextNewBean bean) {
        List<MyMarkBean> list = new ArrayList<>();
        for (OrderRealTimeTextNewBean.Mark mark : bean.getMark()) {
            for (int i = 0; i < bean.getText().size(); i++) {
                OrderRealTimeTextNewBean.Text text = bean.getText().get(i);
                new StringBuilder().append(text.getStartTime()).append("==").append(mark.getStartTime())
                        .append("======").append(text.getEndTime()).append("==").append(mark.getEndTime());
                // A sentence holds a mark when its time span covers the mark's span. Times are
                // parsed as integers, so a non-numeric value throws NumberFormatException.
                if (Integer.parseInt(text.getStartTime()) <= Integer.parseInt(mark.getStartTime())
                        && Integer.parseInt(text.getEndTime()) >= Integer.parseInt(mark.getEndTime())) {
                    new StringBuilder().append(text.getStartTime()).append("==").append(mark.getStartTime())
                            .append("======").append(text.getEndTime()).append("==").append(mark.getEndTime());
                    for (OrderRealTimeTextNewBean.Text.Detail detail : text.getDetail()) {
                        new StringBuilder().append(text.getStartTime()).append("==").append(mark.getStartTime())
                                .append("======").append(text.getEndTime()).append("==").append(mark.getEndTime());
                        // Inside a covering sentence, only a detail whose start and end strings
                        // equal the mark's exactly becomes an entry. A mark that matches nothing
                        // exactly is dropped.
                        if (detail.getStartTime().equals(mark.getStartTime())
                                && detail.getEndTime().equals(mark.getEndTime())) {
                            new StringBuilder().append(detail.getStartTime()).append("==").append(mark.getStartTime())
                                    .append("======").append(text.getEndTime()).append("==").append(detail.getEndTime());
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
        if (list.size() > 0) {
            // Sorting is done only when there is at least one match. The result stays in
            // start-time order whatever order the marks came in.
            Collections.sort(list, (first, second) -> compareMarkStartTime(first, second));
        }
        return list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_switch_txt_detail_v3;
    }
}
