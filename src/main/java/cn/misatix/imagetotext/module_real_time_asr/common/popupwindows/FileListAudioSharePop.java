/*
 * Shows a bottom popup of share and export choices for one audio record, and builds the text
 * exports itself. Each choice checks login and, unless the order deducted transcription time,
 * membership, then calls the host's listener or opens a detail screen. Exports load the record
 * from the local database, take its transcript from local tables or an order-detail request, can
 * merge AI keyword, summary and chapter results, and write a TXT, DOCX, PDF or SRT file that
 * ShareUtils shares. The field shareIndex carries the wanted format across these asynchronous
 * steps and is reset to 0 once used.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.popupwindows;

import android.Manifest;
import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AiTextTaskRetBean;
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
import cn.misatix.imagetotext.module_real_time_asr.play.activity.RealTimeAsrDetailActivity;
import cn.misatix.imagetotext.module_real_time_asr.util.AppConfig;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.itextpdf.kernel.colors.DeviceRgb;
import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.kernel.font.PdfFontFactory;
import com.itextpdf.kernel.geom.PageSize;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfDocumentInfo;
import com.itextpdf.kernel.pdf.PdfWriter;
import com.itextpdf.kernel.pdf.canvas.draw.SolidLine;
import com.itextpdf.layout.Document;
import com.itextpdf.layout.element.LineSeparator;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.element.Text;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.dialog.InputDialog;

import io.reactivex.Observable;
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
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import app.permission.PermissionApplyDialog;
import app.permission.PermissionDefinitions;

import app.prefs.ConfigManager;

import razerdp.basepopup.BasePopupWindow;

import app.session.AppPrefs;

import app.util.ActivityRouter;
import app.util.AppStoragePaths;
import app.util.AppUtils2;
import app.util.ListUtils;
import app.util.RxResponseUtils;
import app.util.ShareUtils;
import app.util.StringUtils;
import app.util.TimeFormatUtils;
import app.util.WordDocUtil;

public class FileListAudioSharePop extends BasePopupWindow {
    /**
     * Set by the constructor from the Context argument. It serves as the activity for toasts,
     * loading dialogs, starting screens and asking for permissions.
     */
    public BaseActivity context;
    private InputDialog inputDialog;
    private LiveVipHitDialog vipHitDialog;

    /**
     * Requested export format: 1 is TXT, 2 is Word, 3 is PDF and 4 is subtitles (SRT). It is set
     * by the shareTxtFile and shareZm entry points and read after the network or database step
     * finishes. shareTxtOrWord and shareTxtOrWord1 set it back to 0, so a later callback exports
     * nothing until a new request sets it.
     */
    private int shareIndex;

    /**
     * When this is 1, every membership check in the click handlers is skipped and the VIP badges
     * are hidden, so a non-member can still use those options for this record.
     */
    public int Is_deduct_texttime; //是否扣减转写时长，1表示是
    private OnItemClickListener onItemClickListener;
    private PermissionApplyDialog permissionApplyHintDialog;
    private PermissionApplyDialog mapermissionApplyHintDialog;
    private View view;
    private LinearLayout li_audio_video;
    private LinearLayout ll_pdf;
    private LinearLayout ll_zm;
    /**
     * Parsed only in setFileAudioFnType, and only when Is_deduct_texttime is not 1. While it stays
     * null, the audio-file and video options apply no per-feature membership gate.
     */
    public ResourceShareConfigBean fnBean; //分享资源配置

    public OrderRealTimeTextNewBean orderRealTimeTextNewBean;
    /**
     * New-format transcript state shared by the order-detail path, the options popup and setword:
     * paragraphs (Text with Detail sentences), speakers, marks and display settings.
     * showVoiceTextOrderDetail clears and refills all of them.
     */
    private List<OrderRealTimeTextNewBean.Text> list_text = new ArrayList<>();
    private List<OrderRealTimeTextNewBean.Role> list_role = new ArrayList<>();
    private List<OrderRealTimeTextNewBean.Mark> list_mark = new ArrayList<>();
    /**
     * Old-format sentence list for local records of file type 3. It is filled from the real-time
     * transcription row or from the record's content text, and read by getContentShare and by the
     * SRT writer.
     */
    private List<RealTimeTextBean> list = new ArrayList<>();

    private OrderRealTimeTextNewBean.Setting setting;

    private RealTimeTransBean data;
    /**
     * Palette of speaker background colours. Only index 1 is used here, as the colour of the
     * single default speaker built for role-split orders.
     */
    public String[] colors = new String[8];
    {
        colors[0] = "#ec6800";
        colors[1] = "#d6e9ca";
        colors[2] = "#bbc8e6";
        colors[3] = "#4d5aaf";
        colors[4] = "#f19072";
        colors[5] = "#f5e56b";
        colors[6] = "#007b43";
        colors[7] = "#674196";
    }

    /**
     * Feature switches holding "on" or "off", loaded from the "ai_fn" preference in shareTxtFile.
     * all_ai is the master switch; p1, p2 and p3 add data types 1, 2 and 3 to the AI result
     * request.
     */
    public String all_ai = "off";
    public String p1_ai = "off";
    public String p2_ai = "off";
    public String p3_ai = "off";
    /**
     * keyword, full_text and chapter hold JSON arrays of strings. They are read from the local
     * record or re-serialized from an AI result, and parsed back into lists when the export text
     * is built.
     */
    public String keyword;
    public String full_text;
    public String chapter;
    private String title;
    private AudioFileBean audioFileBean;
    /**
     * Read from the "value" field of the SIGNLE_TASK_MAX_CHAR preference in shareTxtFile. optInt
     * gives 0 when the field is missing; 120000 is stored only when the JSON cannot be parsed.
     */
    public int signle_task_max_char_num;
    /**
     * Local cache of the PDF font under the app-specific external "IdcTmp" folder. When the file
     * exists, PDF export uses it directly; otherwise downloadFonts fetches fontUrl to this path
     * first.
     */
    private String fontPath = AppContext.get().getExternalFilesDir("IdcTmp").getAbsolutePath() + File.separator + "DENG.TTF";
    // The font is served from the backend of the setting zld.base.url, as the API is.
    private String fontUrl = HttpManager.baseUrl() + "common/font/DENG.TTF";
    /**
     * Export-options popup. It is created when null, reused while it exists, and set back to null
     * after an import so the next request builds a fresh one.
     */
    public AudioImportHitPop audioImportHitPop;

    /**
     * Formats milliseconds as an SRT timestamp HH:MM:SS,mmm. Example: 3723456 ms gives 1 hour
     * (3600000), then 123456 / 60000 = 2 minutes, 3456 / 1000 = 3 seconds and 456 ms, so
     * "01:02:03,456". Hours do not wrap, so 100 hours prints as "100".
     */
    private static String formatTime(int milliseconds) {
        int msPerSecond = 1000;
        int msPerMinute = msPerSecond * 60;
        int msPerHour = msPerMinute * 60;

        int hours = milliseconds / msPerHour;
        int minutes = (milliseconds % msPerHour) / msPerMinute;
        int seconds = (milliseconds % msPerMinute) / msPerSecond;
        int millis = milliseconds % msPerSecond;

        return String.format("%02d:%02d:%02d,%03d", hours, minutes, seconds, millis);
    }

    public FileListAudioSharePop(Context context) {
        super(context);
        // The cast requires the popup to be built from a BaseActivity; any other Context throws
        // ClassCastException here.
        this.context = (BaseActivity) context;
        setOutSideDismiss(true);
        setPopupGravity(Gravity.BOTTOM);
    }

    /**
     * 字幕文件(.srt)：
     * 1
     * 00:00:24,422 --> 00:00:29,162
     * 女：得 你们 不喜欢 吃面食 是 吗
     * 2
     * 00:00:29,605 --> 00:00:32,025
     * 男： 脸上 好像 长了点豆豆
     *
     * @param fileName 文件名（不含扩展名）
     * @return 字幕文件路径，创建目录失败时为null
     */
    private String generateSRT(List<RealTimeTextBean> content, List<OrderRealTimeTextNewBean.Text> contentNew, String fileName) {
        //文件路径（路径+文件名）
        String path = AppStoragePaths.getExportDir() + fileName + ".srt";
        // Callers append the current time in milliseconds to the title, so each export writes a
        // new file instead of replacing an earlier one.
        File file = new File(path);

        // 创建文件夹（如果不存在）
        File parentDir = file.getParentFile();
        // If the export folder is missing and cannot be created, null is returned. The callers in
        // shareTxtZm pass the result straight to ShareUtils.shareFile without checking it.
        if (!parentDir.exists()) {
            boolean directoryCreated = parentDir.mkdirs();
            if (!directoryCreated) {
                System.out.println("Failed to create directory: " + parentDir.getAbsolutePath());
                return null;
            }
        }

        // An IOException while writing is only printed, and the path is still returned afterwards,
        // so the file may hold only part of the entries.
        try {
            FileWriter fw = new FileWriter(file.getAbsoluteFile());
            BufferedWriter bw = new BufferedWriter(fw);
            int lineNumber = 1;// 文件内容开始行数
            // The old-format list wins whenever it has entries; the new-format list is used only
            // when the old one is null or empty. With both empty the file is created but has no
            // entries.
            if (content != null && content.size() > 0) {
                for (int i = 0; i < content.size(); i++) {
                    RealTimeTextBean entry = content.get(i);
                    bw.write(Integer.toString(lineNumber));
                    bw.newLine();
                    // Times are cast from long to int milliseconds, so values above
                    // Integer.MAX_VALUE (about 24.8 days) wrap to negative numbers.
                    bw.write(formatTime((int) entry.getStart_time()) + " --> " + formatTime((int) entry.getEnd_time()));
                    bw.newLine();
                    // 去除结尾的标点符号和空白
                    bw.write(entry.getSentences().replaceAll("[!\\.,:;\\?]\\s*$", ""));
                    bw.newLine();
                    bw.newLine();
                    lineNumber++;
                }
            } else if (contentNew != null && contentNew.size() > 0) {
                for (int i = 0; i < contentNew.size(); i++) {
                    OrderRealTimeTextNewBean.Text entry = contentNew.get(i);
                    bw.write(Integer.toString(lineNumber));
                    bw.newLine();
                    // New-format times are strings, so Integer.parseInt throws
                    // NumberFormatException on a non-numeric value. That exception is not an
                    // IOException and is not caught here, so it reaches the caller.
                    bw.write(formatTime(Integer.parseInt(entry.getStartTime())) + " --> " + formatTime(Integer.parseInt(entry.getEndTime())));
                    bw.newLine();
                    // 去除结尾的标点符号和空白
                    bw.write(entry.getSentences().replaceAll("[!\\.,:;\\?]\\s*$", ""));
                    bw.newLine();
                    bw.newLine();
                    lineNumber++;
                }
            }
            bw.close();
            fw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return path;
    }

    private String getContent() {
        String tmp = "";
        for (RealTimeTextBean entry : list) {
            tmp += (entry.getSentences());
        }
        return tmp;
    }

    /**
     * Builds the export text for direct TXT, Word and PDF export. Each AI section that is present
     * is parsed from JSON, joined with "、" and written as a labelled line ending in CRLF, followed
     * by every sentence of the old-format list with no separator. Example: keyword ["a","b"] gives
     * "关键词：a、b\r\n".
     */
    private String getContentShare() {
        String msg = "";
        String keyword_s = "";
        if (!TextUtils.isEmpty(keyword)) {
            List<String> list1 = new Gson().fromJson(keyword, new TypeToken<List<String>>() {
            }.getType());
            if (list1 != null && list1.size() > 0) {
                for (int i = 0; i < list1.size(); i++) {
                    String string = list1.get(i);
                    if (string.contains("关键词")) {
                        list1.remove(i);
                    }
                }
                // Joins the parsed items with "、" between them and none after the last, so one
                // item is written alone and an empty list leaves the section out.
                for (int i = 0; i < list1.size(); i++) {
                    if (i == list1.size() - 1) {
                        keyword_s += list1.get(i);
                    } else keyword_s += list1.get(i) + "、";
                }
            }
        }
        String full_text_s = "";
        if (!TextUtils.isEmpty(full_text)) {
            List<String> list1 = new Gson().fromJson(full_text, new TypeToken<List<String>>() {
            }.getType());
            if (list1 != null && list1.size() > 0) {
                for (int i = 0; i < list1.size(); i++) {
                    if (i == list1.size() - 1) {
                        full_text_s += list1.get(i);
                    } else full_text_s += list1.get(i) + "、";
                }
            }
        }
        String chapter_s = "";
        if (!TextUtils.isEmpty(chapter)) {
            List<String> list1 = new Gson().fromJson(chapter, new TypeToken<List<String>>() {
            }.getType());
            if (list1 != null && list1.size() > 0) {
                for (int i = 0; i < list1.size(); i++) {
                    if (i == list1.size() - 1) {
                        chapter_s += list1.get(i);
                    } else chapter_s += list1.get(i) + "、";
                }
            }
        }
        // Order of the output is fixed: keywords, full summary, chapter overview, then the
        // transcript. A section whose joined text is empty is left out entirely.
        if (!TextUtils.isEmpty(keyword_s)) {
            msg += ("关键词：" + keyword_s + "\r\n");
        }
        if (!TextUtils.isEmpty(full_text_s)) {
            msg += ("全文摘要：" + full_text_s + "\r\n");
        }
        if (!TextUtils.isEmpty(chapter_s)) {
            msg += ("章节速览：" + chapter_s + "\r\n");
        }
        for (RealTimeTextBean entry : list) {
            msg += (entry.getSentences());
        }
        return msg;
    }

    private void getDetailData() {
        if (TextUtils.isEmpty(audioFileBean.getSwitchTextOrderId()) || (!TextUtils.isEmpty(audioFileBean.getSwitchTextOrderId()) && audioFileBean.getSwitchTextStatus() == 0)) {
            System.out.println("audioFileBean==null:" + (audioFileBean == null));
            if (audioFileBean != null) {
                if (audioFileBean.getAudioId() != -1 && audioFileBean.getAudioId() != -2 && audioFileBean.getAudioId() != -3) {
                    context.startActivity(SwitchTextDetailV4Activity.class,
                            SwitchTextDetailV4Activity.setParams("" + audioFileBean.getAudioId(), 0, audioFileBean.getSwitchTextOrderId(), shareIndex));
                } else {
                    if (audioFileBean.getAudioId() == -1) {
                        if (GetSampleAudio(-1).equals("")) {
                            orderRealTimeTextNewBean = new Gson().fromJson(ResourceUtils.readAssets2String("示例音频json.txt"),
                                    new com.google.common.reflect.TypeToken<OrderRealTimeTextNewBean>() {
                                    }.getType());
                        } else
                            orderRealTimeTextNewBean = new Gson().fromJson(GetSampleAudio(-1),
                                    new com.google.common.reflect.TypeToken<OrderRealTimeTextNewBean>() {
                                    }.getType());
                    } else if (audioFileBean.getAudioId() == -2) {
                        if (GetSampleAudio(-2).equals("")) {
                            orderRealTimeTextNewBean = new Gson().fromJson(ResourceUtils.readAssets2String("示例音频json2.txt"),
                                    new com.google.common.reflect.TypeToken<OrderRealTimeTextNewBean>() {
                                    }.getType());
                        } else
                            orderRealTimeTextNewBean = new Gson().fromJson(GetSampleAudio(-2),
                                    new com.google.common.reflect.TypeToken<OrderRealTimeTextNewBean>() {
                                    }.getType());
                    } else if (audioFileBean.getAudioId() == -3) {
                        if (GetSampleAudio(-3).equals("")) {
                            orderRealTimeTextNewBean = new Gson().fromJson(ResourceUtils.readAssets2String("示例音频json3.txt"),
                                    new com.google.common.reflect.TypeToken<OrderRealTimeTextNewBean>() {
                                    }.getType());
                        } else
                            orderRealTimeTextNewBean = new Gson().fromJson(GetSampleAudio(-3),
                                    new com.google.common.reflect.TypeToken<OrderRealTimeTextNewBean>() {
                                    }.getType());
                    }
                    list_text.clear();
                    list_role.clear();
                    list_mark.clear();
                    list_text.addAll(orderRealTimeTextNewBean.getText());
                    list_role.addAll(orderRealTimeTextNewBean.getRole());
                    list_mark.addAll(orderRealTimeTextNewBean.getMark());
                    setting = orderRealTimeTextNewBean.getSetting();
                    for (int i = 0; i < list_text.size(); i++) {
                        for (int j = 0; j < list_role.size(); j++) {
                            if (list_role.get(j).getSpeakerId() == list_text.get(i).getSpeakerId()) {
                                list_text.get(i).setBgColor(list_role.get(j).getBgColor());
                                list_text.get(i).setSpeakerName(list_role.get(j).getSpeakerName());
                            }
                        }
                    }
                    for (OrderRealTimeTextNewBean.Text text : list_text) {
                        String tmp = "";
                        for (OrderRealTimeTextNewBean.Text.Detail entry : text.getDetail()) {
                            tmp += (entry.getSentences());
                        }
                        if (!tmp.equals(text.getSentences())) {
                            text.setSentences(tmp);
                        }
                        String tmp2 = text.getSentences();
                        if (tmp2.endsWith("，")) {
                            text.setSentences(tmp2.substring(0, tmp2.length() - 1) + "。");
                        }
                        if (tmp2.endsWith(", ")) {
                            text.setSentences(tmp2.substring(0, tmp2.length() - 2) + ". ");
                        }
                    }
                    if (shareIndex > 0) {
                        shareTxtOrWord();
                    }
                }

            }
        } else {
            if (!TextUtils.isEmpty(audioFileBean.getServerFileId())) {
                voiceTextOrderDetail(audioFileBean.getSwitchTextOrderId(), audioFileBean.getServerFileId(), true);
            } else {
                voiceTextOrderDetail(audioFileBean.getSwitchTextOrderId(), "", true);
            }
        }
    }

    /**
     * Returns the stored JSON of one of the three built-in sample recordings, selected by the ids
     * -1, -2 and -3. Any other id, or a missing preference, gives "".
     */
    public String GetSampleAudio(long id) {
        if (id == -1) {
            return (String) ConfigManager.getPref("SampleAudio1", "");
        } else if (id == -2) {
            return (String) ConfigManager.getPref("SampleAudio2", "");
        } else if (id == -3) {
            return (String) ConfigManager.getPref("SampleAudio3", "");
        }
        return "";
    }

    @Override
    public View onCreateContentView() {
        // Inflates the popup layout and keeps a reference to the root view, which the click
        // handlers and the badge updates in setFileAudioFnType and showPopupWindow look up their
        // child views from.
        view = createPopupById(R.layout.layout_share_file_list_pop_audio);
        li_audio_video = view.findViewById(R.id.li_audio_video);
        view.findViewById(R.id.tv_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        initView();

        return view;
    }

    /**
     * Wires every option. The shared pattern is: if not logged in, open login and return with the
     * popup still showing; then, unless Is_deduct_texttime is 1, send non-members to the
     * membership screen; then act.
     */
    private void initView() {
        view.findViewById(R.id.ll_audio_file).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (!AppPrefs.isLoggedIn()) {
                    ActivityRouter.openLogin(context);
                    return;
                }
                // The audio-file option needs membership only when the share config exists and its
                // audio-file flag is "on"; without a config, any logged-in user passes.
                if (fnBean != null && Is_deduct_texttime != 1 && fnBean.getAudio_fn() != null && fnBean.getAudio_fn().getAuido_file_vip().equals("on")) {
                    if (!AppPrefs.isCurrentVip()) {
                        ActivityRouter.openVipCombo(context);
                        dismiss();
                        return;
                    }
                }
                dismiss();
                if (onItemClickListener != null) onItemClickListener.onShareFile();
            }
        });
        view.findViewById(R.id.ll_audio_url).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (!AppPrefs.isLoggedIn()) {
                    ActivityRouter.openLogin(context);
                    return;
                }
                dismiss();
                if (onItemClickListener != null) onItemClickListener.onShareUrl();
            }
        });
        // Here the popup is dismissed before the membership check, so it closes whether the user
        // goes on to share or is sent to the membership screen.
        view.findViewById(R.id.ll_audio_sm_url).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (!AppPrefs.isLoggedIn()) {
                    ActivityRouter.openLogin(context);
                    return;
                }
                dismiss();
                if (!AppPrefs.isCurrentVip() && Is_deduct_texttime != 1) {
                    ActivityRouter.openVipCombo(context);
                    return;
                }
                if (onItemClickListener != null) onItemClickListener.onShareSmUrl();
            }
        });
        // This handler does not dismiss the popup before calling onShareVideo;
        // registerWritePermissions1 dismisses it when it calls the same callback after the
        // permission is granted.
        li_audio_video.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (!AppPrefs.isLoggedIn()) {
                    ActivityRouter.openLogin(context);
                    return;
                }
                if (fnBean != null && fnBean.getAudio_fn() != null && Is_deduct_texttime != 1 && fnBean.getAudio_fn().getVideo_file_vip().equals("on")) {
                    if (!AppPrefs.isCurrentVip()) {
                        ActivityRouter.openVipCombo(context);
                        dismiss();
                        return;
                    }
                }
                if (onItemClickListener != null) onItemClickListener.onShareVideo();
            }
        });
        view.findViewById(R.id.ll_word).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (!AppPrefs.isLoggedIn()) {
                    ActivityRouter.openLogin(context);
                    return;
                }
                if (!AppPrefs.isCurrentVip() && Is_deduct_texttime != 1) {
                    ActivityRouter.openVipCombo(context);
                    dismiss();
                    return;
                }
                String json = new Gson().toJson(audioFileBean);
                // The field audioFileBean is assigned only in shareTxtFile for file type 3
                // records. Before that it is null, so this branch goes straight to the listener;
                // status 4 also goes to the listener.
                if (audioFileBean == null || audioFileBean.getSwitchTextStatus() == 4) {
                    dismiss();
                    if (onItemClickListener != null) onItemClickListener.onShareWord();
                } else {
                    // Records that are not type 3 open the transcription detail screen with share
                    // index 2 and let that screen handle the export. Type 3 records go to the
                    // listener.
                    if (audioFileBean == null || audioFileBean.getFileType() != 3) {
                        context.startActivity(SwitchTextDetailV4Activity.class,
                                SwitchTextDetailV4Activity.setParams("" + audioFileBean.getAudioId(), 0, audioFileBean.getSwitchTextOrderId(), 2));
                    } else {
                        if (onItemClickListener != null) onItemClickListener.onShareWord();
                    }
                    dismiss();
                }
            }
        });
        view.findViewById(R.id.ll_txt).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (!AppPrefs.isLoggedIn()) {
                    ActivityRouter.openLogin(context);
                    return;
                }
                if (!AppPrefs.isCurrentVip() && Is_deduct_texttime != 1) {
                    ActivityRouter.openVipCombo(context);
                    dismiss();
                    return;
                }
                // Same routing as the Word option: null record or status 4 goes to the listener;
                // otherwise non-type-3 records open the detail screen and type 3 records go to the
                // listener.
                if (audioFileBean == null || audioFileBean.getSwitchTextStatus() == 4) {
                    dismiss();
                    if (onItemClickListener != null) onItemClickListener.onShareTxt();
                } else {
                    if (audioFileBean == null || audioFileBean.getFileType() != 3) {
                        context.startActivity(SwitchTextDetailV4Activity.class,
                                SwitchTextDetailV4Activity.setParams("" + audioFileBean.getAudioId(), 0, audioFileBean.getSwitchTextOrderId(), 2));
                    } else {
                        if (onItemClickListener != null) onItemClickListener.onShareTxt();
                    }
                    dismiss();
                }
            }
        });
        ll_pdf = view.findViewById(R.id.ll_pdf);
        ll_pdf.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (!AppPrefs.isLoggedIn()) {
                    ActivityRouter.openLogin(context);
                    return;
                }
                if (!AppPrefs.isCurrentVip() && Is_deduct_texttime != 1) {
                    ActivityRouter.openVipCombo(context);
                    dismiss();
                    return;
                }
                // Same routing as the Word and TXT options, ending in onSharePdf.
                if (audioFileBean == null || audioFileBean.getSwitchTextStatus() == 4) {
                    dismiss();
                    if (onItemClickListener != null) onItemClickListener.onSharePdf();
                } else {

                    if (audioFileBean == null || audioFileBean.getFileType() != 3) {
                        context.startActivity(SwitchTextDetailV4Activity.class,
                                SwitchTextDetailV4Activity.setParams("" + audioFileBean.getAudioId(), 0, audioFileBean.getSwitchTextOrderId(), 2));
                    } else {
                        if (onItemClickListener != null) onItemClickListener.onSharePdf();
                    }
                    dismiss();
                }
            }
        });
        // Only login is checked for this option before the popup closes and the listener is
        // called.
        view.findViewById(R.id.ll_ct).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (!AppPrefs.isLoggedIn()) {
                    ActivityRouter.openLogin(context);
                    return;
                }
                dismiss();
                if (onItemClickListener != null) onItemClickListener.onShareCt();
            }
        });
        ll_zm = view.findViewById(R.id.ll_zm);
        ll_zm.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (!AppPrefs.isLoggedIn()) {
                    ActivityRouter.openLogin(context);
                    return;
                }
                if (!AppPrefs.isCurrentVip() && Is_deduct_texttime != 1) {
                    ActivityRouter.openVipCombo(context);
                    dismiss();
                    return;
                }
                // Unlike the text formats, a type 3 record here opens the real-time transcription
                // detail screen with its id, order id, title and share index 2 instead of calling
                // the listener.
                if (audioFileBean == null || audioFileBean.getSwitchTextStatus() == 4) {
                    dismiss();
                    if (onItemClickListener != null) onItemClickListener.onShareZm();
                } else {
                    if (audioFileBean == null || audioFileBean.getFileType() != 3) {
                        context.startActivity(SwitchTextDetailV4Activity.class,
                                SwitchTextDetailV4Activity.setParams("" + audioFileBean.getAudioId(), 0, audioFileBean.getSwitchTextOrderId(), 2));
                    } else {
                        context.startActivity(RealTimeAsrDetailActivity.class,
                                RealTimeAsrDetailActivity.setParams("" + audioFileBean.getAudioId(), audioFileBean.getSwitchTextOrderId(),audioFileBean.getTitle(), 2));

                    }
                    dismiss();
                }
            }
        });
    }

    /**
     * Sets the deduction flag and updates the audio-file and video VIP badges. It reads views from
     * the inflated layout, so it has to run after the content view exists, and before
     * showPopupWindow so the other badges use the same flag.
     */
    public void setFileAudioFnType(int Is_deduct_texttime) {
        this.Is_deduct_texttime = Is_deduct_texttime;
        System.out.println("Is_deduct_texttime:" + Is_deduct_texttime);
        if (Is_deduct_texttime == 1) {
            view.findViewById(R.id.iv_audio_file_vip).setVisibility(View.GONE);
            view.findViewById(R.id.iv_audio_video_vip).setVisibility(View.GONE);
        } else {
            // With a non-empty config, a badge is shown only when its feature flag is "on" and the
            // user is not a member. If the config has no audio_fn, the logging line throws, the
            // catch prints it, and both badges keep their state.
            try {
                String resource_share_config = (String) ConfigManager.getPref("resource_share_config", "");
                if (!TextUtils.isEmpty(resource_share_config)) {
                    fnBean = new Gson().fromJson(resource_share_config,
                            new com.google.common.reflect.TypeToken<ResourceShareConfigBean>() {
                            }.getType());
                    System.out.println("fnBean.getAudio_fn():" + fnBean.getAudio_fn().getAuido_file_vip());
                    if (fnBean != null && fnBean.getAudio_fn() != null) {
                        if (fnBean.getAudio_fn().getAuido_file_vip().equals("on")) {
                            if (!AppPrefs.isCurrentVip()) {
                                view.findViewById(R.id.iv_audio_file_vip).setVisibility(View.VISIBLE);
                            } else {
                                view.findViewById(R.id.iv_audio_file_vip).setVisibility(View.GONE);
                            }
                        } else {
                            view.findViewById(R.id.iv_audio_file_vip).setVisibility(View.GONE);
                        }
                        if (fnBean.getAudio_fn().getVideo_file_vip().equals("on")) {
                            if (!AppPrefs.isCurrentVip()) {
                                view.findViewById(R.id.iv_audio_video_vip).setVisibility(View.VISIBLE);
                            } else {
                                view.findViewById(R.id.iv_audio_video_vip).setVisibility(View.GONE);
                            }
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
    public Animator onCreateShowAnimator() {
        return PopupAnimations.createShowAnimator(view);
    }

    @Override
    public Animator onCreateDismissAnimator() {
        return PopupAnimations.createDismissAnimator(view);
    }

    @Override
    public void showPopupWindow() {
        if (!AppPrefs.isCurrentVip() && Is_deduct_texttime != 1) {
            view.findViewById(R.id.iv_sm_url_vip).setVisibility(View.VISIBLE);
            view.findViewById(R.id.iv_word_vip).setVisibility(View.VISIBLE);
            view.findViewById(R.id.iv_txt_vip).setVisibility(View.VISIBLE);
            view.findViewById(R.id.iv_pdf_vip).setVisibility(View.VISIBLE);
            view.findViewById(R.id.iv_ct_vip).setVisibility(View.VISIBLE);
            view.findViewById(R.id.iv_zm_vip).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.iv_sm_url_vip).setVisibility(View.GONE);
            view.findViewById(R.id.iv_word_vip).setVisibility(View.GONE);
            view.findViewById(R.id.iv_txt_vip).setVisibility(View.GONE);
            view.findViewById(R.id.iv_pdf_vip).setVisibility(View.GONE);
            view.findViewById(R.id.iv_ct_vip).setVisibility(View.GONE);
            view.findViewById(R.id.iv_zm_vip).setVisibility(View.GONE);
        }
        super.showPopupWindow();
    }

    /**
     * INVISIBLE rather than GONE keeps the PDF and subtitle cells' space, so the other options
     * stay where they are in the layout.
     */
    public void setPdfAndZmVisible(boolean visible) {
        ll_pdf.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        ll_zm.setVisibility(!visible ? View.INVISIBLE : View.VISIBLE);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Host callbacks, one per option. The popup runs its login and membership checks before any of
     * them is called.
     */
    public interface OnItemClickListener {
        void onShareFile();

        void onShareVideo();

        void onShareUrl();

        void onShareSmUrl();

        void onShareWord();

        void onShareTxt();

        void onSharePdf();

        void onShareCt();

        void onShareZm();
    }

    //申请存储相关权限
    private void registerWritePermissions1() {
        Disposable disposable = new RxPermissions(context)
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(RxResponseUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<Permission>(null) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Permission result) {
                        if (permissionApplyHintDialog != null) {
                            permissionApplyHintDialog.dismiss();
                        }
                        if (result.granted) {
                            dismiss();
                            if (onItemClickListener != null) onItemClickListener.onShareVideo();
                        } else if (result.shouldShowRequestPermissionRationale) {
                            ConfigManager.putPref("is_refuse_write_permission", true);
                        } else {
                            ConfigManager.putPref("is_refuse_write_permission", true);
                            AppUtils2.showGoSettingDialog(context, context.getResources().getString(R.string.permission_refuse_write_and_read));
                        }
                    }
                });
        new CompositeDisposable().add(disposable);
    }


    /**
     * Explains the storage permission, then requests it when the user confirms. If read access is
     * missing and a refusal was stored earlier, it goes straight to the settings dialog, because
     * asking again is expected to be refused without a prompt.
     */
    public void showHintPermissionDialog() {
        boolean is_refuse_write_permission = (boolean) ConfigManager.getPref("is_refuse_write_permission", false);
        if (!new RxPermissions(context).isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) && is_refuse_write_permission) {
            AppUtils2.showGoSettingDialog(context, context.getResources().getString(R.string.permission_refuse_write_and_read));
            return;
        }
        if (permissionApplyHintDialog == null) {
            permissionApplyHintDialog = new PermissionApplyDialog(context, PermissionDefinitions.storagePermissionList());
        }
        // The explanation dialog is reused between calls, but its confirm listener is set again
        // each time before showing.
        permissionApplyHintDialog.setOnDialogClickListener(this::registerWritePermissions1);
        permissionApplyHintDialog.show();
    }

    //跳转到所有文件访问权限设置页
    public void showStorageManagerPermissionDialog(View view) {
        if (mapermissionApplyHintDialog == null) {
            mapermissionApplyHintDialog = new PermissionApplyDialog(context, PermissionDefinitions.fileManagementPermissionList());
        }
        mapermissionApplyHintDialog.setOnDialogClickListener(() -> {
            Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
        });
        mapermissionApplyHintDialog.show();
    }

    /**
     * Hands the generated file at the given path to ShareUtils.shareFile for sharing.
     */
    public void showCreateTxt(String path) {
        ShareUtils.shareFile(context, path);
    }


    public void createPdf(String folderPath, String title, String content) {
        // An invalid title shows a toast and returns before the loading dialog appears, so there
        // is nothing to dismiss.
        if (!StringUtils.isValidFileName(title)) {
            context.showToast("文件名不可包含\\、/、:、*、?、\"、<、>、|, 请重命名");
            return;
        }
        context.showLoadingDialog();
        Observable<String> flowable = Observable.create(emitter -> {
            FileUtils.createOrExistsDir(folderPath);
            String filePath = folderPath + title + ".pdf";
            // If the target name is taken, "_" plus the current time in milliseconds is inserted
            // before the extension, e.g. "Meeting.pdf" becomes "Meeting_<millis>.pdf".
            if (FileUtils.isFileExists(filePath)) {
                filePath = folderPath + title + "_" + System.currentTimeMillis() + ".pdf";
            }
            File file = new File(filePath);
            FileOutputStream fos = null;
            fos = new FileOutputStream(file);
            fos.write(content.getBytes());
            fos.close();
            emitter.onNext(filePath);
            emitter.onComplete();
        });
        Disposable d = flowable.compose(RxResponseUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<String>(null) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        context.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(@NotNull String path) {
                        context.dismissLoadingDialog();
                        showCreateTxt(path);
                    }
                });
        new CompositeDisposable().add(d);
    }

    /**
     * Writes the text to a .txt file in folderPath and shares it. folderPath is joined to the
     * title with no separator, so it must end with one. The file work runs inside the Observable
     * on the schedulers set by rxSchedulerHelper.
     */
    public void createTxt(String folderPath, String title, String content) {
        if (!StringUtils.isValidFileName(title)) {
            context.showToast("文件名不可包含\\、/、:、*、?、\"、<、>、|, 请重命名");
            return;
        }
        context.showLoadingDialog();
        Observable<String> flowable = Observable.create(e -> {
            FileUtils.createOrExistsDir(folderPath);
            String filePath = folderPath + title + ".txt";
            // A title already used in the folder gets "_" and the current milliseconds appended,
            // so an older export is never overwritten.
            if (FileUtils.isFileExists(filePath)) {
                filePath = folderPath + title + "_" + System.currentTimeMillis() + ".txt";
            }
            File file = new File(filePath);
            FileOutputStream fos = null;
            fos = new FileOutputStream(file);
            // String.getBytes() encodes with the platform default charset, which is UTF-8 on
            // Android, so Chinese text keeps its encoding.
            fos.write(content.getBytes());
            fos.close();
            e.onNext(filePath);
            e.onComplete();
        });
        // The loading dialog shown above is dismissed on both success and error; on success the
        // new file goes to the share sheet.
        Disposable d = flowable.compose(RxResponseUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<String>(null) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        context.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(@NotNull String path) {
                        context.dismissLoadingDialog();
                        showCreateTxt(path);
                    }
                });
        new CompositeDisposable().add(d);
    }

    /**
     * Writes the text to a .docx file with WordDocUtil.writeDocx and shares it, using the same
     * name validation and millisecond collision suffix as createTxt.
     */
    public void createWord(String folderPath, String title, String content) {
        if (!StringUtils.isValidFileName(title)) {
            context.showToast("文件名不可包含\\、/、:、*、?、\"、<、>、|, 请重命名");
            return;
        }
        context.showLoadingDialog();
        Observable<Object> flowable = Observable.create(e -> {
            FileUtils.createOrExistsDir(folderPath);
            AppContext.get().getAssets().open("word_template.doc");
            String filePath = folderPath + title + ".docx";
            if (FileUtils.isFileExists(filePath)) {
                filePath = folderPath + title + "_" + System.currentTimeMillis() + ".docx";
            }
            Map<String, String> map = new HashMap<>();
            map.put("$content$", content);
            WordDocUtil.writeDocx(filePath, content);
            e.onNext(filePath);
            e.onComplete();
        });
        Disposable d = flowable.compose(RxResponseUtils.rxSchedulerHelper())
                .subscribe(o -> {
                            context.dismissLoadingDialog();
                            if (o instanceof String) {
                                showCreateTxt((String) o);
                            } else {
                                context.showToast("执行失败");
                            }
                        },
                        throwable -> {
                            context.dismissLoadingDialog();
                            context.showToast("执行失败");
                        });
        new CompositeDisposable().add(d);
    }

    /**
     * Downloads the PDF font and then builds the PDF with it. The loading dialog stays up across
     * both steps; generatePdf shows it again and dismisses it when the file is done.
     */
    public void downloadFonts(String fontUrl, String fontPath, String folderPath, String title, String content) {
        context.showLoadingDialog();
        FileDownloader.setup(AppContext.get());
        Observable<Object> flowable = Observable.create(emitter -> {
            List<BaseDownloadTask> downloadTaskList = new ArrayList<>();
            String folderPath1 = AppContext.get().getExternalFilesDir("IdcTmp").getAbsolutePath() + File.separator;
            // A one-task download queue: progress callbacks are turned off and a failed download
            // is retried once before the error callback fires.
            BaseDownloadTask task1 = FileDownloader.getImpl()
                    .create(fontUrl)
                    .setPath(fontPath)
                    .setTag(1);
            downloadTaskList.add(task1);
            FileDownloadListener downloadListener = new FileDownloadListener() {
                @Override
                public void warn(BaseDownloadTask task) {

                }

                @Override
                public void completed(BaseDownloadTask task) {
                    // Completion emits the saved font path, which onNext passes to generatePdf as
                    // the font file.
                    int tag = (int) task.getTag();
                    System.out.println("tag:" + tag);
                    String path = task.getPath();
                    emitter.onNext(task.getPath());
                    emitter.onComplete();
                }

                @Override
                public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                }

                @Override
                public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                }

                @Override
                public void error(BaseDownloadTask task, Throwable e) {
                    e.printStackTrace();
                    emitter.onError(new LocalDisposeException("保存失败"));
                    emitter.onComplete();
                }

                @Override
                public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                }
            };
            FileDownloadQueueSet downloadQueue = new FileDownloadQueueSet(downloadListener);
            downloadQueue.disableCallbackProgressTimes();
            downloadQueue.setAutoRetryTimes(1);
            downloadQueue.downloadTogether(downloadTaskList);
            downloadQueue.start();
        });
        Disposable d = flowable.compose(RxResponseUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<Object>(null) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        context.dismissLoadingDialog();
                        context.showToast("保存pdf");
                    }

                    @Override
                    public void onNext(Object o) {
                        generatePdf(folderPath, title, content, (String) o);
                    }
                });
        new CompositeDisposable().add(d);
    }

    /**
     * Builds an A4 PDF holding the whole text as one bold 30-point black paragraph, then shares
     * it. Unlike createTxt there is no collision suffix, so an existing file with the same title
     * is written over.
     */
    public void generatePdf(String folderPath, String title, String content, String fonts_file_path) {
        if (!StringUtils.isValidFileName(title)) {
            context.showToast("文件名不可包含\\、/、:、*、?、\"、<、>、|, 请重命名");
            return;
        }
        context.showLoadingDialog();
        Observable<String> flowable = Observable.create(e -> {
            FileUtils.createOrExistsDir(folderPath);
            String filePath = folderPath + title + ".pdf";
            File file = new File(filePath);
            PdfWriter writer = new PdfWriter(file);
            PdfDocument pdfDoc = new PdfDocument(writer);
            PdfDocumentInfo info = pdfDoc.getDocumentInfo();
            info.setTitle(title);
            Document document = new Document(pdfDoc, PageSize.A4, true);

            PdfFont mFont = null;
            // Identity-H is the Unicode encoding that CJK text needs. If the font file cannot be
            // read, it falls back to iText's default standard font.
            try {
                mFont = PdfFontFactory.createFont(fonts_file_path, "Identity-H", false);
            } catch (IOException ex) {
                System.out.println("44444444==" + ex.toString());
                mFont = PdfFontFactory.createFont();
            }
            LineSeparator lineSeparator = new LineSeparator(new SolidLine());
            lineSeparator.setBackgroundColor(new DeviceRgb(0, 0, 68));


            Text text = new Text(content);
            text.setFont(mFont).
                    setFontSize(30f).
                    setFontColor(new DeviceRgb(0, 0, 0));
            text.setBold();
            document.add(new Paragraph(text));
            // Closing the document writes and closes the PDF; the path is emitted only after that,
            // so the shared file is complete.
            document.close();
            e.onNext(filePath);
            e.onComplete();
        });
        Disposable d = flowable.compose(RxResponseUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<String>(null) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        System.out.println("33333==" + e.toString());
                        context.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(@NotNull String path) {
                        System.out.println("222222==" + path);
                        context.dismissLoadingDialog();
                        showCreateTxt(path);
                    }
                });
        new CompositeDisposable(d);
    }

    /**
     * Builds the text for the options popup from list_text. AI sections are parsed from JSON and
     * joined with no separator, unlike getContentShare. If list_text is empty the result is "" and
     * the caller writes no file.
     */
    public String setword(boolean is_sex, boolean is_time, boolean is_content, boolean checkbox_query_word, boolean checkbox_manuscript, boolean checkbox_knowledge) {
        String msg = "";
        String keyword_s = "";
        if (!TextUtils.isEmpty(keyword)) {
            List<String> list1 = new Gson().fromJson(keyword, new TypeToken<List<String>>() {
            }.getType());
            if (list1 != null && list1.size() > 0) {
                for (int i = 0; i < list1.size(); i++) {
                    keyword_s += list1.get(i);
                }
            }
        }
        String full_text_s = "";
        if (!TextUtils.isEmpty(full_text)) {
            List<String> list1 = new Gson().fromJson(full_text, new TypeToken<List<String>>() {
            }.getType());
            if (list1 != null && list1.size() > 0) {
                for (int i = 0; i < list1.size(); i++) {
                    full_text_s += list1.get(i);
                }
            }
        }
        String chapter_s = "";
        if (!TextUtils.isEmpty(chapter)) {
            List<String> list1 = new Gson().fromJson(chapter, new TypeToken<List<String>>() {
            }.getType());
            if (list1 != null && list1.size() > 0) {
                for (int i = 0; i < list1.size(); i++) {
                    chapter_s += list1.get(i);
                }
            }
        }

        System.out.println("keyword_s=" + keyword_s);
        System.out.println("isCheckKeyWord=" + checkbox_query_word);
        System.out.println("full_text_s=" + full_text_s);
        System.out.println("isCheckFullText=" + checkbox_manuscript);
        System.out.println("chapter_s=" + chapter_s);
        System.out.println("isCheckChapter=" + checkbox_knowledge);

        if (list_text != null && list_text.size() > 0) {
            // Each AI section is included only when its checkbox is ticked and its text is
            // non-empty; each is written as a labelled line ending in CRLF.
            if (checkbox_query_word && !TextUtils.isEmpty(keyword_s)) {
                msg += ("关键词：" + keyword_s + "\r\n");
            }
            if (checkbox_manuscript && !TextUtils.isEmpty(full_text_s)) {
                msg += ("全文摘要：" + full_text_s + "\r\n");
            }
            if (checkbox_knowledge && !TextUtils.isEmpty(chapter_s)) {
                msg += ("章节速览：" + chapter_s + "\r\n");
            }
            System.out.println("msg=" + msg);
            // is_content picks plain mode: all paragraph sentences concatenated, with no speakers,
            // times or line breaks. The other mode starts each paragraph on a new line.
            if (is_content) {
                for (OrderRealTimeTextNewBean.Text entry : list_text) {
                    msg += (entry.getSentences());
                }
            } else {
                for (OrderRealTimeTextNewBean.Text entry : list_text) {
                    msg += "\r\n";
                    // A paragraph's speaker name must not be null, since equals is called on it.
                    // An empty name skips the speaker part even when is_sex is set.
                    if (entry.getSpeakerName().equals("")) {
                        if (is_time) {
                            msg += TimeFormatUtils.formatMillis(Integer.parseInt(entry.getStartTime())) + "\r\n";
                            msg += entry.getSentences();
                            msg += "\r\n";
                        } else {
                            msg += (" \r\n");
                            msg += entry.getSentences();
                            msg += ("\r\n");
                        }
                    } else {
                        // Example with is_sex and is_time, speaker "A" and start "65000": the
                        // paragraph becomes CRLF, "A  ", formatMillis(65000), CRLF, the sentence,
                        // CRLF. Without is_time the time is replaced by an empty line.
                        if (is_sex) {
                            msg += (entry.getSpeakerName() + "  ");
                        }
                        if (is_time) {
                            msg += TimeFormatUtils.formatMillis(Integer.parseInt(entry.getStartTime())) + "\r\n";
                            msg += entry.getSentences();
                            msg += ("\r\n");
                        } else {
                            msg += ("\r\n");
                            msg += entry.getSentences();
                            msg += ("\r\n");
                        }
                    }
                }
            }
        }
        return msg;
    }

    /**
     * Direct text export for a local record. It loads the AI switches, reads the record from the
     * database, and either exports straight away or first fetches AI results. The record must
     * exist in the database: the lookup result is dereferenced without a null check.
     */
    public void shareTxtFile(AudioFileBean audioFileBean, int shareIndex) {
        String all_ai_ = (String) ConfigManager.getPref("ai_fn", "");
        String SIGNLE_TASK_MAX_CHAR = (String) ConfigManager.getPref("SIGNLE_TASK_MAX_CHAR", "");
        if (!TextUtils.isEmpty(all_ai_)) {
            try {
                JSONObject jsonObject = new JSONObject(all_ai_);
                all_ai = jsonObject.optString("all");
                p1_ai = jsonObject.optString("p1");
                p2_ai = jsonObject.optString("p2");
                p3_ai = jsonObject.optString("p3");
            } catch (JSONException e) {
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
        if (!TextUtils.isEmpty(SIGNLE_TASK_MAX_CHAR)) {
            try {
                JSONObject jsonObject = new JSONObject(SIGNLE_TASK_MAX_CHAR);
                signle_task_max_char_num = jsonObject.optInt("value");
            } catch (JSONException e) {
                signle_task_max_char_num = 120000;
                throw new RuntimeException(e);
            }
        }
        // The preference parsing above runs even for a null record; only the database lookup and
        // export are skipped.
        if (audioFileBean == null) return;
        AudioFileBean audioFileBean_db = DBAudioFileUtils.queryAudioFileByRecordId(audioFileBean.getAudioId());
        // The AI fields are cleared first and then set only from values that are present, so an
        // earlier file's results are not carried over.
        keyword = null;
        full_text = null;
        chapter = null;
        if (!TextUtils.isEmpty(audioFileBean_db.getAi_keyword())) {
            keyword = audioFileBean_db.getAi_keyword();
        }
        if (!TextUtils.isEmpty(audioFileBean_db.getAi_full_text_summary())) {
            full_text = audioFileBean_db.getAi_full_text_summary();
        }
        if (!TextUtils.isEmpty(audioFileBean_db.getAi_chapter_overview())) {
            chapter = audioFileBean_db.getAi_chapter_overview();
        }
        this.shareIndex = shareIndex;
        title = audioFileBean_db.getTitle();
        // File type 3 records hold their transcript locally. They need an active membership here
        // with no deduction exception; a non-member gets the membership prompt instead of an
        // export.
        if (audioFileBean_db.getFileType() == 3) {
            if (!AppPrefs.isCurrentVip()) {
                showVipHitDialog("该功能是会员功能", "开通会员，可无限制导出");
                return;
            }
            // The comparison is by reference, so the transcript is reloaded unless the same object
            // that was cached last time is passed back in.
            if (this.audioFileBean != audioFileBean_db) {
                this.audioFileBean = audioFileBean_db;
                data = null;
                try {
                    if (!TextUtils.isEmpty(audioFileBean_db.getSwitchTextOrderId())) {
                        data = DBRealTimeTransUtils.getRealTimeTranBeanById(audioFileBean_db.getSwitchTextOrderId());
                    }
                } catch (Exception e) {
                }
                // The real-time transcription row, looked up by order id, is preferred; without it
                // the record's own content text is parsed. A failed lookup is swallowed and leaves
                // data null, which selects that fallback.
                if (data != null) {
                    String textResult = data.getTextResult();
                    list = new Gson().fromJson(textResult,
                            new com.google.common.reflect.TypeToken<ArrayList<RealTimeTextBean>>() {
                            }.getType());
                    if (!ListUtils.isListEmpty(list)) {
                        if (!TextUtils.isEmpty(audioFileBean_db.getTask_code())) {
                            System.out.println("all_ai=" + all_ai);
                            System.out.println("p1_ai=" + p1_ai);
                            System.out.println("p2_ai=" + p2_ai);
                            System.out.println("p3_ai=" + p3_ai);
                            // data_type lists the enabled AI parts. Example: p1 and p3 "on", p2
                            // "off" gives "1,3"; p1 and p2 "on", p3 "off" gives "1,2," with a
                            // trailing comma. With all_ai off, export goes ahead with the AI text
                            // stored on the record.
                            if (all_ai.equals("on")) {
                                String data_type = "";
                                if (p1_ai.equals("on")) {
                                    data_type += ("" + 1 + ",");
                                }
                                if (p2_ai.equals("on")) {
                                    data_type += (2 + ",");
                                }
                                if (p3_ai.equals("on")) {
                                    data_type += (3 + "");
                                }
                                System.out.println("data_type=" + data_type);
                                getAiTextTaskRet1(data_type, audioFileBean_db.getTask_code());
                            } else {
                                shareTxtOrWord1();
                            }
                        } else {
                            shareTxtOrWord1();
                        }
                    }
                } else {
                    list = new Gson().fromJson(audioFileBean_db.getContentText(),
                            new com.google.common.reflect.TypeToken<ArrayList<RealTimeTextBean>>() {
                            }.getType());
                    if (!ListUtils.isListEmpty(list)) {
                        if (!TextUtils.isEmpty(audioFileBean_db.getTask_code())) {
                            String data_type = "";
                            if (all_ai.equals("on")) {
                                if (p1_ai.equals("on")) {
                                    data_type += ("" + 1 + ",");
                                }
                                if (p2_ai.equals("on")) {
                                    data_type += (2 + ",");
                                }
                                if (p3_ai.equals("on")) {
                                    data_type += (3 + "");
                                }
                                getAiTextTaskRet1(data_type, audioFileBean_db.getTask_code());
                            } else {
                                shareTxtOrWord1();
                            }
                        } else {
                            shareTxtOrWord1();
                        }
                    }
                }
            } else {
                String data_type = "";
                if (!TextUtils.isEmpty(audioFileBean_db.getTask_code())) {
                    if (all_ai.equals("on")) {
                        if (p1_ai.equals("on")) {
                            data_type += ("" + 1 + ",");
                        }
                        if (p2_ai.equals("on")) {
                            data_type += (2 + ",");
                        }
                        if (p3_ai.equals("on")) {
                            data_type += (3 + "");
                        }
                        getAiTextTaskRet1(data_type, audioFileBean_db.getTask_code());
                    } else {
                        shareTxtOrWord1();
                    }
                } else {
                    shareTxtOrWord1();
                }
            }
        } else {
            // Other file types need a finished or idle transcription order: status 0 or 4 with an
            // order id fetches the order detail, no order id asks the user to transcribe first,
            // and any other status asks them to wait.
            if (audioFileBean_db.getSwitchTextStatus() == 0 || audioFileBean_db.getSwitchTextStatus() == 4) {
                if (TextUtils.isEmpty(audioFileBean_db.getSwitchTextOrderId())) {
                    context.showToast("请先转写");
                } else {
                    if (!TextUtils.isEmpty(audioFileBean_db.getServerFileId())) {
                        voiceTextOrderDetail(audioFileBean_db.getSwitchTextOrderId(), audioFileBean_db.getServerFileId(), true);
                    } else {
                        voiceTextOrderDetail(audioFileBean_db.getSwitchTextOrderId(), "", true);
                    }
                }
            } else {
                context.showToast("请等待转写结果");
            }
        }
    }

    /**
     * Subtitle export for a record. It checks the record has usable transcript text, then writes
     * an SRT from local data for type 3 records or fetches the order detail for other types.
     */
    public void shareZm(AudioFileBean audioFileBean, int shareIndex) {
        String json = new Gson().toJson(audioFileBean);
        this.shareIndex = shareIndex;
        if (audioFileBean == null) return;
        AudioFileBean audioFileBean_db = DBAudioFileUtils.queryAudioFileByRecordId(audioFileBean.getAudioId());
        String s = new Gson().toJson(audioFileBean_db);
        // By operator precedence this reads: no content text, or (status not 4 and not type 3).
        // Type 3 records with content text, and status 4 records with content text, pass this
        // check.
        if (TextUtils.isEmpty(audioFileBean_db.getContentText()) || audioFileBean_db.getSwitchTextStatus() != 4 && audioFileBean_db.getFileType() != 3) {
            // For the two package names listed, the user is told to transcribe first or to wait,
            // and a status 0 or 4 record with an order id continues below; any other app opens the
            // detail screen with shareIndex and returns.
            if (context.getPackageName().equals("cn.daltaro.voice.recorder.luyinji") || context.getPackageName().equals("cn.mashanghudong.recoder.audio")) {
                if (audioFileBean_db.getSwitchTextStatus() == 0 || audioFileBean_db.getSwitchTextStatus() == 4) {
                    if (TextUtils.isEmpty(audioFileBean_db.getSwitchTextOrderId())) {
                        context.showToast("请先转写");
                        return;
                    }
                } else {
                    context.showToast("请等待转写结果");
                    return;
                }
            } else {
                context.startActivity(SwitchTextDetailV4Activity.class,
                        SwitchTextDetailV4Activity.setParams("" + audioFileBean_db.getAudioId(), 0, audioFileBean_db.getSwitchTextOrderId(), shareIndex));
                return;
            }
        }
        if (audioFileBean_db.getFileType() == 3) {
            data = null;
            try {
                if (!TextUtils.isEmpty(audioFileBean_db.getSwitchTextOrderId())) {
                    data = DBRealTimeTransUtils.getRealTimeTranBeanById(audioFileBean_db.getSwitchTextOrderId());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Same source choice as shareTxtFile: the real-time transcription row first, then the
            // record's content text. An empty list produces no file.
            if (data != null) {
                String textResult = data.getTextResult();
                list = new Gson().fromJson(textResult,
                        new com.google.common.reflect.TypeToken<ArrayList<RealTimeTextBean>>() {
                        }.getType());
                if (!ListUtils.isListEmpty(list)) {
                    shareTxtZm(audioFileBean_db.getFileType(), audioFileBean_db.getTitle());
                }
            } else {
                list = new Gson().fromJson(audioFileBean_db.getContentText(),
                        new com.google.common.reflect.TypeToken<ArrayList<RealTimeTextBean>>() {
                        }.getType());
                if (!ListUtils.isListEmpty(list)) {
                    shareTxtZm(audioFileBean_db.getFileType(), audioFileBean_db.getTitle());
                }
            }
        } else {
            // Non-type-3 records fetch the order detail; showVoiceTextOrderDetail then builds the
            // SRT from list_text when shareIndex is 4.
            if (!TextUtils.isEmpty(audioFileBean_db.getServerFileId())) {
                voiceTextOrderDetail(audioFileBean_db.getSwitchTextOrderId(), audioFileBean_db.getServerFileId(), true);
            } else {
                voiceTextOrderDetail(audioFileBean_db.getSwitchTextOrderId(), "", true);
            }
        }
    }

    /**
     * Type 3 writes the SRT from the old-format list and any other type from list_text. The file
     * name is the title followed directly by the current milliseconds, with no separator.
     */
    private void shareTxtZm(int type, String title) {
        if (type == 3) {
            String str = generateSRT(list, null, title + System.currentTimeMillis());
            ShareUtils.shareFile(context, str);
        } else {
            String str = generateSRT(null, list_text, title + System.currentTimeMillis());
            ShareUtils.shareFile(context, str);
        }
    }

    //获取AI任务结果
    public void getAiTextTaskRet(String data_type, String task_code) {
        System.out.println("data_type=" + data_type);
        System.out.println("task_code=" + task_code);
        Disposable disposable = DataManager.getInstance().getAiTextTaskRet(data_type, task_code)
                .compose(RxResponseUtils.rxSchedulerHelper())
                .compose(RxResponseUtils.handleResult())
                .subscribeWith(new BaseObserver<AiTextTaskRetBean>(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(AiTextTaskRetBean bean) {
                        if (bean != null && bean.getTask_status() == 3) {
                            if (bean.getAidata() != null && bean.getAidata().getKeyword() != null && bean.getAidata().getKeyword().getIs_launch() == 2) {
                                keyword = new Gson().toJson(bean.getAidata().getKeyword().getTxtcontent());
                            }
                            if (bean.getAidata() != null && bean.getAidata().getFull_text_abstract() != null && bean.getAidata().getFull_text_abstract().getIs_launch() == 2) {
                                full_text = new Gson().toJson(bean.getAidata().getFull_text_abstract().getTxtcontent());
                            }
                            if (bean.getAidata() != null && bean.getAidata().getChapter_overview() != null && bean.getAidata().getChapter_overview().getIs_launch() == 2) {
                                chapter = new Gson().toJson(bean.getAidata().getChapter_overview().getTxtcontent());
                            }
                        }
                        shareTxtOrWord();
                    }
                });
        new CompositeDisposable().add(disposable);
    }

    /**
     * Same request and parsing as getAiTextTaskRet, but it continues with shareTxtOrWord1, which
     * writes the file directly from the old-format list instead of opening the options popup.
     */
    public void getAiTextTaskRet1(String data_type, String task_code) {
        System.out.println("data_type=" + data_type);
        System.out.println("task_code=" + task_code);
        Disposable disposable = DataManager.getInstance().getAiTextTaskRet(data_type, task_code)
                .compose(RxResponseUtils.rxSchedulerHelper())
                .compose(RxResponseUtils.handleResult())
                .subscribeWith(new BaseObserver<AiTextTaskRetBean>(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(AiTextTaskRetBean bean) {
                        if (bean != null && bean.getTask_status() == 3) {
                            if (bean.getAidata() != null && bean.getAidata().getKeyword() != null && bean.getAidata().getKeyword().getIs_launch() == 2) {
                                keyword = new Gson().toJson(bean.getAidata().getKeyword().getTxtcontent());
                            }
                            if (bean.getAidata() != null && bean.getAidata().getFull_text_abstract() != null && bean.getAidata().getFull_text_abstract().getIs_launch() == 2) {
                                full_text = new Gson().toJson(bean.getAidata().getFull_text_abstract().getTxtcontent());
                            }
                            if (bean.getAidata() != null && bean.getAidata().getChapter_overview() != null && bean.getAidata().getChapter_overview().getIs_launch() == 2) {
                                chapter = new Gson().toJson(bean.getAidata().getChapter_overview().getTxtcontent());
                            }
                        }
                        shareTxtOrWord1();
                    }
                });
        new CompositeDisposable().add(disposable);
    }

    /**
     * Opens the export-options popup in PDF mode, with the given path as the font file to look
     * for.
     */
    public void showDownLoadFont(String path) {
        System.out.println("222222" + path);
        showAudioImportHitPop("pdf", path);
    }

    /**
     * Shows the options popup with the current transcript, display settings, title and AI texts.
     * On import it builds the text with setword and writes a file of the chosen type; empty text
     * writes nothing.
     */
    private void showAudioImportHitPop(String fileType, String fontPath) {
        try {
            if (audioImportHitPop == null) {
                audioImportHitPop = new AudioImportHitPop(context);
            }
            audioImportHitPop.setui(setting, list_text, title);
            audioImportHitPop.setAi(keyword, full_text, chapter);
            audioImportHitPop.setOnClickListener(new AudioImportHitPop.OnClickListener() {
                @Override
                public void tv_import(boolean is_sex, boolean is_time, boolean is_content, String title_, boolean checkbox_query_word, boolean checkbox_manuscript, boolean checkbox_knowledge) {
                    String msg = setword(is_sex, is_time, is_content, checkbox_query_word, checkbox_manuscript, checkbox_knowledge);
                    if (fileType.equals("txt")) {
                        if (!TextUtils.isEmpty(msg)) {
                            createTxt(AppConfig.EXPROT_TEXT, title_, msg);
                        }
                    } else if (fileType.equals("word")) {
                        if (!TextUtils.isEmpty(msg)) {
                            createWord(AppConfig.EXPROT_TEXT, title_, msg);
                        }
                    } else if (fileType.equals("pdf")) {
                        if (!TextUtils.isEmpty(msg)) {
                            // The fontPath parameter decides whether a font is already there. If
                            // not, the download goes to the field path, named through the outer
                            // instance because the parameter shadows it.
                            if (FileUtils.isFileExists(fontPath)) {
                                generatePdf(AppConfig.EXPROT_TEXT, title_, msg, fontPath);
                            } else {
                                downloadFonts(fontUrl, FileListAudioSharePop.this.fontPath, AppConfig.EXPROT_TEXT, title_, msg);
                            }
                        }
                    }
                    // The popup is dismissed and dropped after each import, so the next request
                    // creates a new instance with fresh listeners.
                    audioImportHitPop.dismiss();
                    if (audioImportHitPop != null) {
                        audioImportHitPop = null;
                    }
                }

                @Override
                public void tv_name(TextView view) {

                    // Lets the user rename the export; the accepted name is written back into the
                    // TextView passed in.
                    showReNameDialog("文件名称", view.getText().toString(), view);
                }
            });
            audioImportHitPop.showPopupWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The input dialog is created once, so the title given on the first call stays for later
     * calls; only the prefilled text and the listener change.
     */
    private void showReNameDialog(String title, String text, TextView textView) {
        if (inputDialog == null) {
            inputDialog = new InputDialog(context, title, null, null);
        }
        inputDialog.getInputEdit().setText(text);
        inputDialog.setOnDialogClickListener(new InputDialog.ClickListener() {
            @Override
            public void leftBtn() {
                inputDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                // Empty or invalid names show a toast and keep the dialog open; only a valid name
                // is written to the TextView before the dialog closes.
                String s = inputDialog.getInputEdit().getTrimmedString();
                if (TextUtils.isEmpty(s)) {
                    context.showToast("输入不能为空");
                    return;
                }
                if (!StringUtils.isValidFileName(s)) {
                    context.showToast("文件名不可包含\\、/、:、*、?、\"、<、>、|, 请重命名");
                    return;
                }
                textView.setText(s);
                inputDialog.dismiss();
            }
        });
        inputDialog.show();
    }

    /**
     * Shows the membership prompt with the submit button hidden. The dialog is reused, and only
     * the go-to-membership callback does anything.
     */
    private void showVipHitDialog(String content, String hittext) {
        if (vipHitDialog == null) {
            vipHitDialog = new LiveVipHitDialog(context);
        }
        vipHitDialog.setContent(content);
        vipHitDialog.setSubmitVisible(false);
        vipHitDialog.setSubmitText("");
        vipHitDialog.setHittext(hittext);
        vipHitDialog.setHitVisible(true);
        vipHitDialog.setListener(new LiveVipHitDialog.SubmitListener() {

            @Override
            public void onZdl() {
            }

            @Override
            public void onGoVip() {
                ActivityRouter.openVipCombo(context);
            }

            @Override
            public void onSubmit() {

            }

            @Override
            public void onClose() {

            }
        });
        vipHitDialog.show();
    }

    /**
     * Fetches one transcription order by server file id and order id. isdismiss controls whether a
     * loading dialog is shown and then dismissed on both success and error.
     */
    public void voiceTextOrderDetail(String orderId, String serverFileId, boolean isdismiss) {
        if (isdismiss) {
            context.showLoadingDialog();
        }
        Disposable disposable = DataManager.getInstance().voiceTextOrderDetail(serverFileId, orderId)
                .compose(RxResponseUtils.rxSchedulerHelper())
                .compose(RxResponseUtils.handleResult())
                .subscribeWith(new BaseObserver<VoiceTextOrderDetailBean>(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isdismiss) {
                            context.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onNext(VoiceTextOrderDetailBean bean) {
                        if (isdismiss) {
                            context.dismissLoadingDialog();
                        }
                        // A non-member gets the membership prompt and no export unless this order
                        // deducted transcription time (is_deduct_texttime 1).
                        if (!AppPrefs.isCurrentVip()) {
                            if (bean.getIs_deduct_texttime() != 1) {
                                showVipHitDialog("该功能是会员功能", "开通会员，可无限制导出");
                                return;
                            }
                        }
                        showVoiceTextOrderDetail(bean, isdismiss);
                    }
                });
        new CompositeDisposable().add(disposable);
    }

    /**
     * Turns an order detail into list_text, list_role, list_mark and setting, normalizes the
     * paragraph text, then continues with the export chosen by shareIndex. Only status 4 has a
     * transcript; other statuses return early.
     */
    public void showVoiceTextOrderDetail(VoiceTextOrderDetailBean bean, boolean isdismiss) {
        System.out.println("订单详情接口返回数据=" + new Gson().toJson(bean));
        if (bean.getStatus() == 4) {
            try {
                // For is_role 1, every segment goes into one paragraph of one default speaker with
                // id 0. The paragraph starts at the first segment and ends at the last, and keeps
                // each segment as a Detail.
                if (bean.getIs_role() == 1) {
                    OrderRealTimeTextNewBean orderRealTimeTextNewBean1 = new OrderRealTimeTextNewBean();
                    list_text.clear();
                    list_role.clear();
                    list_mark.clear();
                    orderRealTimeTextNewBean1.setMark(list_mark);
                    OrderRealTimeTextNewBean.Role role = new OrderRealTimeTextNewBean.Role();
                    role.setSpeakerName("说话人-0");
                    role.setSpeakerId(0);
                    role.setBgColor(colors[1]);
                    list_role.add(role);
                    orderRealTimeTextNewBean1.setRole(list_role);
                    OrderRealTimeTextNewBean.Setting setting = new OrderRealTimeTextNewBean.Setting();
                    setting.setIsShowTime(true);
                    setting.setIsShowSpeaker(true);
                    orderRealTimeTextNewBean1.setSetting(this.setting);
                    this.setting = setting;
                    OrderRealTimeTextNewBean.Text Text = new OrderRealTimeTextNewBean.Text();
                    // An empty segment list makes list.get(0) throw IndexOutOfBoundsException. The
                    // catch below prints it, and list_text stays empty because it was already
                    // cleared.
                    ArrayList<OrderRealTimeTextBean> list = new Gson().fromJson(bean.getThird_voicetext_content_detail(),
                            new com.google.common.reflect.TypeToken<ArrayList<OrderRealTimeTextBean>>() {
                            }.getType());
                    String tmp = "";
                    List<OrderRealTimeTextNewBean.Text.Detail> list1 = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        tmp += list.get(i).getSentences();
                        OrderRealTimeTextNewBean.Text.Detail entry = new OrderRealTimeTextNewBean.Text.Detail();
                        entry.setEndTime(list.get(i).getEndTime() + "");
                        entry.setStartTime(list.get(i).getStartTime() + "");
                        entry.setSentences(list.get(i).getSentences());
                        list1.add(entry);
                    }
                    Text.setSentences(tmp);
                    Text.setDetail(list1);
                    Text.setStartTime(list.get(0).getStartTime() + "");
                    Text.setEndTime((list.get(list.size() - 1).getEndTime() + ""));
                    Text.setSpeakerName("说话人-0");
                    Text.setSpeakerId(0);
                    Text.setBgColor(colors[1]);
                    list_text.add(Text);
                    orderRealTimeTextNewBean1.setText(list_text);
                    String s = new Gson().toJson(orderRealTimeTextNewBean1);
                    orderRealTimeTextNewBean = orderRealTimeTextNewBean1;

                    // The rebuilt document is stored as the record's content text, so later local
                    // exports can read it without another request.
                    if (audioFileBean != null) {
                        audioFileBean.setContentText(new Gson().toJson(orderRealTimeTextNewBean));
                        DBAudioFileUtils.updateAudioFileBean(audioFileBean);
                    }
                } else {
                    if (!TextUtils.isEmpty(bean.getThird_voicetext_content_new())) {
                        // The database row is updated only when the server content differs from
                        // the stored content text.
                        if (audioFileBean != null && !bean.getThird_voicetext_content_new().equals(audioFileBean.getContentText())) {
                            audioFileBean.setContentText(bean.getThird_voicetext_content_new());
                            DBAudioFileUtils.updateAudioFileBean(audioFileBean);
                        }
                        orderRealTimeTextNewBean = new Gson().fromJson(bean.getThird_voicetext_content_new(),
                                new com.google.common.reflect.TypeToken<OrderRealTimeTextNewBean>() {
                                }.getType());
                        list_text.clear();
                        list_role.clear();
                        list_mark.clear();
                        list_text.addAll(orderRealTimeTextNewBean.getText());
                        list_role.addAll(orderRealTimeTextNewBean.getRole());
                        list_mark.addAll(orderRealTimeTextNewBean.getMark());
                        setting = orderRealTimeTextNewBean.getSetting();
                        // Saved mark times are matched to sentences. A mark whose end time lies
                        // inside a paragraph, both ends inclusive, becomes a Mark spanning the
                        // first Detail that contains it. Example: mark 5000, paragraph 0 to 8000,
                        // Details 0 to 3000 and 3000 to 8000, gives a Mark from 3000 to 8000; a
                        // mark at 3000 matches the first Detail.
                        if (audioFileBean != null && !TextUtils.isEmpty(audioFileBean.getAsrMakeTime())) {
                            System.out.println("mark数据1=" + new Gson().toJson(audioFileBean.getAsrMakeTime()));
                            List<MarkTimeBean> list1 = new Gson().fromJson(audioFileBean.getAsrMakeTime(),
                                    new com.google.common.reflect.TypeToken<List<MarkTimeBean>>() {
                                    }.getType());

                            for (MarkTimeBean entry : list1) {
                                if (entry != null && entry.end_time != null) {
                                    for (OrderRealTimeTextNewBean.Text text : list_text) {
                                        if (entry.end_time >= Long.parseLong(text.getStartTime()) && entry.end_time <= Long.parseLong(text.getEndTime())) {
                                            boolean mark_text0 = false;
                                            for (OrderRealTimeTextNewBean.Text.Detail entity : text.getDetail()) {
                                                if (entry.end_time >= Long.parseLong(entity.getStartTime()) && entry.end_time <= Long.parseLong(entity.getEndTime())) {
                                                    OrderRealTimeTextNewBean.Mark mark = new OrderRealTimeTextNewBean.Mark();
                                                    mark.setStartTime(entity.getStartTime());
                                                    mark.setEndTime(entity.getEndTime());
                                                    list_mark.add(mark);
                                                    mark_text0 = true;
                                                    break;
                                                }
                                            }
                                            if (!mark_text0) {
                                                // 没有句子包含该标记时间时，取第一个结束时间可比较的句子
                                                int match_index = -1;
                                                List<OrderRealTimeTextNewBean.Text.Detail> list2 = text.getDetail();
                                                for (int i = 0; i < list2.size(); i++) {
                                                    if (Math.abs(Long.parseLong(list2.get(i).getEndTime()) - entry.end_time) < Long.MAX_VALUE) {
                                                        match_index = i;
                                                        break;
                                                    }
                                                }
                                                OrderRealTimeTextNewBean.Mark mark = new OrderRealTimeTextNewBean.Mark();
                                                mark.setStartTime(list2.get(match_index).getStartTime());
                                                mark.setEndTime(list2.get(match_index).getEndTime());
                                                list_mark.add(mark);
                                            }
                                        }
                                    }
                                }
                            }
                            orderRealTimeTextNewBean.setMark(list_mark);
                            savaData(6, "", "");
                            System.out.println("mark数据2=" + new Gson().toJson(list_mark));
                            // The saved mark times are cleared in the database once merged, so the
                            // same marks are not added again on the next load.
                            DBAudioFileUtils.updateAudioFileBeanAsrMakeTime(audioFileBean, "");
                        }
                        // Copies each speaker's name and colour onto the paragraphs with the same
                        // speaker id; a paragraph whose id has no role keeps its own values.
                        for (int i = 0; i < list_text.size(); i++) {
                            for (int j = 0; j < list_role.size(); j++) {
                                if (list_role.get(j).getSpeakerId() == list_text.get(i).getSpeakerId()) {
                                    list_text.get(i).setBgColor(list_role.get(j).getBgColor());
                                    list_text.get(i).setSpeakerName(list_role.get(j).getSpeakerName());
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs on the status 4 path even when parsing above failed. Each paragraph's text is
            // rebuilt from its Details when they differ, then a trailing "，" becomes "。" and a
            // trailing ", " becomes ". ", e.g. "好的，" becomes "好的。".
            for (OrderRealTimeTextNewBean.Text text : list_text) {
                if (text != null) {
                    String tmp = "";
                    if (text.getDetail() != null) {
                        for (OrderRealTimeTextNewBean.Text.Detail entry : text.getDetail()) {
                            tmp += (entry.getSentences());
                        }
                    }
                    if (text.getSentences() != null) {
                        if (!tmp.equals(text.getSentences())) {
                            text.setSentences(tmp);
                        }
                    }
                    String tmp2 = text.getSentences();
                    if (tmp2 != null && tmp2.endsWith("，")) {
                        text.setSentences(tmp2.substring(0, tmp2.length() - 1) + "。");
                    }
                    if (tmp2 != null && tmp2.endsWith(", ")) {
                        text.setSentences(tmp2.substring(0, tmp2.length() - 2) + ". ");
                    }
                }
            }

        } else {
            // Status other than 4 has no finished transcript, so the export step below is
            // skipped.
            context.dismissLoadingCustomDialog();
            return;
        }
        // Formats 1 to 3 fetch AI parts 1, 2 and 3 first when the order has a latest task code,
        // then open the options popup. Format 4 writes the SRT from list_text named after the
        // voice file. Any other value ends here.
        if (shareIndex == 1 || shareIndex == 2 || shareIndex == 3) {
            if (!TextUtils.isEmpty(bean.getAi_latest_task_code())) {
                getAiTextTaskRet("1,2,3", bean.getAi_latest_task_code());
            } else {
                shareTxtOrWord();
            }
        } else if (shareIndex == 4) {
            shareTxtZm(1, bean.getVoice_file_name());
        }
    }

    // type：1添加标记，2删除标记，3、4更新设置，5更新角色和文本
    private void savaData(int type, String startTime, String endTime) {
        OrderRealTimeTextNewBean orderRealTimeTextNewBean1 = new OrderRealTimeTextNewBean();
        orderRealTimeTextNewBean1.setSetting(setting);
        orderRealTimeTextNewBean1.setRole(list_role);
        orderRealTimeTextNewBean1.setMark(list_mark);
        List<OrderRealTimeTextNewBean.Text> texts = new ArrayList<>();
        List<OrderRealTimeTextBean> details = new ArrayList<>();
        if (list_text != null && list_text.size() > 0) {
            for (OrderRealTimeTextNewBean.Text text : list_text) {
                OrderRealTimeTextNewBean.Text text1 = new OrderRealTimeTextNewBean.Text();
                text1.setSentences(text.getSentences());
                text1.setDetail(text.getDetail());
                text1.setStartTime(text.getStartTime());
                text1.setEndTime(text.getEndTime());
                text1.setSpeakerId(text.getSpeakerId());
                texts.add(text1);
                if (text.getDetail() != null && text.getDetail().size() > 0) {
                    for (OrderRealTimeTextNewBean.Text.Detail detail : text.getDetail()) {
                        OrderRealTimeTextBean entry = new OrderRealTimeTextBean();
                        entry.setEndTime(Long.parseLong(detail.getEndTime()));
                        entry.setStartTime(Long.parseLong(detail.getStartTime()));
                        entry.setSentences(detail.getSentences());
                        details.add(entry);
                    }
                }
            }
        }
        orderRealTimeTextNewBean1.setText(texts);
        new Gson().toJson(orderRealTimeTextNewBean1);
        if (type == 1) {
            if (list_mark != null && list_mark.size() > 0) {
                for (OrderRealTimeTextNewBean.Mark mark : list_mark) {
                    // Adding a mark whose start and end strings equal an existing mark does
                    // nothing, so duplicate marks are not stored.
                    if (mark.getEndTime().equals(endTime) && mark.getStartTime().equals(startTime)) {
                        return;
                    }
                }
            }
            OrderRealTimeTextNewBean.Mark mark = new OrderRealTimeTextNewBean.Mark();
            mark.setEndTime(endTime);
            mark.setStartTime(startTime);
            list_mark.add(mark);
            orderRealTimeTextNewBean1.setMark(list_mark);
            // For the three sample recordings (ids -1 to -3), changes are applied only to the
            // in-memory document and the method returns.
            if (audioFileBean != null && (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3)) {
                orderRealTimeTextNewBean.setMark(list_mark);
                return;
            }
        } else if (type == 2) {
            // Removes only the first mark whose start and end both match; with no match the list
            // is left unchanged.
            for (int i = 0; i < list_mark.size(); i++) {
                if (list_mark.get(i).getEndTime().equals(endTime) && list_mark.get(i).getStartTime().equals(startTime)) {
                    list_mark.remove(i);
                    break;
                }
            }
            orderRealTimeTextNewBean1.setMark(list_mark);
            if (audioFileBean != null && (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3)) {
                orderRealTimeTextNewBean.setMark(list_mark);
                orderRealTimeTextNewBean.setMark(list_mark);
                return;
            }
            return;
        } else if (type == 3) {
            if (audioFileBean != null && (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3)) {
                orderRealTimeTextNewBean.setSetting(setting);
                orderRealTimeTextNewBean1.setSetting(setting);
                return;
            }
        } else if (type == 4) {
            if (audioFileBean != null && (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3)) {
                orderRealTimeTextNewBean.setSetting(setting);
                orderRealTimeTextNewBean1.setSetting(setting);
                return;
            }
        } else if (type == 5) {
            if (audioFileBean != null && (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3)) {
                orderRealTimeTextNewBean.setRole(list_role);
                orderRealTimeTextNewBean.setText(list_text);
                orderRealTimeTextNewBean1.setRole(list_role);
                orderRealTimeTextNewBean1.setText(list_text);
            }
        }
    }

    /**
     * Opens the options popup for the requested format and resets shareIndex to 0, so at most one
     * of the checks below fires and later calls do nothing until a new request.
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
     * Exports directly, with no options, using the record title and getContentShare. It needs the
     * field audioFileBean, which the type 3 path of shareTxtFile assigns before calling this. The
     * PDF case downloads the font first when it is missing.
     */
    private void shareTxtOrWord1() {
        if (shareIndex == 1) {
            createTxt(AppConfig.EXPROT_TEXT, audioFileBean.getTitle(), getContentShare());
            shareIndex = 0;
        }
        if (shareIndex == 2) {
            createWord(AppConfig.EXPROT_TEXT, audioFileBean.getTitle(), getContentShare());
            shareIndex = 0;
        }
        if (shareIndex == 3) {
            if (FileUtils.isFileExists(fontPath)) {
                generatePdf(AppConfig.EXPROT_TEXT, audioFileBean.getTitle(), getContentShare(), fontPath);
            } else {
                downloadFonts(fontUrl, fontPath, AppConfig.EXPROT_TEXT, audioFileBean.getTitle(), getContentShare());
            }
            shareIndex = 0;
        }
    }

    private String getContent(List<OrderRealTimeTextNewBean.Text> content) {
        StringBuilder tmp = new StringBuilder();
        if (content != null && content.size() > 0) {
            for (OrderRealTimeTextNewBean.Text entry : content) {
                tmp.append(entry.getSentences());
            }
        }
        return tmp.toString();
    }

    //分享字幕
    public void shareZm(String orderId, String serverFileId, String title, int shareIndex) {
        this.shareIndex = shareIndex;
        this.title = title;
        voiceTextOrderDetail(orderId, serverFileId, true);
    }

    //分享txt，word
    public void shareTxtFile(String orderId, String serverFileId, String title, int shareIndex) {
        this.shareIndex = shareIndex;
        this.title = title;
        voiceTextOrderDetail(orderId, serverFileId, true);
    }
}
