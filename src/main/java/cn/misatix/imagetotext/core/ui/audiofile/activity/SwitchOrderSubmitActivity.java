/*
 * Shows one audio file's details and drives a voice-to-text order for it. Intent extras say where
 * the file came from (local record, server file, existing order or bare path), and getBundleData
 * copies them into fields before initEventAndData fills the labels and asks the presenter for the
 * goods list and, where an order may exist, its detail. Presenter callbacks from
 * VoiceToTextContract.View then update the shared status, duration and serverFileId fields and
 * continue the submit chain: STS account, upload, cloud registration, server file id, then
 * starting transcription. The status field decides both how updateSubmitButton draws the button
 * and what onSubmitClick does.
 */
package cn.misatix.imagetotext.core.ui.audiofile.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.daltaro.voice.recorder.luyinji.R;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodList2Bean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile.UpdataOrderEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.LangSelectOfflineV1Pop;
import cn.misatix.imagetotext.core.ui.audiofile.adapter.SubmitHitAdapter;

import com.blankj.utilcode.util.ConvertUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import contract.VoiceToTextContract;

import app.dialog.ConfirmDialog2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.prefs.ConfigManager;

import app.voice.presenter.VoiceToTextPresenter;

import razerdp.basepopup.BasePopupWindow;

import app.session.AppPrefs;

import app.util.ActivityRouter;
import app.util.AppStoragePaths;
import app.util.AudioDurationUtils;
import app.util.FileUtils;
import app.util.LanguageConfigHelper;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.util.TimeFormatUtils;

/**
 * Fields are public and are written both by the click path and by presenter callbacks, so they
 * hold whichever value arrived last, bundle or server.
 */
public class SwitchOrderSubmitActivity extends BaseActivity<VoiceToTextPresenter> implements VoiceToTextContract.View, View.OnClickListener {

    // 常量定义
    public static final String KEY_FROM = "key_from";
    /**
     * Extra keys read by getBundleData; the file id and order id keys are read only for the
     * matching origins.
     */
    public static final String KEY_FILE_ID = "key_file_id";
    public static final String KEY_SERVER_FILE_ID = "key_server_file_id";
    public static final String KEY_ORDER_ID = "key_order_id";
    public static final String KEY_NAME = "key_name";
    public static final String KEY_SIZE = "key_size";
    public static final String KEY_DUR = "key_dur";
    public static final String KEY_FORMAT = "key_format";
    public static final String KEY_STATUS = "key_status";
    public static final String KEY_PATH = "key_path";
    /**
     * Values of KEY_FROM. The origin decides which ids are read, whether the short trial
     * transcription is offered (record and path only), and which branch checkFileSizeAndDuration
     * takes.
     */
    public static final int FROM_RECORD = 0;
    public static final int FROM_SERVER = 1;
    public static final int FROM_ORDER = 2;
    public static final int FROM_PATH = 3;

    // 数据字段
    public int fromType = FROM_RECORD;
    public String fileName;
    public long fileSize;
    public int duration;
    public String format;
    public int status;
    public String filePath;
    /**
     * Stays -1 unless the screen was opened from a record, in which case it is the key for the
     * database lookup in initEventAndData.
     */
    public Long recordId = -1L;
    /**
     * For record origin this is filled from the database row rather than from the bundle;
     * onOrderDetailLoaded and onServerFileIdReceived overwrite it later.
     */
    public String serverFileId = "";
    public String orderId = "";
    /**
     * Set from the database only for record origin, or later by the presenter's audio file
     * callbacks; it stays null for server and order origins.
     */
    public AudioFileBean audioFile;
    /**
     * A failed transcription may be retried only while the file's stored switch count is below
     * this value, e.g. counts 0 and 1 allow a retry, 2 does not.
     */
    public int maxSwitchNum = 2;

    // UI 控件
    public ImageView backIcon;
    public TextView titleText;
    public TextView nameText;
    public TextView statusText;
    public TextView durationText;
    public TextView sizeText;
    public TextView formatText;
    public TextView needDurText;
    public TextView myDurText;
    public RecyclerView hitList;
    public TextView submitBtn;
    public SwipeRefreshLayout refreshLayout;

    // 适配器和数据
    public SubmitHitAdapter adapter;
    /**
     * Starts empty and is replaced by the server's description list in onGoodsLoaded.
     */
    public List<String> goodsDescribes = new ArrayList<>();
    public ConfirmDialog2 durationDialog;
    public ConfirmDialog2 convertDialog;

