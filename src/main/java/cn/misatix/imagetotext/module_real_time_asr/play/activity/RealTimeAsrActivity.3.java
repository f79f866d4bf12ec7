package cn.misatix.imagetotext.module_real_time_asr.play.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.presenter2.RecordPresenter;

import app.prefs.SharedPrefsWriter;
import app.prefs.ConfigManager;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.MarkTimeBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.RealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.liveSupportLangConfigBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.AsrOverrunDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.ErrorHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.LangSelectNewPop;
import contract.RealTimeAsrContract;
import cn.misatix.imagetotext.module_real_time_asr.play.service.RecordService;
import cn.misatix.imagetotext.module_real_time_asr.util.ScrollBottomScrollView;
import com.bytedance.speech.speechengine.SpeechEngine;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import app.events.EventKeys;

import dialog.ConfirmDialog;
import java.util.List;
import app.util.ActivityRouter;
import app.session.AppPrefs;
import config.StatReporter;

public class RealTimeAsrActivity extends BaseActivity<RecordPresenter> implements RealTimeAsrContract.RealTimeAsrView, View.OnClickListener, SpeechEngine.SpeechListener {

    private long recordId;
    private boolean isRecording;
    public int freeUsedTime;

    private int second = 0;
    public int try_max_time;
    private String strSuspendedWindos;
    public boolean onlyRecord;

    private TextView tvLang, tvMsg, tv_mark_num;
    private EditText etResult;
    private ImageView ivPlayPause;
    private LinearLayout ivStop, ivRtHit, llVip, llVip1;
    private LinearLayout ivSave, ivFloatingWindow;
    private LinearLayout llEditName, llResultInfo;
    private TextView tvNovipHit, tvNoVipTime, tvResultNums;
    private RelativeLayout re_tis;
    private ScrollBottomScrollView scrollView;

    private LangSelectNewPop langSelectPop;
    private ErrorHitDialog errorHitDialog;

    private ConfirmDialog delDialog;

    public liveSupportLangConfigBean.LiveSupportLang.Value langbean;
    public List<liveSupportLangConfigBean.LiveSupportLang.Value> langlist;

    private LinearLayout ll_zd;

    private StringBuilder resultsText;
    private List<RealTimeTextBean> listResult;
    public List<MarkTimeBean> markList;

    private String langCode;
    private boolean isSaveRecord;
    public AsrOverrunDialog asrOverrunDialog;
    private boolean isUserTouch;
    private int streamingState;

    //保存使用时长
    private  void saveUsedTime() {
        int try_used_live_time = 0;
        // Trial seconds are kept per platform: "yt" and "hs" each have their own preference key.
        // Any other platform reads 0 here and nothing is written back below.
        if(langbean.getPlatform().equals("yt")){
            try_used_live_time = (Integer) ConfigManager.getPref("try_used_live_time_yt", 0);
        }else if(langbean.getPlatform().equals("hs")){
            try_used_live_time = (Integer) ConfigManager.getPref("try_used_live_time_hs", 0);
        }
        boolean isVip = AppPrefs.isCurrentVip();
        if(!isVip){
            // A non-VIP session is charged its elapsed seconds, capped at try_max_time. For
            // example, 30 seconds already used plus a 90 second session with a 60 second cap
            // stores 90, not 120.
            if(second < try_max_time){
                int total_try_used_live_time = try_used_live_time + second;
                // This builder is never read or logged, so it has no effect.
                new StringBuilder().append("try_used_live_time:").append(total_try_used_live_time).append("");
                if(langbean.getPlatform().equals("yt")) {
                    ConfigManager.putPref("try_used_live_time_yt", total_try_used_live_time);
                }else if(langbean.getPlatform().equals("hs")){
                    ConfigManager.putPref("try_used_live_time_hs", total_try_used_live_time);
                }
            }else{
                int total_try_used_live_time = try_used_live_time + try_max_time;
                new StringBuilder().append("try_used_live_time:").append(total_try_used_live_time).append("");
                if(langbean.getPlatform().equals("yt")) {
                    ConfigManager.putPref("try_used_live_time_yt", total_try_used_live_time);
                }else if(langbean.getPlatform().equals("hs")){
                    ConfigManager.putPref("try_used_live_time_hs", total_try_used_live_time);
                }
            }
        }else{
            // For a VIP user only freeUsedTime is added to the trial counter, and only when it is
            // positive. The elapsed seconds are not counted here.
            if(freeUsedTime > 0){
                int total_try_used_live_time = try_used_live_time + freeUsedTime;
                if(langbean.getPlatform().equals("yt")) {
                    ConfigManager.putPref("try_used_live_time_yt", total_try_used_live_time);
                }else if(langbean.getPlatform().equals("hs")){
                    ConfigManager.putPref("try_used_live_time_hs", total_try_used_live_time);
                }
            }
        }
    }
    //保存使用时长

