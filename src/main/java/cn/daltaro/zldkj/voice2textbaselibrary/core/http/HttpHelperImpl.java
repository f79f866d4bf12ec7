/*
 * Turns each HttpHelper call into a call on the injected ZldApis interface and returns that
 * Observable unchanged. Most methods first build a fresh sorted map of device, app and session
 * values with getCommonParams. They then serialize and encrypt it with getEncryptAESStr, and pass
 * the result as the first argument, followed by the caller's values and sometimes fixed literals.
 * A few methods add entries to the map before encrypting it. The Baidu, translate and Tencent
 * calls skip the map entirely. Because the map is rebuilt for every call, it reflects AppPrefs as
 * they stand at that moment.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.http;

import android.util.Base64;

import okhttp3.RequestBody;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudDelBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.LoginAuditModelBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.LoginBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.baidu.BaiduBaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.baidu.TranslateResultBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.AppConfBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.CommonListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.ConfigDemandBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetAdBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetMarketingResultBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetVoiceShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GoodsDetailForeverBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.AccountBindRelationBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.CouponListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.HelpListPageBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.QuestionnaireInvestigationBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.UnReadFeedbackCountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.UserFeedbackListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.node.Node;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.node.NodeDetail;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.node.NodeDir;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.node.ShareBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetSignDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetCommentRandomBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodList2Bean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.MakeOrderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceCloudAddBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderAddBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailV2Bean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AddUserAppNumBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AiTextTaskBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AiTextTaskRetBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AifnUseInfoBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AudioShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.GetAdTimePeriodConfigBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.GetAdTypeRateBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageAsrBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LayoutInFoBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LiveTokenBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.PemDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.PickVideoBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.PurchaseHistoryBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SoftUpdateBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SupportLanguageBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.TextDealBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.UserConfBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.VoiceTextOrderListOnlyDeduceTexttimeBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.YtInfoBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tencent.TxServiceBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tencent.TxTalkBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.translate.TransResultBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.translate.TransResultV1Bean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.AnchorBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.BaiduOCRTokenBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.BgmusicBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.CopyWritingBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.CreationPageBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.DubTypeBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.GeneralScanBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TextToVoiceOrderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TextToVoiceOrderPageBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TtsTokenBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.api.ZldApis;

import com.blankj.utilcode.util.DeviceUtils;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import io.reactivex.Observable;

import app.util.AesCrypto;
import app.util.AppUtils;
import app.util.AppUtils2;
import app.util.ChannelUtil;

import app.session.AppPrefs;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;

/**
 * Holds no state besides the ZldApis reference and caches nothing, so repeated calls read AppPrefs
 * again each time. Many methods are overloads of one name that differ only in argument count or
 * types. Java picks among them by the static argument types at the call site, so changing an
 * argument's type at a caller can silently switch endpoints.
 */
public class HttpHelperImpl implements HttpHelper {
    private static final String pageSize = "15";
    /**
     * Every instance method delegates to this object. It is assigned once in the constructor and
     * never replaced, so a null passed there shows up as a NullPointerException on the first
     * request method called.
     */
    private ZldApis zldApis;

    /**
     * Only stores the API proxy. Building an instance does no I/O and reads no preferences.
     */
    public HttpHelperImpl(ZldApis zldApis) {
        this.zldApis = zldApis;
    }

    /**
     * Reads a file in one pass and returns its bytes as a single-line Base64 string, since NO_WRAP
     * inserts no line breaks. A missing file or a read failure is printed, and the method returns
     * null instead of throwing, so callers must check for null. An empty file gives a zero-length
     * buffer, read returns 0, and zero bytes are encoded.
     */
    public static String fileToBase64(File file) {
        String base64 = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from available() and filled by a single read call, so the result
            // covers only what that one read returned.
            byte[] bytes = new byte[in.available()];
            // length, not bytes.length, bounds the encoding, so any unfilled tail of the buffer is
            // left out. For example, a 3-byte file read in full encodes to 4 Base64 characters.
            int length = in.read(bytes);
            base64 = Base64.encodeToString(bytes, 0, length, Base64.NO_WRAP);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Still null here if opening or reading failed, because base64 is only assigned after a
        // successful read.
        return base64;
    }

    /**
     * Assembles the parameters shared by nearly every request. A new TreeMap is created on each
     * call, so entries serialize in key order, and a caller may add or overwrite entries without
     * affecting any other request. The values come from the application context, ChannelUtil,
     * AppUtils and AppPrefs at call time, so an AppPrefs update is picked up by the next request.
     * The map is a raw type, so callers can put keys and values of any type.
     */
    public static Map getCommonParams() {
        TreeMap map = new TreeMap();
        map.put("package_name", AppContext.getContext().getPackageName());
        map.put("platform", "android");
        map.put("channel", ChannelUtil.getChannel(AppContext.getContext()));
        map.put("version", AppUtils.getVersionName());
        // equipment_id and android_id further down both read AppPrefs.getAndroidId(), so the two
        // entries always carry the same value.
        map.put("equipment_id", AppPrefs.getAndroidId());
        // A stored user id of "tmp" is sent as a blank user_id; any other stored id is sent
        // unchanged. equals is called on the stored value, so AppPrefs.getUserId() must not return
        // null at this point.
        if (AppPrefs.getUserId().equals("tmp")) {
            map.put("user_id", "");
        } else {
            map.put("user_id", AppPrefs.getUserId());
        }
        // The session token and the device identifiers that follow are read fresh for every
        // request, while idfa and caid are hard-coded blank.
        map.put("token", AppPrefs.getToken());
        map.put("imei", AppPrefs.getImei());
        map.put("oaid", AppPrefs.getOaid());
        map.put("android_id", AppPrefs.getAndroidId());
        map.put("mac", AppPrefs.getMac());
        map.put("idfa", "");
        map.put("caid", "");
        map.put("model", AppPrefs.getModel());
        map.put("model_second", AppPrefs.getModelSecond());
        map.put("", AppPrefs.getExtraParam());
        map.put("is_cleartext", "1");
        map.toString();
        return map;
    }