    // 语言相关
    public LanguageListBean translateLangList = null;
    /**
     * Feeds every language popup on this screen; built either from the cached JSON preference or
     * from the presenter's reply.
     */
    public LanguageListBean offlineLangList = null;
    public LanguageListBean.OnlyTranslate.LanguageSelfCodeList firstTranslateLang;
    /**
     * Last language chosen in any popup; it is passed to the presenter when transcription or the
     * trial starts.
     */
    public LanguageListBean.OnlyOffline.LanguageSelfCodeList selectedOfflineLang;
    public LangSelectOfflineV1Pop localLangPop;
    public LangSelectOfflineV1Pop convertLangPop;
    public LangSelectOfflineV1Pop switchLangPop;

    // 其他
    public int deductTextTime=0;
    public ConfirmDialog2 confirmDialog;
    /**
     * Time of the last accepted click, used by the 300 ms debounce in onClick.
     */
    public long lastClickTime = 0L;

    @Override
    public int getLayoutId() {
        return R.layout.acty_switch_order_submit;
    }


    /**
     * initView must run first because titleText is only found there; getBundleData then fills the
     * fields that initEventAndData reads.
     */
    @Override
    public void initToolbar() {
        initView();
        StatusBarUtils.setStatusAndNavBarColorsLight(mActivity, getWindow(), R.color.bg_white, R.color.bg_white);
        titleText.setText("转文字");
        MobclickAgent.onEvent(mActivity, "acty_switch_submit");
        getBundleData();
        StatusBarUtils.setDefaultStatusBarOverlay(this);
    }

