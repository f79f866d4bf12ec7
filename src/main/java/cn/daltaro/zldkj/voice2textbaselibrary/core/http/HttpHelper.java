/*
 * Declares the remote calls of the data layer as one stateless interface. Each method takes plain
 * values, or in one case an OkHttp RequestBody, and returns an RxJava Observable of a response
 * type, so callers compose and subscribe to results. Many operations come as overload sets that
 * differ only in extra trailing parameters, so a caller picks the form that matches the values it
 * holds. Results fall into three shapes. BaseResponse is parameterized with the payload type, or
 * raw where no typed payload is exposed. BaiduBaseResponse is used by two OCR calls, and three
 * calls return a bare bean with no wrapper at all. Some ids, GDID and language among them, are an
 * int in some signatures and a String in others, so an argument's Java type decides which
 * signature it can reach.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.http;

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

import java.util.List;

import io.reactivex.Observable;

/**
 * Each call returns its response as a Observable rather than a finished value, so nothing is fetched
 * until the caller consumes it. Most calls wrap their payload in BaseResponse; the Baidu, Tencent
 * and translate calls below do not.
 */
public interface HttpHelper {
    /**
     * Keyed by an order id String, with the result typed as CallbackGetOrderDetailBean inside
     * BaseResponse.
     */
    Observable<BaseResponse<CallbackGetOrderDetailBean>> callbackGetOrderDetail(String orderId);

    /**
     * Keyed by a purchase token instead of an order id, with its own CallbackGetSignDetailBean
     * payload type.
     */
    Observable<BaseResponse<CallbackGetSignDetailBean>> callbackGetSignDetail(String purchaseToken);

    /**
     * Takes the same deviceId and appId pair that login and login_one take as their first two
     * arguments, and returns a LoginAuditModelBean payload.
     */
    Observable<BaseResponse<LoginAuditModelBean>> loginAuditModel(String deviceId, String appId);

    /**
     * 登录
     */
    Observable<BaseResponse<LoginBean>> login(String deviceId, String appId, String channel, String appVersion, String brand, String model, String oaid, String phoneBrand, String osVersionName, String saasId, String phone);

    /**
     * 登录
     *
     * @return 新版登入接口
     */
    Observable<BaseResponse<LoginBean>> login_one(String deviceId, String appId, String channel, String appVersion, String brand, String model, String oaid, String phoneBrand, String osVersionName, String saasId, String phone, String code);

    /**
     * 登出
     */
    Observable<BaseResponse> logout();

    /**
     * 绑定通知消息的registrationID
     */
    Observable<BaseResponse> bindRegistrationID(String registrationID, String deviceId);

    /**
     * 获取验证码
     */
    Observable<BaseResponse> getVerifyCode(int type, String phone);

    /**
     * 校验验证码
     */
    Observable<BaseResponse> doVerifyCode(int type, String phone, String code);

    /**
     * 获取用户配置项
     */
    Observable<BaseResponse<UserConfBean>> getUserConf();

    /**
     * 绑定第三方
     */
    Observable<BaseResponse> accountBind(String platform, String openId, String nickname, String code);

    /**
     * 解绑第三方
     */
    Observable<BaseResponse> accountUnbind(String platform);

    /**
     * 更换第三方绑定
     */
    Observable<BaseResponse> accountChangeBind(String oldPlatform, String oldOpenID, String platform, String openId, String nickname, String code);

    /**
     * 用户 - 账号关联关系
     */
    Observable<BaseResponse<List<AccountBindRelationBean>>> accountBindRelation();

    /**
     * 用户 - 详情
     */
    Observable<BaseResponse<UserDetailBean>> userDetail();

    /**
     * 用户 - 注销
     */
    Observable<BaseResponse> useDel();

    /**
     * 获取配置列表
     *
     * @param type 配置类型
     */
    Observable<BaseResponse<ConfigDemandBean>> getConfigDemandList(String type);

    /**
     * Parameterless, returning CommonListBean entries as a List payload inside BaseResponse.
     */
    Observable<BaseResponse<List<CommonListBean>>> getCommonList();

    /**
     * 用户反馈
     *
     * @param phone   联系方式
     * @param content 反馈内容
     */
    Observable<BaseResponse> feedBackAdd(String phone, String content);

    /**
     * 软件更新
     */
    Observable<BaseResponse<SoftUpdateBean>> softUpdate();