    /**
     * Turns the map into a JSON object with a new Gson instance, then encrypts that JSON text with
     * AesCrypto. The parameter is Map<String, String>, and the raw Map from getCommonParams
     * reaches it through an unchecked conversion.
     */
    public static String getEncryptAESStr(Map<String, String> params) {
        String json = new Gson().toJson(params);
        try {
            // Any exception thrown by encryption is caught here and printed, and control falls
            // through to the null return.
            return AesCrypto.encrypt(json, "", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when encryption threw. The endpoint method then receives null as its first
        // argument in place of a payload.
        return null;
    }

    @Override
    public Observable<BaseResponse> accountBind(String idfa, String openid, String unionid, String nickname) {
        // Like the other account methods, sends the encrypted common payload first and the binding
        // identifiers as separate arguments, in the order the ZldApis method declares them.
        return zldApis.accountBind(getEncryptAESStr(getCommonParams()), idfa, openid, unionid, nickname);
    }

    @Override
    public Observable<BaseResponse<List<AccountBindRelationBean>>> accountBindRelation() {
        return zldApis.accountBindRelation(getEncryptAESStr(getCommonParams()));
    }

    @Override
    public Observable<BaseResponse> accountChangeBind(String idfa, String openid, String unionid, String nickname, String old_idfa, String old_openid) {
        // Sends the new binding values together with the old_idfa and old_openid pair they
        // replace, all outside the encrypted payload.
        return zldApis.accountChangeBind(getEncryptAESStr(getCommonParams()), idfa, openid, unionid, nickname, old_idfa, old_openid);
    }

    @Override
    public Observable<BaseResponse> accountUnbind(String idfa) {
        return zldApis.accountUnbind(getEncryptAESStr(getCommonParams()), idfa);
    }

    /**
     * Forwards all seventeen node fields by position after the encrypted payload. Several
     * neighbouring parameters are ints or longs, so swapping two of them still compiles. Keep the
     * order identical to the ZldApis declaration.
     */
    @Override
    public Observable<BaseResponse<NodeDetail>> addNode(int nid, int did, String title, String content, String output, String options, int duration, String tags, long start_time, String language_key, long id, long is_subtitle, long is_translation, long is_shared, String local_audio_path, int is_subtitle_del, int ad) {
        return zldApis.addNode(getEncryptAESStr(getCommonParams()), nid, did, title, content, output, options, duration, tags, start_time, language_key, id, is_subtitle, is_translation, is_shared, local_audio_path, is_subtitle_del, ad);
    }

    @Override
    public Observable<BaseResponse<AddUserAppNumBean>> addUserAppNum(String type) {
        return zldApis.addUserAppNum(getEncryptAESStr(getCommonParams()), type);
    }

    @Override
    public Observable<BaseResponse> bindRegistrationID(String registration_id, String state) {
        return zldApis.bindRegistrationID(getEncryptAESStr(getCommonParams()), registration_id, state);
    }

    @Override
    public Observable<BaseResponse<CallbackGetOrderDetailBean>> callbackGetOrderDetail(String out_trade_no) {
        return zldApis.callbackGetOrderDetail(getEncryptAESStr(getCommonParams()), out_trade_no);
    }

    @Override
    public Observable<BaseResponse<CallbackGetSignDetailBean>> callbackGetSignDetail(String out_agreement_no) {
        return zldApis.callbackGetSignDetail(getEncryptAESStr(getCommonParams()), out_agreement_no);
    }

    @Override
    public Observable<BaseResponse> checkUserVoiceToTextQualifications(String biz_code, String product_id, String real_name, String channel, String access_token, String rights_id) {
        // This is the six-value form. A seven-value overload further down adds positionId after
        // rights_id.
        return zldApis.checkUserVoiceToTextQualifications(getEncryptAESStr(getCommonParams()), biz_code, product_id, real_name, channel, access_token, rights_id);
    }

    @Override
    public Observable<BaseResponse<List<CouponListBean>>> couponList() {
        return zldApis.couponList(getEncryptAESStr(getCommonParams()));
    }

    @Override
    public Observable<BaseResponse<NodeDir>> createNodeDir(String name) {
        return zldApis.createNodeDir(getEncryptAESStr(getCommonParams()), name);
    }

    @Override
    public Observable<BaseResponse> delDir(int did) {
        return zldApis.delDir(getEncryptAESStr(getCommonParams()), did);
    }

    @Override
    public Observable<BaseResponse> delNode(String ids) {
        return zldApis.delNode(getEncryptAESStr(getCommonParams()), ids);
    }

    @Override
    public Observable<BaseResponse> doVerifyCode(int is_register, String account_number, String code) {
        // is_register is passed through as an int without checking. It pairs with getVerifyCode,
        // which takes the same is_register and account_number.
        return zldApis.doVerifyCode(getEncryptAESStr(getCommonParams()), is_register, account_number, code);
    }

    @Override
    public Observable<BaseResponse> editUserAllUnreadFeedback() {
        return zldApis.editUserAllUnreadFeedback(getEncryptAESStr(getCommonParams()));
    }

    @Override
    public Observable<BaseResponse> feedBackAdd(String content, String contact) {
        return zldApis.feedBackAdd(getEncryptAESStr(getCommonParams()), content, contact);
    }

    @Override
    public Observable<BaseResponse> firstActivationAttribution() {
        // Sends only the common payload. firstActivationAttribution2 reaches the same ZldApis
        // method with extra entries packed into that payload.
        return zldApis.firstActivationAttribution(getEncryptAESStr(getCommonParams()));
    }

    /**
     * Builds on a fresh common map and adds OS and attribution entries before encrypting. All of
     * these values therefore travel inside the encrypted payload and not as separate arguments.
     */
    @Override
    public Observable<BaseResponse> firstActivationAttribution2(String idfa_md5, String ua_code, String kid, String m) {
        String time = "";
        Map map = getCommonParams();
        // DeviceUtils.getSDKVersionName() supplies the Android release name stored under
        // os_version.
        map.put("os_version", DeviceUtils.getSDKVersionName());
        // getCommonParams already put imei. TreeMap.put replaces that entry, so the map still
        // holds a single imei key with the same AppPrefs value.
        map.put("imei", AppPrefs.getImei());
        // The parameter names differ from the keys they fill: idfa_md5 goes under type, ua_code
        // under intelligence_package, m under intelligence_package_log, and kid under
        // oaid_success_time.
        map.put("type", idfa_md5);
        map.put("intelligence_package", ua_code);
        map.put("intelligence_package_log", m);
        map.put("oaid_success_time", kid);
        time += map.toString();
        // The enlarged map is the only argument, encrypted exactly like the plain common payload.
        return zldApis.firstActivationAttribution(getEncryptAESStr(map));
    }

    @Override
    public Observable<BaseResponse> getAcceptInvite(String invite_id) {
        return zldApis.getAcceptInvite(getEncryptAESStr(getCommonParams()), invite_id);
    }

    @Override
    public Observable<BaseResponse> getAcceptReward(int reward_id) {
        return zldApis.getAcceptReward(getEncryptAESStr(getCommonParams()), reward_id);
    }

    @Override
    public Observable<BaseResponse<GetAccountBean>> getAccount(String openid) {
        return zldApis.getAccount(getEncryptAESStr(getCommonParams()), openid);
    }

    @Override
    public Observable<BaseResponse> getActivation() {
        return zldApis.getActivation(getEncryptAESStr(getCommonParams()));
    }

    @Override
    public Observable<BaseResponse<List<GetAdBean>>> getAd(String placement) {
        // placement is passed as its own argument outside the encrypted payload, and the reply is
        // a list of entries.
        return zldApis.getAd(getEncryptAESStr(getCommonParams()), placement);
    }

    @Override
    public Observable<BaseResponse<List<GetAdTimePeriodConfigBean>>> getAdConfigList() {
        // Adds the fixed argument "china", which callers cannot change through this method.
        return zldApis.getAdConfigList(getEncryptAESStr(getCommonParams()), "china");
    }

    @Override
    public Observable<BaseResponse<GetAdTypeRateBean>> getAdTypeRate() {
        return zldApis.getAdTypeRate(getEncryptAESStr(getCommonParams()));
    }

    @Override
    public Observable<BaseResponse<AiTextTaskRetBean>> getAiTextTaskRet(String task_id, String tts_url) {
        // task_id and tts_url are whatever the caller supplies; nothing here checks them against
        // an earlier getCreateAiTextTask call.
        return zldApis.getAiTextTaskRet(getEncryptAESStr(getCommonParams()), task_id, tts_url);
    }

    @Override
    public Observable<BaseResponse<AifnUseInfoBean>> getAifnUseInfo() {
        return zldApis.getAifnUseInfo(getEncryptAESStr(getCommonParams()));
    }

    @Override
    public Observable<BaseResponse<List<DubTypeBean>>> getAnchorCateList() {
        return zldApis.getAnchorCateList(getEncryptAESStr(getCommonParams()));
    }

    @Override
    public Observable<BaseResponse> getAnchorCollectAdd(int anchor_id) {
        return zldApis.getAnchorCollectAdd(getEncryptAESStr(getCommonParams()), anchor_id);
    }

    @Override
    public Observable<BaseResponse> getAnchorCollectDel(int anchor_id) {
        return zldApis.getAnchorCollectDel(getEncryptAESStr(getCommonParams()), anchor_id);
    }

    @Override
    public Observable<BaseResponse<AnchorBean>> getAnchorDetail(int anchor_id) {
        // Appends the fixed trailing argument "2". Most anchor, creation and default-anchor calls
        // below do the same, so changing it here affects only this endpoint.
        return zldApis.getAnchorDetail(getEncryptAESStr(getCommonParams()), anchor_id, "2");
    }

    @Override
    public Observable<BaseResponse<List<AnchorBean>>> getAnchorList(String cateId, String page) {
        // page is a string here and is forwarded unchanged, with the same fixed "2" after it.
        return zldApis.getAnchorList(getEncryptAESStr(getCommonParams()), cateId, page, "2");
    }

    @Override
    public Observable<BaseResponse<List<AnchorBean>>> getAnchorListByName(String name) {
        return zldApis.getAnchorListByName(getEncryptAESStr(getCommonParams()), name, "2");
    }

    @Override
    public Observable<BaseResponse<AppConfBean>> getAppConf() {
        return zldApis.getAppConf(getEncryptAESStr(getCommonParams()));
    }

    @Override
    public Observable<BaiduBaseResponse<BaiduOCRTokenBean>> getBaiduOCRToken(String client_id, String client_secret) {
        // Skips the common payload. It sends the OAuth grant type "client_credentials" with the
        // caller's client id and secret, and the reply is parsed as BaiduBaseResponse, not
        // BaseResponse.
        return zldApis.getBaiduOCRToken("client_credentials", client_id, client_secret);
    }

    @Override
    public Observable<BaseResponse<List<DubTypeBean>>> getBgmusicCateList() {
        return zldApis.getBgmusicCateList(getEncryptAESStr(getCommonParams()));
    }

    @Override
    public Observable<BaseResponse<List<BgmusicBean>>> getBgmusicList(String cate_id) {
        // cate_id is a string, unlike getAnchorList(int), which takes an int category.
        return zldApis.getBgmusicList(getEncryptAESStr(getCommonParams()), cate_id);
    }

    @Override
    public Observable<BaseResponse<PemDetailBean>> getCertificateInfo() {
        return zldApis.getCertificateInfo(getEncryptAESStr(getCommonParams()));
    }

    @Override
    public Observable<BaseResponse<GetCommentRandomBean>> getCommentRandomBean() {
        return zldApis.getCommentRandomBean(getEncryptAESStr(getCommonParams()));
    }

    @Override
    public Observable<BaseResponse<List<CommonListBean>>> getCommonList() {
        return zldApis.getCommonList(getEncryptAESStr(getCommonParams()));
    }

    @Override
    public Observable<BaseResponse<ConfigDemandBean>> getConfigDemandList(String need_group) {
        // need_group is passed through as a separate argument and selects nothing on the client
        // side.
        return zldApis.getConfigDemandList(getEncryptAESStr(getCommonParams()), need_group);
    }

    @Override
    public Observable<BaseResponse<List<DubTypeBean>>> getCopywritingCateList() {
        return zldApis.getCopywritingCateList(getEncryptAESStr(getCommonParams()));
    }

    @Override
    public Observable<BaseResponse<CopyWritingBean>> getCopywritingDetail(String copyId) {
        return zldApis.getCopywritingDetail(getEncryptAESStr(getCommonParams()), copyId);
    }

    @Override
    public Observable<BaseResponse<List<CopyWritingBean>>> getCopywritingList(String cateId) {
        return zldApis.getCopywritingList(getEncryptAESStr(getCommonParams()), cateId);
    }

    @Override
    public Observable<BaseResponse<AiTextTaskBean>> getCreateAiTextTask(String text, String language_key, String speed, String voice_id) {
        // All four values, including speed, are strings and are forwarded without conversion.
        return zldApis.getCreateAiTextTask(getEncryptAESStr(getCommonParams()), text, language_key, speed, voice_id);
    }

    @Override
    public Observable<BaseResponse<List<DubTypeBean>>> getCreationCateList() {
        // Passes the fixed "2" as the second argument, matching the anchor calls.
        return zldApis.getCreationCateList(getEncryptAESStr(getCommonParams()), "2");
    }

    @Override
    public Observable<BaseResponse<CreationPageBean>> getCreationList(int cateId, int page, String sort, String sortColumn, String search_name) {
        // sort, sortColumn and search_name are forwarded as strings without checking. A six-value
        // overload further down inserts one more string before the fixed "2".
        return zldApis.getCreationList(getEncryptAESStr(getCommonParams()), cateId, page, sort, sortColumn, search_name, "2");
    }

    @Override
    public Observable<BaseResponse<AnchorBean>> getDefaultAnchorDetail() {
        // Takes no caller input besides the payload; the fixed "2" is the only extra argument.
        return zldApis.getDefaultAnchorDetail(getEncryptAESStr(getCommonParams()), "2");
    }

    @Override
    public Observable<BaseResponse<GoodsDetailForeverBean>> getGoodsDetailForever(String goods_type) {
        return zldApis.getGoodsDetailForever(getEncryptAESStr(getCommonParams()), goods_type);
    }

    @Override
    public Observable<BaseResponse<List<HelpListPageBean>>> getHelpListPage(String page, String title) {
        return zldApis.getHelpListPage(getEncryptAESStr(getCommonParams()), page, title);
    }

    @Override
    public Observable<BaseResponse<List<LanguageAsrBean>>> getLanguage() {
        return zldApis.getLanguage(getEncryptAESStr(getCommonParams()));
    }

    @Override
    public Observable<BaseResponse<LanguageListBean>> getLanguageList() {
        // Adds supported_platforms to a fresh common map, so the platform list travels inside the
        // encrypted payload. Being a TreeMap, it serializes in key order among the shared entries.
        Map commonParams = getCommonParams();
        commonParams.put("supported_platforms", "2,3,5");
        return zldApis.getLanguageList(getEncryptAESStr(commonParams));
    }

    @Override
    public Observable<BaseResponse<LayoutInFoBean>> getLayout(String layout_id) {
        return zldApis.getLayout(getEncryptAESStr(getCommonParams()), layout_id);
    }

    @Override
    public Observable<BaseResponse<LiveTokenBean>> getLiveToken(int type) {
        // type is an int chosen by the caller; the result is parsed as LiveTokenBean.
        return zldApis.getLiveToken(getEncryptAESStr(getCommonParams()), type);
    }

    @Override
    public Observable<BaseResponse<GetMarketingResultBean>> getMarketingResult() {
        return zldApis.getMarketingResult(getEncryptAESStr(getCommonParams()));
    }

    @Override
    public Observable<BaseResponse> getOperationComment(String feedback, String remarks) {
        return zldApis.getOperationComment(getEncryptAESStr(getCommonParams()), feedback, remarks);
    }

    @Override
    public Observable<BaseResponse<List<PurchaseHistoryBean>>> getPurchaseHistoryBean() {
        return zldApis.getPurchaseHistoryBean(getEncryptAESStr(getCommonParams()));
    }

    @Override
    public Observable<BaseResponse<GetStsAccountBean>> getStsAccount() {
        // The no-argument form sends the fixed app number "2", while getStsAccount(String) further
        // down lets the caller choose it.
        return zldApis.getStsAccount(getEncryptAESStr(getCommonParams()), "2");
    }

    @Override
    public Observable<BaseResponse<List<SupportLanguageBean>>> getSupportLanguage() {
        return zldApis.getSupportLanguage(getEncryptAESStr(getCommonParams()));
    }

    @Override
    public Observable<BaseResponse<TextDealBean>> getTextDeal(String voice_text, String lang, String voice_style, String rate, String volume) {
        // rate and volume are strings here and are forwarded as given, with no range check.
        return zldApis.getTextDeal(getEncryptAESStr(getCommonParams()), voice_text, lang, voice_style, rate, volume);
    }

    @Override
    public Observable<BaseResponse<TextDealBean>> getTextRet(String task_id, String lang, String voice_style, String wav_status) {
        // Uses the same TextDealBean result type as getTextDeal, but takes the caller's task_id
        // and wav_status instead of the text to process.
        return zldApis.getTextRet(getEncryptAESStr(getCommonParams()), task_id, lang, voice_style, wav_status);
    }

    @Override
    public Observable<BaseResponse<TtsTokenBean>> getTexttoVoiceToken(int platform) {
        return zldApis.getTexttoVoiceToken(getEncryptAESStr(getCommonParams()), Integer.valueOf("2"));
    }

    @Override
    public Observable<TxTalkBean> getTxTalkList(String data, int page, String agent_user_id) {
        // The Tencent calls bypass getCommonParams and encryption. They return TxTalkBean directly
        // instead of a BaseResponse wrapper.
        return zldApis.getTxTalkList(data, page, agent_user_id);
    }

    @Override
    public Observable<TxServiceBean> getTxToken(RequestBody txTokenRequest) {
        // The request body is built by the caller and passed on untouched.
        return zldApis.getTxToken(txTokenRequest);
    }

    @Override
    public Observable<BaseResponse<UserConfBean>> getUserConf() {
        return zldApis.getUserConf(getEncryptAESStr(getCommonParams()));
    }

    @Override
    public Observable<BaseResponse> getVerifyCode(int is_register, String account_number) {
        // Same is_register and account_number pair that doVerifyCode later sends along with the
        // received code.
        return zldApis.getVerifyCode(getEncryptAESStr(getCommonParams()), is_register, account_number);
    }

    @Override
    public Observable<BaseResponse<GetVoiceShareUrlBean>> getVoiceShareUrl(String node_id) {
        return zldApis.getVoiceShareUrl(getEncryptAESStr(getCommonParams()), node_id);
    }

    @Override
    public Observable<BaseResponse<AudioShareUrlBean>> getWebpageUrl(int type, String content, String q, String q2, String title, String type2, String type3, String type4) {
        // This is the eight-value form. The single-argument overload further down fixes type at 5
        // and passes only q.
        return zldApis.getWebpageUrl(getEncryptAESStr(getCommonParams()), type, content, q, q2, title, type2, type3, type4);
    }

    @Override
    public Observable<BaseResponse<YtInfoBean>> getYtLiveTranscribeProof(String node_id) {
        // Sends the fixed flag "1". The overload taking isTodo sends the caller's int as text
        // instead.
        return zldApis.getYtLiveTranscribeProof(getEncryptAESStr(getCommonParams()), node_id, "1");
    }

    @Override
    public Observable<BaseResponse<GoodsDetailForeverBean>> goodsDetailMarketing(String type) {
        // Here goods_type goes into the encrypted payload, whereas getGoodsDetailForever passes it
        // as a separate argument.
        Map commonParams = getCommonParams();
        commonParams.put("goods_type", type);
        return zldApis.goodsDetailMarketing(getEncryptAESStr(commonParams));
    }

    @Override
    public Observable<BaseResponse<GoodListBean>> goodsList(String bundle_type) {
        return zldApis.goodsList(getEncryptAESStr(getCommonParams()), bundle_type);
    }

    @Override
    public Observable<BaseResponse<GoodList2Bean>> goodsList2(String bundle_type) {
        return zldApis.goodsList2(getEncryptAESStr(getCommonParams()), bundle_type);
    }

    @Override
    public Observable<BaseResponse<LoginBean>> login(String account_number, String password, String type, String openid, String code, String nickname, String figure, String channel, String invite_id, String reg_phone, String financialNumber) {
        // Forwards eleven login fields by position. The channel parameter is sent in addition to
        // the channel entry that getCommonParams already puts in the payload, so the two can
        // differ.
        return zldApis.login(getEncryptAESStr(getCommonParams()), account_number, password, type, openid, code, nickname, figure, channel, invite_id, reg_phone, financialNumber);
    }

    @Override
    public Observable<BaseResponse<LoginAuditModelBean>> loginAuditModel(String s, String version) {
        return zldApis.loginAuditModel(getEncryptAESStr(getCommonParams()), s, version);
    }

    @Override
    public Observable<BaseResponse<LoginBean>> login_one(String idfa, String mac, String serial, String device_token, String push_channel, String ver, String client_udid, String idfa_md5, String ua_code, String oaid, String caid, String caid2) {
        // The caller's device identifiers are sent as separate arguments on top of the payload.
        // oaid and caid appear in both places: the payload holds AppPrefs.getOaid() and a blank
        // caid, while these arguments hold the caller's values.
        return zldApis.login_one(getEncryptAESStr(getCommonParams()), idfa, mac, serial, device_token, push_channel, ver, client_udid, idfa_md5, ua_code, oaid, caid, caid2);
    }

    @Override
    public Observable<BaseResponse> logout() {
        // Carries the current token and user_id in the payload like every other call; no AppPrefs
        // value is cleared here.
        return zldApis.logout(getEncryptAESStr(getCommonParams()));
    }

    @Override
    public Observable<BaseResponse> logreportRecord(String logs) {
        return zldApis.logreportRecord(getEncryptAESStr(getCommonParams()), logs);
    }

    @Override
    public Observable<BaseResponse<MakeOrderBean>> makeOrderOfSwitch(String goods_id, String isSend) {
        // goods_id and isSend are strings and are forwarded unchanged.
        return zldApis.makeOrderOfSwitch(getEncryptAESStr(getCommonParams()), goods_id, isSend);
    }

    @Override
    public Observable<BaseResponse<MakeOrderBean>> makeOrderOfVip(String has_vip, String goods_id, String gift_user_id) {
        // This is the three-value form with gift_user_id. The two-value overload further down
        // omits it.
        return zldApis.makeOrderOfVip(getEncryptAESStr(getCommonParams()), has_vip, goods_id, gift_user_id);
    }

    @Override
    public Observable<BaseResponse> moveNode(String ids, int did) {
        // ids is a caller-formatted string, the same shape delNode takes, and did is forwarded as
        // an int.
        return zldApis.moveNode(getEncryptAESStr(getCommonParams()), ids, did);
    }

    @Override
    public Observable<BaseResponse<NodeDetail>> nodeDetail(int id) {
        // Appends the fixed int 2 after the node id.
        return zldApis.nodeDetail(getEncryptAESStr(getCommonParams()), id, 2);
    }

    @Override
    public Observable<BaseResponse<List<NodeDir>>> nodeDirList() {
        return zldApis.nodeDirList(getEncryptAESStr(getCommonParams()));
    }

    @Override
    public Observable<BaseResponse<Node>> nodeList(int did, int page, int keyword, int latest, String hasMore) {
        // keyword and latest are ints and hasMore is a string; all are forwarded as given.
        return zldApis.nodeList(getEncryptAESStr(getCommonParams()), did, page, keyword, latest, hasMore);
    }

    @Override
    public Observable<BaiduBaseResponse<GeneralScanBean>> ocrGeneralBasic(String image, String id) {
        StringBuilder sb = new StringBuilder();
        sb.append("baidupicToken");
        sb.append(AppPrefs.getBaiduPidToken());
        // Sends neither the common payload nor encryption. The token comes from
        // AppPrefs.getBaiduPidToken() at call time, not from a parameter, and image and id follow
        // it unchanged.
        return this.zldApis.ocrGeneralBasic(AppPrefs.getBaiduPidToken(), image, id);
    }

    @Override
    public Observable<BaseResponse> payAiTextOrder(String order_no) {
        return zldApis.payAiTextOrder(getEncryptAESStr(getCommonParams()), order_no);
    }

    @Override
    public Observable<BaseResponse<PickVideoBean>> pickVideo(String url) {
        // pickVideo and pickVideoNoLogin send the same common payload, including token and
        // user_id. They differ only in which ZldApis method is called.
        return zldApis.pickVideo(getEncryptAESStr(getCommonParams()), url);
    }

    @Override
    public Observable<BaseResponse<PickVideoBean>> pickVideoNoLogin(String url) {
        return zldApis.pickVideoNoLogin(getEncryptAESStr(getCommonParams()), url);
    }

    @Override
    public Observable<BaseResponse> recordTokenDetail(int type, String tokenDetail) {
        return zldApis.recordTokenDetail(getEncryptAESStr(getCommonParams()), type, tokenDetail);
    }

    @Override
    public Observable<BaseResponse> recordVoicetotextTime(int voicetotext_time) {
        return zldApis.recordVoicetotextTime(getEncryptAESStr(getCommonParams()), voicetotext_time);
    }

    @Override
    public Observable<BaseResponse<NodeDir>> renameDir(int did, String name) {
        return zldApis.renameDir(getEncryptAESStr(getCommonParams()), did, name);
    }

    @Override
    public Observable<BaseResponse> reportConsumeTime(int platform, String consume_time) {
        return zldApis.reportConsumeTime(getEncryptAESStr(getCommonParams()), platform, consume_time);
    }

    @Override
    public Observable<BaseResponse> reportLiveUseTime(int platform, String type, int use_time, String key_request, int status) {
        // Five usage values go out as separate arguments, mixing ints and strings in the declared
        // order.
        return zldApis.reportLiveUseTime(getEncryptAESStr(getCommonParams()), platform, type, use_time, key_request, status);
    }

    @Override
    public Observable<BaseResponse> reportSurveyData(String audioType) {
        return zldApis.reportSurveyData(getEncryptAESStr(getCommonParams()), audioType);
    }

    @Override
    public Observable<BaseResponse> reportTexttovoice(int wav_status) {
        return zldApis.reportTexttovoice(getEncryptAESStr(getCommonParams()), wav_status);
    }

    @Override
    public Observable<BaseResponse> reportUserBehaviorTrace(String trace) {
        return zldApis.reportUserBehaviorTrace(getEncryptAESStr(getCommonParams()), trace);
    }

    @Override
    public Observable<BaseResponse<ShareBean>> shareUrl(int node_id, boolean need_password) {
        // need_password becomes 1 when true and 0 when false before sending.
        return zldApis.shareUrl(getEncryptAESStr(getCommonParams()), node_id, need_password ? 1 : 0);
    }

    @Override
    public Observable<BaseResponse<SoftUpdateBean>> softUpdate() {
        return zldApis.softUpdate(getEncryptAESStr(getCommonParams()));
    }

    @Override
    public Observable<BaseResponse<QuestionnaireInvestigationBean>> surveyData() {
        return zldApis.surveyData(getEncryptAESStr(getCommonParams()));
    }

    @Override
    public Observable<BaseResponse<TextToVoiceOrderBean>> texttovoiceOrderAdd(String type, String optionIds, String style, String num, int key_id, int sort, String md_code) {
        // key_id and sort are ints, while num stays a string; all are forwarded positionally.
        return zldApis.texttovoiceOrderAdd(getEncryptAESStr(getCommonParams()), type, optionIds, style, num, key_id, sort, md_code);
    }

    @Override
    public Observable<BaseResponse> texttovoiceOrderDelete(String open_group_key) {
        return zldApis.texttovoiceOrderDelete(getEncryptAESStr(getCommonParams()), open_group_key);
    }

    @Override
    public Observable<BaseResponse<TextToVoiceOrderBean>> texttovoiceOrderDetail(String open_group_key) {
        return zldApis.texttovoiceOrderDetail(getEncryptAESStr(getCommonParams()), open_group_key);
    }

    @Override
    public Observable<BaseResponse<TextToVoiceOrderPageBean>> texttovoiceOrderListPaginate(int page, int list_rows, int time) {
        // page, list_rows and time are ints passed unchanged. No default page size is applied
        // here, unlike voiceTextOrderList.
        return zldApis.texttovoiceOrderListPaginate(getEncryptAESStr(getCommonParams()), page, list_rows, time);
    }

    @Override
    public Observable<BaseResponse> texttovoiceOrderUpdate(String order_no, String type, String optionIds, String num, String text, String key_id, String sort, String format, String country_id, String category_id, String style, String rate) {
        // This form sends twelve string fields. The two-value overload further down sends only
        // order_no and type.
        return zldApis.texttovoiceOrderUpdate(getEncryptAESStr(getCommonParams()), order_no, type, optionIds, num, text, key_id, sort, format, country_id, category_id, style, rate);
    }

    /**
     * Calls the translation endpoint directly without the common payload. It creates a random
     * salt, signs the query with it through AppUtils2.md5, and asks for automatic source-language
     * detection into the target language to.
     */
    @Override
    public Observable<TranslateResultBean> translate(String q, String to) {
        // Math.random() lies in [0, 1), so after the int cast truncates, salt lies in
        // 99999..199998. For example, 0.5 gives 50000 + 99999 = 149999.
        int salt = (int) ((Math.random() * 100000) + 99999);
        // The signed string contains q followed by the salt's decimal digits. The same q therefore
        // gets a different sign for each salt.
        String sign = AppUtils2.md5("" + q + salt + "");
        // salt is sent as text, so the server receives the same digits that went into the sign.
        return zldApis.translate(q, "auto", to, "", salt + "", sign);
    }

    @Override
    public Observable<BaseResponse<TransResultBean>> translateText(String translate_content, String language_key) {
        // Argument order is content first, then language_key; the three-value overload further
        // down reverses that.
        return zldApis.translateText(getEncryptAESStr(getCommonParams()), translate_content, language_key);
    }

    @Override
    public Observable<BaseResponse<TransResultV1Bean>> translateTextV1(String text, String lang) {
        return zldApis.translateTextV1(getEncryptAESStr(getCommonParams()), text, lang);
    }

    @Override
    public Observable<BaseResponse> updateNode(int id, int nid, int did, String title, String content, String tags, int is_share, String language_key, long start_time, String url, long duration, int is_subtitle, String failure_reason, int is_translation) {
        // Forwards fourteen fields by position. The types mix int, long and String, so swapping
        // two ints or two longs would still compile.
        return zldApis.updateNode(getEncryptAESStr(getCommonParams()), id, nid, did, title, content, tags, is_share, language_key, start_time, url, duration, is_subtitle, failure_reason, is_translation);
    }

    @Override
    public Observable<BaseResponse> useDel() {
        return zldApis.useDel(getEncryptAESStr(getCommonParams()));
    }

    @Override
    public Observable<BaseResponse<UserDetailBean>> userDetail() {
        return zldApis.userDetail(getEncryptAESStr(getCommonParams()));
    }

    @Override
    public Observable<BaseResponse<List<UserFeedbackListBean>>> userFeedbackList(String page) {
        // Sends a fixed page size of "1000" after the caller's page string.
        return zldApis.userFeedbackList(getEncryptAESStr(getCommonParams()), page, "1000");
    }

    @Override
    public Observable<BaseResponse<UnReadFeedbackCountBean>> userUnreadFeedbackCount() {
        return zldApis.userUnreadFeedbackCount(getEncryptAESStr(getCommonParams()));
    }

    @Override
    public Observable<BaseResponse<VoiceCloudAddBean>> voiceCloudAdd(String original_file_name, String original_file_url, String file_url, String original_file_size, String from_platform, String intelligence, String file_size, String information, int aif_cloud_audio_id) {
        // This is the nine-value form, ending with aif_cloud_audio_id. The eight-value overload
        // further down leaves that id off.
        return zldApis.voiceCloudAdd(getEncryptAESStr(getCommonParams()), original_file_name, original_file_url, file_url, original_file_size, from_platform, intelligence, file_size, information, aif_cloud_audio_id);
    }

    @Override
    public Observable<BaseResponse<VoiceCloudDelBean>> voiceCloudDel(String aif_cloud_audio_id) {
        // The id is a string here, while voiceCloudAdd takes it as an int.
        return zldApis.voiceCloudDel(getEncryptAESStr(getCommonParams()), aif_cloud_audio_id);
    }

    @Override
    public Observable<BaseResponse> voiceCloudEdit(String aif_cloud_audio_id, String original_file_name, String is_original) {
        // Three-value edit. The two-value overload further down sends fbs and aif_cloud_audio_name
        // instead.
        return zldApis.voiceCloudEdit(getEncryptAESStr(getCommonParams()), aif_cloud_audio_id, original_file_name, is_original);
    }

    @Override
    public Observable<BaseResponse> voiceCloudEditBatch(String original_file_url) {
        return zldApis.voiceCloudEditBatch(getEncryptAESStr(getCommonParams()), original_file_url);
    }

    @Override
    public Observable<BaseResponse<List<VoiceCloudListBean>>> voiceCloudList() {
        return zldApis.voiceCloudList(getEncryptAESStr(getCommonParams()));
    }

    @Override
    public Observable<BaseResponse<List<VoiceCloudBean>>> voiceCloudSearchList(String original_file_name) {
        return zldApis.voiceCloudSearchList(getEncryptAESStr(getCommonParams()), original_file_name);
    }

    @Override
    public Observable<BaseResponse<VoiceTextOrderAddBean>> voiceTextNodeOrderAdd(String node_id, String path) {
        return zldApis.voiceTextNodeOrderAdd(getEncryptAESStr(getCommonParams()), node_id, path);
    }

    @Override
    public Observable<BaseResponse<VoiceTextOrderAddBean>> voiceTextOrderAdd(String type) {
        return zldApis.voiceTextOrderAdd(getEncryptAESStr(getCommonParams()), type);
    }

    @Override
    public Observable<BaseResponse> voiceTextOrderDel(String agent_order_no) {
        return zldApis.voiceTextOrderDel(getEncryptAESStr(getCommonParams()), agent_order_no);
    }

    @Override
    public Observable<BaseResponse<VoiceTextOrderDetailBean>> voiceTextOrderDetail(String agent_order_no, String group_key) {
        // Takes the same two arguments as voiceTextOrderDetailV2; the two methods differ only in
        // endpoint and result type.
        return zldApis.voiceTextOrderDetail(getEncryptAESStr(getCommonParams()), agent_order_no, group_key);
    }

    @Override
    public Observable<BaseResponse<VoiceTextOrderDetailV2Bean>> voiceTextOrderDetailV2(String agent_order_no, String group_key) {
        // Parsed as VoiceTextOrderDetailV2Bean rather than the V1 detail bean.
        return zldApis.voiceTextOrderDetailV2(getEncryptAESStr(getCommonParams()), agent_order_no, group_key);
    }

    @Override
    public Observable<BaseResponse> voiceTextOrderEdit(String order_no, String filter_name) {
        return zldApis.voiceTextOrderEdit(getEncryptAESStr(getCommonParams()), order_no, filter_name);
    }

    @Override
    public Observable<BaseResponse> voiceTextOrderEditName(String agent_order_no, String order_no) {
        return zldApis.voiceTextOrderEditName(getEncryptAESStr(getCommonParams()), agent_order_no, order_no);
    }

    @Override
    public Observable<BaseResponse> voiceTextOrderEditTwo(String id, String filter_name, String extra_field, String to_lang, String key_id) {
        // All five values are strings, including key_id, which some other order methods take as an
        // int.
        return zldApis.voiceTextOrderEditTwo(getEncryptAESStr(getCommonParams()), id, filter_name, extra_field, to_lang, key_id);
    }

    @Override
    public Observable<BaseResponse<List<VoiceTextOrderListBean>>> voiceTextOrderList(int page) {
        // page is converted to its decimal text, and the page size is the literal "15", so page 2
        // sends "2" and "15".
        return zldApis.voiceTextOrderList(getEncryptAESStr(getCommonParams()), String.valueOf(page), "15");
    }

    @Override
    public Observable<BaseResponse<List<VoiceTextOrderListOnlyDeduceTexttimeBean>>> voiceTextOrderListOnlyDeduceTexttime() {
        return zldApis.voiceTextOrderListOnlyDeduceTexttime(getEncryptAESStr(getCommonParams()));
    }

    @Override
    public Observable<BaseResponse> voiceTextOrderRename(String agent_order_no, String order_no) {
        return zldApis.voiceTextOrderRename(getEncryptAESStr(getCommonParams()), agent_order_no, order_no);
    }

    @Override
    public Observable<BaseResponse> voicetotxtTask(String ext_order_id, String use_time) {
        return zldApis.voicetotxtTask(getEncryptAESStr(getCommonParams()), ext_order_id, use_time);
    }

    @Override
    public Observable<BaseResponse> checkUserVoiceToTextQualifications(String biz_code, String product_id, String real_name, String channel, String access_token, String rights_id, String positionId) {
        // Same as the six-value form, with positionId appended last.
        return zldApis.checkUserVoiceToTextQualifications(getEncryptAESStr(getCommonParams()), biz_code, product_id, real_name, channel, access_token, rights_id, positionId);
    }

    @Override
    public Observable<BaseResponse<List<CouponListBean>>> couponList(String status) {
        // status is forwarded as a string; the no-argument couponList sends no status at all.
        return zldApis.couponList(getEncryptAESStr(getCommonParams()), status);
    }

    @Override
    public Observable<BaseResponse<List<DubTypeBean>>> getAnchorCateList(int pid) {
        // This overload is chosen only when an int pid is passed; otherwise the no-argument form
        // is used.
        return zldApis.getAnchorCateList(getEncryptAESStr(getCommonParams()), pid);
    }

    @Override
    public Observable<BaseResponse<List<AnchorBean>>> getAnchorList(int name, String search_name) {
        // Takes an int named name plus search_name and appends the fixed "2". Passing an int as
        // the first argument selects this overload over getAnchorList(String, String).
        return zldApis.getAnchorList(getEncryptAESStr(getCommonParams()), name, search_name, "2");
    }

    @Override
    public Observable<BaseResponse<List<CopyWritingBean>>> getCopywritingList(String cateId, String pid) {
        // pid is forwarded after cateId, both as strings.
        return zldApis.getCopywritingList(getEncryptAESStr(getCommonParams()), cateId, pid);
    }

    @Override
    public Observable<BaseResponse<CreationPageBean>> getCreationList(int cateId, int page, String sort, String sortColumn, String search_name, String p6) {
        // Same as the five-value form, with p6 inserted before the fixed "2".
        return zldApis.getCreationList(getEncryptAESStr(getCommonParams()), cateId, page, sort, sortColumn, search_name, p6, "2");
    }

    @Override
    public Observable<BaseResponse<GetStsAccountBean>> getStsAccount(String appNumber) {
        // Sends the caller's appNumber where the no-argument form sends "2".
        return zldApis.getStsAccount(getEncryptAESStr(getCommonParams()), appNumber);
    }

    @Override
    public Observable<BaseResponse<AudioShareUrlBean>> getWebpageUrl(String q) {
        // Fixes the type argument at 5 and sends only q.
        return zldApis.getWebpageUrl(getEncryptAESStr(getCommonParams()), 5, q);
    }

    @Override
    public Observable<BaseResponse<YtInfoBean>> getYtLiveTranscribeProof(String node_id, int isTodo) {
        // isTodo is turned into its decimal text, so 0 sends "0" and 1 sends "1".
        return zldApis.getYtLiveTranscribeProof(getEncryptAESStr(getCommonParams()), node_id, "" + isTodo);
    }

    @Override
    public Observable<BaseResponse<GoodListBean>> goodsList(String bundle_type, String app_name) {
        // Adds app_name after bundle_type; the single-argument goodsList sends bundle_type alone.
        return zldApis.goodsList(getEncryptAESStr(getCommonParams()), bundle_type, app_name);
    }

    @Override
    public Observable<BaseResponse<MakeOrderBean>> makeOrderOfVip(String has_vip, String goods_id) {
        // Omits gift_user_id and sends only has_vip and goods_id.
        return zldApis.makeOrderOfVip(getEncryptAESStr(getCommonParams()), has_vip, goods_id);
    }

    @Override
    public Observable<BaseResponse> reportConsumeTime(int platform, String consume_time, String s2) {
        // Adds the string s2 after consume_time; platform stays an int.
        return zldApis.reportConsumeTime(getEncryptAESStr(getCommonParams()), platform, consume_time, s2);
    }

    @Override
    public Observable<BaseResponse> texttovoiceOrderUpdate(String order_no, String type) {
        // Sends only order_no and type, unlike the twelve-field update.
        return zldApis.texttovoiceOrderUpdate(getEncryptAESStr(getCommonParams()), order_no, type);
    }

    @Override
    public Observable<BaseResponse<TransResultBean>> translateText(String language_key, String first_file_name, String translate_content) {
        // language_key comes first and translate_content last, the reverse of the two-value
        // overload. Swapping them still compiles because all are strings.
        return zldApis.translateText(getEncryptAESStr(getCommonParams()), language_key, first_file_name, translate_content);
    }

    @Override
    public Observable<BaseResponse<VoiceCloudAddBean>> voiceCloudAdd(String original_file_name, String original_file_url, String file_url, String original_file_size, String from_platform, String intelligence, String file_size, String information) {
        // Same as the nine-value form without the trailing aif_cloud_audio_id.
        return zldApis.voiceCloudAdd(getEncryptAESStr(getCommonParams()), original_file_name, original_file_url, file_url, original_file_size, from_platform, intelligence, file_size, information);
    }

    @Override
    public Observable<BaseResponse> voiceCloudEdit(String fbs, String aif_cloud_audio_name) {
        // The two strings fbs and aif_cloud_audio_name are forwarded in that order.
        return zldApis.voiceCloudEdit(getEncryptAESStr(getCommonParams()), fbs, aif_cloud_audio_name);
    }

    @Override
    public Observable<BaseResponse<VoiceTextOrderAddBean>> voiceTextNodeOrderAdd(String node_id, String time, String type, String title, String info, String output, String options, String extra_field, String aif_cloud_audio_id, String key_id, String priority) {
        return zldApis.voiceTextOrderAdd(getEncryptAESStr(getCommonParams()), node_id, time, type, title, info, output, options, extra_field, aif_cloud_audio_id, key_id, priority);
    }

    @Override
    public Observable<BaseResponse<VoiceTextOrderAddBean>> voiceTextOrderAdd(String path, int aif_cloud_audio_id) {
        // voiceTextOrderAdd has several overloads. This one is chosen when the second argument is
        // an int; voiceTextOrderAdd(String, String) instead takes order_no and path.
        return zldApis.voiceTextOrderAdd(getEncryptAESStr(getCommonParams()), path, aif_cloud_audio_id);
    }

    @Override
    public Observable<BaseResponse> voiceTextOrderEdit(String order_no, String modify_type, String key_id, String aif_order_id) {
        return zldApis.voiceTextOrderEdit(getEncryptAESStr(getCommonParams()), order_no, modify_type, key_id, aif_order_id);
    }

    @Override
    public Observable<BaseResponse<List<AnchorBean>>> getAnchorList(int cateId) {
        // Single-int form that appends the fixed "2".
        return zldApis.getAnchorList(getEncryptAESStr(getCommonParams()), cateId, "2");
    }

    @Override
    public Observable<BaseResponse<VoiceTextOrderAddBean>> voiceTextOrderAdd(String order_no, String path) {
        // Both values are strings, order_no first and path second.
        return zldApis.voiceTextOrderAdd(getEncryptAESStr(getCommonParams()), order_no, path);
    }

    @Override
    public Observable<BaseResponse> voiceTextOrderEdit(String order_no, String key_id, String aif_order_id) {
        // Three-string form without modify_type. The four-string overload sends modify_type
        // between order_no and key_id.
        return zldApis.voiceTextOrderEdit(getEncryptAESStr(getCommonParams()), order_no, key_id, aif_order_id);
    }

    @Override
    public Observable<BaseResponse<VoiceTextOrderAddBean>> voiceTextOrderAdd(String path, String type, int text_count, int voice_duration) {
        // path and type are strings; text_count and voice_duration are ints and are forwarded
        // unchanged.
        return zldApis.voiceTextOrderAdd(getEncryptAESStr(getCommonParams()), path, type, text_count, voice_duration);
    }

    @Override
    public Observable<BaseResponse<VoiceTextOrderAddBean>> voiceTextOrderAdd(String path, String type, int text_count, int voice_duration, int width, int height, int is_miniwns, String aif_order_id) {
        // Extends the four-value form with width, height, is_miniwns and aif_order_id, in that
        // order.
        return zldApis.voiceTextOrderAdd(getEncryptAESStr(getCommonParams()), path, type, text_count, voice_duration, width, height, is_miniwns, aif_order_id);
    }

    @Override
    public Observable<BaseResponse<VoiceTextOrderAddBean>> voiceTextOrderAdd(String order_no, String type, int text_count) {
        // Takes order_no instead of path, followed by type and an int text_count.
        return zldApis.voiceTextOrderAdd(getEncryptAESStr(getCommonParams()), order_no, type, text_count);
    }

    @Override
    public Observable<BaseResponse<VoiceTextOrderAddBean>> voiceTextOrderAdd(String path, int aif_cloud_audio_id, int is_immediately) {
        // Adds is_immediately as a second int after aif_cloud_audio_id.
        return zldApis.voiceTextOrderAdd(getEncryptAESStr(getCommonParams()), path, aif_cloud_audio_id, is_immediately);
    }

    @Override
    public Observable<BaseResponse<VoiceTextOrderAddBean>> voiceTextOrderAdd(String path, String time, String type, String title, String info, String output, String options, String extra_field, String aif_cloud_audio_id, String key_id, String priority) {
        // Eleven-string form starting with path; every value is forwarded in the same order.
        return zldApis.voiceTextOrderAdd(getEncryptAESStr(getCommonParams()), path, time, type, title, info, output, options, extra_field, aif_cloud_audio_id, key_id, priority);
    }
}
