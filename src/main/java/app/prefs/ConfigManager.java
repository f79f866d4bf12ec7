/*
 * Keeps the app's settings in one private SharedPreferences file and turns server config lists
 * into entries in it. applyConfigList walks the CommonListBean items and matches each config_key
 * against known keys. It parses each config_value as plain text or JSON, using org.json or Gson,
 * and writes the results through putPref; getPref reads them back with a typed default. Small
 * helpers pull one "value" or text field out of nested JSON. The two window checks compare the
 * current channel, hour and version to produce boolean feature flags. Every read and write goes
 * through AppContext.getContext(), so that context must exist before any call.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;
import app.util.AppUtils;
import app.util.ChannelUtil;
import app.util.ListUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.CommonListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.ConfigDemandBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.AttachmentBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.VoiceMaxTimeConfigBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.translate.TransTotalConfigBean;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;

import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配置管理器
 */
public class ConfigManager {

    /**
     * Each String constant names an entry in the spCommonName preferences file, and some also
     * serve as a config_key that applyConfigList matches. Changing a constant's value leaves data
     * stored under the old name out of reach.
     */
    public static final String sortType = "sort_type";
    public static final String sortTypeNode = "sort_type_node";
    /**
     * putPref and getPref both open this file name with MODE_PRIVATE, so every key in this class
     * lives in one shared map. Renaming it makes all earlier values look absent.
     */
    public static final String spCommonName = "sp_common_name";
    public static final String androidImei = "ANDROID_IMEI";
    public static final String androidId = "ANDROID_ID";
    public static final String androidOaid = "ANDROID_OAID";
    public static final String androidMac = "ANDROID_MAC";
    public static final String androidModel = "ANDROID_MODEL";
    public static final String androidUserAgent = "ANDROID_USER_AGENT";

    public static final String vipPageType = "vip_page_type";
    public static final String ttsClauseSign = "tts_clause_sign";
    /**
     * The segmentation keys at 46 and 48 are filled from the hecheng_segmentation_request_config
     * object inside texttovoice_fn; the symbol key at 47 holds a JSON array as text.
     */
    public static final String ttsMaxSegmentCharCount = "tts_max_segment_charCount";
    public static final String ttsSpecialSymbol = "tts_special_symbol";
    public static final String ttsMaxTpsCount = "tts_max_tps_count";
    public static final String ttsThirdImportTips = "tts_thirdImport_tips";
    public static final String offlineTranscriptionDuration = "offline_transcription_duration";
    //语种
    public static final String langFromBean = "langFromBean";
    public static final String langToBean = "langToBean";
    public static final String personalAdOn = "personal_ad_on"; //是否开启个性化广告
    public static final String importVideoNum = "ImportVideoNum";
    public static final String importVideoUrlNum = "ImportVideoUrlNum";
    public static final String importAudioNum = "ImportAudioNum";
    public static final String importRealTimeNum = "ImportRealTimeNum";
    public static final String androidGyCg = "ANDROID_GY_CG";
    public static final String androidGyZz = "ANDROID_GY_ZZ";
    public static final String androidCySb = "ANDROID_CY_SB";
    public static final String androidCySbNum = "ANDROID_CY_SB_NUM";

    /**
     * These payment keys are written from the paymentConf block: the show state, hint and select
     * state as ints, and the channel as the JSON text of an object.
     */
    public static final String payPtotocolSelectState = "pay_ptotocol_select_state";
    public static final String payPtotocolChannel = "pay_ptotocol_channel";
    public static final String payPtotocolShowState = "pay_ptotocol_show_state";
    public static final String payPtotocolHint = "pay_ptotocol_hint";
    public static final String recordSamplerate = "record_samplerate";
    public static final String recordFormat = "record_format";
    public static final String recordLaunch = "record_launch";