    /**
     * 帮助问题
     */
    Observable<BaseResponse<List<HelpListPageBean>>> getHelpListPage(String page, String rows);

    /**
     * 获取默认主播信息
     */
    Observable<BaseResponse<AnchorBean>> getDefaultAnchorDetail();

    /**
     * 主播列表
     *
     * @param categoryId 主播分类id
     */
    Observable<BaseResponse<List<AnchorBean>>> getAnchorList(int categoryId);

    /**
     * Adds an anchorName filter, and takes the category as a String rather than the int used by
     * getAnchorList(int). Java overload resolution therefore picks this form only when the
     * category argument is a String.
     */
    Observable<BaseResponse<List<AnchorBean>>> getAnchorList(String categoryId, String anchorName);

    /**
     * Same name filter as the String-category overload, but the category id is an int, matching
     * the one-argument getAnchorList(int).
     */
    Observable<BaseResponse<List<AnchorBean>>> getAnchorList(int categoryId, String anchorName);

    /**
     * Name-only lookup with no category argument. It has its own method name instead of being
     * another getAnchorList overload.
     */
    Observable<BaseResponse<List<AnchorBean>>> getAnchorListByName(String anchorName);

    /**
     * 主播分类列表
     */
    Observable<BaseResponse<List<DubTypeBean>>> getAnchorCateList();

    /**
     * Overload of getAnchorCateList that passes an int channel; the parameterless form above
     * carries no channel.
     */
    Observable<BaseResponse<List<DubTypeBean>>> getAnchorCateList(int channel);

    /**
     * 主播详情
     */
    Observable<BaseResponse<AnchorBean>> getAnchorDetail(int userAnchorId);

    /**
     * 主播收藏
     */
    Observable<BaseResponse> getAnchorCollectAdd(int userAnchorId);

    /**
     * 主播取消收藏
     */
    Observable<BaseResponse> getAnchorCollectDel(int userAnchorId);

    /**
     * 配乐列表
     *
     * @param categoryId 分类id
     */
    Observable<BaseResponse<List<BgmusicBean>>> getBgmusicList(String categoryId);

    /**
     * 配乐分类列表
     */
    Observable<BaseResponse<List<DubTypeBean>>> getBgmusicCateList();

    /**
     * 创作作品-分页列表
     *
     * @param pageNum        页码
     * @param pageSize       页大小
     * @param categoryId     分类id
     * @param filterKeyWords 搜索关键字
     * @param status         状态
     */
    Observable<BaseResponse<CreationPageBean>> getCreationList(int pageNum, int pageSize, String categoryId, String filterKeyWords, String status);

    /**
     * Same paging and filter arguments as the five-argument getCreationList, plus a typeList
     * String appended last. pageNum and pageSize stay int while every filter is a String.
     */
    Observable<BaseResponse<CreationPageBean>> getCreationList(int pageNum, int pageSize, String categoryId, String filterKeyWords, String status, String typeList);

    /**
     * 创作作品-分类列表
     */
    Observable<BaseResponse<List<DubTypeBean>>> getCreationCateList();

    /**
     * 创作作品-删除作品
     */
    Observable<BaseResponse> texttovoiceOrderDelete(String orderId);

    /**
     * 创作作品-更新作品
     */
    Observable<BaseResponse> texttovoiceOrderUpdate(String orderId, String name, String transcription, String anchorId, String bgMusic, String bgMusicVolume, String speed, String stsTime, String stsProtocol, String remark, String status, String extra);

    /**
     * Two-argument overload that passes only the order id and a name, instead of the twelve String
     * fields taken by the full update above.
     */
    Observable<BaseResponse> texttovoiceOrderUpdate(String orderId, String name);

    /**
     * 创作作品-作品详情
     */
    Observable<BaseResponse<TextToVoiceOrderBean>> texttovoiceOrderDetail(String orderId);

    /**
     * 创作作品-新增作品
     */
    Observable<BaseResponse<TextToVoiceOrderBean>> texttovoiceOrderAdd(String anchorId, String bgMusic, String speed, String transcription, int pitch, int volume, String extra);

    /**
     * Paged list taking an int category with int page number and page size, unlike
     * getCreationList, whose category is a String.
     */
    Observable<BaseResponse<TextToVoiceOrderPageBean>> texttovoiceOrderListPaginate(int categoryId, int pageNum, int pageSize);

