package cn.misatix.imagetotext.module_real_time_asr.play.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import app.presenter2.VoiceTextPresenter;

import app.prefs.ConfigManager;
import app.session.AppPrefs;
import app.util.AppUtils;
import app.util.AppUtils3;
import app.util.ActivityRouter;
import app.util.LanguageConfigHelper;
import app.util.ShareHelper;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AudioShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.RealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.RealTimeTextFdBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SupportLanguageBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile.UpdataOrderListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.FileListAudioUrlExportDialog;
import cn.misatix.imagetotext.module_real_time_asr.order.activity.SwitchTextDetailV4Activity;
import cn.misatix.imagetotext.module_real_time_asr.util.BitmapUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.disposables.Disposable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import contract.ExportView;

import bus.RxBus;

public class RealTimeAsrDetailActivity extends BaseActivity<VoiceTextPresenter> implements ExportView.ExportViewCallback, View.OnClickListener {

    private AudioFileBean audioData;//音频数据
    private String fileName;
    private String createTime;
    private String format;
    private String id;
    private int status;
    private boolean isEidt;
    public boolean isFinish;
    public View li_base;
    public TextView tvNavigationBarRight;
    public TextView tvTotalTime;
    public TextView tv_time;
    private Disposable updateDisposable;

    private List<RealTimeTextBean> list = new ArrayList<>();
    private List<OrderRealTimeTextBean> list1 = new ArrayList<>();
    public String is_private = "0";
    private int shareUrlIndex = 0;
    private int Is_deduct_texttime = 0;
    public boolean isfcvip = false;
    public int free_max_use_num;
    public int free_enable_use_num;
    public int vip_enable_use_num;
    //AI 相关
    public LanguageListBean.OnlyTranslate.LanguageSelfCodeList langBean_tra; //target_lang
    public LanguageListBean languageListBean_tra = null; //target_lang
    public int signle_task_max_char_num;
    public LanguageListBean languageListBean_offline = null;

    public String ai_latest_task_status_msg;