    /**
     * Writes customer_service only when the bean is non-null and its value is non-empty. A null
     * bean or empty value leaves the earlier stored value in place, so the server cannot clear it
     * through this path.
     */
    public static void applyCustomerService(ConfigDemandBean bean) {
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getCustomer_service())) {
                putPref(customerService, bean.getCustomer_service());
            }
        }
    }

    /**
     * Declared below its first use, which works because a static final String constant is a
     * compile-time constant.
     */
    public static final String customerService = "customer_service";

    /**
     * Picks the SharedPreferences setter from the runtime type of value: Boolean, Integer, Float,
     * Long or String. Any other type, and null, matches no branch, so nothing is put but apply
     * still runs and the call changes nothing. Each call opens its own Editor, so each value is
     * applied on its own. A later getPref on this key must pass a default of the same type, or the
     * typed getter throws ClassCastException. Example: putPref(checkMode, 1) goes through putInt.
     */
    public static void putPref(String key, Object value) {
        //获取SharedPreferences对象
        Context ctx = AppContext.getContext();
        SharedPreferences sp = ctx.getSharedPreferences(spCommonName, Context.MODE_PRIVATE);
        //获取Editor对象
        SharedPreferences.Editor editor = sp.edit();
        // Autoboxed primitives reach these instanceof checks as their wrapper types, so passing
        // true or 5 selects the Boolean or Integer branch.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        }
        // apply updates the in-memory map at once and writes to disk in the background, so a
        // getPref right after this sees the new value.
        editor.apply();
    }

    //appeal_on 申诉开启关闭
    //refound_on 退款开启关闭
    //account_password_login_on 账号密码登录是否开启
    public static final String appealOn = "appeal_on";
    /**
     * The URL and title keys for appeal and refund are filled by applyAttachmentParam from the
     * attachment_param JSON.
     */
    public static final String appealUrl = "appeal_url";
    public static final String appealTitle = "appeal_title";
    public static final String refoundOn = "refound_on";
    public static final String refoundUrl = "refound_url";
    public static final String refoundTitle = "refound_title";
    public static final String accountPasswordLoginOn = "account_password_login_on";
    /**
     * distributionAd is a Boolean entry set by applyAttachmentParam and set back to false by
     * resetFeatureFlags.
     */
    public static final String distributionAd = "distribution_ad";
    /**
     * Stored as whatever getStatus returns when its effect window is active, otherwise as Integer
     * 1. resetFeatureFlags does not touch it.
     */
    public static final String personalAdStatus= "personal_ad_status";

    //判断渠道获取相关配置
    public static void applyConfigList(List<CommonListBean> result) {
        // A null list returns at once, with no default written. Otherwise each item is matched on
        // exact config_key equality, and a key with no branch is ignored. If a key appears twice,
        // the later item's writes replace the earlier ones. An exception thrown outside the inner
        // try blocks ends the whole loop at the outer catch and also skips the show-pay default
        // below. Examples are a null config_key, or a failure in applyVoiceMaxTime.
        if (result == null) {
            return;
        }
        try {
            //配置信息处理
            boolean isShowPay = false;
            // An empty list also returns here, before the default. Only a non-empty list without
            // show_pay_channel gets "1,2".
            if (ListUtils.isListEmpty(result)) {
                return;
            }
            for (int i = 0; i < result.size(); i++) {
                CommonListBean bean = result.get(i);
                String config_key = bean.getConfig_key();//配置项key
                // getConfig_key() is called again in each comparison. A null key throws a
                // NullPointerException at this first equals, so the remaining items are not
                // processed.
                if (bean.getConfig_key().equals(checkMode)) {
                    //审核模式
                    String config_value = bean.getConfig_value();//配置项value
                    // Stored as the int 0 or 1. Example: channel "abc", version "1.2.3" and
                    // config_value "abc:1.2.3;xyz:1.0" give 1.
                    int checkModeValue = checkModeMatches(config_value);
                    putPref(checkMode, checkModeValue);
                } else if (bean.getConfig_key().equals(showPayChannel)) {
                    isShowPay = true;
                    // The raw config string is kept as-is, and a null value is not written because
                    // putPref ignores null.
                    putPref(showPayChannel, bean.getConfig_value());
                } else if (bean.getConfig_key().equals("fn_json")) {
                    // One fn_json blob feeds many keys, and each helper parses it again. Several
                    // helpers wrap a missing sub-object in a RuntimeException, which this catch
                    // takes, and that stops every later step in the block. Example: if
                    // invite_fn_status is absent, the signin value is stored but fnJsonLang, the
                    // role flag, the ICP fields and everything after keep their earlier values.
                    // The order of the calls below decides which keys survive a partial config.
                    try {
                        //手机号登录
                        String config_value = bean.getConfig_value();//配置项value
                        // The fnJson key receives the phone_num_login_config int, not the raw JSON
                        // text.
                        putPref(fnJson, phoneNumLoginValue(config_value));
                        //一键登录
                        putPref(oneClickLogin, oneClickLoginValue(config_value));
                        //视频提取url配置
                        putPref(fnJsonVideo, videoPickUrlFn(config_value));
                        //签到、邀请好友
                        putPref(signinFnStatus, signinFnStatus(config_value));
                        putPref(inviteFnStatus, inviteFnStatus(config_value));
                        int voicetotextVipValue =voicetotextVipValue(config_value);
                        // The voicetotext_vip value is stored under fnJsonLang.
                        putPref(fnJsonLang, voicetotextVipValue);
                        //主播
                        putPref(voiceOrderRoleFn,voiceOrderRoleFn(config_value));
                        //链接导入得文字
                        putPref(urlImportTextFnStatus,urlImportTextFnStatus(config_value));
                        //ICP 备案
                        String icpRecord =icpRecordText(config_value);
                        // Qualified with ConfigManager because the local variable of the same name
                        // hides the static field.
                        putPref(ConfigManager.icpRecord,icpRecord);
                        String icpRecordUrl =icpRecordUrl(config_value);
                        putPref(ConfigManager.icpRecordUrl,icpRecordUrl);
                        //发票功能配置
                        String invoiceFn=invoiceFnJson(config_value);
                        putPref(ConfigManager.invoiceFn,invoiceFn);
                        String textfanyi=textFanyiJson(config_value);
                        putPref(ConfigManager.textFanyi,textfanyi);
                        //AI声音复刻
                        String textTtvDeepSynthesisMsg=textTtvDeepSynthesisText(config_value);
                        putPref(ConfigManager.textTtvDeepSynthesisMsg,textTtvDeepSynthesisMsg);
                        //修改音频识别到的讲话人功能
                        String audioDetailSpeakerFn=audioDetailSpeakerJson(config_value);
                        putPref(ConfigManager.audioDetailSpeakerFn,audioDetailSpeakerFn);
                        //资源共享
                        String resourceShareConfig=resourceShareJson(config_value);
                        putPref(ConfigManager.resourceShareConfig,resourceShareConfig);
                    } catch (Exception e) {
                        e.printStackTrace();
                        e.toString();
                    }
                } else if (bean.getConfig_key().equals("praise_close")) {
                    //弹窗评价开启关闭
                    String config_value = bean.getConfig_value();//配置项value
                    // Stored as 1 when the current channel is one of the semicolon-separated
                    // entries, otherwise 0.
                    int praiseCloseValue = praiseCloseMatches(config_value);
                    putPref(praiseClose, praiseCloseValue);
                } else if (bean.getConfig_key().equals("praise_title")) {
                    //弹窗评价文案内容
                    String config_value = bean.getConfig_value();//配置项value
                    // The praise title goes under send_vip_content, and at 190 the praise content
                    // goes under send_vip_hit. The stored key names differ from the config keys.
                    putPref(sendVipContent, config_value);
                } else if (bean.getConfig_key().equals("praise_content")) {
                    //弹窗评价文案内容
                    String config_value = bean.getConfig_value();//配置项value
                    putPref(sendVipHit, config_value);
                } else if (bean.getConfig_key().equals("share_content")) {
                    //分享文案
                    String config_value = bean.getConfig_value();//配置项value
                    putPref(shareDes, config_value);
                } else if (bean.getConfig_key().equals("share_url")) {
                    //分享链接
                    String config_value = bean.getConfig_value();//配置项value
                    // An empty or null share_url is skipped, so the earlier URL stays. share_title
                    // at 204 is written even when empty, though a null is still ignored by
                    // putPref.
                    if (!TextUtils.isEmpty(config_value)) {
                        putPref(shareUrl, config_value);
                    }
                } else if (bean.getConfig_key().equals("share_title")) {
                    //分享标题
                    String config_value = bean.getConfig_value();//配置项value
                    putPref(shareTitle, config_value);
                } else if (bean.getConfig_key().equals("goods_type_ranknum")) {
                    //会员排序编码
                    String config_value = bean.getConfig_value();//配置项value
                    // An empty or null ranking falls back to "2,4", so this key always receives a
                    // value when the item is present.
                    if (!TextUtils.isEmpty(config_value)) {
                        putPref(goodsTypeRanknum, config_value);
                    } else {
                        putPref(goodsTypeRanknum, "2,4");
                    }
                } else if (bean.getConfig_key().equals("voicetext_content")) {
                    //切换服务器弹窗文案内容
                    putPref(switchServiceHit, bean.getConfig_value());
                } else if (bean.getConfig_key().equals("help_url")) {
                    //客服功能跳转链接
                    String config_value = bean.getConfig_value();//配置项value
                    // Like share_url, an empty help_url leaves the earlier link in place.
                    if (!TextUtils.isEmpty(config_value)) {
                        putPref(helpUrl, config_value);
                    }
                } else if (bean.getConfig_key().equals("praise_title_loveliness")) {
                    //好评弹窗标题
                    String config_value = bean.getConfig_value();//配置项value
                    putPref(praiseTitleLoveliness, config_value);
                } else if (bean.getConfig_key().equals("is_crazy_ad")) {
                    String config_value = bean.getConfig_value();//配置项value
                    putPref(isCrazyAd, config_value);
                } else if (bean.getConfig_key().equals("is_app_switchrvoiceformat")) {
                    //转换服务器是否开启
                    String config_value = bean.getConfig_value();//配置项value
                    // An empty value falls back to "1", so the key is always set when the item is
                    // present.
                    if (!TextUtils.isEmpty(config_value)) {
                        putPref(isServerDisposeFileOfSwitch, config_value);
                    } else {
                        putPref(isServerDisposeFileOfSwitch, "1");
                    }
                } else if (bean.getConfig_key().equals("tx_yzf_url")) {
                    putPref(txYzfUrl, bean.getConfig_value());
                } else if (bean.getConfig_key().equals("is_close_voicetext")) {
                    //切换服务器是否开启
                    String config_value = bean.getConfig_value();//配置项value
                    putPref(isCloseVoicetext, config_value);
                } else if (bean.getConfig_key().equals("attachment_param")) {
                    //各配置
                    try {
                        String config_value = bean.getConfig_value();//配置项value
                        // applyAttachmentParam resets the feature flags itself on empty or
                        // unparseable input. This catch only handles failures thrown past it, such
                        // as a missing section object.
                        applyAttachmentParam(config_value);
                    } catch (Exception e) {
                        e.printStackTrace();
                        e.toString();
                    }
                } else if (bean.getConfig_key().equals("live_voicetotext_trial_json")) {
                    //实时录制试用配置
                    String config_value = bean.getConfig_value();//配置项value
                    // The literal key equals liveVoicetotextTrialJson, and the one at 258 equals
                    // liveRecorderSingleMaxTime, so readers can use those constants.
                    putPref("live_voicetotext_trial_json", config_value);
                } else if (bean.getConfig_key().equals("live_recorder_single_max_time")) {
                    String config_value = bean.getConfig_value();//配置项value
                    putPref("live_recorder_single_max_time", config_value);
                } else if (bean.getConfig_key().equals("voice_limit_json")) {
                    String config_value = bean.getConfig_value();//配置项value
                    // Not wrapped in its own try. A Gson failure, a null result or a missing field
                    // propagates to the outer catch, which ends the loop and skips the show-pay
                    // default.
                    applyVoiceMaxTime(config_value);
                } else if (bean.getConfig_key().equals("texttovoice_fn")) {
                    //长文本合成配置
                    try {
                        String config_value = bean.getConfig_value();//配置项value
                        JSONObject jsonObject =null;
                        JSONObject sg =null;
                        // A null or non-JSON config_value fails here, and the outer catch skips
                        // every field of this block.
                        jsonObject = new JSONObject(config_value);
                        try {
                            String single_max_char = jsonObject.getString("single_max_char");
                            sg = new JSONObject(single_max_char);
                            int optInt = sg.optInt("value");
                            putPref(singleMaxChar, optInt);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String order_expire_time = jsonObject.getString("order_expire_time");
                            sg = new JSONObject(order_expire_time);
                            int optInt = sg.optInt("value");
                            putPref(orderExpireTime, optInt);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            //单个角色单次支持最大字符长度
                            String multi_person_dubbing_single_dialog_max_char = jsonObject.getString("multi_person_dubbing_single_dialog_max_char");
                            sg = new JSONObject(multi_person_dubbing_single_dialog_max_char);
                            int optInt = sg.optInt("value");
                            putPref(multiPersonDubbingSingleDialogMaxChar, optInt);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            //所有角色累计支持最大字符长度
                            String multi_person_dubbing_all_dialog_max_char = jsonObject.getString("multi_person_dubbing_all_dialog_max_char");
                            sg = new JSONObject(multi_person_dubbing_all_dialog_max_char);
                            int optInt = sg.optInt("value");
                            putPref(multiPersonDubbingAllDialogMaxChar, optInt);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            //单次支持最大角色数量
                            String max_num = jsonObject.getString("multi_person_dubbing_dialog_max_num");
                            sg = new JSONObject(max_num);
                            int optInt = sg.optInt("value");
                            putPref(multiPersonDubbingDialogMaxNum, optInt);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            //语音试听最大字符长度
                            String single_shiting_max_charCount = jsonObject.getString("single_shiting_max_charCount");
                            sg = new JSONObject(single_shiting_max_charCount);
                            int optInt = sg.optInt("value");
                            putPref(singleShitingMaxCharCount, optInt);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            //非vip合成次数
                            String no_vip_hecheng_max_count = jsonObject.getString("no_vip_hecheng_max_count");
                            sg = new JSONObject(no_vip_hecheng_max_count);
                            int optInt = sg.optInt("value");
                            putPref(noVipHechengMaxCount, optInt);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            //vip 导入音频最大时长
                            String vip_import_media_max_time = jsonObject.getString("vip_import_media_max_time");
                            sg = new JSONObject(vip_import_media_max_time);
                            int optInt = sg.optInt("value");
                            putPref(vipImportMediaMaxTime, optInt);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            //非vip 导入音频最大时长
                            String noVip_import_media_max_time = jsonObject.getString("noVip_import_media_max_time");
                            sg = new JSONObject(noVip_import_media_max_time);
                            int optInt = sg.optInt("value");
                            putPref(noVipImportMediaMaxTime, optInt);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            //无vip单次可上传音频个数
                            String noVip_import_single_media_max_count = jsonObject.getString("noVip_import_single_media_max_count");
                            sg = new JSONObject(noVip_import_single_media_max_count);
                            int optInt = sg.optInt("value");
                            putPref(noVipImportSingleMediaMaxCount, optInt);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            //无VIP最大可上传音频个数
                            String noVip_import_all_media_max_count = jsonObject.getString("noVip_import_all_media_max_count");
                            sg = new JSONObject(noVip_import_all_media_max_count);
                            int optInt = sg.optInt("value");
                            putPref(noVipImportAllMediaMaxCount, optInt);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The tips array is parsed to confirm it is an array, then stored as its
                        // JSON text.
                        try {
                            String tts_thirdImport_tips = jsonObject.getString("tts_thirdImport_tips");
                            JSONArray ja = new JSONArray(tts_thirdImport_tips);
                            putPref(ttsThirdImportTips, ja.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            // The three values are stored one after another. If clause_sign is
                            // missing, the two ints already written stay and only the clause sign
                            // keeps its old value.
                            String tts_max_config = jsonObject.getString("hecheng_segmentation_request_config");
                            JSONObject jsnobject = null;
                            jsnobject = new JSONObject(tts_max_config);
                            putPref(ttsMaxTpsCount, jsnobject.getInt("max_tps_count"));
                            putPref(ttsMaxSegmentCharCount, jsnobject.getInt("max_segment_charCount"));
                            putPref(ttsClauseSign, jsnobject.getString("clause_sign"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            String special_symbol = jsonObject.getString("tts_special_symbol");
                            JSONObject symbol = new JSONObject(special_symbol);
                            // Only the array under one nested key is kept, stored as JSON array
                            // text.
                            JSONArray ali_tts = symbol.getJSONArray("ali_tts");
                            String s = ali_tts.toString();
                            putPref(ttsSpecialSymbol, ali_tts.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                            e.toString();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        e.toString();
                    }

                } else if (bean.getConfig_key().equals("voice_translate_fn")) {
                    // Gson maps the whole value onto TransTotalConfigBean. Any missing section or
                    // field gives a null, and the NullPointerException stops the block at that
                    // point, with earlier writes kept. Writes run in the order voice, image,
                    // simultaneous, then line-feed type. Each getValue result is stored only if it
                    // is a type putPref handles.
                    try {
                        String config_value = bean.getConfig_value();//配置项value
                        Gson gson = new Gson();
                        TransTotalConfigBean translateConfigBeanConfig = gson.fromJson(config_value, TransTotalConfigBean.class);

                        putPref(voiceTranslateNotVipFreeTranslateUseNum, translateConfigBeanConfig.getVoice_translate().getNot_vip_free_translate_use_num().getValue());
                        putPref(voiceTranslateSigleMaxTranslateTime, translateConfigBeanConfig.getVoice_translate().getSigle_max_translate_time().getValue());
                        putPref(voiceTranslateFreeCharNumZh, translateConfigBeanConfig.getVoice_translate().getFree_char_num_zh().getValue());
                        putPref(voiceTranslateFreeCharNumOther, translateConfigBeanConfig.getVoice_translate().getFree_char_num_other().getValue());
                        putPref(voiceTranslateVipSingleMaxChar, translateConfigBeanConfig.getVoice_translate().getVip_single_max_char().getValue());
                        
                        putPref(imgTranslateNotVipFreeTranslateUseNum, translateConfigBeanConfig.getImg_translate().getNot_vip_free_translate_use_num().getValue());
                        putPref(imgTranslateSigleMaxTranslateTime, translateConfigBeanConfig.getImg_translate().getSigle_max_translate_time().getValue());
                        putPref(imgTranslateFreeCharNumZh, translateConfigBeanConfig.getImg_translate().getFree_char_num_zh().getValue());
                        putPref(imgTranslateFreeCharNumOther, translateConfigBeanConfig.getImg_translate().getFree_char_num_other().getValue());
                        putPref(imgTranslateVipSingleMaxChar, translateConfigBeanConfig.getImg_translate().getVip_single_max_char().getValue());

                        putPref(sameTranslateNotVipFreeTranslateUseNum, translateConfigBeanConfig.getSame_translate().getNot_vip_free_translate_use_num().getValue());
                        putPref(sameTranslateSigleMaxTranslateTime, translateConfigBeanConfig.getSame_translate().getSigle_max_translate_time().getValue());
                        putPref(sameTranslateFreeCharNumZh, translateConfigBeanConfig.getSame_translate().getFree_char_num_zh().getValue());
                        putPref(sameTranslateFreeCharNumOther, translateConfigBeanConfig.getSame_translate().getFree_char_num_other().getValue());
                        // For simultaneous translation the VIP limit is read from
                        // vip_single_max_time instead of a character count.
                        putPref(sameTranslateVipSingleMaxTime, translateConfigBeanConfig.getSame_translate().getVip_single_max_time().getValue());

                        // The line-feed type is read again with org.json as a plain string from
                        // its object's "value".
                        JSONObject jsonObject = new JSONObject(config_value);
                        String translate_line_feed_type = jsonObject.getJSONObject("translate_line_feed_type").getString("value");
                        putPref(translateLineFeedType, translate_line_feed_type);
                    } catch (Exception e) {
                        e.printStackTrace();
                        e.toString();
                    }
                } else if (bean.getConfig_key().equals(imgConf)) {
                    try {
                        //非vip 免费扫码次数
                        String config_value = bean.getConfig_value();//配置项value
                        JSONObject jsonObject = new JSONObject(config_value);
                        // A missing img_scan_not_vip_free_num object throws and nothing is stored;
                        // a missing "value" stores 0.
                        int img_scan_not_vip_free_num = jsonObject.getJSONObject("img_scan_not_vip_free_num").optInt("value");
                        putPref(imgScanNotVipFreeNum, img_scan_not_vip_free_num);
                    } catch (Exception e) {
                        e.printStackTrace();
                        e.toString();
                    }
                } else if (bean.getConfig_key().equals("voicetotext_fn")) {
                    JSONObject jsonObject;
                    try {
                        //导入音频最大时长
                        String config_value = bean.getConfig_value();//配置项value
                        jsonObject = new JSONObject(config_value);
                        // Same rule as above: a missing object stores nothing, and a missing
                        // "value" stores 0.
                        int import_media_max_time = jsonObject.getJSONObject("import_media_max_time").optInt("value");
                        putPref(importMediaMaxTime, import_media_max_time);
                    } catch (Exception e) {
                        e.printStackTrace();
                        e.toString();
                    }
                } else if (bean.getConfig_key().equals(contactGroup)) {
                    try {
                        String config_value = bean.getConfig_value();//配置项value
                        JSONObject jsonObject = new JSONObject(config_value);
                        // optInt and optString give 0 and "" for absent fields, and those defaults
                        // overwrite earlier values. Only a non-JSON body leaves all four keys
                        // unchanged.
                        int contact_group_showWay = jsonObject.optInt("show_way");
                        putPref(contactGroupShowWay, contact_group_showWay);
                        String contact_group_groupNumber = jsonObject.optString("group_number");
                        putPref(contactGroupGroupNumber, contact_group_groupNumber);
                        String contact_group_title = jsonObject.optString("title");
                        putPref(contactGroupTitle, contact_group_title);
                        String contact_us_email = jsonObject.optString("contact_us_email");
                        putPref(contactUsEmail, contact_us_email);
                    } catch (Exception e) {
                        e.printStackTrace();
                        e.toString();
                    }

                } else if (bean.getConfig_key().equals(apiConf)) {
                    try {
                        String config_value = bean.getConfig_value();//配置项value
                        JSONObject parentJsonObject = new JSONObject(config_value);
                        // If refresh_voicetextorder is missing, getJSONObject throws and neither
                        // the polling interval nor the total is updated.
                        JSONObject jsonObject = parentJsonObject.getJSONObject("refresh_voicetextorder");
                        int interval_time = jsonObject.optInt("interval_time");
                        putPref(intervalTime, interval_time);
                        int total_num = jsonObject.optInt("total_num");
                        putPref(totalNum, total_num);
                    } catch (Exception e) {
                        e.printStackTrace();
                        e.toString();
                    }
                } else if (bean.getConfig_key().equals(paymentConf)) {
                    try {
                        String config_value = bean.getConfig_value();//配置项value
                        JSONObject jsonObject = new JSONObject(config_value);
                        // Written in order: show state, hint, select state, then channel. The
                        // first missing object stops the ones after it. The channel entry keeps
                        // the whole object as JSON text.
                        int pay_ptotocol_show_state = jsonObject.getJSONObject("pay_ptotocol_show_state").optInt("value");
                        putPref(payPtotocolShowState, pay_ptotocol_show_state);
                        int pay_ptotocol_hint = jsonObject.getJSONObject("pay_ptotocol_hint").optInt("value");
                        putPref(payPtotocolHint, pay_ptotocol_hint);
                        int pay_ptotocol_select_state = jsonObject.getJSONObject("pay_ptotocol_select_state").optInt("value");
                        putPref(payPtotocolSelectState, pay_ptotocol_select_state);
                        String pay_ptotocol_channel = jsonObject.getJSONObject("pay_ptotocol_channel").toString();
                        putPref(payPtotocolChannel, pay_ptotocol_channel);
                    } catch (Exception e) {
                        e.printStackTrace();
                        e.toString();
                    }
                } else if (bean.getConfig_key().equals(liveVoicetotext)) {
                    try {
                        String config_value = bean.getConfig_value();//配置项value
                        JSONObject jsonObject = new JSONObject(config_value);
                        String  platform_config= jsonObject.getJSONObject("platform_config").toString();
                        new StringBuilder().append("platform_config:").append(platform_config);
                        // The value array and four nested configs are stored in order. The first
                        // missing one throws and leaves it and the later keys unchanged. note_sszx
                        // must contain its own platform_config object.
                        String string =  jsonObject.getJSONArray("value").toString();
                        putPref(livevoiceList, string);
                        String livevoicePlatformConfig =  jsonObject.getJSONObject("platform_config").toString();
                        putPref(ConfigManager.livevoicePlatformConfig, livevoicePlatformConfig);
                        String livevoiceCacheTokenConfig =  jsonObject.getJSONObject("cache_token_config").toString();
                        putPref(ConfigManager.livevoiceCacheTokenConfig, livevoiceCacheTokenConfig);
                        String livevoiceTranslationConfig =  jsonObject.getJSONObject("translation_config").toString();
                        putPref(ConfigManager.livevoiceTranslationConfig, livevoiceTranslationConfig);
                        String  platform_config2= jsonObject.getJSONObject("note_sszx").getJSONObject("platform_config").toString();
                        putPref(ConfigManager.noteSszxConfig,platform_config2);

                        String  txLiveSpeakTimeConfig= jsonObject.getJSONObject("tx_live_speakTime_config").toString();
                        putPref(ConfigManager.txLiveSpeakTimeConfig, txLiveSpeakTimeConfig);

                        String string2= jsonObject.getJSONArray("value").toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        e.toString();
                    }
                } else if (bean.getConfig_key().equals(voicelangsupport)) {
                    try {
                        String config_value = bean.getConfig_value();//配置项value
                        JSONObject jsonObject = new JSONObject(config_value);
                        // Only the "value" array is kept, as JSON text; a missing array leaves the
                        // list unchanged.
                        putPref(voicelangsupportList, jsonObject.getJSONArray("value").toString());
                        String string2= jsonObject.getJSONArray("value").toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        e.toString();
                    }
                } else if (bean.getConfig_key().equals(translatenew)) {
                    try {
                        String config_value = bean.getConfig_value();//配置项value
                        JSONObject jsonObject = new JSONObject(config_value);
                        // Each of the four translate sections is stored as JSON text.
                        // rtt_translate comes last, so a missing earlier section also blocks it.
                        putPref(voiceTranslate, jsonObject.getJSONObject("voice_translate").toString());
                        putPref(sameTranslate, jsonObject.getJSONObject("same_translate").toString());
                        putPref(imgTranslate,  jsonObject.getJSONObject("img_translate").toString());
                        putPref(rttTranslate,  jsonObject.getJSONObject("rtt_translate").toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        e.toString();
                    }
                } else if (bean.getConfig_key().equals(voicetotext)) {
                    //转文本功能配置
                    try {
                        String config_value = bean.getConfig_value();//配置项value
                        JSONObject jsonObject = new JSONObject(config_value);
                        //离线转写期望用时时长
                        int offline_transcription_duration = jsonObject.getJSONObject("offline_transcription_duration").optInt("value");
                        putPref(offlineTranscriptionDuration, offline_transcription_duration);

                        //离线音频限制时长
                        int offline_limit = jsonObject.optJSONObject("offline_limit").optInt("file_time");
                        putPref(voicetext_maxtime, offline_limit);
                        //离线音频文件大小限制
                        int audio_file_size = jsonObject.optJSONObject("offline_limit").optInt("audio_file_size");
                        putPref(audioFileSize, audio_file_size);

                        // again_to_text.number goes to againToTextNumber, and a missing "number"
                        // stores 0.
                        int againToText = jsonObject.optJSONObject("again_to_text").optInt("number");
                        putPref(ConfigManager.againToTextNumber, againToText);

                    } catch (Exception e) {
                        e.printStackTrace();
                        e.toString();
                    }
                } else if (bean.getConfig_key().equals(report)) {
                    //举报原因
                    try {
                        String config_value = bean.getConfig_value();//配置项value
                        // The report text is stored raw under the same key string as the
                        // config_key.
                        putPref(report, config_value);

                    } catch (Exception e) {
                        e.printStackTrace();
                        e.toString();
                    }
                } else if (bean.getConfig_key().equals(pageShowJson)) {
                    try {
                        String config_value = bean.getConfig_value();//配置项value
                        JSONObject jsonObject = new JSONObject(config_value);
                        // Only page_status is kept, under the page_show_json key, so readers get
                        // that string and not the raw JSON. Absent, it is stored as "".
                        String page_status = jsonObject.optString("page_status");
                        putPref(pageShowJson, page_status);
                    } catch (Exception e) {
                        e.printStackTrace();
                        e.toString();
                    }
                }else if (bean.getConfig_key().equals(shareFn)) {
                    try {
                        String config_value = bean.getConfig_value();//配置项value
                        JSONObject jsonObject = new JSONObject(config_value);
                        // Only import_audio_limit is kept as a string, "" when absent. The
                        // voice_tips block at 611 follows the same rule.
                        String import_audio_limit = jsonObject.optString("import_audio_limit");
                        putPref(importAudioLimit, import_audio_limit);
                    } catch (Exception e) {
                        e.printStackTrace();
                        e.toString();
                    }
                }else if (bean.getConfig_key().equals(voicevideoTipsJson)) {
                    try {
                        String config_value = bean.getConfig_value();//配置项value
                        JSONObject jsonObject = new JSONObject(config_value);
                        String voice_tips = jsonObject.optString("voice_tips");
                        putPref(voiceTips, voice_tips);
                    } catch (Exception e) {
                        e.printStackTrace();
                        e.toString();
                    }
                }else if (bean.getConfig_key().equals(systemPermissionConfig)) {
                    String config_value = bean.getConfig_value();//配置项value
                    // Stored raw under the same key string that was matched.
                    putPref(systemPermissionConfig, config_value);
                }else if (bean.getConfig_key().equals(aiFn)) {
                    try {
                        String config_value = bean.getConfig_value();//配置项value
                        JSONObject jsonObject = new JSONObject(config_value);
                        // Both objects are fetched before either is stored, so if either is
                        // missing, neither key changes. The "switch" object's JSON text goes under
                        // the ai_fn key.
                        JSONObject aiFn = jsonObject.getJSONObject("switch");
                        JSONObject signleTaskMaxChar = jsonObject.getJSONObject("signle_task_max_char");
                        putPref(ConfigManager.aiFn, aiFn.toString());
                        putPref(ConfigManager.signleTaskMaxChar, signleTaskMaxChar.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        e.toString();
                    }
                }
            }


            //是否显示3方支付配置
            if (!isShowPay) {
                putPref(showPayChannel, "1,2");
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.toString();
        }
    }

    /**
     * Gson returns null for a null or empty string, and the first getter call then throws a
     * NullPointerException to the caller, as does any missing field. Keys are written in the order
     * shown, so a failure keeps the earlier ones. The VIP audio flag is stored as a Boolean: a
     * value of 1 gives true, anything else false.
     */
    public static void applyVoiceMaxTime(String config_value) {
        Gson gson = new Gson();
        VoiceMaxTimeConfigBean maxTimeBean = gson.fromJson(config_value, VoiceMaxTimeConfigBean.class);

        putPref(voiceMaxtime, maxTimeBean.getVoice_maxtime().getValue());
        putPref(notVipSigleMaxTime, maxTimeBean.getNotvip_live_sigle_maxtime().getValue());
        putPref(notVipLiveLifeMaxtime, maxTimeBean.getNotvip_live_life_maxtime().getValue());
        putPref(ConfigManager.vipSigleMaxTime, maxTimeBean.getVip_live_sigle_maxtime().getValue());
        putPref(ConfigManager.vipSigleMaxTime, maxTimeBean.getVip_live_sigle_maxtime().getValue());
        putPref(ConfigManager.isShowVipLive2Audio, (maxTimeBean.getVip_live_enable_voice().getValue()==1));
        putPref(ConfigManager.liveVoiceSavePopNum,maxTimeBean.getLive_voice_save_pop_num().getValue());
        putPref(ConfigManager.liveVoiceLineFeedType,maxTimeBean.getLive_voice_line_feed_type().getValue());
    }

    //重设资源属性开关为关闭状态
    public static void resetFeatureFlags() {
        putPref(appealOn, false);
        putPref(refoundOn, false);
        putPref(accountPasswordLoginOn, false);
        putPref(distributionAd, false);
    }


    public static final String homePageAdShowTimes = "home_page_ad_show_times";
    public static final String homePageAdShowNum = "home_page_ad_show_num";
    public static final String homePageAdShowNumTimes = "home_page_ad_show_num_times";
    public static final String oneWatchAdFreeExportNum = "one_watch_ad_free_export_num";
    public static final String lastShowTimeOfAd = "last_show_time_of_ad"; //上次显示广告的的时间
    public static final String lastShowDataOfAd = "last_show_data_of_ad";  //显示广告的日期
    public static final String closeVipHitTimes = "close_vip_hit_times"; //关闭vip弹窗次数
    public static final String closeNoVipHitTimes = "close_no_vip_hit_times"; //关闭非vip弹窗次数
    public static final String isReadMyCenterAd = "is_read_my_center_ad"; //是否已经读过我的个人中心的广告了
    public static final String adMaxReadMyCenterAd = "ad_max_read_my_center_ad";
    public static final String adMaxWatchAdNum = "ad_max_watch_ad_num";
    public static final String contactGroupShowWay = "contact_group_show_way";
    public static final String contactGroupGroupNumber = "contact_group_group_number";
    public static final String contactGroupTitle = "contact_group_title";
    public static final String contactUsEmail = "contact_us_email";
    /**
     * The polling interval and total come from api_conf's refresh_voicetextorder object.
     */
    public static final String intervalTime = "interval_time"; //分页定时轮询时间
    public static final String totalNum = "total_num";

    /**
     * The link-import, role, ICP, invoice, translate, voice-copy, speaker and sharing keys below
     * are all filled from the fn_json block, in the order given there.
     */
    public static final String urlImportTextFnStatus = "url_import_text_fn_status"; //是否开启链接导入文字

    public static final String voiceOrderRoleFn = "voice_order_role_fn"; //是否开启声音主播
    public static final String icpRecord = "icp_record"; //ICP备案文字
    public static final String icpRecordUrl = "icp_record_url"; //ICP备案跳转

    public static final String invoiceFn = "invoice_fn"; //发票功能配置

    /**
     * The key value is mixed case, and SharedPreferences keys are case-sensitive, so readers must
     * use this exact constant.
     */
    public static final String textFanyi = "text_fanYi"; //文本翻译
    public static final String textTtvDeepSynthesisMsg = "text_ttv_deep_synthesis_msg"; //声音复刻
    public static final String audioDetailSpeakerFn = "audio_detail_speaker_fn"; //修改音频识别到的讲话人功能
    public static final String resourceShareConfig = "resource_share_config"; //资源共享

    public static final String isGlobalVariable = "isGlobalVariable";
    public static final String isFirstInstallApp = "is_first_install_app";//第一次安装
    public static final String isFirstInstallAppV1 = "is_first_install_app_v1";//第一次安装
    public static final String isSetPhoneLoginZld = "is_set_phone_login_zld";//是否选择手机号登录
    public static final String isSetDefaultFolderIdZld = "is_set_default_folder_id_zld";
    public static final String isInsertDefaultAudio = "is_insert_default_audio";//是否默认有个音频
    public static final String isInsertDefaultAudio1 = "is_insert_default_audio1";//是否默认有个音频
    public static final String isUpdateDefaultAudio = "is_update_default_audio";//提示更新默认音频
    public static final String isUpdateDefaultAudio1 = "is_update_default_audio1";//提示更新默认音频
    public static final String isSetDefaultFolderId = "is_set_default_folder_id";
    public static final String todayDate = "today_date";

    public static final String textSize = "text_size";//文本字体大小

    public static final String isAgreePrivacy = "is_agree_privacy";//是否同意隐私协议
    public static final String isCheckWrongDb = "is_check_wrong_db";//是否检查数据库
    public static final String isRefuseWritePermission = "is_refuse_write_permission";//是否拒绝写入权限
    public static final String isRefuseCameraPermission = "is_refuse_camera_permission";//是否拒绝照相 权限

    public static final String isPopupHitPraise = "is_popup_hit_praise";//是否弹窗好评弹窗

    public static final String updateStatus = "update_status";
    public static final String totalNumHitPraise = "TOTAL_NUM_HIT_PRAISE";
    public static final String surplusNumHitPraise = "surplus_num_hit_praise";
    public static final String codeIdSole = "code_id_sole";

    //悬浮窗提示
    public static final String isFistFloatingwindow = "is_fist_floatingwindow";

    //语音翻译
    public static final String voiceTranslateNotVipFreeTranslateUseNum = "voice_translate_not_vip_free_translate_use_num";
    public static final String voiceTranslateSigleMaxTranslateTime = "voice_translate_sigle_max_translate_time";
    public static final String voiceTranslateFreeCharNumZh = "voice_translate_free_char_num_zh";
    public static final String voiceTranslateFreeCharNumOther = "voice_translate_free_char_num_other";
    public static final String voiceTranslateVipSingleMaxChar = "voice_translate_vip_single_max_char";


    //图片翻译
    public static final String imgTranslateNotVipFreeTranslateUseNum = "img_translate_not_vip_free_translate_use_num";
    public static final String imgTranslateSigleMaxTranslateTime = "img_translate_sigle_max_translate_time";
    public static final String imgTranslateFreeCharNumZh = "img_translate_free_char_num_zh";
    public static final String imgTranslateFreeCharNumOther = "img_translate_free_char_num_other";
    public static final String imgTranslateVipSingleMaxChar = "img_translate_vip_single_max_char";


    //同声翻译
    public static final String sameTranslateNotVipFreeTranslateUseNum = "same_translate_not_vip_free_translate_use_num";
    public static final String sameTranslateSigleMaxTranslateTime = "same_translate_sigle_max_translate_time";
    public static final String sameTranslateFreeCharNumZh = "same_translate_free_char_num_zh";
    public static final String sameTranslateFreeCharNumOther = "same_translate_free_char_num_other";
    public static final String sameTranslateVipSingleMaxTime = "same_translate_vip_single_max_time";

    //获取是否能使用获取次数
    public static final String freeEnableUseNum = "free_enable_use_num";
    public static final String freeMaxUseNum = "free_max_use_num";
    public static final String vipEnableUseNum = "vip_enable_use_num";

    public static final String translateLineFeedType = "translate_line_feed_type";

    public static final String codeIdSoleSpeak = "code_id_sole_speak";

    //保存离线音频文件大小限制
    public static final String audioFileSize = "audio_file_size";

        /**
         * liveVoicetotext, voicetotext and voicelangsupport are config_keys matched in
         * applyConfigList. The list and config keys below are where their parts are stored.
         */
        public static final String liveVoicetotext = "livevoice";
        public static final String voicetotext = "voicetotext";
        /**
         * Same string as the literal "voicetotext_fn" matched in applyConfigList, which stores
         * import_media_max_time from it.
         */
        public static final String voicetotextFn = "voicetotext_fn";
        public static final String voicelangsupport = "voicelangsupport";
        public static final String voicelangsupportList = "voicelangsupport_list";
        public static final String translatenew = "translatenew";
        public static final String fnJsonLang = "fn_json_lang";
        public static final String fnJsonVideo = "fn_json_video";
        public static final String livevoiceList = "livevoice_list";
        public static final String livevoicePlatformConfig = "livevoice_platform_config";
        public static final String livevoiceCacheTokenConfig = "livevoice_cache_token_config";
        public static final String noteSszxConfig = "note_sszx_config";
        public static final String txLiveSpeakTimeConfig = "tx_live_speakTime_config";

    public static final String livevoiceTranslationConfig = "livevoice_translation_config";
        public static final String voiceTranslate = "voice_translate";
        public static final String rttTranslate = "rtt_translate";
        public static final String sameTranslate = "same_translate";
        public static final String imgTranslate = "img_translate";

        public static final String txInfoBean = "tx_info_bean";
        public static final String hsInfoBean = "hs_info_bean";
        public static final String lzInfoBean = "lz_info_bean";
        public static final String ytInfoBean = "yt_info_bean";

    public static final String rttTranslateAll = "rtt_translate_all";

    public static final String tokenXh = "token_xh";

    /**
     * Same string as the literal "attachment_param" matched in applyConfigList.
     */
    public static final String attachmentParam = "attachment_param";
    public static final String aiFn = "ai_fn";  //ai配置
    /**
     * The key value is upper case, unlike its neighbours, and lookups must match it exactly.
     */
    public static final String signleTaskMaxChar = "SIGNLE_TASK_MAX_CHAR";  //ai配置
    public static final String imgConf = "img_conf";  //图片基础配置

    /**
     * These three live-recording limits are written by applyVoiceMaxTime from voice_limit_json.
     */
    public static final String notVipLiveLifeMaxtime = "notvip_live_life_maxtime";
    public static final String notVipSigleMaxTime = "notvip_live_sigle_maxtime";
    public static final String vipSigleMaxTime = "vip_live_sigle_maxtime";
    public static final String liveRecorderSingleMaxTime = "live_recorder_single_max_time";

    public static final String liveVoicetotextTrialJson = "live_voicetotext_trial_json";
    public static final String couponPermanentV120 = "coupon_permanent_v1_20";
    public static final String coupon20AllDay = "coupon_20_all_day";
    public static final String coupon20AllNum = "coupon_20_all_num";
    public static final String coupon20AllBdNum = "coupon_20_all_bd_num";
    public static final String coupon20AllTime = "coupon_20_all_time";
    public static final String couponPermanentV150 = "coupon_permanent_v1_50";
    public static final String coupon100AllDay = "coupon_100_all_day";
    public static final String coupon100AllNum = "coupon_100_all_num";
    public static final String coupon100AllBdNum = "coupon_100_all_bd_num";
    public static final String coupon100AllTime = "coupon_100_all_time";
    public static final String couponPermanentV1100 = "coupon_permanent_v1_100";
    public static final String couponPermanentV1NewUser20 = "coupon_permanent_v1_new_user_20";
    public static final String couponPermanentV1NewUser100 = "coupon_permanent_v1_new_user_100";

    //以下是vip
    public static final String vipImportMediaMaxTime = "vip_import_media_max_time";
    public static final String noVipImportMediaMaxTime = "noVip_import_media_max_time";
    public static final String noVipImportSingleMediaMaxCount = "noVip_import_single_media_max_count";
    public static final String noVipImportAllMediaMaxCount = "noVip_import_all_media_max_count";
    public static final String orderExpireTime = "order_expire_time";

    //支持最大字符数
    public static final String singleMaxChar = "single_max_char";

    /**
     * Written from voicetotext_fn's import_media_max_time.value, with 0 when the value is absent.
     */
    public static final String importMediaMaxTime = "import_media_max_time";

    public static final String voiceMaxtime = "voice_maxtime";
    public static final String importAudioLimit = "import_audio_limit";


    public static final String voiceTips = "voice_tips";

    /**
     * Holds a Boolean, unlike most limit keys, so reads need a Boolean default.
     */
    public static final String isShowVipLive2Audio = "is_show_vip_live_2_audio";

    public static final String liveVoiceSavePopNum = "live_voice_save_pop_num";
    public static final String liveVoiceLineFeedType = "live_voice_line_feed_type";//实时录制文本编辑页面换行处理


    public static final String shareTitle = "share_title";
    public static final String shareDes = "share_des";
    public static final String shareUrl = "share_url";
    public static final String goodsTypeRanknum = "goods_type_ranknum";
    public static final String praiseTitleLoveliness = "praise_title_loveliness";


    public static final String voiceTextOrderListOnlyDeduceTexttime = "VoiceTextOrderListOnlyDeduceTexttime";
    public static final String adJumpPageNum = "AD_jump_page_num";
    public static final String oneClickLogin = "one_click_login"; //  key:一键登录
    public static final String inviteFnStatus = "invite_fn_status"; //  key:是否开启邀请好友
    public static final String signinFnStatus = "signin_fn_status"; //  key:是否开启签到
    public static final String isServerDisposeFileOfSwitch = "is_server_dispose_file_of_switch"; //文件转换是否要服务器处理
    public static final String fnJson = "fn_json";

    public static final String isHitTutorial = "is_hit_tutorial";

    public static final String userMaxTime = "user_max_time";

    public static final String isCrazyAd = "is_crazy_ad";
    public static final String txTokenValidityPeriod = "tx_token_validity_period";
    public static final String hsTokenValidityPeriod = "hs_token_validity_period";
    public static final String contactGroup = "contact_group";
    /**
     * Holds offline_limit.file_time from the voicetotext config, not a value from
     * voice_limit_json.
     */
    public static final String voicetext_maxtime = "voicetext_maxtime";

    public static final String isCloseVoicetext = "is_close_voicetext";

    public static final String pageShowJson = "page_show_json";
    public static final String shareFn = "share_fn";
    public static final String voicevideoTipsJson = "voicevideo_tips_json";

    //每日优惠券弹窗次数限制
    public static final String dayCouponEjectNum ="day_coupon_eject_num";

    /**
     * Holds the int from checkModeMatches: 1 when the current channel and version pair is listed,
     * else 0.
     */
    public static final String checkMode = "check_mode"; //应用审核模式
    /**
     * Holds the raw server string, or "1,2" when a non-empty config list lacked this item.
     */
    public static final String showPayChannel = "show_pay_channel";
    public static final String praiseClose = "praise_close"; //弹窗评价关闭
    public static final String sendVipContent = "send_vip_content";
    public static final String sendVipHit = "send_vip_hit";
    public static final String switchServiceHit = "switch_service_hit"; //切换服务器弹窗文案
    public static final String helpUrl = "help_url"; //客服功能跳转链接。

    public static final String asrUsedTimeLzB = "asr_used_time_lz_b";
    public static final String asrUsedTimeYtB = "asr_used_time_yt_b";
    public static final String asrUsedTimeHsB = "asr_used_time_hs_b";
    public static final String asrUsedTimeTxB = "asr_used_time_tx_b";
    public static final String asrTransUsedTimeLz = "asr_trans_used_time_lz";
    public static final String asrTransUsedTimeYt = "asr_trans_used_time_yt";
    public static final String asrTransUsedTimeHs = "asr_trans_used_time_hs";
    public static final String asrTransUsedTimeTx = "asr_trans_used_time_tx";
    public static final String asrSoundsizeDialog = "asr_soundsize_dialog";
    public static final String asrTransTtsRate = "asr_trans_tts_rate";
    public static final String asrTransTtsAutoplay = "asr_trans_tts_autoplay";
    public static final String asrTransInsertDefaultData = "asr_trans_insert_default_data";
    public static final String asrTransShowSettingGuide = "asr_trans_show_setting_guide";
    public static final String tryUsedLiveTime = "try_used_live_time";
    public static final String tryUsedLiveTimeYt = "try_used_live_time_yt";
    public static final String tryUsedLiveTimeHs = "try_used_live_time_hs";
    public static final String tryUsedLiveTimeTx = "try_used_live_time_tx";
    public static final String tryUsedLiveTimeLz = "try_used_live_time_lz";
    public static final String tryUsedLiveTimeYtT = "try_used_live_time_yt_t";
    public static final String tryUsedLiveTimeHsT = "try_used_live_time_hs_t";
    public static final String tryUsedLiveTimeTxT = "try_used_live_time_tx_t";
    public static final String tryUsedLiveTimeLzT = "try_used_live_time_lz_t";
    public static final String ytTokenValidityPeriod = "yt_token_validity_period";
    public static final String offlineCyLang = "offline_cy_lang";
    public static final String asrCyLang = "asr_cy_lang";
    public static final String translateCyLang = "translate_cy_lang";
    public static final String codeIdSoleTranslate = "code_id_sole_translate";
    public static final String codeIdSoleSpeakLs = "code_id_sole_speak_ls";
    public static final String codeIdSoleTranslateLs = "code_id_sole_translate_ls";
    public static final String codeIdSoleLlTab = "code_id_sole_ll_tab";
    public static final String zxConsumeTime = "zx_consume_time";
    public static final String zxThirdToken = "zx_third_token";
    public static final String zxLanguage = "zx_language";
    public static final String zxPlatform = "zx_platform";
    public static final String zxFnType = "zx_fn_type";
    public static final String rlMoreLang = "rl_more_lang";
    public static final String rlMoreAi = "rl_more_ai";
    public static final String isShowDubOrderlistHit = "is_show_dub_orderlist_hit";
    public static final String voiceTranslateFn = "voice_translate_fn";
    public static final String report = "report";
    public static final String auditEditType = "audit_edit_type";
    public static final String voiceTranslateUsedNum = "voice_translate_used_num";
    public static final String imgTranslateUsedNum = "img_translate_used_num";
    public static final String sameTranslateUsedNum = "same_translate_used_num";
    public static final String voiceLimitJson = "voice_limit_json";
    public static final String lastLangFrom = "last_lang_from";
    public static final String lastLangTo = "last_lang_to";
    public static final String againToTextNumber = "again_to_text_number";
    public static final String txYzfUrl = "tx_yzf_url";
    public static final String txYzfToken = "tx_yzf_token";
    public static final String txYzfLastId1 = "tx_yzf_last_id_1";
    public static final String liveVoiceSavePopNumS = "live_voice_save_pop_num_s";
    public static final String recordScenes = "record_scenes";
    public static final String lastRecordScenesId = "last_record_scenes_id";
    public static final String searchHistory = "seach_history";
    public static final String clickServiceTime = "click_service_time";
    public static final String clickServiceSucessTime = "click_service_sucess_time";
    public static final String permissionReadwriteGranted = "permission_readwrite_granted";
    public static final String permissionCameraGranted = "permission_camera_granted";
    public static final String anchorCollectList = "anchor_collect_list";
    public static final String startAppNums = "start_app_nums";
    public static final String imgScanNotVipFreeNum = "img_scan_not_vip_free_num";
    public static final String imgScanNotVipFreeUsedNum = "img_scan_not_vip_free_used_num";
    public static final String isShowAdFreeReorecover = "is_show_ad_free_reorecover";
    public static final String adFreeReorecoverType = "ad_free_reorecover_type";
    /**
     * Same key string as isRefuseCameraPermission, so both constants read and write one stored
     * entry. hasDefaultFolderIdZld at 950 likewise shares its entry with isSetDefaultFolderIdZld.
     */
    public static final String isDeniedCameraPermission = "is_refuse_camera_permission";
    public static final String hasDefaultFolderIdZld = "is_set_default_folder_id_zld";
    public static final String apiConf = "api_conf";
    public static final String paymentConf = "payment_conf";
    public static final String languageListBean = "LanguageListBean";
    public static final String baiduPidToken = "baidu_pid_token";
    public static final String isInsertDefaultAudio2 = "is_insert_default_audio2";
    public static final String isUpdateDefaultAudio2 = "is_update_default_audio2";
    public static final String texttovoiceFn = "texttovoice_fn";
    public static final String alipaySubscriptionPtotocolUserSelectType = "alipay_subscription_ptotocol_user_select_type";
    public static final String playSpeed = "play_speed";
    public static final String playMode = "play_mode";
    public static final String personalAdTitle = "personal_ad_title";
    public static final String noVipHechengMaxCount = "no_vip_hecheng_max_count";
    public static final String noVipHechengMaxCountTotal = "no_vip_hecheng_max_count_total";
    public static final String singleShitingMaxCharCount = "single_shiting_max_charCount";
    public static final String multiPersonDubbingAllDialogMaxChar = "multi_person_dubbing_all_dialog_max_char";
    public static final String multiPersonDubbingSingleDialogMaxChar = "multi_person_dubbing_single_dialog_max_char";
    public static final String multiPersonDubbingDialogMaxNum = "multi_person_dubbing_dialog_max_num";
    public static final String systemPermissionConfig = "system_permission_config";

    /**
     * Has an empty body, so a call does nothing beyond loading the class.
     */
    public static void init() {
    }

    /**
     * 当前"渠道:版本号"在列表中时返回1，否则返回0
     */
    public static int checkModeMatches(String str) {
        // An empty or null list gives 0 before the channel is read. Otherwise it builds
        // "channel:version" and looks for an exact entry among the semicolon-separated parts.
        // Example: "abc" and "1.2.3" give "abc:1.2.3", which matches in "x:1.0;abc:1.2.3". Spaces
        // around an entry prevent a match.
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        final Context cx = AppContext.getContext();
        int result = 0;
        final String channel = ChannelUtil.getChannel(cx);//当前渠道
        String version = AppUtils.getVersionName(); //当前版本号
        String cs = channel + ":" + version;
        String[] userNatures = str.split(";");
        for (int i = 0; i < userNatures.length; i++) {
            if (userNatures[i].equals(cs)) {
                result = 1;
                break;
            }
        }

        return result;
    }

    // 当前渠道在列表中时返回1，否则返回0
    public static int praiseCloseMatches(String str) {
        // An exact match on the channel alone, without the version. Example: the list "abc;xyz"
        // with channel "xyz" gives 1, and "xy" gives 0.
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        final Context cx = AppContext.getContext();
        int result = 0;
        final String channel = ChannelUtil.getChannel(cx);//当前渠道
        String[] userNatures = str.split(";");
        for (int i = 0; i < userNatures.length; i++) {
            if (userNatures[i].equals(channel)) {
                result = 1;
                break;
            }
        }
        return result;
    }

    // 角色功能
    public static int voiceOrderRoleFn(String json) {
        // Returns -1 for empty input, otherwise voice_order_role_fn.value. A missing object, a
        // missing value or bad JSON is wrapped in a RuntimeException, which the fn_json block in
        // applyConfigList catches.
        int url_import_text_fn_status = -1;
        if (TextUtils.isEmpty(json)) {
            return url_import_text_fn_status;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject response = jsonObject.getJSONObject("voice_order_role_fn");

            url_import_text_fn_status= response.getInt("value");
            new StringBuilder().append(url_import_text_fn_status).append("");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return url_import_text_fn_status;
    }


    // 视频提取链接功能
    public static int videoPickUrlFn(String json) {
        // Same pattern with video_pick_url_fn: -1 for empty input, the int on success, and a
        // RuntimeException on any JSON failure.
        int url_import_text_fn_status = -1;
        if (TextUtils.isEmpty(json)) {
            return url_import_text_fn_status;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject response = jsonObject.getJSONObject("video_pick_url_fn");

            url_import_text_fn_status= response.getInt("value");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return url_import_text_fn_status;
    }

    // 手机登录功能
    public static int phoneNumLoginValue(String json) {
        // Reads phone_num_login_config.value, which applyConfigList stores under the fnJson key.
        // It is the first fn_json step, so if it throws, no fn_json key is updated.
        int url_import_text_fn_status = -1;
        if (TextUtils.isEmpty(json)) {
            return url_import_text_fn_status;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject response = jsonObject.getJSONObject("phone_num_login_config");

            url_import_text_fn_status= response.getInt("value");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return url_import_text_fn_status;
    }

    // 一键登录
    public static int oneClickLoginValue(String json) {
        // Reads one_click_login.value under the same -1 and RuntimeException rules.
        int url_import_text_fn_status = -1;
        if (TextUtils.isEmpty(json)) {
            return url_import_text_fn_status;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject response = jsonObject.getJSONObject("one_click_login");

            url_import_text_fn_status= response.getInt("value");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return url_import_text_fn_status;
    }

    // voicetotext_vip 配置值
    public static int voicetotextVipValue(String json) {
        // Reads voicetotext_vip.value, which applyConfigList stores under fnJsonLang.
        int voicetotextVipValue = -1;
        if (TextUtils.isEmpty(json)) {
            return voicetotextVipValue;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject response = jsonObject.getJSONObject("voicetotext_vip");

            voicetotextVipValue= response.getInt("value");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return voicetotextVipValue;
    }

    // ICP备案文本
    public static String icpRecordText(String json) {
        // Returns icp_record.show_txt, or "" for empty input. A missing object or field throws a
        // RuntimeException.
        String url_import_text_fn_status = "";
        if (TextUtils.isEmpty(json)) {
            return url_import_text_fn_status;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject response = jsonObject.getJSONObject("icp_record");

            url_import_text_fn_status= response.getString("show_txt");
            new StringBuilder().append(url_import_text_fn_status).append("");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return url_import_text_fn_status;
    }

    //  发票功能配置
    public static String invoiceFnJson(String json) {
    // Returns the whole invoice_fn object as JSON text. Unlike the int helpers, it catches the
    // JSON error and returns "" when the object is missing or the input is not JSON.
    String url_import_text_fn_status = "";
        if (TextUtils.isEmpty(json)) {
            return url_import_text_fn_status;
        }
        JSONObject jsonObject1 = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject response = jsonObject.getJSONObject("invoice_fn");
            jsonObject1 = response;
            new StringBuilder().append(jsonObject1).append("");
        } catch (JSONException e) {
            e.printStackTrace();
            return url_import_text_fn_status;
        }
    return jsonObject1.toString();
}
//修改音频识别到的讲话人功能
public static String audioDetailSpeakerJson(String json) {
    // Returns the audio_detail_speaker_fn object as JSON text, and "" on empty input or any JSON
    // error.
    String url_import_text_fn_status = "";
    if (TextUtils.isEmpty(json)) {
        return url_import_text_fn_status;
    }
    JSONObject jsonObject1 = null;
    try {
        JSONObject jsonObject = new JSONObject(json);
        JSONObject response = jsonObject.getJSONObject("audio_detail_speaker_fn");
        jsonObject1 = response;
    } catch (JSONException e) {
        e.printStackTrace();
        return url_import_text_fn_status;
    }
    return jsonObject1.toString();
}

    //  资源共享配置
    public static String resourceShareJson(String json) {
        // Returns the resource_share_config object as JSON text. A missing object throws a
        // RuntimeException instead of returning "".
        String url_import_text_fn_status = "";
        if (TextUtils.isEmpty(json)) {
            return url_import_text_fn_status;
        }
        JSONObject jsonObject1 = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject response = jsonObject.getJSONObject("resource_share_config");
            jsonObject1 = response;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return jsonObject1.toString();
    }
    // AI声音复刻
    public static String textTtvDeepSynthesisText(String json) {
        // Returns text_ttv_deep_synthesis_msg.show_txt. Errors are caught, and the result stays ""
        // when parsing fails before the assignment.
        String icpRecordText = "";
        if (TextUtils.isEmpty(json)) {
            return icpRecordText;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            new StringBuilder().append("gettext_ttv_deep_synthesis_msg:").append(json);
            JSONObject jsonObject1 = jsonObject.getJSONObject("text_ttv_deep_synthesis_msg");
            icpRecordText = jsonObject1.getString("show_txt");
            new StringBuilder().append(icpRecordText).append("");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return icpRecordText;
    }
    // ICP备案跳转链接
    public static String icpRecordUrl(String json) {
        // Reads icp_record.skip_url and throws a RuntimeException when it is missing, so an ICP
        // object with text but no URL stops the fn_json block after the text is stored.
        String url_import_text_fn_status = "";
        if (TextUtils.isEmpty(json)) {
            return url_import_text_fn_status;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject response = jsonObject.getJSONObject("icp_record");

            url_import_text_fn_status= response.getString("skip_url");
            new StringBuilder().append(url_import_text_fn_status).append("");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return url_import_text_fn_status;
    }
    // 文本翻译配置
    public static String textFanyiJson(String json) {
        // Returns the text_fanYi object as JSON text, and "" on a missing object or bad JSON. The
        // key is mixed case and must match exactly.
        String url_import_text_fn_status = "";
        if (TextUtils.isEmpty(json)) {
            return url_import_text_fn_status;
        }
        JSONObject jsonObject1 = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject response = jsonObject.getJSONObject("text_fanYi");
            jsonObject1 = response;
            new StringBuilder().append(jsonObject1).append("");
        } catch (JSONException e) {
            e.printStackTrace();
            return url_import_text_fn_status;
        }
        return jsonObject1.toString();
    }


    // 链接导入文字功能配置
    public static int urlImportTextFnStatus(String json) {
        // Reads url_import_text_fn_status.value: -1 for empty input, RuntimeException on JSON
        // failure.
        int url_import_text_fn_status = -1;
        if (TextUtils.isEmpty(json)) {
            return url_import_text_fn_status;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject response = jsonObject.getJSONObject("url_import_text_fn_status");

            url_import_text_fn_status= response.getInt("value");
            new StringBuilder().append(url_import_text_fn_status).append("");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return url_import_text_fn_status;
    }

    //  邀请好友功能配置
    public static int inviteFnStatus(String json) {
        // Reads invite_fn_status.value. In applyConfigList it runs right after the signin helper,
        // so a throw here keeps the signin write.
        int url_import_text_fn_status = -1;
        if (TextUtils.isEmpty(json)) {
            return url_import_text_fn_status;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject response = jsonObject.getJSONObject("invite_fn_status");

            url_import_text_fn_status= response.getInt("value");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return url_import_text_fn_status;
    }
    //  签到功能配置
    public static int signinFnStatus(String json) {
        // Reads signin_fn_status.value under the same -1 and RuntimeException rules.
        int url_import_text_fn_status = -1;
        if (TextUtils.isEmpty(json)) {
            return url_import_text_fn_status;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject response = jsonObject.getJSONObject("signin_fn_status");
            url_import_text_fn_status= response.getInt("value");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return url_import_text_fn_status;
    }

    // 每日优惠券弹窗次数限制  day_coupon_eject_num
    public static int dayCouponEjectNum(String json) {
        // Reads day_coupon_eject_num.value: -1 for empty input and a RuntimeException on a missing
        // object. applyConfigList does not call it.
        int dayCouponEjectNum = -1;
        if (TextUtils.isEmpty(json)) {
            return dayCouponEjectNum;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject response = jsonObject.getJSONObject("day_coupon_eject_num");
            dayCouponEjectNum= response.getInt("value");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return dayCouponEjectNum;
    }

    // 优惠券弹窗间隔  day_coupon_eject_time
    public static int dayCouponEjectTime(String json) {
        // Reads day_coupon_eject_time.value under the same rules; the local name is shared with
        // the helper above, but the key read differs.
        int dayCouponEjectNum = -1;
        if (TextUtils.isEmpty(json)) {
            return dayCouponEjectNum;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject response = jsonObject.getJSONObject("day_coupon_eject_time");
            dayCouponEjectNum= response.getInt("value");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return dayCouponEjectNum;
    }


    //    附加信息配置
    public static void applyAttachmentParam(String config_value) {
        new StringBuilder().append("setAttachmentParam==").append(config_value);
        // Empty or null input resets the flags in the else branch at the end.
        if (!TextUtils.isEmpty(config_value)) {
            AttachmentBean attachmentBean = null;
            try {
                attachmentBean = GsonUtils.fromJson(config_value, AttachmentBean.class);
            } catch (Exception e) {
                e.printStackTrace();
                resetFeatureFlags();
            }
            // A parse failure above resets the flags and leaves the bean null, so the else branch
            // resets them again. A parsed bean sets appeal and refund through
            // isAppealWindowActive, which matches the version as a substring. Account login,
            // distribution ads and personal ads use isEffectWindowActive, which compares versions
            // numerically. A missing section object throws a NullPointerException to the caller,
            // and the writes made before it remain.
            if (attachmentBean != null) {
                //          申诉开关
                putPref(appealOn,
                        isAppealWindowActive(attachmentBean.getAppeal().getEffect_channel(),
                                attachmentBean.getAppeal().getEffect_time(),
                                attachmentBean.getAppeal().getEffect_version()));

                //          申诉url
                putPref(appealUrl, attachmentBean.getAppeal().getUrl());
               //          申诉标题
                putPref(appealTitle, attachmentBean.getAppeal().getHit_title());

                //        退款开关
                putPref(refoundOn,
                        isAppealWindowActive(attachmentBean.getRefund().getEffect_channel(),
                                attachmentBean.getRefund().getEffect_time(),
                                attachmentBean.getRefund().getEffect_version()));
                //            退款主页
                putPref(refoundUrl, attachmentBean.getRefund().getUrl());
                //        退款标题
                putPref(refoundTitle, attachmentBean.getRefund().getHit_title());
                //            账号密码登录
                putPref(accountPasswordLoginOn,
                        isEffectWindowActive(attachmentBean.getAccount_password_login().getEffect_channel(),
                                attachmentBean.getAccount_password_login().getEffect_time(),
                                attachmentBean.getAccount_password_login().getEffect_version()));
                //                    分销广告
                putPref(distributionAd,
                        isEffectWindowActive(attachmentBean.getDistribution_ad().getEffect_channel(),
                                attachmentBean.getDistribution_ad().getEffect_time(),
                                attachmentBean.getDistribution_ad().getEffect_version()));
                //        个性化广告：条件满足时取status，否则为1
                putPref(personalAdStatus,
                        isEffectWindowActive(attachmentBean.getPersonality_ad_recommend().getEffect_channel(),
                                attachmentBean.getPersonality_ad_recommend().getEffect_time(),
                                attachmentBean.getPersonality_ad_recommend().getEffect_version())?
                                attachmentBean.getPersonality_ad_recommend().getStatus():1);
            } else {
                // The parse gave no bean, so the flags go back to false.
                resetFeatureFlags();
            }
        } else {
            resetFeatureFlags();
        }
    }


    // 渠道、小时区间（"开始_结束"）与版本均匹配时返回true
    public static boolean isAppealWindowActive(String channel, String time, String version) {
        // True only when the channel list contains the current channel, the hour is inside the
        // window and the version list contains the current version. Both containment tests are
        // substring checks, so an empty current channel matches any list. Example: "9_18" covers
        // hours 9 to 17, and "22_6" wraps midnight to cover 22 to 23 and 0 to 5. "8_8" matches no
        // hour. Any exception, such as a null argument or a non-number, gives false.
        try {
            String[] split = time.split("_");
            String currentChannel = ChannelUtil.getChannel(AppContext.getContext());
            // The time string must split into exactly two parts, otherwise the result is false
            // without any parsing.
            if (split.length == 2) {
                int left = Integer.valueOf(split[0]);
                int right = Integer.valueOf(split[1]);
                Date date = new Date();
                // getHours returns the local hour from 0 to 23, compared against the half-open
                // range from left up to but not including right.
                int hours = date.getHours();
                String now = com.blankj.utilcode.util.AppUtils.getAppVersionName();
                // For left <= right the hour must lie inside the range; otherwise the window
                // crosses midnight and either side counts.
                if (left <= right) {
                    if (channel.contains(currentChannel) && (hours >= left && hours < right) && (version.contains(now))) {
                        return true;
                    } else {
                        return false;
                    }
                } else {  //左大于右面
                    if (channel.contains(currentChannel) && (hours >= left || hours < right) && (version.contains(now))) {
                        return true;
                    } else {
                        return false;
                    }
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    // 渠道、小时区间与版本比较条件均满足时返回true
    public static boolean isEffectWindowActive(String channel, String time, String version) {
        // Same channel and hour rules as isAppealWindowActive, but with no check on the split
        // length. A time without "_" throws and returns false. The version is an optional operator
        // followed by a dotted version. Example: "<=7.2.39" becomes 7239, and app version 7.2.38
        // becomes 7238, so 7238 <= 7239 is true. The dotted parts are joined into one number, not
        // compared part by part.
        try {
            String[] split = time.split("_");
            String currentChannel = ChannelUtil.getChannel(AppContext.getContext());
            int left = Integer.valueOf(split[0]);
            int right = Integer.valueOf(split[1]);
            Date date = new Date();
            int hours = date.getHours();
            String now = com.blankj.utilcode.util.AppUtils.getAppVersionName();
            // 例如 <=7.2.39
            int versionCode = Integer.valueOf(version.replace(">", "").replace("<", "").replace("=", "").replace(".", ""));
            int nowCode = Integer.valueOf(now.replace(".", ""));
            boolean flag = false;
            // The two-character operators are tested before ">" and "<" because those single
            // characters are also their prefixes. A version with no operator is compared for
            // equality.
            if (version.startsWith(">=")) {
                flag = nowCode >= versionCode;
            } else if (version.startsWith("<=")) {
                flag = nowCode <= versionCode;
            } else if (version.startsWith("=")) {
                flag = nowCode == versionCode;
            } else if (version.startsWith(">")) {
                flag = nowCode > versionCode;
            } else if (version.startsWith("<")) {
                flag = nowCode < versionCode;
            } else {
                flag = nowCode == versionCode;
            }
            if (left <= right) {
                if (channel.contains(currentChannel) && (hours >= left && hours < right) && flag) {
                    return true;
                } else {
                    return false;
                }
            } else {  //左大于右面
                if (channel.contains(currentChannel) && (hours >= left || hours < right) && flag) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            // Any failure, such as a null argument, a short time string or a non-numeric version,
            // counts as inactive.
            return false;
        }

    }

    /**
     * The type of def picks the getter, and def is returned when the key is absent. A null def or
     * unsupported type returns null without a read. If the stored value has another type, the
     * SharedPreferences getter throws ClassCastException, which is not caught here. Example:
     * getPref(checkMode, 0) returns Integer 0 before applyConfigList has run. Callers cast the
     * Object result.
     */
    public static Object getPref(String key, Object def) {
        Context ctx = AppContext.getContext();
        SharedPreferences sp = ctx.getSharedPreferences(spCommonName, Context.MODE_PRIVATE);
        if (def instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) def);
        } else if (def instanceof Integer) {
            return sp.getInt(key, (Integer) def);
        } else if (def instanceof Float) {
            return sp.getFloat(key, (Float) def);
        } else if (def instanceof Long) {
            return sp.getLong(key, (Long) def);
        } else if (def instanceof String) {
            return sp.getString(key, (String) def);
        } else {
            return null;
        }
    }
}