    /**
     * 勾选支持的语种
     */
    Observable<BaseResponse<List<SupportLanguageBean>>> getSupportLanguage();

    /**
     * 证书信息
     */
    Observable<BaseResponse<PemDetailBean>> getCertificateInfo();

    /**
     * 视频无水印信息
     */
    Observable<BaseResponse<PickVideoBean>> pickVideo(String sourceUrl);

    /**
     * Takes the same sourceUrl argument and returns the same PickVideoBean payload as pickVideo;
     * the two signatures differ only in method name.
     */
    Observable<BaseResponse<PickVideoBean>> pickVideoNoLogin(String sourceUrl);

    /**
     * 拉取阿里云临时账户
     */
    Observable<BaseResponse<GetStsAccountBean>> getStsAccount();

    /**
     * Overload of getStsAccount that passes a bucket name String; it returns the same
     * GetStsAccountBean type as the parameterless form.
     */
    Observable<BaseResponse<GetStsAccountBean>> getStsAccount(String bucket);

    /**
     * 拉取语种语速信息
     */
    Observable<BaseResponse<LanguageListBean>> getLanguageList();

    /**
     * 文案分类
     */
    Observable<BaseResponse<List<DubTypeBean>>> getCopywritingCateList();

    /**
     * 文案列表
     *
     * @param categoryId 分类id
     */
    Observable<BaseResponse<List<CopyWritingBean>>> getCopywritingList(String categoryId);

    /**
     * Extends the one-argument copywriting list with an animateName String. getCopywritingDetail,
     * by contrast, is keyed by an animateId.
     */
    Observable<BaseResponse<List<CopyWritingBean>>> getCopywritingList(String categoryId, String animateName);

    /**
     * 文案详情
     */
    Observable<BaseResponse<CopyWritingBean>> getCopywritingDetail(String animateId);

    /**
     * Shortest voiceTextOrderAdd form, taking the voice id alone. The overloads that follow add an
     * int type, an int language, or a from String in several combinations. Every one of them
     * returns VoiceTextOrderAddBean.
     */
    Observable<BaseResponse<VoiceTextOrderAddBean>> voiceTextOrderAdd(String voiceId);

    /**
     * Adds an int type after the voice id.
     */
    Observable<BaseResponse<VoiceTextOrderAddBean>> voiceTextOrderAdd(String voiceId, int type);

    /**
     * Adds an int language after the type. Language is an int here but a String in the
     * eleven-argument overload and in voicetotxtTask.
     */
    Observable<BaseResponse<VoiceTextOrderAddBean>> voiceTextOrderAdd(String voiceId, int type, int language);

    /**
     * Takes a from String in second place, where the overload above takes an int type. Because
     * that parameter's type differs, voiceTextOrderAdd(id, 1) and voiceTextOrderAdd(id, "a")
     * resolve to different overloads.
     */
    Observable<BaseResponse<VoiceTextOrderAddBean>> voiceTextOrderAdd(String voiceId, String from);

    /**
     * Passes from together with an int type.
     */
    Observable<BaseResponse<VoiceTextOrderAddBean>> voiceTextOrderAdd(String voiceId, String from, int type);

    /**
     * Passes from, type and language together. The eight-argument form below inserts animateSec,
     * audioTime and videoTime ints between from and type, and appends an extra String.
     */
    Observable<BaseResponse<VoiceTextOrderAddBean>> voiceTextOrderAdd(String voiceId, String from, int type, int language);

    /**
     * 上传录音和视频文件调用该接口
     */
    Observable<BaseResponse<VoiceTextOrderAddBean>> voiceTextOrderAdd(String animateId, String from, int animateSec, int audioTime, int videoTime, int type, int language, String extra);

    /**
     * Widest overload; every value is a String, including duration and language. The voice id
     * stays first, as in the short forms.
     */
    Observable<BaseResponse<VoiceTextOrderAddBean>> voiceTextOrderAdd(String voiceId, String from, String name, String title, String url, String extra, String remark, String duration, String language, String userId, String contentType);

    /**
     * 文本翻译
     */
    Observable<BaseResponse<TransResultBean>> translateText(String from, String to, String query);

    /**
     * Two-argument form with no source language, unlike the three-argument overload that takes
     * from before to.
     */
    Observable<BaseResponse<TransResultBean>> translateText(String to, String query);