    @Override
    public void showGetShareUrl(AudioShareUrlBean info) {
        String shareUrl = info.getWebpage_url();
        // shareUrlIndex selects the share target: 1 WeChat friend, 2 QQ, 3 QR code, 4 copy link, 5
        // system share sheet, 6 WeChat Moments. Any other value, including the default 0, ignores
        // the response.
        switch (shareUrlIndex) {
            case 1://微信好友
                if (AppUtils.getAppPackageName(this).equals("cn.daltaro.zld.penney.voicetotext")) {
                    // For private files only the private title, subtitle and URL are shared, and
                    // nothing at all is sent if the private title is empty. The public webpage URL
                    // is never used in that case.
                    if (is_private.equals("1")) {
                        if (!TextUtils.isEmpty(info.getPrivate_title())) {
                            ShareHelper.shareWeb(RealTimeAsrDetailActivity.this, R.mipmap.icon2, info.getPrivate_title(), info.getPrivate_sub_title(), info.getPrivate_url(), SHARE_MEDIA.WEIXIN);
                        }
                    } else {
                        // The mini-program card is used only when both the path and the user name
                        // are present. Its thumbnail is a snapshot of li_base, which must already
                        // be laid out.
                        if (info.getWechat_miniapp() != null && !TextUtils.isEmpty(info.getWechat_miniapp().getPath()) && !TextUtils.isEmpty(info.getWechat_miniapp().getUser_name())) {
                            Bitmap bitmap = BitmapUtils.loadBitmapFromView(li_base);
                            ShareHelper.shareMiniProgram(RealTimeAsrDetailActivity.this, shareUrl, fileName, AppPrefs.getShareDescription(""), info.getWechat_miniapp().getPath(), info.getWechat_miniapp().getUser_name(), bitmap);
                        } else {
                            ShareHelper.shareWeb(RealTimeAsrDetailActivity.this, R.mipmap.icon2, fileName, AppPrefs.getShareDescription(""), shareUrl, SHARE_MEDIA.WEIXIN);
                        }
                    }
                } else {
                    if (is_private.equals("1")) {
                        if (!TextUtils.isEmpty(info.getPrivate_title())) {
                            ShareHelper.shareWeb(RealTimeAsrDetailActivity.this, R.mipmap.icon2, info.getPrivate_title(), info.getPrivate_sub_title(), info.getPrivate_url(), SHARE_MEDIA.WEIXIN);
                        }
                    } else {
                        ShareHelper.shareWeb(RealTimeAsrDetailActivity.this, R.mipmap.icon2, fileName, AppPrefs.getShareDescription(""), shareUrl, SHARE_MEDIA.WEIXIN);
                    }
                }
                break;
            case 2:// QQ
                if (is_private.equals("1")) {
                    if (!TextUtils.isEmpty(info.getPrivate_title())) {
                        ShareHelper.shareWeb(RealTimeAsrDetailActivity.this, R.mipmap.icon2, info.getPrivate_title(), info.getPrivate_sub_title(), info.getPrivate_url(), SHARE_MEDIA.QQ);
                    }
                } else {
                    ShareHelper.shareWeb(RealTimeAsrDetailActivity.this, R.mipmap.icon2, fileName, AppPrefs.getShareDescription(""), shareUrl, SHARE_MEDIA.QQ);
                }
                break;
            case 3:// 二维码
                // The export dialog is dismissed first so the QR popup is not shown on top of it.
                if (fileListAudioUrlExportDialog != null) {
                    fileListAudioUrlExportDialog.dismiss();
                }
                showQrCodeSharePop(fileName, createTime, tvTotalTime.getText().toString(), format, shareUrl);
                break;
            case 4:// 复制文件链接
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("", shareUrl));
                showToast("复制链接成功");
                break;
            case 5:// 更多
                if (is_private.equals("1")) {
                    if (!TextUtils.isEmpty(info.getPrivate_share_str())) {
                        Intent textIntent = new Intent();
                        textIntent.setAction(Intent.ACTION_SEND);
                        textIntent.putExtra(Intent.EXTRA_TEXT, info.getPrivate_share_str());
                        textIntent.setType("text/plain");
                        startActivity(textIntent);
                    }
                } else {
                    Intent textIntent = new Intent();
                    textIntent.setAction(Intent.ACTION_SEND);
                    textIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
                    textIntent.setType("text/plain");
                    startActivity(textIntent);
                }
                break;
            case 6: //微信朋友圈
                if (is_private.equals("1")) {
                    if (!TextUtils.isEmpty(info.getPrivate_title())) {
                        ShareHelper.shareWeb(RealTimeAsrDetailActivity.this, R.mipmap.icon2, info.getPrivate_title(), info.getPrivate_sub_title(), info.getPrivate_url(), SHARE_MEDIA.WEIXIN_CIRCLE);
                    }
                } else {
                    ShareHelper.shareWeb(RealTimeAsrDetailActivity.this, R.mipmap.icon2, fileName, AppPrefs.getShareDescription(""), shareUrl, SHARE_MEDIA.WEIXIN_CIRCLE);
                }
                break;
        }
    }

    @Override
    public void showLanguageListBean(LanguageListBean info) {
        //AI 相关
        if (info == null) {
            info = LanguageConfigHelper.getDefaultLanguageList();
        }
        // Filters 4 and 5 pick the translation and offline language lists. The offline list is
        // narrowed to the audio's ASR language when one is set.
        languageListBean_tra = LanguageConfigHelper.filterLanguageList(4, info);//多语种支持的翻译语言
        langBean_tra = LanguageConfigHelper.getSelectedLanguage(languageListBean_tra);
        if (audioData != null && audioData.getAsrLang() != null) {
            languageListBean_offline = LanguageConfigHelper.filterLanguageListByLang(5, info, audioData.getAsrLang());
        } else {
            languageListBean_offline = LanguageConfigHelper.filterLanguageList(5, info);
        }
        //  AI 相关
    }

    @Override
    public void showLoginView() {
        updateUi();
        //AI 相关
        if (AppPrefs.isAiEnabled()) {
            free_max_use_num = (Integer) ConfigManager.get("free_max_use_num", 0);
            free_enable_use_num = (Integer) ConfigManager.get("free_enable_use_num", 0);
            vip_enable_use_num = (Integer) ConfigManager.get("vip_enable_use_num", 0);
            // All three counts at 0 is read as "not loaded yet", so the server is asked for them.
            // A genuine all-zero state triggers that fetch every time.
            if (free_max_use_num == 0 && free_enable_use_num == 0 && vip_enable_use_num == 0) {
                mPresenter.fetchAifnUseInfo();
            }
        }
        //  AI 相关
        //AI 相关
        if (AppPrefs.isVip() && isfcvip) {
            showAudio2TxtSubmitDialog();
        }
        //AI 相关
    }

    public String ai_latest_task_code = "";

    @Override
    public void showPayAiTextOrder(int total) {
        // A total of 1 means the AI task was accepted. -99 means the free trials are used up, and
        // -98 means the usage cap was hit. Any other value does nothing.
        if (total == 1) {
            int length = getContent().length();

            // This only warns. The text itself is not truncated here.
            if (length > signle_task_max_char_num) {
                showToast("已超AI字数上限，仅截取前" + AppUtils3.formatCount(signle_task_max_char_num) + "字生成");
            }

            if (!AppPrefs.isVip()) {
                // The local remaining count is decremented and saved at once, so a later call sees
                // the reduced number without another fetch.
                ConfigManager.put("free_enable_use_num", --free_enable_use_num);
            } else {
                ConfigManager.put("vip_enable_use_num", --vip_enable_use_num);
            }
            // The task result is only requested once a task code has been recorded.
            if (!TextUtils.isEmpty(ai_latest_task_code))
                mPresenter.fetchAiTextTaskRet("1", ai_latest_task_code);
        } else if (total == -99) {
            //超出AI免费试用次数
            showVipHitDialog("AI功能 免费体验已用完", false, true, "开通会员享受更多AI权益");
        } else if (total == -98) {
            showAiMaxNumDialog();
        }
    }

    @Override
    public void showPayAiTextOrderFail(String msg) {
        // On failure the status text is cleared, typeLoading is set to 4 for setAiUi, and the
        // server usage counts are re-read so the local counters stay accurate.
        ai_latest_task_status_msg = "";
        typeLoading = 4;
        setAiUi();
        mPresenter.fetchAifnUseInfo();
    }

    public int typeLoading;

    @Override
    public void showSaveFile(Boolean isSuccess) {
        if (isSuccess) {
            showToast("保存成功,请去文件管理里 DCIM/0爱转写0 目录查看");
        } else {
            showToast("保存失败");
        }
    }

    @Override
    public void showTransError(Throwable e) {

    }

    @Override
    public void showTransResult(String msg) {

    }

    @Override
    public void showTransResult(String model, RealTimeTextFdBean data) {

    }

    @Override
    public void showSubmit(View info) {
        clickView(info);
    }

    @Override
    public void showSupportLang(List<SupportLanguageBean> list) {
        listLang = list;
    }

    @Override
    public void showUpdataUserInfo() {
        updateUi();
    }


    /**
     * 显示查询结果
     */
    @Override
    public void showUpdateAudioInfo() {
        // The row is re-read by audio id, so status and order id come from the database and not
        // from this screen's fields. The row must exist, or the next line fails on null.
        audioData = DBAudioFileUtils.queryAudioFileByRecordId(audioData.getAudioId());
        status = audioData.getSwitchTextStatus();
        id = audioData.getSwitchTextOrderId();
        // contentText is overwritten with list serialized as JSON before saving. Any text stored
        // in the row is replaced by the in-memory segments.
        audioData.setContentText(new Gson().toJson(list));
        updateDb();
        updateUi();
        // Status 0 is the only value that does not start the polling timer.
        if (status != 0) {
            startTimer();
        }
    }

    @Override
    public void showVoiceTextOrderDetail(VoiceTextOrderDetailBean info, boolean resetDisposable) {
        if (info.getVoice_from() == 1) {
            MobclickAgent.onEvent(this, "Zhtj_Recoord_FileDetailFunction_Click");
        } else if (info.getVoice_from() == 2) {
            MobclickAgent.onEvent(this, "Zhtj_ASRDetailFunction_FileDetailFunction_Click");
        } else if (info.getVoice_from() == 3) {
            MobclickAgent.onEvent(this, "Zhtj_ImportFile_FileDetailFunction_Click");
        } else if (info.getVoice_from() == 4) {
            MobclickAgent.onEvent(this, "Zhtj_AudioLinkToText_FileDetailFunction_Click");
        }
        //AI 相关
        tv_time.setText(info.getCreate_datetime());
        id = info.getVoice_text_order_id();
        status = info.getStatus();
        Is_deduct_texttime = info.getIs_deduct_texttime();
        // This dereferences audioData before the null check on the next line, so audioData has to
        // be set by this point.
        audioData.setIs_deduct_texttime(Is_deduct_texttime);
        if (audioData != null) {
            // The success counter only goes up on the move into status 4. A repeat poll that sees
            // 4 again leaves the count unchanged.
            if (audioData.getSwitchTextStatus() != 4 && status == 4) {
                int num = audioData.getSwitchTextNumSuccess() + 1;
                audioData.setSwitchTextNumSuccess(num);
            }
        }
        // All three AI results are cleared and their statuses reset to 1 on every detail refresh,
        // whatever the order status.
        audioData.setAi_keyword("");
        audioData.setAi_full_text_summary("");
        audioData.setAi_chapter_overview("");
        audioData.setAi_keywords_status(1);
        audioData.setAi_full_text_abstract_status(1);
        audioData.setAi_chapter_overview_status(1);
        audioData.setSwitchTextStatus(status);
        switch (status) {
            case 1:
            case 2:
            case 3://转换中
                if (resetDisposable) {
                    showToast("订单正在转写中,请稍后");
                }
                // Only one polling timer is started. Later in-progress responses reuse the running
                // Disposable.
                if (updateDisposable == null) {
                    startTimer();
                }
                break;
            case 4://转换成功
                try {
                    Gson gson = new Gson();
                    String myJson = info.getThird_voicetext_content_detail();
                    // The JSON is parsed into list1 and the same raw string is stored as
                    // contentText. The local row is then saved and the order list is notified. Any
                    // parse failure is caught here, and the UI refresh below still runs.
                    myJson = info.getThird_voicetext_content_detail();
                    Type type3 = new com.google.common.reflect.TypeToken<ArrayList<OrderRealTimeTextBean>>() {
                    }.getType();
                    list1 = gson.fromJson(myJson, type3);

                    renderResults1();
                    audioData.setContentText(info.getThird_voicetext_content_detail());
                    DBAudioFileUtils.updateAudioFileBean(audioData);
                    RxBus.getInstance().post(new UpdataOrderListEvent());
                    updateDisposable();
                } catch (Exception e) {
                    e.printStackTrace();
                    e.getMessage();
                }
                break;
            case 5:
                updateDisposable();
                break;
        }
        shareTxtOrWord();
        audioTotxt();
        updateUi();
        updateDb();
        // In these three packages a finished order leaves this screen for a separate detail
        // screen. isSwitchTextDetailV4 makes sure that navigation and finish() happen once, even
        // if status 4 arrives again.
        if (getPackageName().equals("cn.daltaro.zld.penney.voicetotext")) {
            if (status == 4 && !isSwitchTextDetailV4) {
                isSwitchTextDetailV4 = true;
                String audioId = String.valueOf(audioData.getAudioId());
                startActivity(SwitchTextDetailV4Activity.class, SwitchTextDetailV4Activity.setParams(audioId + "", 0, audioData.getSwitchTextOrderId()));
                finish();
            }
        } else if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
            if (status == 4 && !isSwitchTextDetailV4) {
                isSwitchTextDetailV4 = true;
                String audioId = String.valueOf(audioData.getAudioId());
                startActivity(SwitchTextDetailV4Activity.class, SwitchTextDetailV4Activity.setParams(audioId + "", 0, audioData.getSwitchTextOrderId()));
                finish();
            }
        } else if (getPackageName().equals("cn.daltaro.voice.recorder.luyinji") || getPackageName().equals("cn.mashanghudong.recoder.audio")) {
            if (status == 4 && !isSwitchTextDetailV4) {
                isSwitchTextDetailV4 = true;
                ActivityRouter.openSwitchTextDetail(this, audioData.getServerFileId(), audioData.getSwitchTextOrderId());
                finish();
            }
        }
    }

    public boolean isSwitchTextDetailV4;


    @Override
    public void showVoiceTextOrderEdit() {
        //提交修改
        try {
            if (audioData != null) {
                // Edits are stored from list1, the order-format segments, not from list.
                audioData.setContentText(new Gson().toJson(list1));
                DBAudioFileUtils.updateAudioFileBean(audioData);
            }
            RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
            if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_ad_edit);
                tvNavigationBarRight.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                tvNavigationBarRight.setTextColor(Color.parseColor("#595959"));
                tvNavigationBarRight.setText("");
            } else {
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_ad_edit);
                tvNavigationBarRight.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                tvNavigationBarRight.setText("");
            }
            isEidt = false;
            // isFinish lets a save that was triggered on exit close the screen after the edit has
            // been stored.
            if (isFinish) finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a character offset in the joined text of list back to the RealTimeTextBean that holds
     * it, and stamps that bean's start and end offsets as it goes. Segments are laid end to end,
     * so with sentence lengths 5, 3 and 4 the offsets run 0-5, 5-8 and 8-12.
     */
    private RealTimeTextBean getEditData(int position) {
        String content = getContent();
        // An offset at or past the end of the whole text falls to the last segment. With content
        // length 12 and a last sentence of 4 characters, that segment gets start 8 and end 12.
        if (position >= content.length() && list != null && list.size() > 0) { //整体刷新
            RealTimeTextBean realTimeTextBean = list.get(list.size() - 1);
            realTimeTextBean.setStart_index(content.length() - realTimeTextBean.getSentences().length());
            realTimeTextBean.setEnd_index(content.length());
            return realTimeTextBean;
        }
        int start_index = 0;
        for (RealTimeTextBean info : list) {
            // The range is half-open, so offset 5 belongs to the second segment in the 5, 3, 4
            // example, not the first. This assumes getContent() is the concatenation of every
            // sentence in list order; otherwise the offsets drift.
            if (position >= start_index && position < start_index + info.getSentences().length()) {
                info.setStart_index(start_index);
                info.setEnd_index(start_index + info.getSentences().length());
                //单条刷新
                return info;
            }
            start_index += info.getSentences().length();
        }
        // The result is null when list is empty and position is inside the text. Callers must
        // handle null.
        return null;

    }


    //AI 相关

    public boolean isCursor;


    private FileListAudioUrlExportDialog fileListAudioUrlExportDialog;

    /**
     * The three setParams overloads share the keys key_for_data, key_for_name and audioId. Each
     * one adds a different extra: text type, max-hit flag, or share index.
     */
    public static Bundle setParams(String audioId, String title, String id, String tyep) {
        Bundle bundle = new Bundle();
        bundle.putString("key_for_data", title);
        bundle.putString("key_for_name", id);
        bundle.putString("audioId", audioId);
        bundle.putString("key_for_text_type", tyep);

        return bundle;
    }

    public static Bundle setParams(String audioId, String title, String id, boolean isShowMaxHit) {
        Bundle bundle = new Bundle();
        bundle.putString("key_for_data", title);
        bundle.putString("key_for_name", id);
        bundle.putString("audioId", audioId);
        bundle.putBoolean("key_is_show_maxhit", isShowMaxHit);
        return bundle;
    }

    public static Bundle setParams(String audioId, String title, String id, int shareType) {
        Bundle bundle = new Bundle();
        bundle.putString("key_for_data", title);
        bundle.putString("key_for_name", id);
        bundle.putString("audioId", audioId);
        bundle.putInt("key_for_share_index", shareType);
        return bundle;
    }

    /**
     * type picks the highlight: 0 gives a blue background, 1 a transparent background, and 2 a
     * yellow background. While editing with the cursor active, text colour is changed instead of
     * background. Any other type leaves the paint unchanged.
     */
    public abstract class ClickableColorSpan extends ClickableSpan {
        private int type;

        public ClickableColorSpan(int type) {
            this.type = type;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            if (this.type == 0) {
                if (isEidt && isCursor) {//光标选中
                    ds.setColor(Color.parseColor("#4c88ff"));
                    if (getPackageName().equals("cn.daltaro.voice.recorder.luyinji")) {
                        ds.setColor(Color.parseColor("#66ffffff"));
                    }
                } else {
                    ds.bgColor = Color.parseColor("#B4E0FF");//背景色
                    if (getPackageName().equals("cn.daltaro.voice.recorder.luyinji")) {
                        ds.bgColor = Color.parseColor("#1E7BC2");
                    }
                }
                ds.setUnderlineText(false);
            }
            if (this.type == 1) {
                if (isEidt && isCursor) {//光标选中
                    ds.setColor(Color.parseColor("#000000"));
                    if (getPackageName().equals("cn.daltaro.voice.recorder.luyinji")) {
                        ds.setColor(Color.parseColor("#66ffffff"));
                    }
                } else {
                    // For type 1 in the recorder package, the text colour is set instead of the
                    // background.
                    ds.bgColor = Color.parseColor("#00ffffff");//背景色
                    if (getPackageName().equals("cn.daltaro.voice.recorder.luyinji")) {
                        ds.setColor(Color.parseColor("#99ffffff"));
                    }
                }
                ds.setUnderlineText(false);
            }
            if (this.type == 2) {
                if (isEidt && isCursor) {//光标选中
                    ds.setColor(Color.parseColor("#000000"));
                    if (getPackageName().equals("cn.daltaro.voice.recorder.luyinji")) {
                        ds.setColor(Color.parseColor("#66ffffff"));
                    }
                } else {
                    ds.bgColor = Color.parseColor("#FBE997");//背景色
                    if (getPackageName().equals("cn.daltaro.voice.recorder.luyinji")) {
                        ds.bgColor = Color.parseColor("#D16F00");
                    }
                }
                ds.setUnderlineText(false);
            }
        }
    }

    private List<SupportLanguageBean> listLang = new ArrayList<>();

}