    private void screenshot(View v) {
        Bitmap bmp = takeScreenshot(v);
        saveToGallery(bmp);
    }

    //填写自动滚动至底部
    private void scrollDown(ScrollView scrollView,int type){
        // Type 1 follows the text only while the user is not touching the view. Any other type
        // always scrolls to the bottom.
        if(type ==1) {
            if (!isUserTouch) {
                // Each call registers one more global layout listener and never removes it, so
                // every later layout pass scrolls again.
                scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                // This is checked again inside the posted runnable because the
                                // user may start touching between the layout pass and the scroll.
                                if (!isUserTouch) {
                                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                }
                            }
                        });
                    }
                });
            }
        }else{
            scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
            });
        }
    }
    //填写自动滚动至底部

    //设置字高亮
    private void setMark() {
        long start = 0;
        long end = 0;
        String msg = "";
        // In record-only mode there is no recognised sentence, so the mark keeps a zero range and
        // an empty message. It still records the click time.
        if(onlyRecord){
            start = 0;
            end = 0;
            msg = "";
        }else{
            //取最后一句已确定的识别结果作为标记范围
            for(int i = listResult.size()-1; i>=0; i--){
                RealTimeTextBean bean = listResult.get(i);
                if(bean.isFinal()){
                    start = bean.getStart_time();
                    end = bean.getEnd_time();
                    msg = bean.getSentences();
                    break;
                }
            }
        }


        MarkTimeBean markBean = new MarkTimeBean();
        markBean.end_time = end;
        markBean.start_time = start;
        // The click time is stored in milliseconds taken from the whole-second counter. For
        // example, second = 75 gives 75000.
        markBean.click_time = (long) (second*1000);
        markBean.msg = msg;
        markList.add(markBean);

        // The badge shows at most two digits. The hundredth mark and every one after it show
        // "99+".
        if(markList.size() > 99){
            tv_mark_num.setText("99+");
        }else{
            tv_mark_num.setText(markList.size()+"");
        }

        tv_mark_num.setVisibility(View.VISIBLE);

        // While recognition is live, the results view is refreshed by the recognition callbacks.
        // Here it is redrawn only when paused or in record-only mode.
        if(!isRecording || onlyRecord){
            renderResults();
        }

        // The serialised list is not used after this line.
        String json = new Gson().toJson(markList);
    }
    //设置字高亮



    private void setPauseView(){
        isRecording = false;

        //任务结束后的暂停暂停按钮
        if(getPackageName().equals("cn.zhixiohao.speechtotext")){
            ivPlayPause.setImageResource(R.mipmap.ic_zx_time_play);
        }else{
            ivPlayPause.setImageResource(R.mipmap.ic_rt_playy);
        }
        //任务结束后的暂停暂停按钮

        ivStop.setVisibility(View.GONE);

        setviewhit(ivSave,1);
    }

    //设置录音进行中的视图元素
    private void setRecordingView(){
        isRecording = true;
        // Starting or resuming a recording marks the current session as not yet saved.
        isSaveRecord = false;
        //任务进行中的暂停暂停按钮
        if(getPackageName().equals("cn.zhixiohao.speechtotext")){
            ivPlayPause.setImageResource(R.mipmap.ic_zx_time_stop);
        }else{
            ivPlayPause.setImageResource(R.mipmap.ic_rt_stop);
        }
        //任务进行中的暂停暂停按钮

        ivRtHit.setVisibility(View.GONE);
        ivStop.setVisibility(View.GONE);
        llEditName.setVisibility(View.VISIBLE);

        // setPauseView and setRecordingView pass 1 to setviewhit, while setStopView passes 2.
        setviewhit(ivSave,1);

        llResultInfo.setVisibility(View.VISIBLE);
        llVip.setVisibility(View.GONE);
        llVip1.setVisibility(View.GONE);

    }
    //设置录音进行中的视图元素

    //新建录音文件记录并保存其id
    private void setSaveFileInitData(long time, String title) {
        AudioFileBean bean = new AudioFileBean();
        bean.setTitle(title);
        bean.setModifiedTime(time);
        bean.setCreateTime(time);
        bean.setFolderId(AppPrefs.getFolderId());
        bean.setFolderName(AppPrefs.getFolderName());
        bean.setFileSize(0L);
        bean.setUploadCloudStatus(0);
        bean.setUserId(AppPrefs.getUserId());
        bean.setFileType(1);
        bean.setFileSource(2);
        // The inserted row id is kept in the preferences together with the record format. The
        // session's file record can then be found outside this activity.
        recordId = DBAudioFileUtils.insertFile(bean);
        new StringBuilder().append("recordId:").append(recordId);
        SharedPrefsWriter.put("tmp_record_id", recordId);
        SharedPrefsWriter.put("tmp_record_format", AppPrefs.getRecordFormat());
    }

    //结束录音时
    private void setStopView(){
        isRecording = false;

        //任务结束后的暂停暂停按钮
        if(getPackageName().equals("cn.zhixiohao.speechtotext")){
            ivPlayPause.setImageResource(R.mipmap.ic_zx_time_play);
        }else{
            ivPlayPause.setImageResource(R.mipmap.ic_rt_playy);
        }
        //任务结束后的暂停暂停按钮

        ivStop.setVisibility(View.GONE);
        setviewhit(ivSave,2);
    }

    private void setStreaming(int state) {
        streamingState = state;
        // States 0 and 1 count as recording. Every other value, including unknown ones, shows the
        // paused view.
        if (state == 0 || state == 1) {
            setRecordingView();
        } else {
            setPauseView();
        }
    }

    //高亮展示字
    private void setedittext(){
        // Rendering waits one second. The HTML is built off the click path and then applied on the
        // UI thread.
        etResult.postDelayed(new Runnable() {
            @Override
            public void run() {
                StringBuilder sb = new StringBuilder();
                for (RealTimeTextBean bean : listResult) {
                    boolean icontaion = false;
                    for (MarkTimeBean t : markList) {
                        // A sentence is highlighted only when a mark has exactly the same start
                        // and end time. The zero-range marks made in record-only mode match only
                        // sentences whose times are both 0.
                        if(t.start_time == bean.getStart_time() && t.end_time == bean.getEnd_time()){
                            // Each sentence closes the previous span before opening its own. The
                            // first "</span>" has no opening tag to match.
                            sb.append("</span>");
                            sb.append(" <span  style=\"background-color: #FBE997; color: #1B1F2B;\">");
                            sb.append(bean.getSentences());
                            icontaion = true;
                            break;
                        }
                    }

                    if(!icontaion){
                        sb.append("</span>");
                        sb.append(" <span style=\"color: #1B1F2B;\">");
                        sb.append(bean.getSentences());
                    }
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        etResult.setText(Html.fromHtml(sb.toString()), TextView.BufferType.SPANNABLE);
                        // The character count is updated only for non-empty text. Once the text is
                        // cleared, the old count stays on screen.
                        if(etResult.getText().length() != 0){
                            tvResultNums.setText(etResult.getText().length() + "字");
                        }
                        scrollDown(scrollView,1);
                    }
                });

            }
        },1000);
    }
    //高亮展示字

    //显示 ll_zd 并按文字可见高度定位
    private void setzd() {
        // Showing this panel switches the session to record-only mode and stops the scroll view
        // from scrolling.
        onlyRecord = true;
        ll_zd.setVisibility(View.VISIBLE);
        MobclickAgent.onEvent(this, "Zhtj_ASRDetailFunction_ZZ");
        scrollView.setMScroll(false);
        etResult.post(new Runnable() {
            @Override
            public void run() {
                int svh = getScrollViewVisibleHeight(scrollView);
                new StringBuilder().append(svh).append("");
                int tvh = getTextViewVisibleHeight(scrollView,etResult);
                new StringBuilder().append(tvh).append("");
                RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)ll_zd.getLayoutParams();
                // ll_zd is placed against half the visible scroll height. Text shorter than that
                // half puts the panel 40dp above the bottom of the text.
                int sv_h = svh /2;
                if(tvh > sv_h){
                    // Text less than 200px past the halfway line uses a top margin of tvh/1.2.
                    // Anything taller uses tvh/1.7. For example, tvh = 600 with a half-height of
                    // 500 gives a margin of 500.
                    if(tvh - sv_h < 200){
                        new StringBuilder().append(new Double(tvh/1.2).intValue()).append("");
                        // The margin is applied only after etResult has been laid out, so the
                        // measured heights reflect the current text.
                        params.setMargins(0, new Double(tvh/1.2).intValue(), 0, 0);
                        ll_zd.setLayoutParams(params);
                    }else{
                        new StringBuilder().append(new Double(tvh/1.7).intValue()).append("");
                        params.setMargins(0, new Double(tvh/1.7).intValue(), 0, 0);
                        ll_zd.setLayoutParams(params);
                    }
                }else{
                    params.setMargins(0, tvh-dip2px(RealTimeAsrActivity.this,40), 0, 0);
                    new StringBuilder().append(tvh - dip2px(RealTimeAsrActivity.this,40)).append("");
                    ll_zd.setLayoutParams(params);
                }
            }
        });
    }
    //显示 ll_zd 并按文字可见高度定位

    //转写超限弹窗
    private void showAsrOverrunDialog() {
        // The overrun dialog also switches to record-only mode, but unlike setzd it leaves
        // scrolling enabled.
        onlyRecord = true;
        MobclickAgent.onEvent(this, "Zhtj_ASRDetailFunction_ZZ");
        scrollView.setMScroll(true);
        if (asrOverrunDialog == null) {
            asrOverrunDialog = new AsrOverrunDialog(this);
        }
        // The listener is replaced on every show, so the callbacks always refer to the current
        // activity state.
        asrOverrunDialog.setListener(new AsrOverrunDialog.SubmitListener() {
            @Override
            public void onGoTo() {
                ActivityRouter.openVipCombo(RealTimeAsrActivity.this);
            }

            @Override
            public void onlyAudio() {
                asrOverrunDialog.dismiss();
            }
        });
        asrOverrunDialog.show();
    }
    //转写超限弹窗

    //删除确认窗口
    private void showDelDialog() {
        // The dialog is created only once and reused. Only its listener is set again on each show.
        if (delDialog == null) {
            delDialog = new ConfirmDialog(mActivity, "确认删除录音？", null, "删除");
            delDialog.setRightButtonColorScheme(1);
        }
        delDialog.setOnDialogClickListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                delDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                delDialog.dismiss();

                Intent intent = new Intent(mActivity, RecordService.class);
                // The service stops and cancels the recording identified by recordId. It also
                // reports which activity asked for it.
                intent.putExtra("record_cmdname", "record_stopandcansel");
                intent.putExtra("save_recordid", recordId);
                intent.putExtra("net_activity", "RealTimeAsrActivity");
                // From Android O the service must be started as a foreground service, because
                // starting a plain background service may be refused.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }

            }

            @Override
            public void ondis() {

            }
        });
        delDialog.show();
    }
    //删除确认窗口

    private void showErrorDialog(String status, String msg, int errorCode) {
        if (re_tis != null) {
            re_tis.setVisibility(View.VISIBLE);
        }
        if (tvMsg != null) {
            strSuspendedWindos = "实时转写已结束";
            tvMsg.setText("实时转写已结束");
            tvMsg.setGravity(Gravity.CENTER);
        }
        setviewhit(ivFloatingWindow,2);
        StatReporter.report("", -1, -1);
        // In record-only mode the banner and the floating-window state are still updated, but no
        // error dialog is shown.
        if(onlyRecord){
            return;
        }
        if (errorHitDialog == null) {
            errorHitDialog = new ErrorHitDialog(RealTimeAsrActivity.this);
        }
        errorHitDialog.setKfVisible(true);
        errorHitDialog.setMsg(msg);
        errorHitDialog.setContent(status);

        // Codes -99, 5002 and 1001 clear the detailed message. The 5003 and 400x codes get the
        // network or busy message, and every other code gets the generic message.
        if(errorCode == -99){
            errorHitDialog.setErrorMsg("");
        }else if(errorCode == 5002 || errorCode == 1001){
            errorHitDialog.setErrorMsg("");
        }else if(errorCode == 5003 || errorCode == 4000 || errorCode == 4001 || errorCode == 4003){
            errorHitDialog.setErrorMsg("因网络异常或转写服务繁忙，无法转出文字，不过音频仍在录制中，关闭弹窗后可继续录音。");
        }else {
            errorHitDialog.setErrorMsg("当前实时转写任务出错，无法转出文字，不过音频仍在录制中，关闭弹窗后可继续录音。\n\n您可以尝试结束并保存当前任务，发起新的实时转写；或者继续录音，录音结束后进行【高精转写】获取完整转写结果。");
        }

        errorHitDialog.setListener(new ErrorHitDialog.SubmitListener() {
            @Override
            public void onkf(View duration) {
                // Both dialog actions end recognition and keep recording audio only. They also
                // change the trial banner text.
                stopVoiceRecorder();
                onlyRecord = true;
                tvNovipHit.setText("免费识别体验已用完");
                tvNoVipTime.setText("当前仅录音");
            }

            @Override
            public void onSave() {
                stopVoiceRecorder();
                onlyRecord = true;
                tvNovipHit.setText("免费识别体验已用完");
                tvNoVipTime.setText("当前仅录音");
            }
        });

        errorHitDialog.show();
    }


    //语言选择
    private void showLangSelectPop() {
        if (langSelectPop == null) {
            // The language list is given to the popup only when it is first created. Later changes
            // to langlist do not reach it.
            langSelectPop = new LangSelectNewPop(this);
            langSelectPop.setdata(langlist);
        }
        langSelectPop.setOnLangSelectListener(new LangSelectNewPop.OnLangSelectListener() {
            @Override
            public void onLangSelect(String lang,String langcode, liveSupportLangConfigBean.LiveSupportLang.Value langbean) {
                // In check mode and for VIP users any language is applied directly.
                if (AppPrefs.isCheckModeEnabled()) {
                    tvLang.setText(lang);
                    showToast("已将语言设置为" + lang);
                    langCode = langcode;
                    RealTimeAsrActivity.this.langbean = langbean;
                    // The recording time is recalculated whenever the language changes, because
                    // trial usage is tracked per platform.
                    initRecodeTime();
                } else {
                    if (AppPrefs.isCurrentVip()) {
                        tvLang.setText(lang);
                        showToast("已将语言设置为" + lang);
                        langCode = langcode;
                        RealTimeAsrActivity.this.langbean = langbean;
                        initRecodeTime();
                    } else {
                        // For a non-VIP user, a language with flag "1" is never applied. The user
                        // is sent to log in, or to the VIP page if already logged in.
                        if (langbean.getIs_only_vip_use().equals("1")) {
                            if (!AppPrefs.isLoggedIn()) {
                                ActivityRouter.openLogin(RealTimeAsrActivity.this);
                                // This return skips the analytics event below. Going to the VIP
                                // page still reports it, with the previous langCode.
                                return;
                            } else {
                                MobclickAgent.onEventObject(RealTimeAsrActivity.this, "Um_Event_VipClick", EventKeys.singleEntryMapLogVip( "Um_Key_SourceEnterBuyPage","被动触发_实时转写中非普通话"));
                                ActivityRouter.openVipCombo(RealTimeAsrActivity.this);
                            }
                        }else if(langbean.getIs_only_vip_use().equals("2")){
                            tvLang.setText(lang);
                            showToast("已将语言设置为" + lang);
                            langCode = langcode;
                            RealTimeAsrActivity.this.langbean = langbean;
                            initRecodeTime();
                        } else {
                            tvLang.setText(lang);
                            showToast("已将语言设置为" + lang);
                            langCode = langcode;
                            RealTimeAsrActivity.this.langbean = langbean;
                            initRecodeTime();
                        }
                    }
                }
                MobclickAgent.onEventObject(RealTimeAsrActivity.this, "Um_Event_ASRDetailFunction", EventKeys.singleEntryMap("Um_Key_Function", "实时转写页_选择语言("+lang+"-"+langCode+")"));
            }
        });
        langSelectPop.showPopupWindow();
    }
    //语言选择
}