    /**
     * Same to and query arguments as the two-argument translateText, but the payload is typed
     * TransResultV1Bean.
     */
    Observable<BaseResponse<TransResultV1Bean>> translateTextV1(String to, String query);

    /**
     * Takes query first and to second, the reverse of translateText. Both parameters are Strings,
     * so swapped arguments still compile. The result is a bare TranslateResultBean with no
     * BaseResponse wrapper.
     */
    Observable<TranslateResultBean> translate(String query, String to);

    /**
     * 语音识别语种列表
     */
    Observable<BaseResponse<List<LanguageAsrBean>>> getLanguage();

    /**
     * 获取分享网页链接
     */
    Observable<BaseResponse<AudioShareUrlBean>> getWebpageUrl(int from, String title, String content, String author, String cover, String url, String expireTime, String device);

    /**
     * Single-orderId overload of getWebpageUrl. The eight-argument form instead takes an int from
     * plus title, content, author, cover, url, expireTime and device Strings.
     */
    Observable<BaseResponse<AudioShareUrlBean>> getWebpageUrl(String orderId);

    /**
     * Keyed by orderId like getWebpageUrl(String), but returns GetVoiceShareUrlBean instead of
     * AudioShareUrlBean.
     */
    Observable<BaseResponse<GetVoiceShareUrlBean>> getVoiceShareUrl(String orderId);

    /**
     * 文字转语音token
     */
    Observable<BaseResponse<TtsTokenBean>> getTexttoVoiceToken(int channel);

    /**
     * The only method that takes an OkHttp RequestBody, so the caller must build and encode the
     * body itself. The result is a bare TxServiceBean with no wrapper.
     */
    Observable<TxServiceBean> getTxToken(RequestBody requestBody);

    /**
     * Takes client_id and client_secret Strings and returns its payload in BaiduBaseResponse
     * rather than BaseResponse.
     */
    Observable<BaiduBaseResponse<BaiduOCRTokenBean>> getBaiduOCRToken(String client_id, String client_secret);

    /**
     * Takes an access token String and the image as a String. The result is wrapped in
     * BaiduBaseResponse, like getBaiduOCRToken.
     */
    Observable<BaiduBaseResponse<GeneralScanBean>> ocrGeneralBasic(String accessToken, String image);

    /**
     * Returns a bare TxTalkBean with no wrapper, paged by an int page passed between the appKey
     * and policy Strings.
     */
    Observable<TxTalkBean> getTxTalkList(String appKey, int page, String policy);

    /**
     * Parameterless; the payload is typed AifnUseInfoBean.
     */
    Observable<BaseResponse<AifnUseInfoBean>> getAifnUseInfo();

    /**
     * 第三方-操作
     */
    Observable<BaseResponse> getOperationComment(String phone, String data);

    /**
     * goodsList keyed by a goods id alone; the next overload adds a marketType String.
     */
    Observable<BaseResponse<GoodListBean>> goodsList(String goodsID);

    /**
     * Same goods id and GoodListBean payload, with a marketType String appended.
     */
    Observable<BaseResponse<GoodListBean>> goodsList(String goodsID, String marketType);

    /**
     * Parameterless; returns GetMarketingResultBean.
     */
    Observable<BaseResponse<GetMarketingResultBean>> getMarketingResult();

    /**
     * Returns the same GoodsDetailForeverBean type as getGoodsDetailForever, but is keyed by a
     * purchase id rather than a goods id.
     */
    Observable<BaseResponse<GoodsDetailForeverBean>> goodsDetailMarketing(String purchaseID);

    /**
     * Keyed by a goods id, sharing its payload type with goodsDetailMarketing.
     */
    Observable<BaseResponse<GoodsDetailForeverBean>> getGoodsDetailForever(String goodsID);

    /**
     * Takes a phone and a props String. The makeOrderOfVip forms below take a goods id and an
     * optional coupon id instead; all three return MakeOrderBean.
     */
    Observable<BaseResponse<MakeOrderBean>> makeOrderOfSwitch(String phone, String props);

    /**
     * Three-argument form carrying a couponID. The overload that follows omits it and otherwise
     * has the same leading parameters.
     */
    Observable<BaseResponse<MakeOrderBean>> makeOrderOfVip(String phone, String goodID, String couponID);

    /**
     * Same as the form above without the couponID.
     */
    Observable<BaseResponse<MakeOrderBean>> makeOrderOfVip(String phone, String goodID);

