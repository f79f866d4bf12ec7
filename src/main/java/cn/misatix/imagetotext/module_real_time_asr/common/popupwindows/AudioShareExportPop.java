/*
 * Shows a bottom popup of share and export actions for one audio transcript, and runs the exports
 * itself. Every menu click first checks login, then applies a VIP gate, then closes the popup and
 * hands the action to the host's OnItemClickListener. A value of 1 in Is_deduct_texttime lifts the
 * VIP gates and hides the VIP badges. The export entry points (shareTxtFile, shareZm) take either
 * a local AudioFileBean or a server order id. Local real-time recordings (file type 3) are read
 * from the database or the bean's JSON; other transcripts are fetched from the server and
 * normalised into the shared list_text, list_role, list_mark and setting fields. Callers set
 * shareIndex before the asynchronous load because the response handler reads it, and the chosen
 * file is written off the main thread and then passed to ShareUtils.shareFile.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.popupwindows;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import anim.PopupAnimations;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.HttpManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.MarkTimeBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextNewBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.RealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.ResourceShareConfigBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.RealTimeTransBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBRealTimeTransUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.LocalDisposeException;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.LiveVipHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.order.activity.SwitchTextDetailV4Activity;
import cn.misatix.imagetotext.module_real_time_asr.util.AppConfig;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.itextpdf.kernel.colors.DeviceRgb;
import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.kernel.font.PdfFontFactory;
import com.itextpdf.kernel.geom.PageSize;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfWriter;
import com.umeng.analytics.MobclickAgent;

import app.dialog.InputDialog;

import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import app.events.EventKeys;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.itextpdf.kernel.pdf.canvas.draw.SolidLine;

import com.itextpdf.layout.Document;

import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.element.Text;
import com.itextpdf.layout.element.LineSeparator;

import app.prefs.ConfigManager;

import razerdp.basepopup.BasePopupWindow;

import io.reactivex.Observable;

import app.session.AppPrefs;

import app.util.ActivityRouter;
import app.util.AppStoragePaths;
import app.util.ListUtils;
import app.util.RxResponseUtils;
import app.util.ShareUtils;
import app.util.TimeFormatUtils;
import app.util.WordDocUtil;

/**
 * The popup library builds the view through onCreateContentView and animates it with the two
 * animator overrides. The menu half (initView and the click handlers) and the export half
 * (shareTxtFile onward) share only context, audioFileBean, the transcript lists and shareIndex.
 */
public class AudioShareExportPop extends BasePopupWindow {
    /**
     * Holds the constructor argument cast to BaseActivity. It is used for every loading dialog,
     * toast, activity start, analytics event and child popup in this class.
     */
    public BaseActivity context;
    private View view;
    private OnItemClickListener onItemClickListener;
    private LinearLayout ll_share_file;
    /**
     * When this is 1, the VIP badges stay hidden and every VIP check in the click handlers is
     * skipped. It is written by setFileAudioFnType, and because it is public a caller can also set
     * it directly.
     */
    public int Is_deduct_texttime;

    /**
     * The host implements this interface. Each method is called only after this popup's login and
     * VIP checks pass. The three onShareFile* methods are reached through the audio-file
     * sub-popup, while onShareWx, onShareQQ, onShareMore and onShareFriendCircle are reached both
     * from this menu and from the private-link sub-popup.
     */
    public interface OnItemClickListener {
        void onShareFile();

        void onShareFileWx();

        void onShareFileQQ();

        void onShareWx();

        void onShareFriendCircle();

        void onShareQQ();

        void onShareQrCode();

        void onShareUrl();

        void onShareMore();

        void onShareSave();

        void onSharePC();

        void onSharePdf(View view);

        void onShareWord();

        void onShareTxt();

        void onShareZm(View view);

        void onPrivateUrl();

        void onShareVideo();
    }

