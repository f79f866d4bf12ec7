/*
 * Declares, as Retrofit method signatures, every HTTP call this library makes, so that a Retrofit
 * instance can generate the client and each method turns its arguments into one request. Calls
 * without a Domain-Name header go to the default host as form-encoded POSTs that open with a code
 * field. Their results are wrapped in BaseResponse, typed with the expected data or left raw when
 * only the status is read. Calls tagged with a Domain-Name header (tx_token, baidu, baidu_fanyi)
 * are marked for the Tencent and Baidu hosts held in the constants, and they return those
 * services' own response types. Some calls need an earlier one: ocrGeneralBasic takes an
 * access_token field and getBaiduOCRToken is the OAuth token request on the same baidu host, so
 * the token call comes first. Likewise, getAiTextTaskRet takes the task_code of a task started
 * elsewhere rather than creating one.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.http.api;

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

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ZldApis {

    /**
     * Fields declared in an interface are implicitly public, static and final, so the static
     * keyword adds nothing and these act as constants. This is the base for the calls without a
     * Domain-Name header. Because it ends in a slash and the relative paths below have no leading
     * slash, Retrofit appends each path to it: the login call resolves to this host followed by
     * api/login/login. A path written with a leading slash would instead replace any path segment
     * the base carried.
     */
    static String HOST = "https://service.example/";
    static String HOST_BAIDU = "https://aip.baidubce.com/";
    static String HOST_TX_TOKEN = "https://yzf.qq.com/xv/";
    //百度翻译
    String BAIDU_FANYI = "https://fanyi-api.baidu.com/";
    /**
     * Unlike the hosts above, this ends with the path segment v1 and no trailing slash, so it
     * names one endpoint rather than a base that the relative paths here could be appended to.
     * Retrofit rejects a base URL whose path lacks a trailing slash. BAIDU_FANYI, by contrast,
     * does end in a slash and pairs with the translate method through the baidu_fanyi tag, whose
     * GET path api/trans/vip/translate resolves under that host's root.
     */
    String TTS_URL = "https://open.mobvoi.com/api/tts/v1";

    /*腾讯渠道信息（token）接口*/
    @Headers({"Domain-Name:tx_token", "Content-Type: application/json", "Accept: application/json"})
    @POST("web/user_manage/h5_channel/get_h5_channel_info_by_appid")
    Observable<TxServiceBean> getTxToken(@Body RequestBody txTokenRequest);


    /**
     * This is a GET, so no body is sent and the Content-Type header has nothing to describe, while
     * Accept asks for JSON back. The three arguments become query parameters in declaration order:
     * token abc, limit 20 and userid u1 give ?token=abc&limit=20&userid=u1 after the path. A null
     * token or userid is dropped from the query rather than sent empty. The method takes the token
     * as an argument and does not fetch one, so the caller must already hold it.
     */
    @Headers({"Domain-Name:tx_token", "Content-Type: application/json", "Accept: application/json"})
    @GET("anneim/logic/getH5UserHistoryMsg")
    Observable<TxTalkBean> getTxTalkList(@Query("token") String token, @Query("limit") int limit, @Query("userid") String userid);

    /**
     * 通用版本检测更新
     */
    @FormUrlEncoded
    @POST("api/common/softUpdate")
    Observable<BaseResponse<SoftUpdateBean>> softUpdate(@Field("code") String form);

    /**
     * 获取布局信息
     */
    @FormUrlEncoded
    @POST("api/appdata/getLayout")
    Observable<BaseResponse<LayoutInFoBean>> getLayout(@Field("code") String code, @Field("type") String langType);

    /**
     * 激活接口
     */
    @FormUrlEncoded
    @POST("api/app/activation")
    Observable<BaseResponse> getActivation(@Field("code") String code);

    /**
     * 登录接口
     */
    @FormUrlEncoded
    @POST("api/login/login")
    Observable<BaseResponse<LoginBean>> login_one(@Field("code") String code, @Field("type") String type, @Field("nickname") String nickname,
                                                  @Field("sex") String sex, @Field("avator_url") String avator_url, @Field("province_name") String province_name,
                                                  @Field("city_name") String city_name, @Field("openid") String openid, @Field("unionid") String unionid, @Field("mobile") String mobile,
                                                  @Field("verify_code") String verify_code, @Field("verify_type") String verify_type, @Field("verify_vendor_type") String verify_vendor_type);

    /**
     * 登录接口
     */
    @FormUrlEncoded
    @POST("api/login/login")
    Observable<BaseResponse<LoginBean>> login(@Field("code") String code, @Field("type") String type, @Field("nickname") String nickname,
                                              @Field("sex") String sex, @Field("avator_url") String avator_url, @Field("province_name") String province_name,
                                              @Field("city_name") String city_name, @Field("openid") String openid, @Field("unionid") String unionid, @Field("mobile") String mobile,
                                              @Field("verify_code") String verify_code, @Field("verify_type") String verify_type);

    /**
     * 获取账号信息
     */
    @FormUrlEncoded
    @POST("api/Common/getAccount")
    Observable<BaseResponse<GetAccountBean>> getAccount(@Field("code") String code, @Field("type") String type);

    /**
     * 首次激活用户归因
     */
    @FormUrlEncoded
    @POST("api/attribution/firstActivationAttribution")
    Observable<BaseResponse> firstActivationAttribution(@Field("code") String code);

    /**
     * 语言列表
     */
    @FormUrlEncoded
    @POST("api/Voicetotextnoauth/getLanguage")
    Observable<BaseResponse<List<LanguageAsrBean>>> getLanguage(@Field("code") String code);

    /**
     * 转译任务
     */
    @FormUrlEncoded
    @POST("api/voicetotext/voicetotxtTask")
    Observable<BaseResponse> voicetotxtTask(@Field("code") String code, @Field("language") String language, @Field("audio_url") String audio_url);

    /**
     * 语言列表
     */
    @FormUrlEncoded
    @POST("api/v2/common/getLanguageList")
    Observable<BaseResponse<LanguageListBean>> getLanguageList(@Field("code") String code);

    /**
     * 上报日志文件路径
     */
    @FormUrlEncoded
    @POST("api/v2/common/logreportRecord")
    Observable<BaseResponse> logreportRecord(@Field("code") String code, @Field("log_pathfile") String log_pathfile);

    /**
     * 获取支持翻译的语言列表
     */
    @FormUrlEncoded
    @POST("api/Translate/getSupportLanguage")
    Observable<BaseResponse<List<SupportLanguageBean>>> getSupportLanguage(@Field("code") String code);

    /**
     * 公共列表
     */
    @FormUrlEncoded
    @POST("api/common/commonList")
    Observable<BaseResponse<List<CommonListBean>>> getCommonList(@Field("code") String code);

    /**
     * 消息列表
     */
    @FormUrlEncoded
    @POST("api/user/userFeedbackList")
    Observable<BaseResponse<List<UserFeedbackListBean>>> userFeedbackList(@Field("code") String code, @Field("page") String page, @Field("page_size") String page_size);

    /**
     * 新增用户反馈
     */
    @FormUrlEncoded
    @POST("api/common/feedBackAdd")
    Observable<BaseResponse> feedBackAdd(@Field("code") String code, @Field("content") String content, @Field("contact") String contact);

    /**
     * 获取短信验证码
     */
    @FormUrlEncoded
    @POST("api/common/getVerifyCode")
    Observable<BaseResponse> getVerifyCode(@Field("code") String code, @Field("verify_type") int type, @Field("mobile") String mobile);

    /**
     * 校验短信验证码
     */
    @FormUrlEncoded
    @POST("api/common/doVerifyCode")
    Observable<BaseResponse> doVerifyCode(@Field("code") String code, @Field("verify_type") int type, @Field("mobile") String mobile, @Field("verify_code") String verify_code);

    /**
     * 未读消息数
     */
    @FormUrlEncoded
    @POST("api/user/userUnreadFeedbackCount")
    Observable<BaseResponse<UnReadFeedbackCountBean>> userUnreadFeedbackCount(@Field("code") String code);

    /**
     * 清空未读消息
     */
    @FormUrlEncoded
    @POST("api/user/editUserAllUnreadFeedback")
    Observable<BaseResponse> editUserAllUnreadFeedback(@Field("code") String code);

    /**
     * 拆分购买接口
     */
    @FormUrlEncoded
    @POST("api/pay.voicetext.pay/makeOrder")
    Observable<BaseResponse<MakeOrderBean>> makeOrderOfSwitch(@Field("code") String code, @Field("goods_id") String goods_id, @Field("pay_channel") String pay_channel);


    /**
     * 支付接口
     */
    @FormUrlEncoded
    @POST("api/pay.vip.pay/makeOrder")
    Observable<BaseResponse<MakeOrderBean>> makeOrderOfVip(@Field("code") String code, @Field("goods_id") String goods_id, @Field("pay_channel") String pay_channel);

    /**
     * 支付接口
     */
    @FormUrlEncoded
    @POST("api/pay.vip.pay/makeOrder")
    Observable<BaseResponse<MakeOrderBean>> makeOrderOfVip(@Field("code") String code, @Field("goods_id") String goods_id, @Field("pay_channel") String pay_channel, @Field("coupon_id") String coupon_id);

    /**
     * 查询会员订单详情
     */
    @FormUrlEncoded
    @POST("api/pay.vip.callback/getOrderDetail")
    Observable<BaseResponse<CallbackGetOrderDetailBean>> callbackGetOrderDetail(@Field("code") String code, @Field("order_sn") String order_sn);

    /**
     * 查询会员签约详情
     */
    @FormUrlEncoded
    @POST("api/pay.vip.callback/getSignDetail")
    Observable<BaseResponse<CallbackGetSignDetailBean>> callbackGetSignDetail(@Field("code") String code, @Field("sign_sn") String sign_sn);

    /**
     * 商品列表
     */
    @FormUrlEncoded
    @POST("api/goods/goodsList")
    Observable<BaseResponse<GoodListBean>> goodsList(@Field("code") String code, @Field("goods_type") String goods_type);

    /**
     * 商品列表
     */
    @FormUrlEncoded
    @POST("api/goods/goodsList")
    Observable<BaseResponse<GoodListBean>> goodsList(@Field("code") String code, @Field("goods_type") String goods_type, @Field("position_type") String position_type);

    /**
     * 商品列表
     */
    @FormUrlEncoded
    @POST("api/goods/goodsList")
    Observable<BaseResponse<GoodList2Bean>> goodsList2(@Field("code") String code, @Field("goods_type") String goods_type);

    /**
     * 永久商品详情
     */
    @FormUrlEncoded
    @POST("api/goods/goodsDetailForever")
    Observable<BaseResponse<GoodsDetailForeverBean>> getGoodsDetailForever(@Field("code") String code, @Field("goods_type") String goods_type);

    /**
     * 营销商品详情
     */
    @FormUrlEncoded
    @POST("api/goods/goodsDetailMarketing")
    Observable<BaseResponse<GoodsDetailForeverBean>> goodsDetailMarketing(@Field("code") String code);

    /**
     * 获取营销结果
     */
    @FormUrlEncoded
    @POST("api/user/getMarketingResult")
    Observable<BaseResponse<GetMarketingResultBean>> getMarketingResult(@Field("code") String code);


    /**
     * 获取购买记录列表
     */
    @FormUrlEncoded
    @POST("api/marketing/getPurchaser")
    Observable<BaseResponse<List<PurchaseHistoryBean>>> getPurchaseHistoryBean(@Field("code") String code);

    /**
     * 获取优惠券列表
     */
    @FormUrlEncoded
    @POST("api/coupon/couponList")
    Observable<BaseResponse<List<CouponListBean>>> couponList(@Field("code") String code);

    /**
     * 获取优惠券列表
     */
    @FormUrlEncoded
    @POST("api/coupon/couponList")
    Observable<BaseResponse<List<CouponListBean>>> couponList(@Field("code") String code, @Field("type") String type);

    /**
     * 用户详情
     */
    @FormUrlEncoded
    @POST("api/user/userDetail")
    Observable<BaseResponse<UserDetailBean>> userDetail(@Field("code") String code);

    /**
     * 增加用户应用计数
     */
    @FormUrlEncoded
    @POST("api/user/addUserAppNum")
    Observable<BaseResponse<AddUserAppNumBean>> addUserAppNum(@Field("code") String code, @Field("type") String type);

    /**
     * 绑定推送注册ID
     */
    @FormUrlEncoded
    @POST("api/user/bindRegistrationID")
    Observable<BaseResponse> bindRegistrationID(@Field("code") String code, @Field("registration_id") String registration_id, @Field("phone_info") String phone_info);


    /**
     * 获取转译订单列表
     */
    @FormUrlEncoded
    @POST("api/voicetextorder/voiceTextOrderList")
    Observable<BaseResponse<List<VoiceTextOrderListBean>>> voiceTextOrderList(@Field("code") String code, @Field("page") String page, @Field("page_size") String page_size);


    /**
     * 获取转译订单列表
     */
    @FormUrlEncoded
    @POST("api/voicetextorder/voiceTextOrderListOnlyDeduceTexttime")
    Observable<BaseResponse<List<VoiceTextOrderListOnlyDeduceTexttimeBean>>> voiceTextOrderListOnlyDeduceTexttime(@Field("code") String code);

    /**
     * 获取广告
     */
    @FormUrlEncoded
    @POST("api/ad/getAd")
    Observable<BaseResponse<List<GetAdBean>>> getAd(@Field("code") String code, @Field("position") String position);

    /**
     * 获取广告业务规则
     */
    @FormUrlEncoded
    @POST("api/ad/getAdBusinessRule")
    Observable<BaseResponse<List<GetAdTimePeriodConfigBean>>> getAdConfigList(@Field("code") String code, @Field("region") String region);

    /**
     * 获取广告曝光率
     */
    @FormUrlEncoded
    @POST("api/ad/getAdTypeRate")
    Observable<BaseResponse<GetAdTypeRateBean>> getAdTypeRate(@Field("code") String code);


    /**
     * 音视频转译文字
     */
    @FormUrlEncoded
    @POST("api/voicetextorder/voiceTextOrderAdd")
    Observable<BaseResponse<VoiceTextOrderAddBean>> voiceTextOrderAdd(@Field("code") String code, @Field("voice_id") String voice_id);

    /**
     * 音视频转译文字-带静音文字参数
     */
    @FormUrlEncoded
    @POST("api/voicetextorder/voiceTextOrderAdd")
    Observable<BaseResponse<VoiceTextOrderAddBean>> voiceTextOrderAdd(@Field("code") String code, @Field("voice_id") String voice_id,
                                                                      @Field("is_hidden") int is_hidden);

    /**
     * 音视频转译文字-带免费时长参数
     */
    @FormUrlEncoded
    @POST("api/voicetextorder/voiceTextOrderAdd")
    Observable<BaseResponse<VoiceTextOrderAddBean>> voiceTextOrderAdd(@Field("code") String code, @Field("voice_id") String voice_id,
                                                                      @Field("is_hidden") int is_hidden,
                                                                      @Field("is_free_time") int is_free_time);

    /**
     * 音视频转译文字-指定语种
     */
    @FormUrlEncoded
    @POST("api/voicetextorder/voiceTextOrderAdd")
    Observable<BaseResponse<VoiceTextOrderAddBean>> voiceTextOrderAdd(@Field("code") String code, @Field("voice_id") String voice_id,
                                                                      @Field("language") String language);

    /**
     * 音视频转译文字-角色分离参数
     */
    @FormUrlEncoded
    @POST("api/voicetextorder/voiceTextOrderAdd")
    Observable<BaseResponse<VoiceTextOrderAddBean>> voiceTextOrderAdd(@Field("code") String code, @Field("voice_id") String voice_id,
                                                                      @Field("language") String language,
                                                                      @Field("is_role") int is_role);


    /**
     * 音视频转译文字-角色分离及显示说话人参数
     */
    @FormUrlEncoded
    @POST("api/voicetextorder/voiceTextOrderAdd")
    Observable<BaseResponse<VoiceTextOrderAddBean>> voiceTextOrderAdd(@Field("code") String code, @Field("voice_id") String voice_id,
                                                                      @Field("language") String language,
                                                                      @Field("is_role") int is_role,
                                                                      @Field("is_show_speaker") int is_show_speaker);


    /**
     * 音视频转译文字-支持APP内部文件的转译
     *
     * @param note_id APP中已存在的笔记
     */
    @FormUrlEncoded
    @POST("api/voicetextorder/voiceTextOrderAdd")
    Observable<BaseResponse<VoiceTextOrderAddBean>> voiceTextNodeOrderAdd(@Field("code") String code, @Field("voice_id") String voice_id,
                                                                      @Field("note_id") String note_id);

    /**
     * 音视频转译文字-支持APP内部文件的转译，全部参数
     */
    @FormUrlEncoded
    @POST("api/voicetextorder/voiceTextOrderAdd")
    Observable<BaseResponse<VoiceTextOrderAddBean>> voiceTextNodeOrderAdd(@Field("code") String code,
                                                                      @Field("voice_id") String voice_id,
                                                                      @Field("language") String language,
                                                                      @Field("note_id") String note_id,
                                                                      @Field("is_hidden") String is_hidden,
                                                                      @Field("is_role") String is_role,
                                                                      @Field("is_free_time") String is_free_time,
                                                                      @Field("is_show_speaker") String is_show_speaker,
                                                                      @Field("engine_platform") String engine_platform,
                                                                      @Field("is_support_speakerdiarization") String is_support_speakerdiarization,
                                                                      @Field("speakerdiarization_num") String speakerdiarization_num,
                                                                      @Field ("is_repetition") String is_repetition);

    /**
     * 音视频转译文字
     * engine_platform:转译引擎
     * is_support_speakerdiarization:是否支持说话人分离
     * speakerdiarization_num:说话人人数
     * is_repetition:整句发音重复时是否返回
     */
    @FormUrlEncoded
    @POST("api/voicetextorder/voiceTextOrderAdd")
    Observable<BaseResponse<VoiceTextOrderAddBean>> voiceTextOrderAdd(@Field("code") String code, @Field("voice_id") String voice_id,
                                                                      @Field("language") String language,
                                                                      @Field("is_role") int is_role,
                                                                      @Field("is_show_speaker") int is_show_speaker,
                                                                      @Field("engine_platform") int engine_platform,
                                                                      @Field("is_support_speakerdiarization") int is_support_speakerdiarization,
                                                                      @Field("speakerdiarization_num") int speakerdiarization_num,
                                                                      @Field ("is_repetition") String is_repetition);


    /**
     * Twelve-field voiceTextOrderAdd overload whose parameters match voiceTextNodeOrderAdd's full
     * form field for field and post to the same path, so the two build identical requests. Every
     * field here is a String, unlike the int-based overloads above. With an int overload, is_role
     * 0 is sent as is_role=0, whereas here passing null drops is_role from the body. That lets one
     * call carry any subset of note, language, engine and speaker options. An int argument in one
     * of these positions will not compile, since no other twelve-argument voiceTextOrderAdd
     * exists.
     */
    @FormUrlEncoded
    @POST("api/voicetextorder/voiceTextOrderAdd")
    Observable<BaseResponse<VoiceTextOrderAddBean>> voiceTextOrderAdd(@Field("code") String code,
                                                                      @Field("voice_id") String voice_id,
                                                                      @Field("language") String language,
                                                                      @Field("note_id") String note_id,
                                                                      @Field("is_hidden") String is_hidden,
                                                                      @Field("is_role") String is_role,
                                                                      @Field("is_free_time") String is_free_time,
                                                                      @Field("is_show_speaker") String is_show_speaker,
                                                                      @Field("engine_platform") String engine_platform,
                                                                      @Field("is_support_speakerdiarization") String is_support_speakerdiarization,
                                                                      @Field("speakerdiarization_num") String speakerdiarization_num,
                                                                      @Field ("is_repetition") String is_repetition);
    /**
     * 校验用户音视频转译资格
     */
    @FormUrlEncoded
    @POST("api/voicetextorder/checkUserVoiceToTextQualifications")
    Observable<BaseResponse> checkUserVoiceToTextQualifications(@Field("code") String code,
                                                                @Field("voice_folder_name") String voice_folder_name,
                                                                @Field("voice_file_name") String voice_file_name,
                                                                @Field("voice_size") String voice_size,
                                                                @Field("voice_time") String voice_time,
                                                                @Field("voice_format") String voice_format,
                                                                @Field("voice_rate") String voice_rate);

    /**
     * 校验用户音视频转译资格-带免费时长参数
     */
    @FormUrlEncoded
    @POST("api/voicetextorder/checkUserVoiceToTextQualifications")
    Observable<BaseResponse> checkUserVoiceToTextQualifications(@Field("code") String code,
                                                                @Field("voice_folder_name") String voice_folder_name,
                                                                @Field("voice_file_name") String voice_file_name,
                                                                @Field("voice_size") String voice_size,
                                                                @Field("voice_time") String voice_time,
                                                                @Field("voice_format") String voice_format,
                                                                @Field("voice_rate") String voice_rate,
                                                                @Field("is_free_time") String is_free_time);

    /**
     * 音视频转译文字-删除订单
     */
    @FormUrlEncoded
    @POST("api/voicetextorder/voiceTextOrderDel")
    Observable<BaseResponse> voiceTextOrderDel(@Field("code") String code, @Field("voicetextorder_id") String voicetextorder_id);

    /**
     * 音视频转译文字-重命名
     */
    @FormUrlEncoded
    @POST("api/voicetextorder/voiceTextOrderEdit")
    Observable<BaseResponse> voiceTextOrderRename(@Field("code") String code, @Field("voicetextorder_id") String voicetextorder_id, @Field("voice_file_name") String voice_file_name);

    /**
     * 音视频转译文字-重命名
     */
    @FormUrlEncoded
    @POST("api/voicetextorder/voiceTextOrderEdit")
    Observable<BaseResponse> voiceTextOrderEditName(@Field("code") String code, @Field("voicetextorder_id") String voicetextorder_id, @Field("voice_file_name") String voice_file_name);

    /**
     * 音视频转译文字-编辑文字
     */
    @FormUrlEncoded
    @POST("api/voicetextorder/voiceTextOrderEdit")
    Observable<BaseResponse> voiceTextOrderEdit(@Field("code") String code, @Field("voicetextorder_id") String voicetextorder_id,
                                                @Field("third_voicetext_content_edit") String third_voicetext_content_edit,
                                                @Field("third_voicetext_content_detail") String third_voicetext_content_detail);

    /**
     * 音视频转译文字-编辑文字，带角色分离
     */
    @FormUrlEncoded
    @POST("api/voicetextorder/voiceTextOrderEdit")
    Observable<BaseResponse> voiceTextOrderEdit(@Field("code") String code, @Field("voicetextorder_id") String voicetextorder_id,
                                                @Field("third_voicetext_content_edit") String third_voicetext_content_edit,
                                                @Field("third_voicetext_content_detail") String third_voicetext_content_detail,
                                                @Field("is_role") String is_role);


    /**
     * 音视频转译文字-编辑文字
     */
    @FormUrlEncoded
    @POST("api/voicetextorder/voiceTextOrderEdit")
    Observable<BaseResponse> voiceTextOrderEditTwo(@Field("code") String code, @Field("voicetextorder_id") String voicetextorder_id,
                                                   @Field("third_voicetext_content_detail") String third_voicetext_content_detail,
                                                   @Field("third_voicetext_content_new") String third_voicetext_content_new,
                                                   @Field("is_role") String is_role,
                                                   @Field("third_voicetext_content_edit") String third_voicetext_content_edit
                                                   );


    /**
     * 音视频转译文字-订单详情
     */
    @FormUrlEncoded
    @POST("api/voicetextorder/voiceTextOrderDetail")
    Observable<BaseResponse<VoiceTextOrderDetailBean>> voiceTextOrderDetail(@Field("code") String code, @Field("voice_id") String voice_id, @Field("voicetextorder_id") String voicetextorder_id);

    /**
     * 音视频转译文字-订单详情，带角色分离
     */
    @FormUrlEncoded
    @POST("api/voicetextorder/voiceTextOrderDetail")
    Observable<BaseResponse<VoiceTextOrderDetailV2Bean>> voiceTextOrderDetailV2(@Field("code") String code, @Field("voice_id") String voice_id, @Field("voicetextorder_id") String voicetextorder_id);

    /**
     * 文字编辑
     */
    @FormUrlEncoded
    @POST("api/voicetextorder/voiceTextOrderEdit")
    Observable<BaseResponse> voiceTextOrderEdit(@Field("code") String code, @Field("voicetextorder_id") String voicetextorder_id, @Field("third_voicetext_content_edit") String third_voicetext_content_edit);

    /**
     * 录音文件加入云端
     */
    @FormUrlEncoded
    @POST("api/voicecloud/voiceCloudAdd")
    Observable<BaseResponse<VoiceCloudAddBean>> voiceCloudAdd(@Field("code") String code, @Field("type") String type, @Field("voice_folder_name") String voice_folder_name, @Field("voice_file_name") String voice_file_name,
                                                              @Field("voice_size") String voice_size, @Field("voice_time") String voice_time, @Field("voice_format") String voice_format,
                                                              @Field("voice_rate") String voice_rate,
                                                              @Field("voice_url_true") String voice_url_true);

    /**
     * 录音文件加入云端
     */
    @FormUrlEncoded
    @POST("api/voicecloud/voiceCloudAdd")
    Observable<BaseResponse<VoiceCloudAddBean>> voiceCloudAdd(@Field("code") String code, @Field("type") String type, @Field("voice_folder_name") String voice_folder_name, @Field("voice_file_name") String voice_file_name,
                                                              @Field("voice_size") String voice_size, @Field("voice_time") String voice_time, @Field("voice_format") String voice_format,
                                                              @Field("voice_rate") String voice_rate,
                                                              @Field("voice_url_true") String voice_url_true,
                                                              @Field("voice_from") int voice_from);

    /**
     * 录音文件重命名
     */
    @FormUrlEncoded
    @POST("api/voicecloud/voiceCloudEdit")
    Observable<BaseResponse> voiceCloudEdit(@Field("code") String code, @Field("voice_id") String voice_id, @Field("voice_file_name") String voice_file_name);

    /**
     * 批量修改录音文件的文件名-移动文件夹
     * voice_filejson：JSON数组，每项含 voice_id 与 voice_folder_name
     */
    @FormUrlEncoded
    @POST("api/voicecloud/voiceCloudEditBatch")
    Observable<BaseResponse> voiceCloudEditBatch(@Field("code") String code, @Field("voice_filejson") String voice_filejson);

    /**
     * 录音文件编辑
     */
    @FormUrlEncoded
    @POST("api/voicecloud/voiceCloudEdit")
    Observable<BaseResponse> voiceCloudEdit(@Field("code") String code, @Field("voice_id") String voice_id, @Field("voice_folder_name") String voice_folder_name, @Field("voice_file_name") String voice_file_name);

    /**
     * 录音文件删除
     */
    @FormUrlEncoded
    @POST("api/voicecloud/voiceCloudDel")
    Observable<BaseResponse<VoiceCloudDelBean>> voiceCloudDel(@Field("code") String code, @Field("voice_id") String voice_id);

    /**
     * 按文件名搜索录音
     */
    @FormUrlEncoded
    @POST("api/voicecloud/voiceCloudSearchList")
    Observable<BaseResponse<List<VoiceCloudBean>>> voiceCloudSearchList(@Field("code") String code, @Field("voice_file_name") String voice_file_name);

    /**
     * 录音分享链接
     */
    @FormUrlEncoded
    @POST("api/voicecloudshare/getVoiceShareUrl")
    Observable<BaseResponse<GetVoiceShareUrlBean>> getVoiceShareUrl(@Field("code") String code, @Field("voice_id") String voice_id);

    /**
     * 录音文件夹列表
     */
    @FormUrlEncoded
    @POST("api/voicecloud/voiceCloudList")
    Observable<BaseResponse<List<VoiceCloudListBean>>> voiceCloudList(@Field("code") String code);

    /**
     * 获取用户配置
     */
    @FormUrlEncoded
    @POST("api/user/getUserConf")
    Observable<BaseResponse<UserConfBean>> getUserConf(@Field("code") String code);

    /**
     * 获取实时转写凭证
     */
    @FormUrlEncoded
    @POST("api/voicetotext/getYtLiveTranscribeProof")
    Observable<BaseResponse<YtInfoBean>> getYtLiveTranscribeProof(@Field("code") String code, @Field("language") String language,
                                                                  @Field("vendor_type") String vendor_type);

    /**
     * 获取网页链接
     */
    @FormUrlEncoded
    @POST("api/user/getWebpageUrl")
    Observable<BaseResponse<AudioShareUrlBean>> getWebpageUrl(@Field("code") String code, @Field("type") int type, @Field("texttovoice_order_id") String texttovoice_order_id);

    /**
     * 获取网页链接
     */
    @FormUrlEncoded
    @POST("api/user/getWebpageUrl")
    Observable<BaseResponse<AudioShareUrlBean>> getWebpageUrl(@Field("code") String code, @Field("type") int type, @Field("voice_text_order_id") String voice_text_order_id,
                                                              @Field("voice_cloud_id") String voice_cloud_id,
                                                              @Field("voice_url") String voice_url,
                                                              @Field("voice_text") String voice_text,
                                                              @Field("example_voice_id") String example_voice_id,
                                                              @Field("is_private") String is_private,
                                                              @Field("task_code") String task_code);

    /**
     * 字数记录接口
     */
    @FormUrlEncoded
    @POST("api/texttovoiceauth/reportTexttovoice")
    Observable<BaseResponse> reportTexttovoice(@Field("code") String code, @Field("use_char_num") int use_char_num);

    /**
     * 记录token使用详情
     */
    @FormUrlEncoded
    @POST("api/voicetotext/recordTokenDetail")
    Observable<BaseResponse> recordTokenDetail(@Field("code") String code, @Field("consume_time") int consume_time, @Field("third_token") String third_token);

    /**
     * 记录转译使用时长
     */
    @FormUrlEncoded
    @POST("api/voicetotext/recordVoicetotextTime")
    Observable<BaseResponse> recordVoicetotextTime(@Field("code") String code, @Field("consume_time") int consume_time);

    /**
     * 上报使用时长
     */
    @FormUrlEncoded
    @POST("api/voicetotext/reportConsumeTime")
    Observable<BaseResponse> reportConsumeTime(@Field("code") String code, @Field("consume_time") int consume_time, @Field("third_token") String third_token);

    /**
     * 上报使用时长
     */
    @FormUrlEncoded
    @POST("api/voicetotext/reportConsumeTime")
    Observable<BaseResponse> reportConsumeTime(@Field("code") String code, @Field("consume_time") int consume_time, @Field("third_token") String third_token, @Field("language") String language);

    /**
     * 上传实时录音时长
     */
    @FormUrlEncoded
    @POST("api/v2/voiceLive/reportLiveUseTime")
    Observable<BaseResponse> reportLiveUseTime(@Field("code") String code, @Field("engine_platform") int engine_platform, @Field("report_token") String report_token,
                                               @Field("consume_time") int consume_time, @Field("use_language") String use_language,
                                               @Field("fn_type") int fn_type);

    /**
     * 上传用户临时账号
     */
    @FormUrlEncoded
    @POST("api/common/getStsAccount")
    Observable<BaseResponse<GetStsAccountBean>> getStsAccount(@Field("code") String code, @Field("type") String type);


    /**
     * 获取实时转译token
     */
    @FormUrlEncoded
    @POST("api/v2/voiceLive/getLiveToken")
    Observable<BaseResponse<LiveTokenBean>> getLiveToken(@Field("code") String code, @Field("engine_platform") int engine_platform);

    /*************************************翻译功能分割线**************************************************************************/

    /**
     * 文本翻译
     */
    @FormUrlEncoded
    @POST("api/translateauth/translateText")
    Observable<BaseResponse<TransResultBean>> translateText(@Field("code") String code, @Field("translate_text") String translate_text,
                                                            @Field("target_language") String target_language);

    /**
     * 文本翻译
     */
    @FormUrlEncoded
    @POST("api/translateauth/translateText")
    Observable<BaseResponse<TransResultBean>> translateText(@Field("code") String code, @Field("translate_text") String translate_text,
                                                            @Field("target_language") String target_language, @Field("source_language") String source_language);

    /**
     * 文本列表翻译
     */
    @FormUrlEncoded
    @POST("api/translateauth/translateText")
    Observable<BaseResponse<TransResultV1Bean>> translateTextV1(@Field("code") String code, @Field("translate_text_list") String translate_text_list,
                                                                @Field("target_language") String target_language);

    /*************************************百度翻译分割线**************************************************************************/

    /**
     * 百度翻译
     */
    @Headers({"Domain-Name:baidu_fanyi", "Content-Type: application/json", "Accept: application/json"})
    @GET("api/trans/vip/translate")
    Observable<TranslateResultBean> translate(@Query("q") String q, @Query("from") String from, @Query("to") String to, @Query("appid") String appid, @Query("salt") String salt, @Query("sign") String sign);


    /*************************************笔记分割线**************************************************************************/

    /**
     * 笔记列表
     */
    @FormUrlEncoded
    @POST("api/note/noteListPaginate")
    Observable<BaseResponse<Node>> nodeList(@Field("code") String code, @Field("note_folder_id") int noteFolderId, @Field("page") int page, @Field("page_size") int pageSize,
                                            @Field("sort") int sort, @Field("search_keyword") String searchKeyword);

    /**
     * 笔记详情
     */
    @FormUrlEncoded
    @POST("api/note/noteDetail")
    Observable<BaseResponse<NodeDetail>> nodeDetail(@Field("code") String code, @Field("id") int id, @Field("show_type") int form);

    /**
     * 笔记目录列表
     */
    @FormUrlEncoded
    @POST("api/note/noteFolderList")
    Observable<BaseResponse<List<NodeDir>>> nodeDirList(@Field("code") String code);

    /**
     * 新建笔记
     */
    @POST("api/note/noteAdd")
    @FormUrlEncoded

    Observable<BaseResponse<NodeDetail>> addNode(@Field("code") String code,
                                                 @Field("note_folder_id") int note_folder_id,
                                                 @Field("type") int type,
                                                 @Field("title") String title,
                                                 @Field("content") String content,
                                                 @Field("content_detail") String content_detail,
                                                 @Field("content_detail_ori") String content_detail_ori,
                                                 @Field("voice_cloud_id") int voice_cloud_id,
                                                 @Field("voice_url") String voice_url,
                                                 @Field("voice_size") long voice_size,
                                                 @Field("voice_format") String voice_format,
                                                 @Field("voice_time") long voice_time,
                                                 @Field("consume_time") long consume_time,
                                                 @Field("update_time") long update_time,
                                                 @Field("create_time") long create_time,
                                                 @Field("content_detail_html") String content_detail_html,
                                                 @Field("voice_pause_time_point") int voice_pause_time_point,
                                                 @Field("is_ignore_consume_time") int is_ignore_consume_time);

    /**
     * 更新笔记
     */
    @FormUrlEncoded
    @POST("api/note/noteUpdate")
    Observable<BaseResponse> updateNode(@Field("code") String code,
                                        @Field("id") int id,
                                        @Field("note_folder_id") int note_folder_id,
                                        @Field("type") int type,
                                        @Field("title") String title,
                                        @Field("content") String content,
                                        @Field("content_detail") String content_detail,
                                        @Field("voice_cloud_id") int voice_cloud_id,
                                        @Field("voice_url") String voice_url,
                                        @Field("voice_size") long voice_size,
                                        @Field("voice_format") String voice_format,
                                        @Field("voice_time") long voice_time,
                                        @Field("voice_is_voicetext") int voice_is_voicetext,
                                        @Field("content_detail html") String content_detail_html,
                                        @Field("voice_pause_time_point") int voice_pause_time_point);

    /**
     * 百度ocr 图片转文字
     */
    @FormUrlEncoded
    @POST("rest/2.0/ocr/v1/general_basic")
    @Headers({"Domain-Name:baidu"})
    Observable<BaiduBaseResponse<GeneralScanBean>> ocrGeneralBasic(@Field("access_token") String access_token, @Field("image") String image, @Field("language_type") String language_type);

    /**
     * 创建笔记目录
     */
    @POST("api/note/noteFolderAdd")
    @FormUrlEncoded
    Observable<BaseResponse<NodeDir>> createNodeDir(@Field("code") String code, @Field("name") String name);

    /**
     * 重命名笔记目录
     */
    @POST("api/note/noteFolderUpdate")
    @FormUrlEncoded
    Observable<BaseResponse<NodeDir>> renameDir(@Field("code") String code, @Field("id") int id, @Field("name") String name);

    /**
     * 删除笔记
     */
    @POST("api/note/noteBatchDel")
    @FormUrlEncoded
    Observable<BaseResponse> delNode(@Field("code") String code, @Field("ids") String ids);

    /**
     * 移动笔记
     */
    @POST("api/note/noteBatchMove")
    @FormUrlEncoded
    Observable<BaseResponse> moveNode(@Field("code") String code, @Field("ids") String ids, @Field("target_note_folder_id") int target_note_folder_id);

    /**
     * 删除目录
     */
    @POST("api/note/noteFolderDel")
    @FormUrlEncoded
    Observable<BaseResponse> delDir(@Field("code") String code, @Field("id") int id);

    /**
     * 获取笔记分享url
     */
    @POST("api/note/noteShareWebpageUrl")
    @FormUrlEncoded
    Observable<BaseResponse<ShareBean>> shareUrl(@Field("code") String code, @Field("id") int id, @Field("is_show_voice") int is_show_voice);

    /*************************************用户反馈分割线**************************************************************************/

    /**
     * 问卷调查
     */
    @POST("api/common/surveyData")
    @FormUrlEncoded
    Observable<BaseResponse<QuestionnaireInvestigationBean>> surveyData(@Field("code") String code);

    /**
     * 用户行为踪迹
     */
    @FormUrlEncoded
    @POST("api/user/reportUserBehaviorTrace")
    Observable<BaseResponse> reportUserBehaviorTrace(@Field("code") String code, @Field("behavior_trace") String behaviorTrace);

    /**
     * 问卷调查数据上传
     */
    @FormUrlEncoded
    @POST("api/user/reportSurveyData")
    Observable<BaseResponse> reportSurveyData(@Field("code") String code, @Field("survey_data") String surveyData);

    /**
     * 帮助中心
     */
    @FormUrlEncoded
    @POST("api/common/getHelpListPage")
    Observable<BaseResponse<List<HelpListPageBean>>> getHelpListPage(@Field("code") String code, @Field("page") String page, @Field("page_size") String pageSize);

    /**
     * 帐号解绑
     */
    @FormUrlEncoded
    @POST("api/user/accountUnbind")
    Observable<BaseResponse> accountUnbind(@Field("code") String code, @Field("bind_type") String bindType);

    /**
     * 关联帐号列表
     */
    @FormUrlEncoded
    @POST("api/user/accountBindRelation")
    Observable<BaseResponse<List<AccountBindRelationBean>>> accountBindRelation(@Field("code") String code);

    /**
     * 绑定帐号
     */
    @FormUrlEncoded
    @POST("api/user/accountBind")
    Observable<BaseResponse> accountBind(@Field("code") String code, @Field("bind_type") String bind_type,
                                         @Field("bind_openid") String bind_openid, @Field("verify_code") String verify_code, @Field("nickname") String nickname);


    /**
     * 更改绑定帐号
     */
    @FormUrlEncoded
    @POST("api/user/accountChangeBind")
    Observable<BaseResponse> accountChangeBind(@Field("code") String code,
                                               @Field("bind_type") String bind_type, @Field("bind_openid") String bind_openid, @Field("verify_code") String verify_code,
                                               @Field("nickname") String nickname, @Field("old_phone") String old_phone, @Field("old_verify_code") String old_verify_code);


    /**
     * 接受邀请
     */
    @FormUrlEncoded
    @POST("api/user/acceptInvite")
    Observable<BaseResponse> getAcceptInvite(@Field("code") String code, @Field("invite_code") String invite_code);

    /**
     * 领取奖励
     */
    @FormUrlEncoded
    @POST("api/user/acceptReward")
    Observable<BaseResponse> getAcceptReward(@Field("code") String code, @Field("type") int type);

    /**
     * 首页启动配置
     */
    @FormUrlEncoded
    @POST("api/common/getAppConf")
    Observable<BaseResponse<AppConfBean>> getAppConf(@Field("code") String code);

    /**
     * AI订单评价操作
     */
    @FormUrlEncoded
    @POST("api/aifn/operationComment")
    Observable<BaseResponse> getOperationComment(@Field("code") String code, @Field("aiorder_id") String aiorder_id, @Field("operation_type") String operation_type);

    /**
     * 获取随机评价
     */
    @FormUrlEncoded
    @POST("api/common/getCommentRandom")
    Observable<BaseResponse<GetCommentRandomBean>> getCommentRandomBean(@Field("code") String code);


    /**
     * Posts aiorder_id, the same field getOperationComment sends for an AI order, and returns a
     * raw BaseResponse, so the caller reads only the status and no typed payload. Like the other
     * default-host calls it is form-encoded, and a null aiorder_id would be left out of the body
     * rather than sent empty.
     */
    @FormUrlEncoded
    @POST("api/Aifn/payAiTextOrder")
    Observable<BaseResponse> payAiTextOrder(@Field("code") String code, @Field("aiorder_id") String aiorder_id);

    /*************************************AI文本分割线**************************************************************************/

    /**
     * 获取当前用户账号信息
     */
    @FormUrlEncoded
    @POST("api/aifn/useInfo")
    Observable<BaseResponse<AifnUseInfoBean>> getAifnUseInfo(@Field("code") String code);

    /**
     * 订单创建
     */
    @FormUrlEncoded
    @POST("api/aifn/textDeal")
    Observable<BaseResponse<TextDealBean>> getTextDeal(@Field("code") String code,
                                                       @Field("order_type") String order_type,
                                                       @Field("order_id") String order_id,
                                                       @Field("data_type") String data_type,
                                                       @Field("content_text") String content_text,
                                                       @Field("task_code") String task_code);

    /**
     * 转译中轮询
     */
    @FormUrlEncoded
    @POST("api/aifn/textRet")
    Observable<BaseResponse<TextDealBean>> getTextRet(@Field("code") String code,
                                                      @Field("order_type") String order_type,
                                                      @Field("order_id") String order_id,
                                                      @Field("data_type") String data_type,
                                                      @Field("task_code") String task_code);

    /**
     * 新建编辑任务
     */
    @FormUrlEncoded
    @POST("api/Aifn/createAiTextTask")
    Observable<BaseResponse<AiTextTaskBean>> getCreateAiTextTask(@Field("code") String code,
                                                                 @Field("order_type") String order_type,
                                                                 @Field("order_id") String order_id,
                                                                 @Field("data_type") String data_type,
                                                                 @Field("content_text") String content_text);

    /**
     * 任务结果轮询
     */
    @FormUrlEncoded
    @POST("api/Aifn/getAiTextTaskRet")
    Observable<BaseResponse<AiTextTaskRetBean>> getAiTextTaskRet(@Field("code") String code,
                                                                 @Field("data_type") String data_type,
                                                                 @Field("task_code") String task_code);

    /*************************************一键配音分割线**************************************************************************/


    /**
     * 拉取文本转语音TOKEN参数
     */
    @FormUrlEncoded
    @POST("api/texttovoiceauth/getTexttoVoiceToken")
    Observable<BaseResponse<TtsTokenBean>> getTexttoVoiceToken(@Field("code") String code, @Field("vendor_type") int vendor_type);


    /**
     * 一键配音 主播分类列表
     */
    @FormUrlEncoded
    @POST("api/texttovoice/getAnchorCateList")
    Observable<BaseResponse<List<DubTypeBean>>> getAnchorCateList(@Field("code") String code);

    /**
     * 一键配音 主播分类列表
     */
    @FormUrlEncoded
    @POST("api/texttovoice/getAnchorCateList")
    Observable<BaseResponse<List<DubTypeBean>>> getAnchorCateList(@Field("code") String code, @Field("is_all") int is_all);

    /**
     * 一键配音 文案类型
     */
    @FormUrlEncoded
    @POST("api/texttovoice/getCopywritingCateList")
    Observable<BaseResponse<List<DubTypeBean>>> getCopywritingCateList(@Field("code") String code);


    /**
     * 一键配音 文案列表
     */
    @FormUrlEncoded
    @POST("api/texttovoice/getCopywritingList")
    Observable<BaseResponse<List<CopyWritingBean>>> getCopywritingList(@Field("code") String code, @Field("cate_id") String cate_id);

    /**
     * 一键配音 推荐文案列表
     */
    @FormUrlEncoded
    @POST("api/texttovoice/getCopywritingList")
    Observable<BaseResponse<List<CopyWritingBean>>> getCopywritingList(@Field("code") String code, @Field("cate_id") String cate_id, @Field("is_hot") String is_hot);

    /**
     * 一键配音 文案详情
     */
    @FormUrlEncoded
    @POST("api/texttovoice/getCopywritingDetail")
    Observable<BaseResponse<CopyWritingBean>> getCopywritingDetail(@Field("code") String code, @Field("id") String id);

    /**
     * 一键配音主播列表
     */
    @FormUrlEncoded
    @POST("api/texttovoice/getAnchorList")
    Observable<BaseResponse<List<AnchorBean>>> getAnchorList(@Field("code") String code, @Field("is_hot") String is_hot, @Field("cate_id") String cate_id, @Field("vendor_type") String vendor_type);

    /**
     * 一键配音 主播收藏
     */
    @FormUrlEncoded
    @POST("api/texttovoiceauth/anchorCollectAdd")
    Observable<BaseResponse> getAnchorCollectAdd(@Field("code") String code, @Field("anchor_id") int anchor_id);

    /**
     * 一键配音 主播取消收藏
     */
    @FormUrlEncoded
    @POST("api/texttovoiceauth/anchorCollectDel")
    Observable<BaseResponse> getAnchorCollectDel(@Field("code") String code, @Field("anchor_id") int anchor_id);

    /**
     * 一键配音 主播收藏列表
     */
    @FormUrlEncoded
    @POST("api/texttovoice/getAnchorList")
    Observable<BaseResponse<List<AnchorBean>>> getAnchorList(@Field("code") String code, @Field("is_collect") int is_collect, @Field("vendor_type") String vendor_type);

    /**
     * 历史记录 列表
     */
    @FormUrlEncoded
    @POST("api/texttovoiceauth/texttovoiceOrderListPaginate")
    Observable<BaseResponse<TextToVoiceOrderPageBean>> texttovoiceOrderListPaginate(@Field("code") String code, @Field("page") int page, @Field("page_size") int pageSize, @Field("is_multiple_anchor") int is_multiple_anchor);

    /**
     * 按ID获取主播列表
     */
    @FormUrlEncoded
    @POST("api/texttovoice/getAnchorList")
    Observable<BaseResponse<List<AnchorBean>>> getAnchorList(@Field("code") String code, @Field("is_default") int is_default, @Field("ids") String ids, @Field("vendor_type") String vendor_type);

    /**
     * 配音订单 创建
     *
     * @param is_multiple_anchor 是否多人配音
     * @param anchor_info        配音数据
     */
    @FormUrlEncoded
    @POST("api/texttovoiceauth/texttovoiceOrderAdd")
    Observable<BaseResponse<TextToVoiceOrderBean>> texttovoiceOrderAdd(@Field("code") String code, @Field("title") String title, @Field("content") String content, @Field("anchor_id") String anchor_id, @Field("anchor_mood_id") String anchor_mood_id, @Field("vendor_type") int vendor_type, @Field("is_multiple_anchor") int is_multiple_anchor, @Field("anchor_info") String anchor_info);

    /**
     * 配音订单 订单删除
     *
     * @param id 订单ID
     */
    @FormUrlEncoded
    @POST("api/texttovoiceauth/texttovoiceOrderDelete")
    Observable<BaseResponse> texttovoiceOrderDelete(@Field("code") String code, @Field("id") String id);

    /**
     * 配音订单 订单重命名
     *
     * @param id 订单ID
     */

    @FormUrlEncoded
    @POST("api/texttovoiceauth/texttovoiceOrderUpdate")
    Observable<BaseResponse> texttovoiceOrderUpdate(@Field("code") String code,
                                                    @Field("id") String id,
                                                    @Field("title") String title);

    /**
     * 配音订单 订单更新
     *
     * @param id 订单ID
     */

    @FormUrlEncoded
    @POST("api/texttovoiceauth/texttovoiceOrderUpdate")
    Observable<BaseResponse> texttovoiceOrderUpdate(@Field("code") String code,
                                                    @Field("id") String id,
                                                    @Field("title") String title,
                                                    @Field("content") String content,
                                                    @Field("content_formate") String content_formate,
                                                    @Field("anchor_id") String anchor_id,
                                                    @Field("anchor_mood_id") String anchor_mood_id,
                                                    @Field("voice_url") String voice_url,
                                                    @Field("voice_format") String voice_format,
                                                    @Field("voice_duration") String voice_duration,
                                                    @Field("voice_size") String voice_size,
                                                    @Field("vendor_type") String vendor_type,
                                                    @Field("anchor_info") String anchor_info);

    /**
     * 配音订单 订单详情
     *
     * @param id 订单ID
     */
    @FormUrlEncoded
    @POST("api/texttovoiceauth/texttovoiceOrderDetail")
    Observable<BaseResponse<TextToVoiceOrderBean>> texttovoiceOrderDetail(@Field("code") String code, @Field("id") String id);

    /**
     * 一键配音 背景音乐列表
     */
    @FormUrlEncoded
    @POST("api/texttovoice/getBgmusicList")
    Observable<BaseResponse<List<BgmusicBean>>> getBgmusicList(@Field("code") String code, @Field("cate_id") String cate_id);


    /**
     * 一键配音 背景音乐分类列表
     */
    @FormUrlEncoded
    @POST("api/texttovoice/getBgmusicCateList")
    Observable<BaseResponse<List<DubTypeBean>>> getBgmusicCateList(@Field("code") String code);

    /**
     * 创作分类列表
     */
    @FormUrlEncoded
    @POST("api/texttovoice/getCreationCateList")
    Observable<BaseResponse<List<DubTypeBean>>> getCreationCateList(@Field("code") String code, @Field("vendor_type") String vendor_type);


    /**
     * 分页获取创作列表
     */
    @FormUrlEncoded
    @POST("api/texttovoice/getCreationListPaginate")
    Observable<BaseResponse<CreationPageBean>> getCreationList(@Field("code") String code,@Field("page") int page,@Field("page_size") int pageSize, @Field("cate_id") String cate_id, @Field("anchor_id") String anchor_id, @Field("mood_id") String mood_id, @Field("vendor_type") String vendor_type);

    /**
     * 分页获取创作列表 带推荐
     */
    @FormUrlEncoded
    @POST("api/texttovoice/getCreationListPaginate")
    Observable<BaseResponse<CreationPageBean>> getCreationList(@Field("code") String code,@Field("page") int page,@Field("page_size") int pageSize, @Field("cate_id") String cate_id, @Field("anchor_id") String anchor_id, @Field("mood_id") String mood_id, @Field("is_hot") String is_hot, @Field("vendor_type") String vendor_type);


    /**
     * Fourth request shape for api/texttovoice/getAnchorList, beside the is_hot/cate_id,
     * is_collect and is_default/ids overloads; this one sends search_name with vendor_type
     * instead. All the variants parse the same List<AnchorBean> result, so a change to AnchorBean
     * affects each of them. The wire request differs from the others only in which form fields it
     * carries, as the path and result type are shared.
     */
    @FormUrlEncoded
    @POST("api/texttovoice/getAnchorList")
    Observable<BaseResponse<List<AnchorBean>>> getAnchorListByName(@Field("code") String code, @Field("search_name") String search_name, @Field("vendor_type") String vendor_type);

    /**
     * 获取默认发音人
     */
    @FormUrlEncoded
    @POST("api/texttovoice/getDefaultAnchorDetail")
    Observable<BaseResponse<AnchorBean>> getDefaultAnchorDetail(@Field("code") String code, @Field("vendor_type") String vendor_type);


    /**
     * Posts only the code field to api/common/getCertificateInfo and parses the data into
     * PemDetailBean. No header or other field is added, so it goes to the default host like the
     * other code-only calls.
     */
    @FormUrlEncoded
    @POST("api/common/getCertificateInfo")
    Observable<BaseResponse<PemDetailBean>> getCertificateInfo(@Field("code") String code);

    /**
     * Sends the same form fields, code and video_info, and parses the same PickVideoBean result as
     * pickVideo below. The two differ only in path, api/utilnoauth versus api/util, so the caller
     * decides which one to call, and the request body does not show the difference. video_info is
     * a single string field, so the caller must serialise any structure in it before the call.
     */
    @FormUrlEncoded
    @POST("api/utilnoauth/pickVideo")
    Observable<BaseResponse<PickVideoBean>> pickVideoNoLogin(@Field("code") String code, @Field("video_info") String video_info);

    /**
     * Counterpart of pickVideoNoLogin, posting an identical body to api/util/pickVideo. The two
     * are independent declarations, so changing one path or field leaves the other as it was.
     */
    @FormUrlEncoded
    @POST("api/util/pickVideo")
    Observable<BaseResponse<PickVideoBean>> pickVideo(@Field("code") String code, @Field("video_info") String video_info);


    /**
     * 配置管理
     * 根据键值获取不同语言的数据
     */
    @FormUrlEncoded
    @POST("api/config/getConfigDemandList")
    Observable<BaseResponse<ConfigDemandBean>> getConfigDemandList(@Field("code") String code, @Field("config_key") String config_key);

    /**
     * 百度OCR token
     */
    @FormUrlEncoded
    @Headers({"Domain-Name:baidu"})
    @POST("oauth/2.0/token")
    Observable<BaiduBaseResponse<BaiduOCRTokenBean>> getBaiduOCRToken(@Field("grant_type") String grant_type,
                                                                      @Field("client_id") String client_id,
                                                                      @Field("client_secret") String client_secret);

    /**
     * Posts to its own path, api/sh.user/login, apart from login and login_one, which share
     * api/login/login. It takes a user name and a password as form fields instead of the
     * third-party and SMS fields those carry. It parses into LoginAuditModelBean rather than
     * LoginBean. The dot in sh.user is part of the path string and is sent as written, as in the
     * pay.vip.pay paths above.
     */
    @FormUrlEncoded
    @POST("api/sh.user/login")
    Observable<BaseResponse<LoginAuditModelBean>> loginAuditModel(@Field("code") String code, @Field("user_name") String user_name, @Field("password") String password);

    /**
     * Posts only code to api/user/userDel and returns a raw BaseResponse, so success is read from
     * the status alone. The method name useDel differs from the endpoint's name, so searching by
     * path finds it more reliably than searching by name.
     */
    @FormUrlEncoded
    @POST("api/user/userDel")
    Observable<BaseResponse> useDel(@Field("code") String code);

    @FormUrlEncoded
    @POST("api/login/logout")
    Observable<BaseResponse> logout(@Field("code") String code);

    /**
     * The Java parameter is named anchor_id, but the wire name comes from the annotation, so the
     * request sends id. For anchor_id 12 the body holds code, id=12 and vendor_type. Renaming the
     * parameter changes nothing on the wire, while editing the annotation string changes the field
     * the server receives. Unlike the getAnchorList calls, it returns a single AnchorBean, the
     * same type getDefaultAnchorDetail yields.
     */
    @FormUrlEncoded
    @POST("api/texttovoice/getAnchorDetail")
    Observable<BaseResponse<AnchorBean>> getAnchorDetail(@Field("code") String code,
                                                                  @Field("id") int anchor_id,
                                                                  @Field("vendor_type") String vendor_type);
}