    /**
     * Keyed by a phone String; the payload is typed GetAccountBean.
     */
    Observable<BaseResponse<GetAccountBean>> getAccount(String phone);

    /**
     * Parameterless, returning a raw BaseResponse with no typed payload.
     */
    Observable<BaseResponse> getActivation();

    /**
     * Four-String form taking DDID, GDID, appOrigin and purchaseID. The parameterless
     * firstActivationAttribution below carries none of these values.
     */
    Observable<BaseResponse> firstActivationAttribution2(String DDID, String GDID, String appOrigin, String purchaseID);

    /**
     * Parameterless counterpart of firstActivationAttribution2, also returning a raw BaseResponse.
     */
    Observable<BaseResponse> firstActivationAttribution();

    /**
     * 邀请码
     */
    Observable<BaseResponse> getAcceptInvite(String DDID);

    /**
     * 领取邀请奖励
     */
    Observable<BaseResponse> getAcceptReward(int status);

    /**
     * 记录hashTokenID
     */
    Observable<BaseResponse> recordTokenDetail(int GDID, String DDID);

    /**
     * Takes four Strings in the order type, content, title, extra, and returns an AiTextTaskBean
     * payload.
     */
    Observable<BaseResponse<AiTextTaskBean>> getCreateAiTextTask(String type, String content, String title, String extra);

    /**
     * 获取AI文本任务结果
     */
    Observable<BaseResponse<AiTextTaskRetBean>> getAiTextTaskRet(String DDID, String GDID);

    /**
     * Takes a taskId String and returns a raw BaseResponse, so no typed payload is exposed to the
     * caller.
     */
    Observable<BaseResponse> payAiTextOrder(String taskId);

    /**
     * 创建语音转文字任务
     */
    Observable<BaseResponse> voicetotxtTask(String voiceId, String language);

    /**
     * Six String arguments, with fileSize and duration passed as Strings rather than numbers. The
     * next overload appends an extra String.
     */
    Observable<BaseResponse> checkUserVoiceToTextQualifications(String userId, String fileName, String fileSize, String duration, String format, String from);

    /**
     * Same six arguments in the same order, with extra appended.
     */
    Observable<BaseResponse> checkUserVoiceToTextQualifications(String userId, String fileName, String fileSize, String duration, String format, String from, String extra);

    /**
     * 文件夹-新增
     */
    Observable<BaseResponse<NodeDir>> createNodeDir(String dirName);

    /**
     * 文件夹-修改
     */
    Observable<BaseResponse<NodeDir>> renameDir(int dirId, String dirName);

    /**
     * 文件夹-删除
     */
    Observable<BaseResponse> delDir(int dirId);

    /**
     * 文件夹-查询
     */
    Observable<BaseResponse<List<NodeDir>>> nodeDirList();

    /**
     * 文件-列表
     *
     * @param pageNum  页码
     * @param pageSize 页大小
     */
    Observable<BaseResponse<Node>> nodeList(int pageNum, int pageSize, int dirId, int status, String keyword);

    /**
     * 资料移动至目标文件夹
     */
    Observable<BaseResponse> moveNode(String nodeIds, int dirId);

    /**
     * 删除资料
     */
    Observable<BaseResponse> delNode(String nodeIds);

    /**
     * 新增资料
     */
    Observable<BaseResponse<NodeDetail>> addNode(int dirId, int fileType, String title, String filePath, String fileName, String fileSuffix, int text_type,
                                          String extra, long fileSize, String duration, long operateTime, long specialParam, long subDir,
                                          long updateTime, String remark, int copyClick, int pageNum);

    /**
     * 更新资料详情内容
     */
    Observable<BaseResponse> updateNode(int dirId, int nodeId, int fileType, String title, String content, String extra, int text_type, String remark,
                                 long operateTime, String duration, long updateTime, int specialParam, String fileName, int wordCount);

    /**
     * 上报用户行为轨迹
     */
    Observable<BaseResponse> reportUserBehaviorTrace(String traceList);

    /**
     * 资料分享
     */
    Observable<BaseResponse<ShareBean>> shareUrl(int nodeId, boolean isShare);

    /**
     * 资料详情
     */
    Observable<BaseResponse<NodeDetail>> nodeDetail(int nodeId);

    /**
     * 文本处理
     */
    Observable<BaseResponse<TextDealBean>> getTextDeal(String id, String remark, String extra, String title, String type);