    /**
     * The context passed in must be a BaseActivity, otherwise the cast throws ClassCastException.
     * A touch outside the popup dismisses it.
     */
    public AudioShareExportPop(Context context) {
        super(context);
        this.context = (BaseActivity) context;
        setOutSideDismiss(true);
        //设置弹窗显示位置
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    public View onCreateContentView() {
        // This is the root view for every findViewById call in the class. Methods that toggle
        // badges (setShareFileGone, setFileAudioFnType, showPopupWindow) therefore rely on this
        // having run first.
        view = createPopupById(R.layout.layout_share_export_pop_audio);
        ll_share_file = view.findViewById(R.id.ll_share_file);
        view.findViewById(R.id.tv_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // initView runs after view is assigned because it looks up each menu row from that root.
        initView();
        return view;
    }

    /**
     * Hides the whole share-audio-file row, so its click handler can no longer be reached.
     */
    public void setShareFileGone() {
        ll_share_file.setVisibility(View.GONE);
    }

    @Override
    public Animator onCreateShowAnimator() {
        return PopupAnimations.showAnimator(view);
    }

    @Override
    public Animator onCreateDismissAnimator() {
        return PopupAnimations.dismissAnimator(view);
    }

    /**
     * Sharing configuration parsed from the "resource_share_config" preference. It stays null
     * until setFileAudioFnType finds a non-empty string. While it is null, the audio-file and
     * video handlers apply no VIP gate.
     */
    public ResourceShareConfigBean fnBean;//功能配置

    // 更新功能配置，判断是否VIP
    public void setFileAudioFnType(int Is_deduct_texttime) {
        this.Is_deduct_texttime=Is_deduct_texttime;
        if(Is_deduct_texttime==1){//隐藏会员标识
            view.findViewById(R.id.iv_audio_file_vip).setVisibility(View.GONE);
            view.findViewById(R.id.iv_audio_video_vip).setVisibility(View.GONE);

        }else {
            // The badges and fnBean are changed only on the non-1 path. If the preference is
            // empty, both badges and fnBean keep whatever state an earlier call left.
            try {
                Gson gson = new Gson();
                String fnStr = (String) ConfigManager.getPref("resource_share_config", "");
                if (!TextUtils.isEmpty(fnStr)) {
                    ResourceShareConfigBean fnBean = gson.fromJson(fnStr, new TypeToken<ResourceShareConfigBean>() {
                    }.getType());
                    this.fnBean = fnBean;
                    if (fnBean != null) {
                        // A badge shows only when the config has an audio section, its flag equals
                        // "on" and the user is not VIP. For example, flag "on" with a non-VIP user
                        // makes the badge VISIBLE, and a VIP user gets GONE. A null flag throws at
                        // equals, is caught below, and leaves the later badges unchanged.
                        if (fnBean.getAudio_fn() != null && fnBean.getAudio_fn().getAuido_file_vip().equals("on") && !AppPrefs.isCurrentVip()) {
                            view.findViewById(R.id.iv_audio_file_vip).setVisibility(View.VISIBLE);
                        } else {
                            view.findViewById(R.id.iv_audio_file_vip).setVisibility(View.GONE);
                        }

                        if (fnBean.getAudio_fn() != null && fnBean.getAudio_fn().getVideo_file_vip().equals("on") && !AppPrefs.isCurrentVip()) {
                            view.findViewById(R.id.iv_audio_video_vip).setVisibility(View.VISIBLE);
                        } else {
                            view.findViewById(R.id.iv_audio_video_vip).setVisibility(View.GONE);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showPopupWindow() {
        // The five export badges are recomputed from the current VIP state on every show, not once
        // at creation. Non-VIP users with Is_deduct_texttime other than 1 see all five.
        if (!AppPrefs.isCurrentVip()&&Is_deduct_texttime!=1) {
            view.findViewById(R.id.iv_word_vip).setVisibility(View.VISIBLE);
            view.findViewById(R.id.iv_txt_vip).setVisibility(View.VISIBLE);
            view.findViewById(R.id.iv_zm_vip).setVisibility(View.VISIBLE);
            view.findViewById(R.id.iv_pdf_vip).setVisibility(View.VISIBLE);
            view.findViewById(R.id.iv_wprivate_url_vip).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.iv_word_vip).setVisibility(View.GONE);
            view.findViewById(R.id.iv_txt_vip).setVisibility(View.GONE);
            view.findViewById(R.id.iv_zm_vip).setVisibility(View.GONE);
            view.findViewById(R.id.iv_pdf_vip).setVisibility(View.GONE);
            // The private-link badge is set to INVISIBLE rather than GONE, so it still reserves
            // its space in the layout while hidden.
            view.findViewById(R.id.iv_wprivate_url_vip).setVisibility(View.INVISIBLE);
        }

        super.showPopupWindow();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Each handler runs the same sequence: login check (opening login and returning), an optional
     * VIP gate (opening the VIP page), dismiss, an analytics event, then the listener callback.
     * Only the gate differs between rows.
     */
    private void initView() {
        //分享文件
        view.findViewById(R.id.ll_share_file).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                MobclickAgent.onEventObject(context, "Um_Event_Click_SharePopup", EventKeys.singleEntryMapLogVip("Um_Key_Function", "分享音频"));
                // A logged-out user is sent to login and the popup stays open, because dismiss is
                // not reached.
                if (!AppPrefs.isLoggedIn()) {
                    ActivityRouter.openLogin(context);
                    return;
                }
                // The audio-file gate comes from fnBean's audio-file flag rather than plain VIP
                // status. If no config was loaded, any logged-in user passes.
                if (fnBean != null&&Is_deduct_texttime!=1) {
                    if (fnBean.getAudio_fn() != null && fnBean.getAudio_fn().getAuido_file_vip().equals("on") && !AppPrefs.isCurrentVip()) {
                        ActivityRouter.openVipCombo(context);
                        dismiss();
                        return;
                    }
                }
                dismiss();
                // The file-sharing sub-popup is posted 200 ms later on the clicked view. Any
                // exception while building it is caught and printed, so a failure leaves no popup
                // open.
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            showAudioShareFilePop();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }, 200);

            }
        });
        //复制私密链接
        view.findViewById(R.id.ll_private_url).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!AppPrefs.isLoggedIn()) {
                    ActivityRouter.openLogin(context);
                    return;
                }
                // Unlike the export rows, this row dismisses before the VIP check, so the popup
                // closes whether or not the user is sent to the VIP page.
                dismiss();
                if (!AppPrefs.isCurrentVip()&&Is_deduct_texttime!=1) {
                    ActivityRouter.openVipCombo(context);
                    return;
                }
                MobclickAgent.onEventObject(context, "Um_Event_Click_SharePopup", EventKeys.singleEntryMapLogVip("Um_Key_Function", "私密连接"));
                // The listener is told first, then the private-link sub-popup opens 200 ms later.
                // Both happen on every successful click.
                if (onItemClickListener != null) {
                    onItemClickListener.onPrivateUrl();
                }
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            showAudioShareFilePopSm();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }, 200);
            }
        });
        //导出txt
        view.findViewById(R.id.ll_share_txt).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!AppPrefs.isLoggedIn()) {
                    ActivityRouter.openLogin(context);
                    return;
                }
                // Text, Word, PDF and subtitle exports all use the plain VIP test, bypassed only
                // by Is_deduct_texttime 1.
                if (!AppPrefs.isCurrentVip()&&Is_deduct_texttime!=1) {
                    ActivityRouter.openVipCombo(context);
                    dismiss();
                    return;
                }
                dismiss();
                MobclickAgent.onEventObject(context, "Um_Event_Click_SharePopup", EventKeys.singleEntryMapLogVip("Um_Key_Function", "导出txt"));
                if (onItemClickListener != null) {
                    onItemClickListener.onShareTxt();
                }
            }
        });
        //导出Word
        view.findViewById(R.id.ll_share_word).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!AppPrefs.isLoggedIn()) {
                    ActivityRouter.openLogin(context);
                    return;
                }
                if (!AppPrefs.isCurrentVip()&&Is_deduct_texttime!=1) {
                    ActivityRouter.openVipCombo(context);
                    dismiss();
                    return;
                }
                dismiss();
                MobclickAgent.onEventObject(context, "Um_Event_Click_SharePopup", EventKeys.singleEntryMapLogVip("Um_Key_Function", "导出word"));
                if (onItemClickListener != null) {
                    onItemClickListener.onShareWord();
                }
            }
        });
        //导出Pdf
        view.findViewById(R.id.ll_share_pdf).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!AppPrefs.isLoggedIn()) {
                    ActivityRouter.openLogin(context);
                    return;
                }
                if (!AppPrefs.isCurrentVip()&&Is_deduct_texttime!=1) {
                    ActivityRouter.openVipCombo(context);
                    dismiss();
                    return;
                }
                dismiss();
                MobclickAgent.onEventObject(context, "Um_Event_Click_SharePopup", EventKeys.singleEntryMapLogVip("Um_Key_Function", "导出pdf"));
                if (onItemClickListener != null) {
                    onItemClickListener.onSharePdf(v);
                }
            }
        });
        //导出字幕
        view.findViewById(R.id.ll_share_zm).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!AppPrefs.isLoggedIn()) {
                    ActivityRouter.openLogin(context);
                    return;
                }
                if (!AppPrefs.isCurrentVip()&&Is_deduct_texttime!=1) {
                    ActivityRouter.openVipCombo(context);
                    dismiss();
                    return;
                }
                dismiss();
                // The subtitle row sends no analytics event; it passes the clicked view on to
                // onShareZm.
                if (onItemClickListener != null) {
                    onItemClickListener.onShareZm(v);
                }
            }
        });
        // The link-sharing rows (chat apps, moments, QR code, copy link, more, save, PC) check
        // only login and have no VIP gate.
        view.findViewById(R.id.ll_share_wx).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!AppPrefs.isLoggedIn()) {
                    ActivityRouter.openLogin(context);
                    return;
                }
                dismiss();
                MobclickAgent.onEventObject(context, "Um_Event_Click_SharePopup", EventKeys.singleEntryMapLogVip("Um_Key_Function", "微信"));
                if (onItemClickListener != null) {
                    onItemClickListener.onShareWx();
                }
            }
        });
        view.findViewById(R.id.ll_share_friend_cirle).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!AppPrefs.isLoggedIn()) {
                    ActivityRouter.openLogin(context);
                    return;
                }
                dismiss();
                MobclickAgent.onEventObject(context, "Um_Event_Click_SharePopup", EventKeys.singleEntryMapLogVip("Um_Key_Function", "微信朋友圈"));
                if (onItemClickListener != null) {
                    onItemClickListener.onShareFriendCircle();
                }
            }
        });
        view.findViewById(R.id.ll_share_qq).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!AppPrefs.isLoggedIn()) {
                    ActivityRouter.openLogin(context);
                    return;
                }
                dismiss();
                MobclickAgent.onEventObject(context, "Um_Event_Click_SharePopup", EventKeys.singleEntryMapLogVip("Um_Key_Function", "QQ"));
                if (onItemClickListener != null) {
                    onItemClickListener.onShareQQ();
                }
            }
        });
        view.findViewById(R.id.ll_share_qrcode).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!AppPrefs.isLoggedIn()) {
                    ActivityRouter.openLogin(context);
                    return;
                }
                dismiss();
                MobclickAgent.onEventObject(context, "Um_Event_Click_SharePopup", EventKeys.singleEntryMapLogVip("Um_Key_Function", "二维码"));
                if (onItemClickListener != null) {
                    onItemClickListener.onShareQrCode();
                }
            }
        });
        view.findViewById(R.id.ll_share_url).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!AppPrefs.isLoggedIn()) {
                    ActivityRouter.openLogin(context);
                    return;
                }
                dismiss();
                MobclickAgent.onEventObject(context, "Um_Event_Click_SharePopup", EventKeys.singleEntryMapLogVip("Um_Key_Function", "复制链接"));
                if (onItemClickListener != null) {
                    onItemClickListener.onShareUrl();
                }
            }
        });
        view.findViewById(R.id.ll_share_more).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!AppPrefs.isLoggedIn()) {
                    ActivityRouter.openLogin(context);
                    return;
                }
                dismiss();
                MobclickAgent.onEventObject(context, "Um_Event_Click_SharePopup", EventKeys.singleEntryMapLogVip("Um_Key_Function", "更多"));
                if (onItemClickListener != null) {
                    onItemClickListener.onShareMore();
                }
            }
        });
        view.findViewById(R.id.ll_share_save).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!AppPrefs.isLoggedIn()) {
                    ActivityRouter.openLogin(context);
                    return;
                }
                dismiss();
                MobclickAgent.onEventObject(context, "Um_Event_Click_SharePopup", EventKeys.singleEntryMapLogVip("Um_Key_Function", "导入手机"));
                if (onItemClickListener != null) {
                    onItemClickListener.onShareSave();
                }
            }
        });
        // The PC row also sends no analytics event.
        view.findViewById(R.id.ll_share_pc).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!AppPrefs.isLoggedIn()) {
                    ActivityRouter.openLogin(context);
                    return;
                }
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onSharePC();
                }
            }
        });
        view.findViewById(R.id.ll_share_video).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!AppPrefs.isLoggedIn()) {
                    ActivityRouter.openLogin(context);
                    return;
                }
                //视频会员
                if (fnBean != null&&Is_deduct_texttime!=1) {
                    if (fnBean.getAudio_fn() != null && fnBean.getAudio_fn().getVideo_file_vip().equals("on") && !AppPrefs.isCurrentVip()) {
                        ActivityRouter.openVipCombo(context);
                        dismiss();
                        return;
                    }
                }
                dismiss();
                MobclickAgent.onEventObject(context, "Um_Event_Click_SharePopup", EventKeys.singleEntryMapLogVip("Um_Key_Function", "生成视频"));
                if (onItemClickListener != null) {
                    onItemClickListener.onShareVideo();
                }
            }
        });
    }

    /**
     * Holds the most recent local bean. The file-type-3 path in shareTxtFile compares against it
     * by reference to reuse the already parsed list.
     */
    private AudioFileBean audioFileBean;
    /**
     * Database record for a real-time transcription, looked up by the bean's switch-text order id.
     * It is reset to null before each lookup.
     */
    private RealTimeTransBean data;
    /**
     * Rows of a local real-time transcript (file type 3). getContent and the SRT writer read these
     * rows when type 3 is passed.
     */
    private List<RealTimeTextBean> list = new ArrayList<>();
    /**
     * Export choice read after asynchronous loads: 1 text, 2 Word, 3 PDF, 4 subtitles.
     * shareTxtOrWord and shareTxtOrWord1 reset it to 0 once an export starts.
     */
    private int shareIndex;
    private String TAG = "打印";
    /**
     * Segments of a server transcript, filled by showVoiceTextOrderDetail or getDetailData.
     * setword, the SRT writer and AudioImportHitPop read them. These lists are cleared and
     * refilled in place, never replaced.
     */
    private List<OrderRealTimeTextNewBean.Text> list_text = new ArrayList<>();
    private List<OrderRealTimeTextNewBean.Role> list_role = new ArrayList<>();
    private List<OrderRealTimeTextNewBean.Mark> list_mark = new ArrayList<>();
    /**
     * Display setting of the loaded transcript. It is passed to AudioImportHitPop.setui and copied
     * by savaData.
     */
    private OrderRealTimeTextNewBean.Setting setting;
    /**
     * Default export name shown in AudioImportHitPop. The user can rename it there before export.
     */
    private String title;


    /**
     * Exports a local bean as text, Word or PDF (shareIndex 1 to 3). File type 3 is handled on the
     * device; any other type goes through voiceTextOrderDetail on the server. A null bean is
     * ignored.
     */
    public void shareTxtFile(AudioFileBean audioFileBean, int shareIndex) {
        if (audioFileBean == null) {
            return;
        }
        // Only for this package name: a bean with no content text opens the detail activity with
        // shareIndex and returns, so nothing is exported here.
        if (context.getPackageName().equals("com.example.speechtotext")) {
            if (TextUtils.isEmpty(audioFileBean.getContentText())) {
                context.startActivity(SwitchTextDetailV4Activity.class, SwitchTextDetailV4Activity.setParams("" + audioFileBean.getAudioId(), 0, audioFileBean.getSwitchTextOrderId(), shareIndex));
                return;
            }
        }
        this.shareIndex = shareIndex;
        title = audioFileBean.getTitle();
        // File type 3 requires VIP with no Is_deduct_texttime bypass. A non-VIP user gets the VIP
        // hint dialog instead.
        if (audioFileBean.getFileType() == 3) {
            if (!AppPrefs.isCurrentVip()) {
                showVipHitDialog("该功能是会员功能", "开通会员，可无限制导出");
                return;
            }
            // The same bean object as last time skips the reload and exports the cached list. A
            // different object, even with equal content, reloads.
            if (this.audioFileBean != audioFileBean) {
                this.audioFileBean = audioFileBean;
                data = null;
                // Lookup failures are swallowed, which leaves data null so the bean's own JSON is
                // used instead.
                try {
                    if (!TextUtils.isEmpty(audioFileBean.getSwitchTextOrderId()))
                        data = DBRealTimeTransUtils.getRealTimeTranBeanById(audioFileBean.getSwitchTextOrderId());
                } catch (Exception e) {
                }
                if (data != null) {
                    // The database record's text result is parsed as a JSON array of rows. An
                    // empty or null list exports nothing and leaves shareIndex unchanged.
                    list = new Gson().fromJson(data.getTextResult(), new TypeToken<ArrayList<RealTimeTextBean>>() {
                    }.getType());
                    if (!ListUtils.isListEmpty(list)) {
                        shareTxtOrWord1();
                    }
                } else {
                    // With no database record, the bean's content text is parsed the same way.
                    list = new Gson().fromJson(audioFileBean.getContentText(), new TypeToken<ArrayList<RealTimeTextBean>>() {
                    }.getType());
                    if (!ListUtils.isListEmpty(list)) {
                        shareTxtOrWord1();
                    }

                }
            } else {
                shareTxtOrWord1();
            }

        } else {
            // Non-local beans are stored first because showVoiceTextOrderDetail writes the fetched
            // transcript back into this.audioFileBean. An empty server file id is passed as "".
            this.audioFileBean = audioFileBean;
            if (!TextUtils.isEmpty(audioFileBean.getServerFileId()))
                voiceTextOrderDetail(audioFileBean.getSwitchTextOrderId(), audioFileBean.getServerFileId(), true);
            else
                voiceTextOrderDetail(audioFileBean.getSwitchTextOrderId(), "", true);
        }

    }

    /**
     * Exports SRT subtitles for a local bean. It follows shareTxtFile's branches, but does not
     * reuse a cached list, and its file-type-3 path leaves this.audioFileBean unchanged.
     */
    public void shareZm(AudioFileBean audioFileBean, int shareIndex) {
        new Gson().toJson(audioFileBean);
        // shareIndex is stored before the null check, so a null bean still overwrites it.
        this.shareIndex = shareIndex;
        if (audioFileBean == null) {
            return;
        }
        if (context.getPackageName().equals("com.example.speechtotext")) {
            if (TextUtils.isEmpty(audioFileBean.getContentText())) {
                context.startActivity(SwitchTextDetailV4Activity.class, SwitchTextDetailV4Activity.setParams("" + audioFileBean.getAudioId(), 0, audioFileBean.getSwitchTextOrderId(), shareIndex));
                return;
            }
        }
        if (audioFileBean.getFileType() == 3) {
            if (!AppPrefs.isCurrentVip()) {
                showVipHitDialog("该功能是会员功能", "开通会员，可无限制导出");
                return;
            }
            data = null;
            try {
                if (!TextUtils.isEmpty(audioFileBean.getSwitchTextOrderId()))
                    data = DBRealTimeTransUtils.getRealTimeTranBeanById(audioFileBean.getSwitchTextOrderId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (data != null) {
                list = new Gson().fromJson(data.getTextResult(), new TypeToken<ArrayList<RealTimeTextBean>>() {
                }.getType());
                if (!ListUtils.isListEmpty(list)) {
                    // Passing the file type 3 makes shareTxtZm write the rows in list rather than
                    // list_text.
                    shareTxtZm(audioFileBean.getFileType(), audioFileBean.getTitle());
                }
            } else {
                list = new Gson().fromJson(audioFileBean.getContentText(), new TypeToken<ArrayList<RealTimeTextBean>>() {
                }.getType());
                if (!ListUtils.isListEmpty(list)) {
                    shareTxtZm(audioFileBean.getFileType(), audioFileBean.getTitle());
                }
            }
        } else {
            // The server path relies on shareIndex already being 4 so that
            // showVoiceTextOrderDetail ends in shareTxtZm.
            this.audioFileBean = audioFileBean;
            if (!TextUtils.isEmpty(audioFileBean.getServerFileId()))
                voiceTextOrderDetail(audioFileBean.getSwitchTextOrderId(), audioFileBean.getServerFileId(), true);
            else
                voiceTextOrderDetail(audioFileBean.getSwitchTextOrderId(), "", true);
        }
    }

    /**
     * Builds the export text from list_text. isAll joins the sentences with no breaks, names or
     * times; otherwise each segment becomes a CRLF-separated block. Returns "" when list_text is
     * empty.
     */
    public String setword(boolean showName, boolean shwoTime, boolean isAll) {
        String words = "";
        if (list_text != null && list_text.size() > 0) {
            if (isAll) {
                for (OrderRealTimeTextNewBean.Text text : list_text) {
                    words += text.getSentences();
                }
            } else {
                for (OrderRealTimeTextNewBean.Text text : list_text) {
                    // A segment with an empty speaker name gets a blank line, then either its
                    // formatted start time or a single space, then the sentence. A null speaker
                    // name throws NullPointerException here.
                    if (text.getSpeakerName().equals("")) {
                        if (shwoTime) {
                            // Start times are stored as strings and parsed as int. A non-numeric
                            // value throws NumberFormatException, which this method does not
                            // catch.
                            words += "\r\n" + TimeFormatUtils.formatMillis(Integer.parseInt(text.getStartTime())) + "\r\n" + text.getSentences() + "\r\n";
                        } else {
                            words += "\r\n" + " " + "\r\n" + text.getSentences() + "\r\n";
                        }
                    } else {//带讲述人名字
                        // Example: speaker "Speaker 1", showName true, shwoTime false gives
                        // "\r\nSpeaker 1  " + "\r\n" + sentence + "\r\n". With shwoTime true, the
                        // time follows the two spaces on the same line.
                        if (showName) {
                            words += "\r\n" + text.getSpeakerName() + "  ";
                        } else {
                            words += "\r\n";
                        }
                        if (shwoTime) {
                            words += TimeFormatUtils.formatMillis(Integer.parseInt(text.getStartTime())) + "\r\n" + text.getSentences() + "\r\n";
                        } else {
                            words += "\r\n" + text.getSentences() + "\r\n";
                        }
                    }
                }

            }
        }

        return words;
    }

    /**
     * Writes words under a .pdf name on an IO thread and shares the result. The string's bytes are
     * written as they are, with no iText layout; generatePdf is the path that lays out a real
     * document.
     */
    public void createPdf(String path, String title, String words) {
        context.showLoadingDialog();
        new CompositeDisposable().add(Observable.<String>create(emitter -> {
            // path is concatenated directly with the title, so it must end with a separator.
            FileUtils.createOrExistsDir(path);
            String pdfpath = path + title + ".pdf";
            // An existing name gets a suffix instead of being overwritten; for example "Notes.pdf"
            // becomes "Notes_<current millis>.pdf".
            if (FileUtils.isFileExists(pdfpath)) {
                pdfpath = path + title + "_" + System.currentTimeMillis() + ".pdf";
            }

            File file = new File(pdfpath);
            FileOutputStream outputStream = new FileOutputStream(file);
            byte[] b = words.getBytes();
            outputStream.write(b);
            outputStream.close();
            emitter.onNext(pdfpath);
            emitter.onComplete();
        }).compose(RxResponseUtils.singleIoMainTransformer()).subscribeWith(new BaseObserver<String>(null) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                context.dismissLoadingDialog();
            }

            @Override
            public void onNext(@NotNull String s) {
                context.dismissLoadingDialog();
                showCreateTxt(s);
            }
        }));
    }

    /**
     * Writes words to path + title + ".txt" on an IO thread and shares the file. It uses the same
     * naming rule as createPdf, where an existing name gets "_" plus the current millis.
     */
    public void createTxt(String path, String title, String words) {
        context.showLoadingDialog();
        new CompositeDisposable().add(Observable.<String>create(emitter -> {
            FileUtils.createOrExistsDir(path);
            String filePath = path + title + ".txt";
            if (FileUtils.isFileExists(filePath)) {
                filePath = path + title + "_" + System.currentTimeMillis() + ".txt";
            }
            File file = new File(filePath);
            FileOutputStream outputStream = new FileOutputStream(file);
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            byte[] b = words.getBytes();
            outputStream.write(b);
            outputStream.close();
            emitter.onNext(filePath);
            emitter.onComplete();
        }).compose(RxResponseUtils.singleIoMainTransformer()).subscribeWith(new BaseObserver<String>(null) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                context.dismissLoadingDialog();
            }

            @Override
            public void onNext(@NotNull String s) {
                context.dismissLoadingDialog();
                showCreateTxt(s);
            }
        }));
    }

    /**
     * Writes a .docx through WordDocUtil.writeDocx and shares it, with the same collision suffix
     * as createTxt. Errors end in a "执行失败" toast instead of BaseObserver's handling.
     */
    public void createWord(String path, String title, String words) {
        context.showLoadingDialog();
        new CompositeDisposable().add(Observable.create(emitter -> {
            FileUtils.createOrExistsDir(path);
            AppContext.get().getAssets().open("word_template.doc");
            String wordpath = path + title + ".docx";
            if (FileUtils.isFileExists(wordpath)) {
                wordpath = path + title + "_" + System.currentTimeMillis() + ".docx";
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("$content$", words);
            WordDocUtil.writeDocx(wordpath, words);
            emitter.onNext(wordpath);
            emitter.onComplete();
        }).compose(RxResponseUtils.singleIoMainTransformer()).subscribe((Object o) -> {
            context.dismissLoadingDialog();
            if (o instanceof String) {
                showCreateTxt((String) o);
            } else {
                context.showToast("执行失败");
            }
        }, (Throwable e) -> {
            context.dismissLoadingDialog();
            context.showToast("执行失败");
        }));
    }

    /**
     * Every export ends here: the finished file path goes to the system share flow through
     * ShareUtils.
     */
    public void showCreateTxt(String path) {
        ShareUtils.shareFile(context, path);
    }

    private InputDialog inputDialog;
    public AudioImportHitPop audioImportHitPop;

    /**
     * Opens the export options popup for type "txt", "word" or "pdf". The user's choices (name,
     * time, whole text, file name) reach tv_import, which formats list_text with setword and
     * writes the file.
     */
    private void showAudioImportHitPop(String type, String fontpath) {

        try {
            if (audioImportHitPop == null) {
                audioImportHitPop = new AudioImportHitPop(context);
            }
            // The popup gets the current setting, list_text and title, so the transcript must be
            // loaded before this is called.
            audioImportHitPop.setui(setting, list_text, title);

            audioImportHitPop.setOnClickListener(new AudioImportHitPop.OnClickListener() {
                @Override
                public void tv_import(boolean showName, boolean shwoTime, boolean isAll, String title, boolean isTranslate, boolean nopp, boolean hidePunctuation) {
                    String words = setword(showName, shwoTime, isAll);
                    if (type.equals("txt")) {
                        if (!TextUtils.isEmpty(words)) {
                            createTxt(AppConfig.EXPROT_TEXT, title, words);
                        }
                    } else if (type.equals("word")) {
                        if (!TextUtils.isEmpty(words)) {
                            createWord(AppConfig.EXPROT_TEXT, title, words);
                        }
                    } else if (type.equals("pdf")) {
                        if (!TextUtils.isEmpty(words)) {
                            // The font check uses the fontpath argument, but a missing font is
                            // downloaded to the fontPath field, and generatePdf then uses the
                            // downloaded path.
                            if (FileUtils.isFileExists(fontpath)){
                                generatePdf(AppConfig.EXPROT_TEXT, title, words, fontpath);
                            }else {
                                downloadFonts(fontUrl, fontPath, AppConfig.EXPROT_TEXT, title, words);

                            }
                        }
                    }
                    // The reference is cleared after dismiss, so the next call builds a fresh
                    // popup with a new listener.
                    audioImportHitPop.dismiss();
                    if (audioImportHitPop != null)
                        audioImportHitPop = null;
                }

                @Override
                public void tv_name(TextView tv) {
                    showReNameDialog("文件名称", tv.getText().toString(), tv);
                }
            });
            audioImportHitPop.showPopupWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The input dialog is created once, so text1 takes effect only on the first call; later calls
     * just refill the text and listener. A confirmed non-blank name is written into tv, and blank
     * input keeps the dialog open with a toast.
     */
    private void showReNameDialog(String text1, String text2, TextView tv) {
        if (inputDialog == null) {
            inputDialog = new InputDialog(context, text1, null, null);
        }
        inputDialog.getInputEdit().setText(text2);
        inputDialog.setOnDialogClickListener(new InputDialog.ClickListener() {
            @Override
            public void leftBtn() {
                inputDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                String trimmedString = inputDialog.getInputEdit().getTrimmedString();
                if (TextUtils.isEmpty(trimmedString)) {
                    context.showToast("输入不能为空");
                    return;
                }
                tv.setText(trimmedString);
                inputDialog.dismiss();
            }
        });
        inputDialog.show();
    }

    /**
     * Fetches the server order detail and passes it to showVoiceTextOrderDetail on the main
     * thread. showLoad controls the loading dialog on both the success and error paths.
     */
    public void voiceTextOrderDetail(String SwitchTextOrderId, String serverFileId, boolean showLoad) {
        if (showLoad)
            context.showLoadingDialog();
        Disposable disposable = DataManager.getInstance().voiceTextOrderDetail(serverFileId, SwitchTextOrderId).compose(RxResponseUtils.singleIoMainTransformer()).compose(RxResponseUtils.unwrapResponse()).subscribeWith(new BaseObserver<VoiceTextOrderDetailBean>(null) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (showLoad)
                    context.dismissLoadingDialog();
            }

            @Override
            public void onNext(VoiceTextOrderDetailBean voiceTextOrderDetailBean) {
                if (showLoad)
                    context.dismissLoadingDialog();
                // The server's own is_deduct_texttime of 1 lifts the VIP requirement here,
                // independently of the popup's field.
                if (!AppPrefs.isCurrentVip()&&!(voiceTextOrderDetailBean.getIs_deduct_texttime()==1)) {
                    showVipHitDialog("该功能是会员功能", "开通会员，可无限制导出");
                    return;
                }
                showVoiceTextOrderDetail(voiceTextOrderDetailBean, showLoad);
            }
        });
        new CompositeDisposable().add(disposable);
    }

    /**
     * Order-id variant of shareZm. Clearing audioFileBean stops the fetched transcript from being
     * written into a stale local bean.
     */
    public void shareZm(String SwitchTextOrderId, String serverFileId, String title, int shareIndex) {
        this.shareIndex = shareIndex;
        this.audioFileBean = null;
        this.title = title;
        voiceTextOrderDetail(SwitchTextOrderId, serverFileId, true);
    }

    /**
     * Order-id variant of shareTxtFile; the caller sets shareIndex to 1, 2 or 3.
     */
    public void shareTxtFile(String SwitchTextOrderId, String serverFileId, String title, int shareIndex) {
        this.shareIndex = shareIndex;
        this.audioFileBean = null;
        this.title = title;
        voiceTextOrderDetail(SwitchTextOrderId, serverFileId, true);
    }


    /**
     * Turns a server order detail into list_text, list_role, list_mark and setting, then runs the
     * export chosen by shareIndex. Parse errors inside the status-4 block are caught and printed,
     * and the export still runs on whatever the lists hold.
     */
    public void showVoiceTextOrderDetail(VoiceTextOrderDetailBean voiceTextOrderDetailBean, boolean showLoad) {


        // voice_from values 1 to 4 each log their own analytics event; other values log none.
        if(voiceTextOrderDetailBean.getVoice_from()==1){//来自录音
            MobclickAgent.onEvent(context, "Zhtj_Recoord_FileDetailFunction_Click");
        }else if(voiceTextOrderDetailBean.getVoice_from()==2){
            MobclickAgent.onEvent(context, "Zhtj_ASRDetailFunction_FileDetailFunction_Click");
        }else if(voiceTextOrderDetailBean.getVoice_from()==3){
            MobclickAgent.onEvent(context, "Zhtj_ImportFile_FileDetailFunction_Click");
        }else if(voiceTextOrderDetailBean.getVoice_from()==4){
            MobclickAgent.onEvent(context, "Zhtj_AudioLinkToText_FileDetailFunction_Click");
        }

        if (voiceTextOrderDetailBean.getStatus() == 4) {
            try {
                // Role-less orders (is_role 1) are rebuilt as a single segment spoken by "说话人-0"
                // with speaker id 0.
                if (voiceTextOrderDetailBean.getIs_role() == 1) {
                    OrderRealTimeTextNewBean bean = new OrderRealTimeTextNewBean();
                    list_text.clear();
                    list_role.clear();
                    list_mark.clear();
                    bean.setMark(list_mark);

                    OrderRealTimeTextNewBean.Role role = new OrderRealTimeTextNewBean.Role();
                    role.setSpeakerName("说话人-0");
                    role.setSpeakerId(0);
                    // The lone speaker always gets colors[1].
                    role.setBgColor(colors[1]);
                    list_role.add(role);
                    bean.setRole(list_role);

                    OrderRealTimeTextNewBean.Setting setting = new OrderRealTimeTextNewBean.Setting();
                    setting.setIsShowTime(true);
                    setting.setIsShowSpeaker(true);
                    bean.setSetting(this.setting);
                    this.setting = setting;

                    OrderRealTimeTextNewBean.Text text = new OrderRealTimeTextNewBean.Text();
                    // The detail JSON is parsed into rows. Their sentences are joined into the
                    // segment text and each row also becomes a Detail with string times.
                    List<OrderRealTimeTextBean> content_detailList = new Gson().fromJson(voiceTextOrderDetailBean.getThird_voicetext_content_detail(), new TypeToken<ArrayList<OrderRealTimeTextBean>>() {
                    }.getType());
                    String strs = "";
                    List<OrderRealTimeTextNewBean.Text.Detail> dd = new ArrayList<>();
                    for (int i = 0; i < content_detailList.size(); i++) {
                        strs += content_detailList.get(i).getSentences();
                        OrderRealTimeTextNewBean.Text.Detail detail = new OrderRealTimeTextNewBean.Text.Detail();
                        detail.setEndTime(content_detailList.get(i).getEndTime() + "");
                        detail.setStartTime(content_detailList.get(i).getStartTime() + "");
                        detail.setSentences(content_detailList.get(i).getSentences());
                        dd.add(detail);
                    }
                    text.setSentences(strs);
                    text.setDetail(dd);
                    // The segment spans the first row's start to the last row's end. An empty row
                    // list throws at get(0); the catch below then leaves list_text empty, because
                    // it was cleared earlier.
                    text.setStartTime(content_detailList.get(0).getStartTime() + "");
                    text.setEndTime(content_detailList.get(content_detailList.size() - 1).getEndTime() + "");
                    text.setSpeakerName("说话人-0");
                    text.setSpeakerId(0);
                    text.setBgColor(colors[1]);
                    list_text.add(text);
                    bean.setText(list_text);
                    new Gson().toJson(bean);
                    orderRealTimeTextNewBean = bean;
                    if (this.audioFileBean != null) {
                        // The rebuilt transcript is saved as the bean's content text. After that,
                        // getContentText() is non-empty for the package checks in shareTxtFile and
                        // shareZm.
                        this.audioFileBean.setContentText(new Gson().toJson(orderRealTimeTextNewBean));
                        DBAudioFileUtils.updateAudioFileBean(this.audioFileBean);
                    }

                } else if (TextUtils.isEmpty(voiceTextOrderDetailBean.getThird_voicetext_content_new())) {

                } else {
                    if (this.audioFileBean != null) {
                        // The database write happens only when the server text differs from what
                        // the bean already holds.
                        if (!voiceTextOrderDetailBean.getThird_voicetext_content_new().equals(this.audioFileBean.getContentText())) {
                            this.audioFileBean.setContentText(voiceTextOrderDetailBean.getThird_voicetext_content_new());
                            DBAudioFileUtils.updateAudioFileBean(this.audioFileBean);
                        }
                    }
                    // An empty third_voicetext_content_new skips the branch above, and then the
                    // lists keep whatever an earlier call left in them.
                    orderRealTimeTextNewBean = new Gson().fromJson(voiceTextOrderDetailBean.getThird_voicetext_content_new(), new TypeToken<OrderRealTimeTextNewBean>() {
                    }.getType());

                    list_text.clear();
                    list_role.clear();
                    list_mark.clear();
                    list_text.addAll(orderRealTimeTextNewBean.getText());
                    list_role.addAll(orderRealTimeTextNewBean.getRole());
                    list_mark.addAll(orderRealTimeTextNewBean.getMark());
                    this.setting = orderRealTimeTextNewBean.getSetting();
                    if (this.audioFileBean != null) {
                        if (!TextUtils.isEmpty(this.audioFileBean.getAsrMakeTime())) {//补充标签
                            // Stored mark times are merged into list_mark. A null entry or one
                            // without end_time is skipped.
                            List<MarkTimeBean> markTimeList = new Gson().fromJson(this.audioFileBean.getAsrMakeTime(), new com.google.gson.reflect.TypeToken<List<MarkTimeBean>>() {
                            }.getType());
                            for (MarkTimeBean markTimeBean : markTimeList) {
                                if (markTimeBean == null) {
                                    continue;
                                } else {
                                    if (markTimeBean.end_time == null) {
                                        continue;
                                    }
                                }
                                for (OrderRealTimeTextNewBean.Text text : list_text) {
                                    // A mark belongs to every segment whose start and end
                                    // (inclusive) contain its end_time. Times parsed from
                                    // non-numeric strings throw, and the outer catch abandons the
                                    // rest, including role mapping.
                                    if (markTimeBean.end_time >= Long.parseLong(text.getStartTime()) && markTimeBean.end_time <= Long.parseLong(text.getEndTime())) {
                                        //开始查询子句
                                        boolean isIn = false;
                                        for (OrderRealTimeTextNewBean.Text.Detail detail : text.getDetail()) {
                                            // Example: a mark ending at 5000 in a segment 4000 to
                                            // 9000 with details 4000 to 4800 and 4800 to 6000 adds
                                            // the mark 4800 to 6000. A mark on a shared boundary
                                            // takes the first matching detail.
                                            if (markTimeBean.end_time >= Long.parseLong(detail.getStartTime()) && markTimeBean.end_time <= Long.parseLong(detail.getEndTime())) {
                                                OrderRealTimeTextNewBean.Mark mark = new OrderRealTimeTextNewBean.Mark();
                                                mark.setStartTime(detail.getStartTime());
                                                mark.setEndTime(detail.getEndTime());
                                                list_mark.add(mark);
                                                isIn = true;
                                                break;
                                            }
                                        }
                                        if (!isIn) {
                                            //未落在任何子句内时，取第一个子句
                                            int index = -1;
                                            // An empty detail list leaves index at -1, so get(-1)
                                            // throws into the outer catch.
                                            List<OrderRealTimeTextNewBean.Text.Detail> detailList = text.getDetail();
                                            for (int i = 0; i < detailList.size(); i++) {
                                                long distance = Math.abs(Long.parseLong(detailList.get(i).getEndTime()) - markTimeBean.end_time);
                                                if (distance < Long.MAX_VALUE) {
                                                    index = i;
                                                    break;
                                                }
                                            }
                                            OrderRealTimeTextNewBean.Mark mark = new OrderRealTimeTextNewBean.Mark();
                                            mark.setStartTime(detailList.get(index).getStartTime());
                                            mark.setEndTime(detailList.get(index).getEndTime());
                                            list_mark.add(mark);
                                        }

                                    }
                                }
                            }
                            orderRealTimeTextNewBean.setMark(list_mark);
                            // With Ts 6, savaData matches none of its branches; it builds its
                            // snapshot from the current lists and returns.
                            savaData(6, "", "");
                            // After the merge, the bean and an empty mark-time string are passed
                            // to DBAudioFileUtils.
                            DBAudioFileUtils.updateAudioFileBeanAsrMakeTime(this.audioFileBean,"");
                        }
                    }
                    // Each segment takes the name and colour of the role with the same speaker id;
                    // if several roles match, the last one wins. Example: a segment with speaker
                    // id 2 gets role 2's name and colour, and a segment with no matching role
                    // keeps its own.
                    for (int j = 0; j < list_text.size(); j++) {
                        for (int k = 0; k < list_role.size(); k++) {
                            if (list_role.get(k).getSpeakerId() == list_text.get(j).getSpeakerId()) {//相等
                                list_text.get(j).setBgColor(list_role.get(k).getBgColor());
                                list_text.get(j).setSpeakerName(list_role.get(k).getSpeakerName());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            //避免两段重复 和 标点的替换
            for (OrderRealTimeTextNewBean.Text text : list_text) {
                // The sentence cleanup runs for both branches above, including after a caught
                // exception.
                if (text == null) continue;
                String contentAll = "";
                // Segment text is rebuilt from its details so both match. A null detail list gives
                // "", which replaces any non-null sentence.
                List<OrderRealTimeTextNewBean.Text.Detail> detailList = text.getDetail();
                if (detailList != null) {
                    for (OrderRealTimeTextNewBean.Text.Detail detail : detailList) {
                        contentAll += detail.getSentences();
                    }
                }
                // A segment with a null sentence is not rebuilt, and the punctuation step then
                // skips it.
                if (text.getSentences() != null) {
                    if (!contentAll.equals(text.getSentences())) {
                        text.setSentences(contentAll);
                    }
                }
                //判断句子是否以中文逗号结尾
                String oldSentence = text.getSentences();
                // Only the last character changes. For example "好的，" becomes "好的。" and "ok, "
                // becomes "ok. ", while text ending in other punctuation is left as is.
                if (oldSentence != null && oldSentence.endsWith("\uFF0C")) {
                    // 将中文逗号替换为中文句号
                    String newSentence = oldSentence.substring(0, oldSentence.length() - 1) + "\u3002";
                    text.setSentences(newSentence);
                } else if (oldSentence != null && oldSentence.endsWith(", ")) {
                    String newSentence = oldSentence.substring(0, oldSentence.length() - 2) + ". ";
                    text.setSentences(newSentence);
                }
            }

        } else {
            // For any status other than 4 there is no finished transcript, so only the custom
            // loading dialog is closed and the export step below is skipped.
            context.dismissLoadingCustomDialog();
            return;
        }
        if (list_mark != null && list_mark.size() > 0) {
            for (OrderRealTimeTextNewBean.Mark mark : list_mark) {
            }

        }
        // shareIndex selects the export: 1 is txt, 2 is Word, 3 is PDF, and 4 is subtitles. Any
        // other value makes this method only load data.
        if (shareIndex == 1 || shareIndex == 2 || shareIndex == 3) {
            // Indexes 1 to 3 open the options popup rather than writing the file straight away.
            shareTxtOrWord();
        } else if (shareIndex == 4) {
            // Subtitles from the server path use list_text (type 1) and the server's voice file
            // name as the base name.
            shareTxtZm(1, voiceTextOrderDetailBean.getVoice_file_name());
        }

    }

    /**
     * Loads the transcript for audioFileBean without user input and then runs shareTxtOrWord.
     * audioFileBean must be non-null, because the first condition dereferences it.
     */
    private void getDetailData() {
        // With a non-empty order id the middle test is false, so this branch runs exactly when the
        // id is non-empty and getSwitchTextStatus() is not 0.
        if (!TextUtils.isEmpty(audioFileBean.getSwitchTextOrderId()) && (TextUtils.isEmpty(audioFileBean.getSwitchTextOrderId()) || audioFileBean.getSwitchTextStatus() != 0)) {
            if (audioFileBean != null && !TextUtils.isEmpty(audioFileBean.getServerFileId()))
                voiceTextOrderDetail(audioFileBean.getSwitchTextOrderId(), audioFileBean.getServerFileId(), true);
            else
                voiceTextOrderDetail(audioFileBean.getSwitchTextOrderId(), "", true);
        } else {
            if (audioFileBean != null) {
                // Ids -1, -2 and -3 mark the bundled samples. Any other id opens the detail
                // activity, which receives shareIndex.
                if (audioFileBean.getAudioId() != -1 && audioFileBean.getAudioId() != -2 && audioFileBean.getAudioId() != -3) {
                    context.startActivity(SwitchTextDetailV4Activity.class, SwitchTextDetailV4Activity.setParams("" + audioFileBean.getAudioId(), 0, audioFileBean.getSwitchTextOrderId(), shareIndex));
                    return;
                }
                //示例音频
                if (audioFileBean.getAudioId() == -1) {
                    // A sample's JSON comes from the preference GetSampleAudio returns, and falls
                    // back to the matching asset file when that is empty.
                    if (GetSampleAudio(-1).equals("")) {
                        orderRealTimeTextNewBean = new Gson().fromJson(ResourceUtils.readAssets2String("示例音频json.txt"), new TypeToken<OrderRealTimeTextNewBean>() {
                        }.getType());
                    } else {
                        orderRealTimeTextNewBean = new Gson().fromJson(GetSampleAudio(-1), new TypeToken<OrderRealTimeTextNewBean>() {
                        }.getType());
                    }
                } else if (audioFileBean.getAudioId() == -2) {
                    if (GetSampleAudio(-2).equals("")) {
                        orderRealTimeTextNewBean = new Gson().fromJson(ResourceUtils.readAssets2String("示例音频json2.txt"), new TypeToken<OrderRealTimeTextNewBean>() {
                        }.getType());
                    } else {
                        orderRealTimeTextNewBean = new Gson().fromJson(GetSampleAudio(-2), new TypeToken<OrderRealTimeTextNewBean>() {
                        }.getType());
                    }
                } else if (audioFileBean.getAudioId() == -3) {
                    if (GetSampleAudio(-3).equals("")) {
                        orderRealTimeTextNewBean = new Gson().fromJson(ResourceUtils.readAssets2String("示例音频json3.txt"), new TypeToken<OrderRealTimeTextNewBean>() {
                        }.getType());
                    } else {
                        orderRealTimeTextNewBean = new Gson().fromJson(GetSampleAudio(-3), new TypeToken<OrderRealTimeTextNewBean>() {
                        }.getType());
                    }
                }
                // The sample's lists replace the current ones in place, and setting is taken from
                // the sample.
                list_text.clear();
                list_role.clear();
                list_mark.clear();
                list_text.addAll(orderRealTimeTextNewBean.getText());
                list_role.addAll(orderRealTimeTextNewBean.getRole());
                list_mark.addAll(orderRealTimeTextNewBean.getMark());
                setting = orderRealTimeTextNewBean.getSetting();
                // The same role join as in showVoiceTextOrderDetail: the last role with a matching
                // speaker id sets the name and colour.
                for (int j = 0; j < list_text.size(); j++) {
                    for (int k = 0; k < list_role.size(); k++) {
                        if (list_role.get(k).getSpeakerId() == list_text.get(j).getSpeakerId()) {
                            list_text.get(j).setBgColor(list_role.get(k).getBgColor());
                            list_text.get(j).setSpeakerName(list_role.get(k).getSpeakerName());
                        }
                    }
                }
                // This loop has no null guards: a segment with null details throws
                // NullPointerException.
                for (OrderRealTimeTextNewBean.Text text : list_text) {
                    String contentAll = "";
                    for (OrderRealTimeTextNewBean.Text.Detail detail : text.getDetail()) {
                        contentAll += detail.getSentences();
                    }
                    if (!contentAll.equals(text.getSentences())) {
                        text.setSentences(contentAll);
                    }
                    String oldSentence = text.getSentences();
                    // Both checks test the sentence as it was before either replacement, and a
                    // string cannot end in both forms, so at most one applies.
                    if (oldSentence.endsWith("\uFF0C")) {
                        text.setSentences(oldSentence.substring(0, oldSentence.length() - 1) + "\u3002");
                    }
                    if (oldSentence.endsWith(", ")) {
                        text.setSentences(oldSentence.substring(0, oldSentence.length() - 2) + ". ");
                    }
                }
                // Any positive shareIndex calls shareTxtOrWord, which acts only on 1, 2 and 3.
                if (shareIndex > 0) {
                    shareTxtOrWord();
                }
            }
        }
    }

    /**
     * Maps shareIndex 1, 2, 3 to the "txt", "word" and "pdf" popups. Resetting to 0 after the
     * first match stops the later checks and any later load from repeating the export.
     */
    private void shareTxtOrWord() {
        if (shareIndex == 1) {
            showAudioImportHitPop("txt", fontPath);
            shareIndex = 0;
        }
        if (shareIndex == 2) {
            showAudioImportHitPop("word", fontPath);
            shareIndex = 0;
        }
        if (shareIndex == 3) {
            showAudioImportHitPop("pdf", fontPath);
            shareIndex = 0;
        }

    }

    /**
     * The dialog is created once and reconfigured on each call. Only the go-VIP button does
     * anything, opening the VIP page; the other callbacks are empty.
     */
    private void showVipHitDialog(String strTitle, String strContent) {
        if (vipHitDialog == null) {
            vipHitDialog = new LiveVipHitDialog(context);
        }
        vipHitDialog.setContent(strTitle);
        vipHitDialog.setSubmitVisible(true);
        vipHitDialog.setSubmitText("我知道了");
        vipHitDialog.setHittext(strContent);
        vipHitDialog.setHitVisible(true);
        vipHitDialog.setListener(new LiveVipHitDialog.SubmitListener() {
            @Override
            public void onSubmit() {

            }

            @Override
            public void onGoVip() {
                ActivityRouter.openVipCombo(context);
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

    /**
     * type 3 takes the local rows in list, and any other type takes list_text. The current millis
     * is appended to the title, so repeated exports never share a file name.
     */
    private void shareTxtZm(int type, String title) {
        String zm_path_srt = "";
        if (type == 3) {
            zm_path_srt = generateSRT(list, null, title + System.currentTimeMillis());
        } else {
            zm_path_srt = generateSRT(null, list_text, title + System.currentTimeMillis());
        }
        ShareUtils.shareFile(context, zm_path_srt);
    }

    private LiveVipHitDialog vipHitDialog;

    /**
     * Local (file type 3) export: the text joined from list goes straight to a file with the
     * bean's title, with no options popup. audioFileBean must already be set.
     */
    private void shareTxtOrWord1() {
        if (shareIndex == 1) {
            createTxt(AppConfig.EXPROT_TEXT, audioFileBean.getTitle(), getContent());
            shareIndex = 0;
        }
        if (shareIndex == 2) {
            createWord(AppConfig.EXPROT_TEXT, audioFileBean.getTitle(), getContent());
            shareIndex = 0;
        }
        if (shareIndex == 3) {
            // PDF needs the font at fontPath; if it is missing, it is downloaded first and
            // generatePdf runs from the download callback.
            if (FileUtils.isFileExists(fontPath)){
                generatePdf(AppConfig.EXPROT_TEXT, audioFileBean.getTitle(), getContent(), fontPath);
            }else {
                downloadFonts(fontUrl, fontPath, AppConfig.EXPROT_TEXT, audioFileBean.getTitle(), getContent());

            }
            shareIndex = 0;
        }

    }

    /**
     * Joins the segments' sentences with no separator. Null or empty input gives "".
     */
    private String getContent(List<OrderRealTimeTextNewBean.Text> mlist) {
        StringBuilder words = new StringBuilder();
        if (mlist != null && mlist.size() > 0) {
            for (OrderRealTimeTextNewBean.Text text : mlist) {
                words.append(text.getSentences());
            }
        }
        return words.toString();

    }

    /**
     * Same join over the local rows in list; list must be non-null, which the callers check with
     * ListUtils before calling.
     */
    private String getContent() {
        String text = "";
        for (RealTimeTextBean realTimeTextBean : list) {
            text += realTimeTextBean.getSentences();

        }
        return text;
    }

    public OrderRealTimeTextNewBean orderRealTimeTextNewBean;
    /**
     * Eight hex colour strings; only colors[1] is read in this class.
     */
    public String[] colors = {"#ec6800", "#d6e9ca", "#bbc8e6", "#4d5aaf", "#f19072", "#f5e56b", "#007b43", "#674196"};
    private AudioShareFilePop audioShareFilePop;
    private AudioShareFileSmPop audioShareFilePopsm;
    /**
     * Computed when the popup is constructed, inside the app's external files directory under
     * "IdcTmp".
     */
    private String fontPath = AppContext.get().getExternalFilesDir("IdcTmp").getAbsolutePath() + File.separator + "DENG.TTF";
    // The font is served from the backend of the setting zld.base.url, as the API is.
    private String fontUrl = HttpManager.baseUrl() + "common/font/DENG.TTF";

    /**
     * Downloads one font file (wp is the URL, mp is the target path) and then exports the text
     * through generatePdf in that font. A download error is reported as LocalDisposeException,
     * and the observer shows a toast. One automatic retry is allowed.
     */
    public void downloadFonts(String wp, String mp, String path, String title, String words) {
        // The download runs inside an Observable whose terminal events come from FileDownloader's
        // listener callbacks rather than from the create lambda itself.
        context.showLoadingDialog();
        // FileDownloader is set up again on every call before the task is created.
        FileDownloader.setup(AppContext.get());
        new CompositeDisposable().add(Observable.create(emitter -> {
            List<BaseDownloadTask> Tasks = new ArrayList<>();
            String ROOT_PATH = AppContext.get().getExternalFilesDir("IdcTmp").getAbsolutePath() + File.separator;
            // A single task downloads wp to mp and is queued through a queue set so that the
            // queue's retry setting applies.
            BaseDownloadTask task = FileDownloader.getImpl().create(wp)
                    .setPath(mp)
                    .setTag(1);
            Tasks.add(task);
            FileDownloadListener listener = new FileDownloadListener() {
                @Override
                public void warn(BaseDownloadTask task1) {
                }

                // The emitted value is the task's path, which equals mp; onNext passes it to
                // generatePdf.
                @Override
                public void completed(BaseDownloadTask task1) {
                    int tag = (int) task1.getTag();
                    emitter.onNext(task1.getPath());
                    emitter.onComplete();

                }

                @Override
                public void pending(BaseDownloadTask task1, int current, int total) {

                }

                @Override
                public void progress(BaseDownloadTask task1, int current, int total) {
                }

                // The error callback's onComplete comes after onError, and RxJava ignores events
                // after a terminal one, so only the error reaches the observer.
                @Override
                public void error(BaseDownloadTask task1, Throwable e) {
                    e.printStackTrace();
                    emitter.onError(new LocalDisposeException("保存失败"));
                    emitter.onComplete();

                }

                @Override
                public void paused(BaseDownloadTask task, int completedBlocks, int progress) {

                }

            };
            FileDownloadQueueSet queue = new FileDownloadQueueSet(listener);
            // Progress callbacks are turned off, which matches the empty progress method.
            queue.disableCallbackProgressTimes();
            queue.setAutoRetryTimes(1);
            queue.downloadTogether(Tasks);
            queue.start();

        }).compose(RxResponseUtils.singleIoMainTransformer()).subscribeWith(new BaseObserver<Object>(null) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                context.dismissLoadingDialog();
                context.showToast("保存pdf");
            }

            @Override
            public void onNext(Object s) {
                s.getClass();
                // generatePdf shows its own loading dialog and dismisses it when the PDF is
                // written or fails.
                generatePdf(path, title, words, (String) s);
            }
        }));
    }

    /**
     * Reopens the PDF options popup using the given font path for the font-exists check.
     */
    public void showDownLoadFont(String s) {
        showAudioImportHitPop("pdf", s);
    }

    /**
     * Returns the saved JSON for sample ids -1, -2 and -3 from their preference keys. Any other
     * id, or an unset key, gives "".
     */
    public String GetSampleAudio(long aidid) {
        String json = "";
        if (aidid == -1) {
            json = (String) ConfigManager.getPref("SampleAudio1", "");
        } else if (aidid == -2) {
            json = (String) ConfigManager.getPref("SampleAudio2", "");
        } else if (aidid == -3) {
            json = (String) ConfigManager.getPref("SampleAudio3", "");
        }
        return json;
    }

    /**
     * Builds a snapshot OrderRealTimeTextNewBean from setting, list_role, list_mark and copies of
     * the list_text segments. Ts 1 adds a mark, 2 removes one, 3 and 4 sync the setting, and 5
     * syncs roles and text; for sample ids -1 to -3 each change is mirrored into
     * orderRealTimeTextNewBean.
     */
    private void savaData(int Ts, String start, String end) {

        OrderRealTimeTextNewBean order = new OrderRealTimeTextNewBean();
        OrderRealTimeTextNewBean.Setting setting = this.setting;
        order.setSetting(setting);
        List<OrderRealTimeTextNewBean.Role> mList_role = list_role;
        order.setRole(mList_role);
        List<OrderRealTimeTextNewBean.Mark> mList_mark = list_mark;
        order.setMark(mList_mark);
        // The segment copies keep the original detail lists rather than copying them. Detail times
        // are parsed with Long.parseLong, so a non-numeric time throws here.
        List<OrderRealTimeTextNewBean.Text> mList_text = new ArrayList<>();
        List<OrderRealTimeTextBean> detailList = new ArrayList<>();
        if (list_text != null && list_text.size() > 0) {
            for (OrderRealTimeTextNewBean.Text bean : list_text) {
                OrderRealTimeTextNewBean.Text text = new OrderRealTimeTextNewBean.Text();
                text.setSentences(bean.getSentences());
                text.setDetail(bean.getDetail());
                text.setStartTime(bean.getStartTime());
                text.setEndTime(bean.getEndTime());
                text.setSpeakerId(bean.getSpeakerId());
                mList_text.add(text);
                if (bean.getDetail() != null && bean.getDetail().size() > 0) {
                    for (OrderRealTimeTextNewBean.Text.Detail detailBean : bean.getDetail()) {
                        OrderRealTimeTextBean detail = new OrderRealTimeTextBean();
                        detail.setEndTime(Long.parseLong(detailBean.getEndTime()));
                        detail.setStartTime(Long.parseLong(detailBean.getStartTime()));
                        detail.setSentences(detailBean.getSentences());
                        detailList.add(detail);
                    }
                }
            }
        }
        order.setText(mList_text);
        String json = new Gson().toJson(order);
        // A mark with the same start and end as an existing one returns without changes. Otherwise
        // the mark is appended to the shared list_mark, which the snapshot already refers to.
        if (Ts == 1) {//增加标签
            if (list_mark != null && list_mark.size() > 0) {
                for (OrderRealTimeTextNewBean.Mark mark : list_mark) {
                    if (mark.getEndTime().equals(end)) {
                        if (mark.getStartTime().equals(start)) {
                            return;
                        }
                    }
                }
            }
            OrderRealTimeTextNewBean.Mark mark = new OrderRealTimeTextNewBean.Mark();
            mark.setEndTime(end);
            mark.setStartTime(start);
            list_mark.add(mark);
            order.setMark(list_mark);
            if (audioFileBean != null) {
                // orderRealTimeTextNewBean must be non-null when a sample audio is loaded,
                // otherwise these setters throw.
                if (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3) {
                    orderRealTimeTextNewBean.setMark(list_mark);
                }
            }
        } else if (Ts == 2) {
            // Only the first mark matching both start and end is removed.
            for (int i = 0; i < list_mark.size(); i++) {
                if (list_mark.get(i).getEndTime().equals(end)) {
                    if (list_mark.get(i).getStartTime().equals(start)) {
                        list_mark.remove(i);
                        break;
                    }
                }
            }
            order.setMark(list_mark);
            if (audioFileBean != null) {
                if (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3) {
                    orderRealTimeTextNewBean.setMark(list_mark);
                    orderRealTimeTextNewBean.setMark(list_mark);
                }
            }
        } else if (Ts == 3) {
            // Ts 3 and 4 run the same steps.
            if (audioFileBean != null) {
                if (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3) {
                    orderRealTimeTextNewBean.setSetting(this.setting);
                    order.setSetting(setting);
                }
            }


        } else if (Ts == 4) {
            if (audioFileBean != null) {
                if (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3) {
                    orderRealTimeTextNewBean.setSetting(this.setting);
                    order.setSetting(setting);
                }
            }


        } else if (Ts == 5) {
            // Ts 5 points both beans at the live role and text lists rather than at copies.
            if (audioFileBean != null) {
                if (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3) {
                    orderRealTimeTextNewBean.setRole(list_role);
                    orderRealTimeTextNewBean.setText(list_text);
                    order.setRole(list_role);
                    order.setText(list_text);
                }
            }


        }
    }

    /**
     * The sub-popup is created once, but its listener is replaced on every show. Each option
     * dismisses it first and then forwards: QQ to onShareFileQQ, Wx to onShareFileWx, More to
     * onShareFile, Save to onShareSave.
     */
    private void showAudioShareFilePop() {
        if (audioShareFilePop == null) {
            audioShareFilePop = new AudioShareFilePop(context);
        }
        audioShareFilePop.setListener(new AudioShareFilePop.OnItemClickListener() {
            @Override
            public void onShareQQ() {
                audioShareFilePop.dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onShareFileQQ();
                }
            }

            @Override
            public void onShareWx() {
                audioShareFilePop.dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onShareFileWx();
                }
            }

            @Override
            public void onShareMore() {
                audioShareFilePop.dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onShareFile();
                }
            }

            @Override
            public void onShareSave() {
                audioShareFilePop.dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onShareSave();
                }
            }
        });
        audioShareFilePop.showPopupWindow();
    }

    /**
     * Private-link sub-popup: each option forwards to the link-sharing callbacks before
     * dismissing, and Pyq maps to onShareFriendCircle.
     */
    private void showAudioShareFilePopSm() {
        if (audioShareFilePopsm == null) {
            audioShareFilePopsm = new AudioShareFileSmPop(context);
        }
        audioShareFilePopsm.setListener(new AudioShareFileSmPop.OnItemClickListener() {
            @Override
            public void onShareQQ() {
                if (onItemClickListener != null) {
                    onItemClickListener.onShareQQ();
                }
                audioShareFilePopsm.dismiss();
            }

            @Override
            public void onShareWx() {
                if (onItemClickListener != null) {
                    onItemClickListener.onShareWx();
                }
                audioShareFilePopsm.dismiss();
            }

            @Override
            public void onShareMore() {
                if (onItemClickListener != null) {
                    onItemClickListener.onShareMore();
                }
                audioShareFilePopsm.dismiss();
            }

            @Override
            public void onSharePyq() {
                if (onItemClickListener != null) {
                    onItemClickListener.onShareFriendCircle();
                }
                audioShareFilePopsm.dismiss();
            }
        });
        audioShareFilePopsm.showPopupWindow();
    }


    /**
     * Formats SRT time. Example: 3723004 ms gives hours 1, minutes 123004 / 60000 = 2, seconds
     * 3004 / 1000 = 3, millis 4, which is "01:02:03,004".
     */
    private static String formatTime(int milliseconds) {
        int hours = milliseconds / 3600000;
        int minutes = (milliseconds % 3600000) / 60000;
        int seconds = (milliseconds % 60000) / 1000;
        int millis = milliseconds % 1000;
        return String.format("%02d:%02d:%02d,%03d", hours, minutes, seconds, millis);
    }

    /**
     * Writes numbered SRT cues to the export directory. A non-empty local list takes priority over
     * list_text, and when both are empty the file is created with no cues. The method returns the
     * path even after an IOException.
     */
    private String generateSRT(List<RealTimeTextBean> list, List<OrderRealTimeTextNewBean.Text> list_text, String fileName) {
        String filePath = AppStoragePaths.getExportDir() + fileName + ".srt";

        FileWriter fileWriter;
        File file = new File(filePath);
        File parentDir = file.getParentFile();
        // Returns null if the export directory is missing and cannot be created.
        if (!parentDir.exists()) {
            boolean dirsCreated = parentDir.mkdirs();
            if (!dirsCreated) {
                return null;
            }
        }
        try {
            // FileWriter uses the platform default charset, UTF-8 on Android.
            fileWriter = new FileWriter(file.getAbsoluteFile());
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
            int index = 1;
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    RealTimeTextBean line = list.get(i);
                    // Times are narrowed to int milliseconds before formatting.
                    String startTime = formatTime((int) line.getStart_time());
                    String endTime = formatTime((int) line.getEnd_time());
                    String sentences = line.getSentences();
                    // Removes one trailing ASCII mark (! . , : ; ?) and the whitespace after it.
                    // For example "Hello there. " becomes "Hello there", while full-width marks
                    // are kept.
                    String pattern = "[!\\.,:;\\?]\\s*$";
                    sentences = sentences.replaceAll(pattern, "");
                    bufferedWriter.write(Integer.toString(index));
                    bufferedWriter.newLine();
                    bufferedWriter.write(startTime + " --> " + endTime);
                    bufferedWriter.newLine();
                    bufferedWriter.write(sentences);
                    bufferedWriter.newLine();
                    bufferedWriter.newLine();
                    index++;
                }
            } else {
                if (list_text != null && list_text.size() > 0) {

                    for (int i = 0; i < list_text.size(); i++) {
                        OrderRealTimeTextNewBean.Text line = list_text.get(i);
                        // Segment times are decimal strings; a non-numeric value throws
                        // NumberFormatException, which the IOException catch does not handle.
                        int startTime = Integer.parseInt(line.getStartTime());
                        int endTime = Integer.parseInt(line.getEndTime());
                        String startTimea = formatTime(startTime);
                        String endTimea = formatTime(endTime);
                        String sentences = line.getSentences();
                        String pattern = "[!\\.,:;\\?]\\s*$";
                        sentences = sentences.replaceAll(pattern, "");
                        bufferedWriter.write(Integer.toString(index));
                        bufferedWriter.newLine();
                        bufferedWriter.write(startTimea + " --> " + endTimea);
                        bufferedWriter.newLine();
                        bufferedWriter.write(sentences);
                        bufferedWriter.newLine();
                        bufferedWriter.newLine();
                        index++;
                    }
                }

            }

            bufferedWriter.close();
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return filePath;
    }

    /**
     * Lays out content as a one-page-flow A4 PDF with iText on an IO thread, then shares it.
     * Unlike createTxt, no suffix is added when filePath + title + ".pdf" already exists.
     */
    public void generatePdf(String filePath, String title, String content, String fontpath) {
        context.showLoadingDialog();
        Observable<String> observable = Observable.create(emitter -> {
            FileUtils.createOrExistsDir(filePath);
            String pdfPathUtl = filePath + title + ".pdf";
            File file = new File(pdfPathUtl);
            PdfWriter writer = new PdfWriter(file);
            PdfDocument pdf = new PdfDocument(writer);
            pdf.getDocumentInfo().setTitle(title);

            // The third argument asks the document to flush content as it is added;
            // document.close() writes and closes the file.
            Document document = new Document(pdf, PageSize.A4, true);
            PdfFont font;
            try {
                // The font file is loaded with Identity-H encoding so that CJK text can be
                // rendered.
                font = PdfFontFactory.createFont(fontpath, "Identity-H", false);
            } catch (IOException e) {
                font = PdfFontFactory.createFont(); // Fall back to the default font
            }

            LineSeparator regularStyle = new LineSeparator(new SolidLine());
            regularStyle.setFontColor(new DeviceRgb(0, 0, 0x44));
            // The whole transcript becomes one bold, black, 24-point Text inside a single
            // paragraph; line breaks in content are kept as the text's own breaks.
            Text paragraph = new Text(content).setFont(font).setFontSize(24).setFontColor(new DeviceRgb(0, 0, 0));
            paragraph.setBold();
            document.add(new Paragraph(paragraph));
            document.close();
            emitter.onNext(pdfPathUtl);
            emitter.onComplete();
        });
        // The loading dialog is dismissed on both error and success, and only the success path
        // shares the file.
        new CompositeDisposable(observable.compose(RxResponseUtils.singleIoMainTransformer()).subscribeWith(new BaseObserver<String>(null) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                context.dismissLoadingDialog();
            }

            @Override
            public void onNext(@NotNull String file) {
                context.dismissLoadingDialog();
                showCreateTxt(file);
            }
        }));
    }
}