    /**
     * Bundle getters return 0 for missing numbers, so an intent without KEY_FROM is treated as
     * FROM_RECORD and a missing status as 0. Example: fromType 1 reads the server file id and
     * order id, while recordId stays -1.
     */
    public final void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        fromType = bundle.getInt(KEY_FROM);
        fileName = bundle.getString(KEY_NAME);
        fileSize = bundle.getLong(KEY_SIZE);
        duration = bundle.getInt(KEY_DUR);
        format = bundle.getString(KEY_FORMAT);
        status = bundle.getInt(KEY_STATUS);
        filePath = bundle.getString(KEY_PATH);
        if (fromType == FROM_RECORD) {
            recordId = bundle.getLong(KEY_FILE_ID);
            orderId = bundle.getString(KEY_ORDER_ID);
        } else if (fromType == FROM_SERVER || fromType == FROM_ORDER) {
            serverFileId = bundle.getString(KEY_SERVER_FILE_ID);
            orderId = bundle.getString(KEY_ORDER_ID);
        }
    }

    public final void initView() {
        backIcon = findViewById(R.id.iv_navigation_bar_left);

        titleText = findViewById(R.id.tv_navigation_bar_center);
        nameText = findViewById(R.id.tv_name);
        statusText = findViewById(R.id.tv_status);
        durationText = findViewById(R.id.tv_durtion);
        sizeText = findViewById(R.id.tv_size);
        formatText = findViewById(R.id.tv_format);

        myDurText = findViewById(R.id.tv_my_canuse_dur);
        needDurText = findViewById(R.id.tv_need_dur);
        hitList = findViewById(R.id.rv_hit);
        submitBtn = findViewById(R.id.tv_btn_submit);
        refreshLayout = findViewById(R.id.swipe_refresh_layout);

        backIcon.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
    }

    /**
     * Order matters here: the adapter must exist before loadGoodsList can answer, and the database
     * lookup must set audioFile before initOnlyTranslate, so that the file's recognition language
     * can be moved up in the list.
     */
    @Override
    public void initEventAndData() {
        initRecyclerView();
        mPresenter.loadGoodsList();

        nameText.setText(fileName);
        durationText.setText(TimeFormatUtils.formatDurationShort(duration));
        formatText.setText(format);
        sizeText.setText(ConvertUtils.byte2FitMemorySize(fileSize));
        // Members get a note instead of a required time; otherwise an empty formatted duration is
        // shown as the zero-seconds text.
        if (AppPrefs.isSvip()) {
            needDurText.setText("当前为钻石会员不消耗时长");
        } else {
            String durationFormat = TimeFormatUtils.formatDuration(duration);
            if(TextUtils.isEmpty(durationFormat)){
                needDurText.setText("0秒");
            }else {
                needDurText.setText(durationFormat);
            }
        }

        // Remaining transcription time comes from the stored preference; onUserTimeLoaded repeats
        // this once the presenter refreshes it.
        String myDur = TimeFormatUtils.formatDuration(AppPrefs.getSurplusSwitchTime());
        if(TextUtils.isEmpty(myDur)){
            myDurText.setText("0秒");
        }else {
            myDurText.setText(myDur);
        }

        // For a record, the order detail is requested only when the database switch status is 1 or
        // 2; an order origin always requests it, and server or path origins never do here.
        if (fromType == FROM_RECORD) {
            audioFile = DBAudioFileUtils.queryAudioFileByRecordId(recordId);
            if (audioFile != null) {
                serverFileId = audioFile.getServerFileId();
                if (audioFile.getSwitchTextStatus() == 1 || audioFile.getSwitchTextStatus() == 2) {
                    mPresenter.voiceTextOrderDetail(orderId, serverFileId);
                }
            }
        } else if (fromType == FROM_ORDER) {
            mPresenter.voiceTextOrderDetail(orderId, serverFileId);
        }

        // The button first reflects the bundle status, and onOrderDetailLoaded redraws it with the
        // server's status.
        updateSubmitButton();
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.bg_green_21B88D));
        refreshLayout.setOnRefreshListener(this::refreshDetail);


        initOnlyTranslate();
    }

    /**
     * A non-empty cached JSON string is parsed into a LanguageListBean and sorted locally; an
     * empty cache asks the presenter instead, whose answer arrives in showLanguageListBean.
     * firstTranslateLang is set only on the cached path.
     */
    public final void initOnlyTranslate() {
        // 调用 ConfigManager.getPref 方法获取键为 "LanguageListBean" 的值，默认值为空字符串
        String languageList = (String) ConfigManager.getPref("LanguageListBean", "");
        if (!languageList.equals("")) {
            Gson gson = new Gson();
            Type type = new TypeToken<LanguageListBean>() {
            }.getType();
            LanguageListBean languageListBean = gson.fromJson(languageList, type);
            translateLangList = LanguageConfigHelper.sortLanguagesByCache(4, languageListBean);
            firstTranslateLang = LanguageConfigHelper.getFirstOnlyTranslateLanguage(translateLangList);
            if (audioFile != null && audioFile.getAsrLang() != null) {
                offlineLangList = LanguageConfigHelper.prioritizeOfflineLanguage(5, languageListBean, audioFile.getAsrLang());
            } else {
                offlineLangList = LanguageConfigHelper.sortLanguagesByCache(5, languageListBean);
            }
        } else {
            mPresenter.loadLanguageList();
        }
    }

    /**
     * A null reply is replaced by the helper's default bean, so offlineLangList is set even when
     * loading fails.
     */
    @Override
    public void showLanguageListBean(LanguageListBean languageListBean) {
        if (languageListBean == null) {
            languageListBean = LanguageConfigHelper.buildDefaultLanguageBean();
        }
        translateLangList = LanguageConfigHelper.sortLanguagesByCache(4, languageListBean);

        if (audioFile != null && audioFile.getAsrLang() != null) {
            offlineLangList = LanguageConfigHelper.prioritizeOfflineLanguage(5, languageListBean, audioFile.getAsrLang());
        } else {
            offlineLangList = LanguageConfigHelper.sortLanguagesByCache(5, languageListBean);
        }
    }

    /**
     * The adapter starts with the empty goodsDescribes list; onGoodsLoaded later swaps in the
     * server's data.
     */
    public final void initRecyclerView() {
        adapter = new SubmitHitAdapter(R.layout.item_vip_hit, goodsDescribes);
        hitList.setLayoutManager(new LinearLayoutManager(mActivity));
        hitList.setAdapter(adapter);
    }

    /**
     * Pull-to-refresh handler; onOrderDetailLoaded stops the spinner when the detail arrives.
     */
    private void refreshDetail() {
        mPresenter.voiceTextOrderDetail(orderId, serverFileId);
    }

    /**
     * Both conversion outcomes continue to the upload: success uploads the converted file at url,
     * while failure falls back to the original filePath.
     */
    @Override
    public void onFormatConvertSuccess(String url) {
        MobclickAgent.onEvent(mActivity, "subimt_switch_format_suc");
        mPresenter.getStsAccount(url);
    }

    @Override
    public void onFormatConvertFailed(String errorMsg) {
        MobclickAgent.onEvent(mActivity, "subimt_switch_format_suc_erro");
        mPresenter.getStsAccount(filePath);
    }

    /**
     * A null bean leaves the list as it is; otherwise the field and the adapter both take the new
     * list.
     */
    @Override
    public void onGoodsLoaded(GoodList2Bean bean) {
        if (bean == null)
            return;
        goodsDescribes = bean.getGoods_describe_array();
        adapter.replaceData(goodsDescribes);
    }

    /**
     * The button is redrawn because its status-0 look depends on the remaining time just reloaded.
     */
    @Override
    public void onUserTimeLoaded() {
        String myDur = TimeFormatUtils.formatDuration(AppPrefs.getSurplusSwitchTime());
        if(TextUtils.isEmpty(myDur)){
            myDurText.setText("0秒");
        }else {
            myDurText.setText(myDur);
        }
        updateSubmitButton();
    }

    /**
     * Copies duration, status, server file id and the deduct flag from the server, writes the
     * status to the database by server file id, and posts UpdataOrderEvent for other screens.
     * Status 4 opens the result screen with the ids passed to this callback and closes this one;
     * any other status redraws the button and the required-time label.
     */
    @Override
    public void onOrderDetailLoaded(VoiceTextOrderDetailBean bean, String orderId, String voiceId) {
        RxBus.getDefault().post(new UpdataOrderEvent());
        duration = bean.getVoice_time();
        refreshLayout.setRefreshing(false);
        status = bean.getStatus();
        serverFileId = bean.getVoice_cloud_id();
        deductTextTime = bean.getIs_deduct_texttime();
        DBAudioFileUtils.updataSwitchStatusByRecordId(serverFileId, status, bean.getVoice_text_order_id(),false);
        formatText.setText(StringUtils.getAudioExtension(bean.getVoice_url_true()));

        if (status == 4) {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_ORDER_ID, orderId);
            bundle.putString("key_voice_id", voiceId);
            startActivity(SwitchTextDetailActivity.class,bundle);
            finish();
        } else {
            updateSubmitButton();
            if (AppPrefs.isSvip()) {
                needDurText.setText("当前为钻石会员不消耗时长");
            } else {
                String durationFormat = TimeFormatUtils.formatDuration(duration);
                if(TextUtils.isEmpty(durationFormat)){
                    needDurText.setText("0秒");
                }else {
                    needDurText.setText(durationFormat);
                }
            }
        }
    }

    /**
     * Maps status to labels. Status 0, non-member, duration 300 s: surplus 45 with trial enabled
     * gives the blue start button for record or path origins and the buy button for others;
     * surplus 100 or 1 gives the buy button, since the trial needs surplus above 1 and at most 61.
     * Pull-to-refresh is enabled only for statuses 1 to 3.
     */
    public final void updateSubmitButton() {
        switch (status) {
            case 0:
                refreshLayout.setEnabled(false);
                statusText.setText("未发起");
                statusText.setTextColor(getResources().getColor(R.color.bg_white));
                int surplusSwitchTime = AppPrefs.getSurplusSwitchTime();
                if (!AppPrefs.isSvip() && duration > surplusSwitchTime) {
                    if(surplusSwitchTime <= 61 && surplusSwitchTime > 1 && AppPrefs.isTrySwitchTextEnabled()){
                        if (fromType == FROM_RECORD || fromType == FROM_PATH) {
                            submitBtn.setText("发起转写");
                            submitBtn.setBackgroundResource(R.drawable.shape_btn_blue_2d07de);
                        }else {
                            submitBtn.setText("语音转文字时长不足，立即购买");
                            submitBtn.setBackgroundResource(R.drawable.shape_btn_2t_faild);
                        }
                    }else {
                        submitBtn.setText("语音转文字时长不足，立即购买");
                        submitBtn.setBackgroundResource(R.drawable.shape_btn_2t_faild);
                    }
                } else {
                    submitBtn.setText("发起转写");
                    submitBtn.setBackgroundResource(R.drawable.shape_btn_blue_2d07de);
                }
                break;
            case 1:
            case 2:
            case 3:
                refreshLayout.setEnabled(true);
                statusText.setText("转写中");
                statusText.setTextColor(getResources().getColor(R.color.bg_white));
                submitBtn.setText("转写中...");
                submitBtn.setBackgroundResource(R.drawable.shape_btn_2ting);
                break;
            case 4:
                refreshLayout.setEnabled(false);
                statusText.setText("已完成");
                statusText.setTextColor(getResources().getColor(R.color.white));
                submitBtn.setText("已完成,去查看");
                submitBtn.setBackgroundResource(R.drawable.shape_btn_blue_2d07de);
                break;
            // On failure the retry text appears for a record below maxSwitchNum, or for a server
            // file whose database row is missing or below it; order origin never offers a retry,
            // and path origin keeps the button's earlier text.
            case 5:
                refreshLayout.setEnabled(false);
                statusText.setText("转写失败");
                statusText.setTextColor(getResources().getColor(R.color.bg_white));
                submitBtn.setBackgroundResource(R.drawable.shape_btn_2t_faild);
                if(fromType == FROM_ORDER){
                    submitBtn.setText("转写失败");
                }else if(fromType == FROM_RECORD){
                    if(audioFile != null && audioFile.getSwitchTextNum() < maxSwitchNum){
                        submitBtn.setText("转写失败，点击重试");
                    }else {
                        submitBtn.setText("转写失败");
                    }
                }else if(fromType == FROM_SERVER){
                    AudioFileBean fileBean = DBAudioFileUtils.queryAudioFileByServerFileId(serverFileId);
                    if(fileBean != null && fileBean.getSwitchTextNum() >= maxSwitchNum){
                        submitBtn.setText("转写失败");

                    }else {
                        submitBtn.setText("转写失败，点击重试");
                    }
                }

                break;
        }
    }


    /**
     * Hides the loading dialog and continues with the same size and duration checks that
     * non-members reach directly.
     */
    @Override
    public void onPrecheckSuccess() {
        dismissLoadingDialog();
        checkFileSizeAndDuration();
    }


    /**
     * Both load callbacks store the bean and start the upload chain only when its local file
     * exists; otherwise nothing further happens.
     */
    @Override
    public void onAudioFileLoaded(AudioFileBean bean) {
        audioFile = bean;
        if (FileUtils.exists(bean.getFileLocalPath())) {
            mPresenter.getStsAccount(bean.getFileLocalPath());
        }
    }

    @Override
    public void onAudioFileLoadedFromDb(AudioFileBean bean) {
        audioFile = bean;
        if (FileUtils.exists(bean.getFileLocalPath())) {
            mPresenter.getStsAccount(bean.getFileLocalPath());
        }
    }

    /**
     * Keeps the cloud URL on the in-memory bean, reads size, duration, encoding and sample rate
     * from the local file at url, and registers the upload with the presenter; the new server id
     * comes back in onServerFileIdReceived.
     */
    @Override
    public void onFileUploaded(String url, String uploadUrl) {
        audioFile.setFileCloudUrl(uploadUrl);
        String encodingFormat = AudioDurationUtils.getMetadataString(url);
        mPresenter.addVoiceCloud(audioFile.getAudioId(), "2", audioFile.getFolderName(), audioFile.getTitle(), String.valueOf(com.blankj.utilcode.util.FileUtils.getFileLength(url)), String.valueOf(AudioDurationUtils.getDuration(url)), encodingFormat, String.valueOf(AudioDurationUtils.getSampleRate(url)), uploadUrl,fromType);
    }

    /**
     * Updates only the in-memory bean (server id, upload status 1) and then starts transcription
     * with the chosen language.
     */
    @Override
    public void onServerFileIdReceived(String fileId) {
        this.serverFileId = fileId;
        audioFile.setServerFileId(fileId);
        audioFile.setUploadCloudStatus(1);
        mPresenter.startVoiceToText(fromType,fileId,selectedOfflineLang);
    }

    /**
     * Non-members are checked again against the server's remaining time: duration 300 with 120
     * left opens the purchase page and skips the upload.
     */
    @Override
    public void onStsAccountReceived(GetStsAccountBean bean, String url) {
        if (!AppPrefs.isSvip()) {
            if (duration > bean.getVoicetext_time_surplus()) {
                ActivityRouter.openVipCombo(this);
                return;
            }
        }
        mPresenter.uploadToOss(bean, url);
    }

    @Override
    public void onOrderListNavigate() {
        startActivity(SwitchOrderActivity.class);
        finish();
    }

    /**
     * Creates the presenter only when none was injected.
     */
    @Override
    public void inject() {
        if (mPresenter == null) {
            mPresenter = new VoiceToTextPresenter();
        }
    }

    /**
     * Clicks less than 300 ms after the last accepted one are dropped. Example: accepted at 1000,
     * a click at 1200 is ignored and 1350 is accepted, because lastClickTime only moves on
     * accepted clicks.
     */
    @Override
    public void onClick(View v) {
        if (System.currentTimeMillis() - lastClickTime < 300) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        int id = v.getId();
        if (id == R.id.iv_navigation_bar_left) {
            finish();
        } else if (id == R.id.tv_btn_submit) {
            onSubmitClick();
        }
    }

    /**
     * Mirrors updateSubmitButton: status 0 starts the checks, 1 to 3 show a wait toast, 4 opens
     * the result screen with this screen's order id and server file id, and 5 retries only when
     * the retry count allows. Failed order or path origins do nothing.
     */
    public final void onSubmitClick() {
        switch (status) {
            case 0:
                checkBeforeSubmit();
                break;
            case 1:
            case 2:
            case 3:
                showToast("转写中，请耐心等待");
                break;
            case 4:
                Bundle bundle = new Bundle();
                bundle.putString(KEY_ORDER_ID, orderId);
                bundle.putString("key_voice_id", serverFileId);
                startActivity(SwitchTextDetailActivity.class,bundle);
                finish();
                break;
            case 5:
                if(fromType == FROM_RECORD){
                    if(audioFile !=null &&audioFile.getSwitchTextNum() < maxSwitchNum){
                        checkBeforeSubmit();
                    }
                }
                // A server-origin retry needs a database row for the server file id whose switch
                // count is below maxSwitchNum.
                if(fromType == FROM_SERVER){
                    if(serverFileId !=null){
                        AudioFileBean audioFileBean = DBAudioFileUtils.queryAudioFileByServerFileId(serverFileId);
                        if(audioFileBean !=null && audioFileBean.getSwitchTextNum() < maxSwitchNum){
                            checkBeforeSubmit();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Members go straight to the presenter's qualification check, with metadata read from filePath
     * and the default folder name. Non-members whose remaining time covers the duration go to
     * checkFileSizeAndDuration; otherwise a record or path with surplus above 1 and at most 61 and
     * the trial enabled gets the trial dialog, and every other case opens the purchase page.
     */
    public final void checkBeforeSubmit() {
        boolean svip = AppPrefs.isSvip();
        if (svip) {
            String encodingFormat = AudioDurationUtils.getMetadataString(filePath);
            mPresenter.checkUserVoiceToTextQualifications("默认文件夹", fileName, String.valueOf(com.blankj.utilcode.util.FileUtils.getFileLength(filePath)), String.valueOf(AudioDurationUtils.getDuration(filePath)), encodingFormat, String.valueOf(AudioDurationUtils.getSampleRate(filePath)));
        } else {
            // 根据音频时长进行预检
            int surplusSwitchTime = AppPrefs.getSurplusSwitchTime();
            if (duration > surplusSwitchTime) {
                if(surplusSwitchTime <= 61 && surplusSwitchTime > 1 && AppPrefs.isTrySwitchTextEnabled()){
                    if (fromType == FROM_RECORD || fromType == FROM_PATH) {
                        String format = TimeFormatUtils.formatDuration(duration);
                        showDurationDialog(surplusSwitchTime,format);
                    }else {
                        ActivityRouter.openVipCombo(this);
                    }
                }else {
                    ActivityRouter.openVipCombo(this);
                }
            } else {
                checkFileSizeAndDuration();
            }
        }
    }

    /**
     * 显示时长信息
     * @param surplusSwitchTime 当前可试用时长（秒）
     * @param sTime 本录音时长字符串
     */
    public final void showDurationDialog(int surplusSwitchTime,String sTime){
        // The same surplus value appears twice in the message, e.g. 45 gives a 45-second free part
        // and a 45-second remaining time.
        String msg = "您剩余转写时长为"+surplusSwitchTime+"秒，本录音需"+sTime+",点击【发起转写】可免费转写前"+surplusSwitchTime+"秒，超出部分需购买转写时长。";
        // Built once and reused. The constructor's button texts are overwritten, so the left
        // button starts the trial and the right button opens purchase. The listener is reset on
        // every call so it sees the current surplus.
        if (durationDialog == null) {
            durationDialog = new ConfirmDialog2(mActivity, msg,"取消", "发起转写");
            durationDialog.showCloseButton();
            durationDialog.setLeftButtonColor(getResources().getColor(R.color.text_blue_1E90FF));
            durationDialog.setRightButtonColor(getResources().getColor(R.color.text_yellow_C79937));
            durationDialog.setLeftButtonText("发起转写");
            durationDialog.setRightButtonText("立即购买");
        }

        durationDialog.setContent(msg);
        durationDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                // The trial popup gets the surplus seconds as its duration: a record passes a null
                // path and relies on audioFile, while path origin passes filePath. Any other case
                // only closes the dialog.
                durationDialog.dismiss();
                if(fromType == FROM_RECORD && audioFile != null){
                    showSwitchLangPop(1, false,null,surplusSwitchTime);
                }else if(fromType == FROM_PATH && filePath != null){
                    showSwitchLangPop(1, false,filePath,surplusSwitchTime);
                }
            }

            @Override
            public void rightBtn() {
                durationDialog.dismiss();
                ActivityRouter.openVipCombo(mActivity);
            }

            @Override
            public void ondis() {

            }
        });
        durationDialog.show();
    }

    /**
     * Limit is 400 × 1024 × 1024 = 419,430,400 bytes; then the duration is compared with the
     * stored maximum. After that, a record without a server id and a bare path both validate the
     * file: the server switch on with a result other than -1, or a result of 1, sends the file up
     * as is (create true); 0 converts it first; anything else shows the damaged-file toast. Every
     * other case starts directly from the server id.
     */
    public final void checkFileSizeAndDuration() {
        int maxMemorySize = 400 * 1024 * 1024;
        if (fileSize > maxMemorySize) {
            showToast("转文字服务文件不能大于400M,请先裁剪后操作");
            return;
        }
        int voiceTextMaxTime = AppPrefs.getVoiceTextMaxTime();
        if (duration > voiceTextMaxTime) {
            showToast("转写音频不能超过"+TimeFormatUtils.formatDuration(voiceTextMaxTime));
            return;
        }
        if (fromType == FROM_RECORD && TextUtils.isEmpty(audioFile.getServerFileId())) {
            int weChatFileStatus = AppPrefs.validateAudioFile(filePath);
            if (AppPrefs.isServerDisposeFileSwitchOn() && weChatFileStatus != -1) {
                showLangSelect(1,true);
            } else {
                if (weChatFileStatus == 0) {
                    showLangSelect(1,false);
                } else if (weChatFileStatus == 1) {
                    showLangSelect(1,true);
                } else {
                    showToast("文件异常或损坏");
                }
            }
        } else if (fromType == FROM_PATH) {
            int weChatFileStatus = AppPrefs.validateAudioFile(filePath);
            if (AppPrefs.isServerDisposeFileSwitchOn() && weChatFileStatus != -1) {
                showLocalLangPop(true);
            } else {
                if (weChatFileStatus == 0) {
                    showLocalLangPop(false);
                } else if (weChatFileStatus == 1) {
                    showLocalLangPop(true);
                } else {
                    showToast("文件异常或损坏");
                }
            }
        } else {
            showLangSelect(2,true);

        }
    }

    /**
     * Thin wrapper; the type and create flag pass through unchanged to the confirm step.
     */
    public final void showLangSelect(int type,boolean create) {
        showConvertLangPop(type,create);
    }

    /**
     * A fresh popup is built on every call. After a non-null selection, the language is cached and
     * the confirm dialog opens; the two branches differ only in whether the dismiss comes before
     * or after the dialog. Closing the popup also hides any loading dialogs.
     */
    public final void showConvertLangPop(int popType,boolean create) {
        if (convertLangPop != null) {
            convertLangPop = null;
        }

        convertLangPop = new LangSelectOfflineV1Pop(this);
        convertLangPop.bindData(offlineLangList, 1);
        convertLangPop.updateStep(2);
        convertLangPop.setOnLangSelectListener(new LangSelectOfflineV1Pop.OfflineLangSelectListener() {
            @Override
            public void subit(LanguageListBean.OnlyOffline.LanguageSelfCodeList selfCodeList) {
                convertLangPop.dismiss();
                if (selfCodeList != null) {
                    selectedOfflineLang = selfCodeList;
                    LanguageConfigHelper.prependCachedLanguage(3, selfCodeList.getLanguage_self_code());
                    if(popType == 1){
                        showConvertConfirm(popType,create);
                        convertLangPop.dismiss();
                    }else {
                        convertLangPop.dismiss();
                        showConvertConfirm(popType,create);
                    }
                }
            }
        });
        convertLangPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissLoadingDialog();
                dismissLoadingCustomDialog();
            }
        });
        convertLangPop.showPopupWindow();
    }


    /**
     * Trial popup: type 1 shows step 2 and type 2 shows step 3. A selection hands audioFile, the
     * given path and the duration parameter, which here carries the trial seconds rather than the
     * field, to startTrial.
     */
    public final void showSwitchLangPop(int popType,boolean create,String filePath,int duration) {
        if (switchLangPop != null) {
            switchLangPop = null;
        }

        switchLangPop = new LangSelectOfflineV1Pop(this);
        switchLangPop.bindData(offlineLangList, popType);

        if (popType == 1) {
            switchLangPop.updateStep(2);
        } else if (popType == 2) {
            switchLangPop.updateStep(3);
        }

        switchLangPop.setOnLangSelectListener(new LangSelectOfflineV1Pop.OfflineLangSelectListener() {
            @Override
            public void subit(LanguageListBean.OnlyOffline.LanguageSelfCodeList selfCodeList) {
                switchLangPop.dismiss();
                if (selfCodeList != null) {
                    selectedOfflineLang = selfCodeList;
                    LanguageConfigHelper.prependCachedLanguage(3, selfCodeList.getLanguage_self_code());
                    mPresenter.startTrial(audioFile,filePath,duration,selectedOfflineLang);
                }
            }
        });
        switchLangPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissLoadingDialog();
                dismissLoadingCustomDialog();
            }
        });
        switchLangPop.showPopupWindow();
    }

    /**
     * Confirm dialog for the main flow, built once with its listener reset each call so the
     * captured type and create flag are current. Type 1 with create uploads the local file through
     * the STS step; without create, the local file is converted to a .wav with the same base name
     * in the export directory at 8000 before transcribing; type 2 starts transcription from the
     * server id.
     */
    public final void showConvertConfirm(final int type, boolean create) {
        if (convertDialog == null) {
            convertDialog = new ConfirmDialog2(mActivity, "确认发起转写吗？", null, "确认");
        }
        convertDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                dismissLoadingDialog();
                dismissLoadingCustomDialog();
                convertDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                convertDialog.dismiss();
                if (type == 1) {
                    if (create) {
                        mPresenter.getStsAccount(audioFile.getFileLocalPath());
                    } else {
                        String readPath = StringUtils.removeExtension(StringUtils.getFileName(audioFile.getFileLocalPath()));
                        String wavPath = AppStoragePaths.getExportDir() + readPath + ".wav";
                        mPresenter.convertAndTranscribe(audioFile.getFileLocalPath(), wavPath, 8000);
                    }
                } else if (type == 2) {
                    mPresenter.startVoiceToText(fromType,serverFileId,selectedOfflineLang);
                }
            }

            @Override
            public void ondis() {

            }
        });
        convertDialog.show();
    }


    /**
     * Confirm step for a bare path: create registers the file with the presenter, otherwise it is
     * converted first. Either way the presenter continues the chain through its audio-file
     * callbacks.
     */
    public final void showConfirmDialog(boolean create) {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog2(mActivity, "确认发起转写吗？", null, "确认");
        }
        confirmDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                confirmDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                confirmDialog.dismiss();
                if (create) {
                    mPresenter.createAudioFile(filePath);
                } else {
                    mPresenter.convertAudioFile(filePath);
                }
            }

            @Override
            public void ondis() {

            }
        });
        confirmDialog.show();
    }


    /**
     * Language popup for a bare path; a non-null selection is cached and leads to
     * showConfirmDialog with the same create flag, and closing it hides any loading dialogs.
     */
    public final void showLocalLangPop(boolean create) {

        if (localLangPop != null) {
            localLangPop = null;
        }

        localLangPop = new LangSelectOfflineV1Pop(this);
        localLangPop.bindData(offlineLangList, 1);
        localLangPop.updateStep(2);
        localLangPop.setOnLangSelectListener(new LangSelectOfflineV1Pop.OfflineLangSelectListener() {
            @Override
            public void subit(LanguageListBean.OnlyOffline.LanguageSelfCodeList selfCodeList) {
                localLangPop.dismiss();
                if (selfCodeList != null) {
                    selectedOfflineLang = selfCodeList;
                    LanguageConfigHelper.prependCachedLanguage(3, selfCodeList.getLanguage_self_code());
                    showConfirmDialog(create);
                }
            }
        });
        localLangPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissLoadingDialog();
                dismissLoadingCustomDialog();
            }
        });
        localLangPop.showPopupWindow();
    }


}