    /**
     * 获取文本处理结果
     */
    Observable<BaseResponse<TextDealBean>> getTextRet(String id, String remark, String extra, String type);

    /**
     * 记录语音转文字时长
     */
    Observable<BaseResponse> recordVoicetotextTime(int title);

    /**
     * Takes a single int, like recordVoicetotextTime, and returns a raw BaseResponse.
     */
    Observable<BaseResponse> reportTexttovoice(int title);

    /**
     * Takes an int duration with a type String; the next overload appends an extra String.
     */
    Observable<BaseResponse> reportConsumeTime(int duration, String type);

    /**
     * Same duration and type, plus extra.
     */
    Observable<BaseResponse> reportConsumeTime(int duration, String type, String extra);

    /**
     * Takes GDID as a String, as getAd and getYtLiveTranscribeProof do, whereas getLiveToken and
     * recordTokenDetail take GDID as an int. Callers may need to convert the value to match the
     * signature.
     */
    Observable<BaseResponse<AddUserAppNumBean>> addUserAppNum(String GDID);

    /**
     * 资料转写订单
     */
    Observable<BaseResponse<VoiceTextOrderAddBean>> voiceTextNodeOrderAdd(String fileSize, String dir, String remark, String extra, String title, String voiceId, String size, String duration, String language, String userId, String contentType);

    /**
     * Short form keyed by a nodeId and a language String. The eleven-argument form above passes
     * file fields and a voiceId instead; both return VoiceTextOrderAddBean.
     */
    Observable<BaseResponse<VoiceTextOrderAddBean>> voiceTextNodeOrderAdd(String nodeId, String language);

    /**
     * 获取广告
     */
    Observable<BaseResponse<List<GetAdBean>>> getAd(String GDID);

    /**
     * 获取广告规则
     */
    Observable<BaseResponse<GetAdTypeRateBean>> getAdTypeRate();

    /**
     * 获取应用配置
     */
    Observable<BaseResponse<AppConfBean>> getAppConf();

    /**
     * 获取直播转写凭证
     */
    Observable<BaseResponse<YtInfoBean>> getYtLiveTranscribeProof(String GDID);

    /**
     * Adds an int type to the GDID-only form; both return YtInfoBean.
     */
    Observable<BaseResponse<YtInfoBean>> getYtLiveTranscribeProof(String GDID, int type);

    /**
     * 上报直播使用时长
     */
    Observable<BaseResponse> reportLiveUseTime(int downloadTitle, String md5, int version, String extra, int timeout);

    /**
     * 获取直播token
     */
    Observable<BaseResponse<LiveTokenBean>> getLiveToken(int GDID);

    /**
     * 广告配置
     */
    Observable<BaseResponse<List<GetAdTimePeriodConfigBean>>> getAdConfigList();

    /**
     * Parameterless; returns a List of PurchaseHistoryBean.
     */
    Observable<BaseResponse<List<PurchaseHistoryBean>>> getPurchaseHistoryBean();

    /**
     * Passes survey data as one String and returns a raw BaseResponse.
     */
    Observable<BaseResponse> reportSurveyData(String surveyData);

    /**
     * Parameterless; returns a QuestionnaireInvestigationBean payload.
     */
    Observable<BaseResponse<QuestionnaireInvestigationBean>> surveyData();

    /**
     * Parameterless; returns a GetCommentRandomBean payload.
     */
    Observable<BaseResponse<GetCommentRandomBean>> getCommentRandomBean();

    /**
     * couponList without a status argument; the next overload adds a status String.
     */
    Observable<BaseResponse<List<CouponListBean>>> couponList();

    /**
     * Same CouponListBean list payload, with a status String passed.
     */
    Observable<BaseResponse<List<CouponListBean>>> couponList(String status);

    /**
     * Keyed by a customerType String and typed GoodList2Bean, a different payload type from the
     * GoodListBean returned by goodsList.
     */
    Observable<BaseResponse<GoodList2Bean>> goodsList2(String customerType);

    /**
     * Parameterless; returns an UnReadFeedbackCountBean payload.
     */
    Observable<BaseResponse<UnReadFeedbackCountBean>> userUnreadFeedbackCount();

    /**
     * Takes a track String and returns a List of UserFeedbackListBean.
     */
    Observable<BaseResponse<List<UserFeedbackListBean>>> userFeedbackList(String track);

