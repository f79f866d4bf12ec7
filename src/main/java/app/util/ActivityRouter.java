/*
 * Routes navigation inside the app through deep-link URIs. Each URL builder joins the literal
 * scheme, the running package name from AppContext and a path. Each open method wraps one of those
 * URIs in an ACTION_VIEW intent, attaches a Bundle of extras and starts it from the given context.
 * The target activity is picked by Android intent resolution against declared intent filters, so a
 * path here must match a filter exactly. Two stored preferences read through ConfigManager decide
 * which URI is used for the membership page and for opening a file in the editor. Audio file beans
 * are flattened into string, int and long extras before the transcription submission screen is
 * launched.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

import app.prefs.ConfigManager;
import app.session.AppPrefs;
import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;

public class ActivityRouter {
    /**
     * Fixed package identifiers exposed as public constants; the URL builders do not depend on
     * them and read the current package name at run time instead.
     */
    public static final String pkgRecoderAudio = "cn.mashanghudong.recoder.audio";
    public static final String pkgVoiceRecorder = "cn.daltaro.voice.recorder.luyinji";

    public static final String pkgAudioRecording = "cn.yunzhimi.audio.recording";
    public static final String pkgRecorderLuyin = "cn.zhixiohao.recorder.luyin";


    public static final String pkgSpeechToTextRecord = "cn.mashanghudong.speechtotext.record";
    public static final String pkgVoiceToText = "cn.daltaro.zld.penney.voicetotext";

    public static final String pkgRecorderVoiceToText = "cn.yunzhimi.recorder.voicetotext";
    public static final String pkgSpeechToText = "cn.zhixiohao.speechtotext";

    /**
     * Answers true unconditionally; no configuration or state is consulted.
     */
    public static boolean isEnabled() {
        return true;
    }

    public static String audio2TextSubmitUrl() {
        return "scheme://" + AppContext.getContext().getPackageName() + "/audio2-text-submit";
    }

    public static String editUrl() {
        return "scheme://" + AppContext.getContext().getPackageName() + "/edit";
    }

    public static String createVideoUrl() {
        return "scheme://" + AppContext.getContext().getPackageName() + "/CreateVideoActivity";
    }

    public static String customerUrl() {
        return "scheme://" + AppContext.getContext().getPackageName() + "/CustomerActivity";
    }

    /**
     * Produces exactly the same URI as editUrl, so both calls resolve to the same target.
     */
    public static String editActivityUrl() {
        return "scheme://" + AppContext.getContext().getPackageName() + "/edit";
    }

    public static String folderUrl() {
        return "scheme://" + AppContext.getContext().getPackageName() + "/FolderActivity";
    }

    public static String loginUrl() {
        return "scheme://" + AppContext.getContext().getPackageName() + "/loginActy";
    }

    public static String myAudioFileUrl() {
        return "scheme://" + AppContext.getContext().getPackageName() + "/myaudio-file";
    }

    public static String recordSetUrl() {
        return "scheme://" + AppContext.getContext().getPackageName() + "/recordsetActy";
    }

    public static String recordUrl() {
        return "scheme://" + AppContext.getContext().getPackageName() + "/recordActy";
    }

    public static String switchOrderSubmitUrl() {
        return "scheme://" + AppContext.getContext().getPackageName() + "/switch-order-submit";
    }

    public static String switchTextDetailUrl() {
        return "scheme://" + AppContext.getContext().getPackageName() + "/switch-text-detail";
    }

    public static String translateUrl() {
        return "scheme://" + AppContext.getContext().getPackageName() + "/TranslateActy";
    }

    public static String videoToTextUrl() {
        return "scheme://" + AppContext.getContext().getPackageName() + "/VideoToText";
    }

    /**
     * The query is part of the URI itself, so is_back=true reaches the target as a URI parameter
     * and, in openVipCombo, also as a Boolean extra.
     */
    public static String vipComboUrl() {
        return "scheme://" + AppContext.getContext().getPackageName() + "/vipCombo?is_back=true";
    }

    public static String vipComboV1Url() {
        return "scheme://" + AppContext.getContext().getPackageName() + "/vipComboV1?is_back=true";
    }

    public static String searchUrl() {
        return "scheme://" + AppContext.getContext().getPackageName() + "/SearchActivity";
    }

    public static String selectFileUrl() {
        return "scheme://" + AppContext.getContext().getPackageName() + "/SelectFileNewAcy";
    }

    public static String mainUrl() {
        return "scheme://" + AppContext.getContext().getPackageName() + "/mainActy";
    }

    /**
     * Opens the audio file list with key_from set to 2 as the only extra.
     */
    public static void openMyAudioFiles(Context context) {
        String url = myAudioFileUrl();
        // An empty URI returns without starting anything; the same guard precedes every launch
        // below except openAudioFile.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        Bundle bundle = new Bundle();
        bundle.putInt("key_from", 2);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    /**
     * The caller's bundle supplies all extras for the folder screen, merged into the intent as
     * given.
     */
    public static void openFolder(Context context, Bundle bundle) {
        String url = folderUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openCustomer(Context context) {
        String url = customerUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * vip_page_type picks the page. A stored 1 selects the V1 URI, and any other value, including
     * the -1 default when nothing is stored, selects the plain one. Fixed extras set key_type to
     * "3" and is_back to true.
     */
    public static void openVipCombo(Context context) {
        String url = (int) ConfigManager.getPref("vip_page_type", -1) == 1
                ? vipComboV1Url() : vipComboUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        Bundle bundle = new Bundle();
        bundle.putString("key_type", "3");
        bundle.putBoolean("is_back", true);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Same page choice as openVipCombo, but the caller's bundle replaces the fixed key_type and
     * is_back extras.
     */
    public static void openVipComboWithArgs(Context context, Bundle bundle) {
        String url = (int) ConfigManager.getPref("vip_page_type", -1) == 1
                ? vipComboV1Url() : vipComboUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openLogin(Context context) {
        String url = loginUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openVideoToText(Context context, Bundle bundle) {
        String url = videoToTextUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openRecordSet(Context context) {
        String url = recordSetUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openRecord(Context context) {
        String url = recordUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openSearch(Context context, Bundle bundle) {
        String url = searchUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openSelectFile(Context context, Bundle bundle) {
        String url = selectFileUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openCreateVideo(Context context, Bundle bundle) {
        String url = createVideoUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Both identifiers go in as string extras exactly as given, null included.
     */
    public static void openSwitchTextDetail(Context context, String voiceId, String orderId) {
        String url = switchTextDetailUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        Bundle bundle = new Bundle();
        bundle.putString("key_voice_id", voiceId);
        bundle.putString("key_order_id", orderId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Prepares the submission screen for a stored audio record. The bean's duration is used as is
     * only once the record has a server file id. Before upload the local file is measured again,
     * and if the local file is missing a toast is shown and nothing is launched.
     */
    public static void openSwitchOrderSubmit(Context context, AudioFileBean audioFileBean) {
        String url = switchOrderSubmitUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        int duration = audioFileBean.getDuration();
        if (TextUtils.isEmpty(audioFileBean.getServerFileId())) {
//            未上传，计算时长
            if (FileUtils.isFileExists(audioFileBean.getFileLocalPath())) {
                // Local measurement overrides the stored value; e.g. a record storing 0 whose file
                // measures 95 sends 95 as key_dur.
                duration = AudioDurationUtils.getDuration(audioFileBean.getFileLocalPath());
            } else {
                ToastUtils2.show("\u97f3\u9891\u6587\u4ef6\u5f02\u5e38\u6216\u8005\u4e22\u5931");
                return;
            }

        }

        Bundle bundle = new Bundle();
        bundle.putInt("key_from", 0);
        bundle.putLong("key_file_id", audioFileBean.getAudioId());
        // Absent order and server ids are sent as empty strings rather than left out, so the
        // target finds both keys present in either branch.
        if (!TextUtils.isEmpty(audioFileBean.getSwitchTextOrderId())) {
            bundle.putString("key_order_id", audioFileBean.getSwitchTextOrderId());

        } else {
            bundle.putString("key_order_id", "");
        }
        if (!TextUtils.isEmpty(audioFileBean.getServerFileId())) {
            bundle.putString("key_server_file_id", audioFileBean.getServerFileId());
        } else {
            bundle.putString("key_server_file_id", "");
        }
        bundle.putString("key_name", audioFileBean.getTitle());
        //音频秒长
        bundle.putInt("key_dur", duration);
        //文件大小
        bundle.putLong("key_size", audioFileBean.getFileSize() != null ? audioFileBean.getFileSize() : 0L);
        //音频格式
        bundle.putString("key_format", StringUtils.getFileExtension(audioFileBean.getFileLocalPath()));
        bundle.putInt("key_status", audioFileBean.getSwitchTextStatus());
        bundle.putString("key_path", audioFileBean.getFileLocalPath());
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    /**
     * Same screen as openSwitchOrderSubmit, for a file with no stored record. It sends key_from 3,
     * file id -1, empty order and server ids and status 0. The duration is always measured from
     * the path, and no existence check comes first.
     */
    public static void openSwitchOrderSubmitLocal(Context context, LocalAudioFileBean localAudioFileBean) {
        String url = switchOrderSubmitUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        //音频秒长
        int duration = AudioDurationUtils.getDuration(localAudioFileBean.getPath());

        Bundle bundle = new Bundle();
        bundle.putInt("key_from", 3);
        bundle.putString("key_order_id", "");
        bundle.putLong("key_file_id", -1L);
        bundle.putString("key_server_file_id", "");
        bundle.putString("key_name", StringUtils.removeExtension(localAudioFileBean.getName()));

        bundle.putInt("key_dur", duration);
        //文件大小
        bundle.putLong("key_size", localAudioFileBean.getSize());
        //音频格式
        bundle.putString("key_format", StringUtils.getFileExtension(localAudioFileBean.getPath()));
        bundle.putInt("key_status", 0);
        bundle.putString("key_path", localAudioFileBean.getPath());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openMain(Context context) {
        String url = mainUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Starts from the application context, which has no activity task of its own, so Android
     * requires FLAG_ACTIVITY_NEW_TASK and startActivity would fail without it. This lets code that
     * holds no context reach the login screen.
     */
    public static void openLoginNewTask() {
        String url = loginUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getContext().startActivity(intent);
    }

    public static void openTranslate(Context context, Bundle bundle) {
        String url = translateUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        // Only this launcher accepts a null bundle; the intent then carries no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * Sends only key_from 0, a name taken from the path and the path itself; no duration or size
     * is measured for this screen.
     */
    public static void openAudio2TextSubmit(Context context, LocalAudioFileBean localAudioFileBean) {
        String url = audio2TextSubmitUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        Bundle bundle = new Bundle();
        bundle.putInt("key_from", 0);
        bundle.putString("key_name", StringUtils.removeExtension(StringUtils.getFileName(localAudioFileBean.getPath())));

        bundle.putString("key_path", localAudioFileBean.getPath());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * Picks between the two edit URIs with no empty check. When audit_edit_type is 1 no duration
     * is measured. Otherwise a supported audio extension is held to the 10800 limit and any other
     * file to the 600 limit. E.g. a non-audio file measuring 700 exceeds 600 and switches to
     * editUrl, while one measuring 500 keeps editActivityUrl.
     */
    public static void openAudioFile(BaseActivity activity, String name, String path) {

        Intent intent;
        Bundle bundle = new Bundle();
        bundle.putString("key_filename", name);
        bundle.putString("key_path", path);
        String url = editActivityUrl();
        // The default of 0 means the duration checks run whenever the preference is unset.
        int audit_edit_type = (int) ConfigManager.getPref("audit_edit_type", 0);
        if (audit_edit_type == 1) {
            url = editUrl();
        } else {
            if (AppPrefs.isAudioFileFormatSupported(StringUtils.getFileExtension(path))) {
                //是音频文件，判断时长
                if (AudioDurationUtils.getDuration(path) > 10800) {
                    //大于三小时
                    url = editUrl();
                }

            } else {
                //非音频文件，判断时长
                if (AudioDurationUtils.getDuration(path) > 600) {
                    //大于十分钟
                    url = editUrl();
                }
            }
        }

        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        intent.putExtras(bundle);

        activity.startActivity(intent);
    }
}