    /**
     * Parameterless, returning a raw BaseResponse.
     */
    Observable<BaseResponse> editUserAllUnreadFeedback();

    /**
     * Eight String arguments, from api_token through url. The next overload appends an int
     * duration, the only non-String parameter in either form.
     */
    Observable<BaseResponse<VoiceCloudAddBean>> voiceCloudAdd(String api_token, String contentLength, String contentType, String extra, String name, String remark, String title, String url);

    /**
     * Same eight Strings in the same order, plus an int duration.
     */
    Observable<BaseResponse<VoiceCloudAddBean>> voiceCloudAdd(String api_token, String contentLength, String contentType, String extra, String name, String remark, String title, String url, int duration);

    /**
     * Parameterless list typed VoiceCloudListBean. voiceCloudSearchList, by contrast, takes a
     * user_id and returns VoiceCloudBean entries.
     */
    Observable<BaseResponse<List<VoiceCloudListBean>>> voiceCloudList();

    /**
     * Takes a user_id String and returns a List of VoiceCloudBean.
     */
    Observable<BaseResponse<List<VoiceCloudBean>>> voiceCloudSearchList(String user_id);

    /**
     * Keyed by voiceId and returns a typed VoiceCloudDelBean, while the voiceCloudEdit calls below
     * return a raw BaseResponse.
     */
    Observable<BaseResponse<VoiceCloudDelBean>> voiceCloudDel(String voiceId);

    /**
     * Takes voiceId and name; the next overload appends an extra String.
     */
    Observable<BaseResponse> voiceCloudEdit(String voiceId, String name);

    /**
     * Same voiceId and name, plus extra.
     */
    Observable<BaseResponse> voiceCloudEdit(String voiceId, String name, String extra);

    /**
     * Takes all its ids in one voice_ids String rather than a list.
     */
    Observable<BaseResponse> voiceCloudEditBatch(String voice_ids);

    /**
     * Keyed by orderId and returns a raw BaseResponse.
     */
    Observable<BaseResponse> voiceTextOrderDel(String orderId);

    /**
     * Takes orderId and type Strings, with a VoiceTextOrderDetailBean payload.
     */
    Observable<BaseResponse<VoiceTextOrderDetailBean>> voiceTextOrderDetail(String orderId, String type);

    /**
     * Same orderId and type arguments as voiceTextOrderDetail; only the payload type differs.
     */
    Observable<BaseResponse<VoiceTextOrderDetailV2Bean>> voiceTextOrderDetailV2(String orderId, String type);

    /**
     * Shortest voiceTextOrderEdit form; the overloads that follow add a name, then an extra
     * String.
     */
    Observable<BaseResponse> voiceTextOrderEdit(String orderId, String content);

    /**
     * Adds name after orderId and content.
     */
    Observable<BaseResponse> voiceTextOrderEdit(String orderId, String content, String name);

    /**
     * Adds extra after name.
     */
    Observable<BaseResponse> voiceTextOrderEdit(String orderId, String content, String name, String extra);

    /**
     * Separately named form that takes a remark after the four voiceTextOrderEdit arguments.
     */
    Observable<BaseResponse> voiceTextOrderEditTwo(String orderId, String content, String name, String extra, String remark);

    /**
     * Has the same (String bgMusic, String name) signature as voiceTextOrderRename below; the
     * first argument is named bgMusic in both.
     */
    Observable<BaseResponse> voiceTextOrderEditName(String bgMusic, String name);

    /**
     * Pages by an int page alone, with no page-size argument.
     */
    Observable<BaseResponse<List<VoiceTextOrderListBean>>> voiceTextOrderList(int page);

    /**
     * Shares its parameter list with voiceTextOrderEditName.
     */
    Observable<BaseResponse> voiceTextOrderRename(String bgMusic, String name);

    /**
     * Parameterless; returns a List of VoiceTextOrderListOnlyDeduceTexttimeBean.
     */
    Observable<BaseResponse<List<VoiceTextOrderListOnlyDeduceTexttimeBean>>> voiceTextOrderListOnlyDeduceTexttime();

    /**
     * Keyed by orderId; returns a LayoutInFoBean payload.
     */
    Observable<BaseResponse<LayoutInFoBean>> getLayout(String orderId);

    /**
     * Takes a single data String and returns a raw BaseResponse.
     */
    Observable<BaseResponse> logreportRecord(String data);

}
