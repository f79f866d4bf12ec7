/*
 * Gives the app one shared object through which its HTTP calls go. The first call to getInstance
 * asks HttpManager for its API object, wraps it in an HttpHelperImpl, and stores the result in a
 * lazily built singleton. Every later call returns that same object. Each request method passes
 * its arguments to the wrapped helper by position and hands back the helper's RxJava Observable,
 * which the caller then subscribes to. The only state is the static instance and the helper it
 * holds; neither is reassigned once set. Many methods are overloaded by argument count or type, so
 * the compiler's choice of overload decides which delegate method runs.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core;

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
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.HttpHelper;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.HttpHelperImpl;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.HttpManager;

import java.util.List;

import io.reactivex.Observable;

/**
 * Facade that routes every HttpHelper call to one delegate created once per process. Each method
 * forwards its arguments in the same order and returns the delegate's Observable unchanged, so any error
 * handling, threading or retry lives in the delegate or the caller. The exceptions are
 * texttovoiceOrderAdd and the long texttovoiceOrderUpdate, which replace one argument with a fixed
 * value.
 */
public class DataManager implements HttpHelper {

  /**
   * Marked volatile because mHttpHelper is not final. Without the volatile write and read, a
   * thread that skips the lock in getInstance could see a non-null reference before the
   * constructor's write to mHttpHelper is visible. It would then call through a null helper.
   */
  private static volatile DataManager instance;
  /**
   * Assigned only in the constructor, and every request method reads it without a null check. A
   * DataManager is only usable with a non-null helper, which getInstance supplies through
   * httpHelperProvider.
   */
  private HttpHelper mHttpHelper;

  /**
   * Private, so the only way to get an instance is getInstance. The parameter accepts any
   * HttpHelper, but the sole caller passes the helper built by httpHelperProvider.
   */
  private DataManager(HttpHelper httpHelper) {
    this.mHttpHelper = httpHelper;
  }

  /*单例获取 DataManager*/
  public static DataManager getInstance() {
    // Unlocked first check: once the singleton exists, callers read the volatile field and return
    // without taking the class lock.
    if (instance == null) {
      // Locking on the class object serialises the first build among threads that all saw null at
      // the same moment.
      synchronized (DataManager.class) {
        // Second check inside the lock: when two threads both pass the outer check, the one that
        // enters second finds the field already set. It returns without building a second helper.
        if (instance == null) {
          // The constructor finishes before the volatile write publishes the reference. If
          // httpHelperProvider or the constructor throws, the exception leaves the lock with
          // instance still null. The next getInstance call then tries the whole build again.
          instance = new DataManager(httpHelperProvider());
        }
      }
    }
    // Every caller after the first build gets this same object, and so the same helper.
    return instance;
  }

  private static HttpHelper httpHelperProvider() {
    // Runs at most once per successful build, so HttpManager's provideApi is consulted only at
    // first use. Anything provideApi would return on a later call is never seen through this
    // class.
    return new HttpHelperImpl(HttpManager.getInstance().provideApi());
  }

  /**
   * Forwards mobile, code, fileSize and fileType in that order. All four are Strings, so two
   * swapped arguments still compile and reach the delegate swapped.
   */
  @Override
  public Observable<BaseResponse> accountBind(String mobile, String code, String fileSize, String fileType) {
    return mHttpHelper.accountBind(mobile, code, fileSize, fileType);
  }

  @Override
  public Observable<BaseResponse<List<AccountBindRelationBean>>> accountBindRelation() {
    return mHttpHelper.accountBindRelation();
  }

  /**
   * The six String arguments pass through by position. Old and new account values travel as
   * separate pairs, and their order must match the HttpHelper signature exactly.
   */
  @Override
  public Observable<BaseResponse> accountChangeBind(String type, String oldAccount, String oldCode, String account, String code, String extra) {
    return mHttpHelper.accountChangeBind(type, oldAccount, oldCode, account, code, extra);
  }

  @Override
  public Observable<BaseResponse> accountUnbind(String type) {
    return mHttpHelper.accountUnbind(type);
  }

  /**
   * All seventeen values pass through by position. fileSize, duration, createTime, updateTime and
   * startTime are all long, and several neighbours are String or int. Swapping two of these
   * compiles silently, so any reordering must be mirrored in the HttpHelper signature.
   */
  @Override
  public Observable<BaseResponse<NodeDetail>> addNode(int dirId, int type, String title, String content, String fileUrl, String filePath, int fileStatus,
      String fileName, long fileSize, String fileFormat, long duration, long createTime, long updateTime, long startTime, String extra, int sort, int source) {
    return mHttpHelper.addNode(dirId, type, title, content, fileUrl, filePath, fileStatus, fileName, fileSize, fileFormat, duration, createTime, updateTime, startTime, extra, sort, source);
  }

  @Override
  public Observable<BaseResponse<AddUserAppNumBean>> addUserAppNum(String params) {
    return mHttpHelper.addUserAppNum(params);
  }

  @Override
  public Observable<BaseResponse> bindRegistrationID(String registrationId, String platform) {
    return mHttpHelper.bindRegistrationID(registrationId, platform);
  }

  @Override
  public Observable<BaseResponse<CallbackGetOrderDetailBean>> callbackGetOrderDetail(String orderSn) {
    return mHttpHelper.callbackGetOrderDetail(orderSn);
  }

  @Override
  public Observable<BaseResponse<CallbackGetSignDetailBean>> callbackGetSignDetail(String operationId) {
    return mHttpHelper.callbackGetSignDetail(operationId);
  }

  /**
   * Six-argument form. A seven-argument overload further down adds a trailing extra String. The
   * compiler chooses between the two by argument count, and each reaches the delegate method with
   * the same parameter list.
   */
  @Override
  public Observable<BaseResponse> checkUserVoiceToTextQualifications(String accessKey, String secretKey, String callbackUrl, String algorithm, String model, String textUrl) {
    return mHttpHelper.checkUserVoiceToTextQualifications(accessKey,secretKey,callbackUrl,algorithm,model,textUrl);
  }

  /**
   * No-argument form. The couponList(String status) overload further down forwards a status String
   * to a separate delegate method.
   */
  @Override
  public Observable<BaseResponse<List<CouponListBean>>> couponList() {
    return mHttpHelper.couponList();
  }

  @Override
  public Observable<BaseResponse<NodeDir>> createNodeDir(String name) {
    return mHttpHelper.createNodeDir(name);
  }

  @Override
  public Observable<BaseResponse> delDir(int dirId) {
    return mHttpHelper.delDir(dirId);
  }

  @Override
  public Observable<BaseResponse> delNode(String id) {
    return mHttpHelper.delNode(id);
  }

  /**
   * The int code goes first, followed by two Strings. Because the types differ, a call such as
   * doVerifyCode("1", ...) does not compile rather than silently misrouting.
   */
  @Override
  public Observable<BaseResponse> doVerifyCode(int code, String send_sms_code, String data_id) {
    return mHttpHelper.doVerifyCode(code,send_sms_code,data_id);
  }

  @Override
  public Observable<BaseResponse> editUserAllUnreadFeedback() {
    return mHttpHelper.editUserAllUnreadFeedback();
  }

  @Override
  public Observable<BaseResponse> feedBackAdd(String feedUserContent, String phone) {
    return mHttpHelper.feedBackAdd(feedUserContent,phone);
  }

  @Override
  public Observable<BaseResponse> firstActivationAttribution() {
    return mHttpHelper.firstActivationAttribution();
  }

  /**
   * Four Strings forwarded by position. This is a distinct method from the no-argument
   * firstActivationAttribution above, not an overload.
   */
  @Override
  public Observable<BaseResponse> firstActivationAttribution2(String type, String from, String toNumber, String channelId) {
    return mHttpHelper.firstActivationAttribution2(type,from,toNumber,channelId);
  }

  @Override
  public Observable<BaseResponse> getAcceptInvite(String json) {
    return mHttpHelper.getAcceptInvite(json);
  }

  @Override
  public Observable<BaseResponse> getAcceptReward(int corpId) {
    return mHttpHelper.getAcceptReward(corpId);
  }

  @Override
  public Observable<BaseResponse<GetAccountBean>> getAccount(String fileId) {
    return mHttpHelper.getAccount(fileId);
  }

  @Override
  public Observable<BaseResponse> getActivation() {
    return mHttpHelper.getActivation();
  }

  @Override
  public Observable<BaseResponse<List<GetAdBean>>> getAd(String fileType) {
    return mHttpHelper.getAd(fileType);
  }

  @Override
  public Observable<BaseResponse<List<GetAdTimePeriodConfigBean>>> getAdConfigList() {
    return mHttpHelper.getAdConfigList();
  }

  @Override
  public Observable<BaseResponse<GetAdTypeRateBean>> getAdTypeRate() {
    return mHttpHelper.getAdTypeRate();
  }

  /**
   * Both Strings are forwarded unchanged. operationId comes first and fileType second.
   */
  @Override
  public Observable<BaseResponse<AiTextTaskRetBean>> getAiTextTaskRet(String operationId, String fileType) {
    return mHttpHelper.getAiTextTaskRet(operationId, fileType);
  }

  @Override
  public Observable<BaseResponse<AifnUseInfoBean>> getAifnUseInfo() {
    return mHttpHelper.getAifnUseInfo();
  }

  @Override
  public Observable<BaseResponse<List<DubTypeBean>>> getAnchorCateList() {
    return mHttpHelper.getAnchorCateList();
  }

  @Override
  public Observable<BaseResponse> getAnchorCollectAdd(int orderId) {
    return mHttpHelper.getAnchorCollectAdd(orderId);
  }

  @Override
  public Observable<BaseResponse> getAnchorCollectDel(int operationId) {
    return mHttpHelper.getAnchorCollectDel(operationId);
  }

  @Override
  public Observable<BaseResponse<AnchorBean>> getAnchorDetail(int id) {
    return mHttpHelper.getAnchorDetail(id);
  }

  /**
   * One of three getAnchorList overloads: (String, String), (int, String) and (int). A call whose
   * first argument is an int literal selects one of the int forms. getAnchorList(null, "x") can
   * only match this String form, because an int parameter cannot take null.
   */
  @Override
  public Observable<BaseResponse<List<AnchorBean>>> getAnchorList(String cateId, String keyword) {
    return mHttpHelper.getAnchorList(cateId,keyword);
  }

  @Override
  public Observable<BaseResponse<List<AnchorBean>>> getAnchorListByName(String init_desc) {
    return mHttpHelper.getAnchorListByName(init_desc);
  }

  @Override
  public Observable<BaseResponse<AppConfBean>> getAppConf() {
    return mHttpHelper.getAppConf();
  }

  /**
   * Unlike most methods here, the result is wrapped in BaiduBaseResponse rather than BaseResponse.
   * Callers must read it through that type; ocrGeneralBasic is typed the same way.
   */
  @Override
  public Observable<BaiduBaseResponse<BaiduOCRTokenBean>> getBaiduOCRToken(String clientId, String clientSecret) {
    return mHttpHelper.getBaiduOCRToken(clientId, clientSecret);
  }

  @Override
  public Observable<BaseResponse<List<DubTypeBean>>> getBgmusicCateList() {
    return mHttpHelper.getBgmusicCateList();
  }

  @Override
  public Observable<BaseResponse<List<BgmusicBean>>> getBgmusicList(String cateId) {
    return mHttpHelper.getBgmusicList(cateId);
  }

  @Override
  public Observable<BaseResponse<PemDetailBean>> getCertificateInfo() {
    return mHttpHelper.getCertificateInfo();
  }

  @Override
  public Observable<BaseResponse<GetCommentRandomBean>> getCommentRandomBean() {
    return mHttpHelper.getCommentRandomBean();
  }

  @Override
  public Observable<BaseResponse<List<CommonListBean>>> getCommonList() {
    return mHttpHelper.getCommonList();
  }

  @Override
  public Observable<BaseResponse<ConfigDemandBean>> getConfigDemandList(String configField) {
    return mHttpHelper.getConfigDemandList(configField);
  }

  @Override
  public Observable<BaseResponse<List<DubTypeBean>>> getCopywritingCateList() {
    return mHttpHelper.getCopywritingCateList();
  }

  @Override
  public Observable<BaseResponse<CopyWritingBean>> getCopywritingDetail(String copywritingId) {
    return mHttpHelper.getCopywritingDetail(copywritingId);
  }

  /**
   * Single-argument form. A two-argument overload further down adds a keyword String, and the
   * argument count picks the delegate method.
   */
  @Override
  public Observable<BaseResponse<List<CopyWritingBean>>> getCopywritingList(String cateId) {
    return mHttpHelper.getCopywritingList(cateId);
  }

  @Override
  public Observable<BaseResponse<AiTextTaskBean>> getCreateAiTextTask(String content, String type, String language, String extra) {
    return mHttpHelper.getCreateAiTextTask(content, type, language, extra);
  }

  @Override
  public Observable<BaseResponse<List<DubTypeBean>>> getCreationCateList() {
    return mHttpHelper.getCreationCateList();
  }

  /**
   * Five-argument form. An overload further down adds a sixth String, extra. Both pass page and
   * pageSize as ints ahead of the String filters.
   */
  @Override
  public Observable<BaseResponse<CreationPageBean>> getCreationList(int page, int pageSize, String cateId, String keyword, String type) {
    return mHttpHelper.getCreationList(page, pageSize, cateId, keyword, type);
  }

  @Override
  public Observable<BaseResponse<AnchorBean>> getDefaultAnchorDetail() {
    return mHttpHelper.getDefaultAnchorDetail();
  }

  @Override
  public Observable<BaseResponse<GoodsDetailForeverBean>> getGoodsDetailForever(String uuid) {
    return mHttpHelper.getGoodsDetailForever(uuid);
  }

  @Override
  public Observable<BaseResponse<List<HelpListPageBean>>> getHelpListPage(String type, String sub_type) {
    return mHttpHelper.getHelpListPage(type,sub_type);
  }

  @Override
  public Observable<BaseResponse<List<LanguageAsrBean>>> getLanguage() {
    return mHttpHelper.getLanguage();
  }

  @Override
  public Observable<BaseResponse<LanguageListBean>> getLanguageList() {
    return mHttpHelper.getLanguageList();
  }

  @Override
  public Observable<BaseResponse<LayoutInFoBean>> getLayout(String orderId) {
    return mHttpHelper.getLayout(orderId);
  }

  @Override
  public Observable<BaseResponse<LiveTokenBean>> getLiveToken(int operationId) {
    return mHttpHelper.getLiveToken(operationId);
  }

  @Override
  public Observable<BaseResponse<GetMarketingResultBean>> getMarketingResult() {
    return mHttpHelper.getMarketingResult();
  }

  @Override
  public Observable<BaseResponse> getOperationComment(String taskId, String voiceName) {
    return mHttpHelper.getOperationComment(taskId,voiceName);
  }

  @Override
  public Observable<BaseResponse<List<PurchaseHistoryBean>>> getPurchaseHistoryBean() {
    return mHttpHelper.getPurchaseHistoryBean();
  }

  /**
   * No-argument form. getStsAccount(String fileUrl) further down forwards to its own delegate
   * overload with the same result type.
   */
  @Override
  public Observable<BaseResponse<GetStsAccountBean>> getStsAccount() {
    return mHttpHelper.getStsAccount();
  }

  @Override
  public Observable<BaseResponse<List<SupportLanguageBean>>> getSupportLanguage() {
    return mHttpHelper.getSupportLanguage();
  }

  /**
   * Five Strings forwarded by position. operationId and fileType sit between content and
   * onlyDeuceTextTime, and swapping any two still compiles.
   */
  @Override
  public Observable<BaseResponse<TextDealBean>> getTextDeal(String content, String operationId, String fileType, String onlyDeuceTextTime, String extra) {
    return mHttpHelper.getTextDeal(content,operationId,fileType,onlyDeuceTextTime,extra);
  }

  /**
   * Four Strings forwarded by position. Like getTextDeal, it returns a TextDealBean, but it is a
   * separate delegate call with its own parameters.
   */
  @Override
  public Observable<BaseResponse<TextDealBean>> getTextRet(String channelId, String operationId, String fileType, String extra) {
    return mHttpHelper.getTextRet(channelId,operationId,fileType,extra);
  }

  @Override
  public Observable<BaseResponse<TtsTokenBean>> getTexttoVoiceToken(int type) {
    return mHttpHelper.getTexttoVoiceToken(type);
  }

  /**
   * Returns TxTalkBean directly, with no BaseResponse envelope. Callers inspect the bean itself
   * rather than a wrapper.
   */
  @Override
  public Observable<TxTalkBean> getTxTalkList(String id, int pageNo, String fileType) {
    return mHttpHelper.getTxTalkList(id,pageNo,fileType);
  }

  /**
   * The OkHttp RequestBody built by the caller is handed to the delegate as is, and nothing here
   * inspects or rebuilds it. Like getTxTalkList, the result is the bare bean rather than a
   * BaseResponse.
   */
  @Override
  public Observable<TxServiceBean> getTxToken(RequestBody tokenRequest) {
    return mHttpHelper.getTxToken(tokenRequest);
  }

  @Override
  public Observable<BaseResponse<UserConfBean>> getUserConf() {
    return mHttpHelper.getUserConf();
  }

  @Override
  public Observable<BaseResponse> getVerifyCode(int code, String dataId) {
    return mHttpHelper.getVerifyCode(code,dataId);
  }

  @Override
  public Observable<BaseResponse<GetVoiceShareUrlBean>> getVoiceShareUrl(String id) {
    return mHttpHelper.getVoiceShareUrl(id);
  }

  /**
   * Eight-argument form, in which type is an int and duration travels as a String. A single-String
   * overload, getWebpageUrl(String order_id), exists further down. A call with one argument can
   * only reach that one.
   */
  @Override
  public Observable<BaseResponse<AudioShareUrlBean>> getWebpageUrl(int type, String orderId, String title, String content, String fileUrl,
      String duration, String language, String extra) {
    return mHttpHelper.getWebpageUrl(type, orderId, title, content, fileUrl, duration, language, extra);
  }

  /**
   * Single-argument form. An overload further down adds an int type, and the two are told apart by
   * argument count.
   */
  @Override
  public Observable<BaseResponse<YtInfoBean>> getYtLiveTranscribeProof(String orderId) {
    return mHttpHelper.getYtLiveTranscribeProof(orderId);
  }

  @Override
  public Observable<BaseResponse<GoodsDetailForeverBean>> goodsDetailMarketing(String uuid) {
    return mHttpHelper.goodsDetailMarketing(uuid);
  }

  /**
   * goodsList(String) here and goodsList(String, String) further down share the GoodListBean
   * result type. goodsList2 is a separately named method returning GoodList2Bean.
   */
  @Override
  public Observable<BaseResponse<GoodListBean>> goodsList(String type) {
    return mHttpHelper.goodsList(type);
  }

  @Override
  public Observable<BaseResponse<GoodList2Bean>> goodsList2(String type) {
    return mHttpHelper.goodsList2(type);
  }

  /**
   * Eleven Strings forwarded in order. login_one takes the same eleven in the same order and
   * appends loginToken as a twelfth, so the two stay aligned position by position.
   */
  @Override
  public Observable<BaseResponse<LoginBean>> login(String type, String account, String password, String code, String openId, String accessToken,
      String nickname, String avatar, String unionId, String deviceId, String extra) {
    return mHttpHelper.login(type, account, password, code, openId, accessToken, nickname, avatar, unionId, deviceId, extra);
  }

  @Override
  public Observable<BaseResponse<LoginAuditModelBean>> loginAuditModel(String account, String password) {
    return mHttpHelper.loginAuditModel(account,password);
  }

  /**
   * Identical to login except for the trailing loginToken. Keep any change to the shared first
   * eleven parameters in step between the two methods.
   */
  @Override
  public Observable<BaseResponse<LoginBean>> login_one(String type, String account, String password, String code, String openId, String accessToken,
      String nickname, String avatar, String unionId, String deviceId, String extra, String loginToken) {
    return mHttpHelper.login_one(type, account, password, code, openId, accessToken, nickname, avatar, unionId, deviceId, extra, loginToken);
  }

  @Override
  public Observable<BaseResponse> logout() {
    return mHttpHelper.logout();
  }

  @Override
  public Observable<BaseResponse> logreportRecord(String content) {
    return mHttpHelper.logreportRecord(content);
  }

  @Override
  public Observable<BaseResponse<MakeOrderBean>> makeOrderOfSwitch(String goodsId, String payType) {
    return mHttpHelper.makeOrderOfSwitch(goodsId, payType);
  }

  /**
   * Three-argument form with couponId. A two-argument makeOrderOfVip further down omits it, and
   * the argument count decides which delegate overload runs.
   */
  @Override
  public Observable<BaseResponse<MakeOrderBean>> makeOrderOfVip(String goodsId, String payType, String couponId) {
    return mHttpHelper.makeOrderOfVip(goodsId, payType, couponId);
  }

  @Override
  public Observable<BaseResponse> moveNode(String nodeId, int dirId) {
    return mHttpHelper.moveNode(nodeId,dirId);
  }

  @Override
  public Observable<BaseResponse<NodeDetail>> nodeDetail(int detail) {
    return mHttpHelper.nodeDetail(detail);
  }

  @Override
  public Observable<BaseResponse<List<NodeDir>>> nodeDirList() {
    return mHttpHelper.nodeDirList();
  }

  /**
   * page, pageSize, dirId and sort are all int and only keyword is a String. A swapped int pair
   * compiles and reaches the delegate swapped.
   */
  @Override
  public Observable<BaseResponse<Node>> nodeList(int page, int pageSize, int dirId, int sort, String keyword) {
    return mHttpHelper.nodeList(page, pageSize, dirId, sort, keyword);
  }

  @Override
  public Observable<BaiduBaseResponse<GeneralScanBean>> ocrGeneralBasic(String accessToken, String image) {
    return mHttpHelper.ocrGeneralBasic(accessToken, image);
  }

  @Override
  public Observable<BaseResponse> payAiTextOrder(String wake_free) {
    return mHttpHelper.payAiTextOrder(wake_free);
  }

  @Override
  public Observable<BaseResponse<PickVideoBean>> pickVideo(String orderId) {
    return mHttpHelper.pickVideo( orderId);
  }

  @Override
  public Observable<BaseResponse<PickVideoBean>> pickVideoNoLogin(String orderId) {
    return mHttpHelper.pickVideoNoLogin(orderId);
  }

  @Override
  public Observable<BaseResponse> recordTokenDetail(int token, String paramJson) {
    return mHttpHelper.recordTokenDetail(token,paramJson);
  }

  @Override
  public Observable<BaseResponse> recordVoicetotextTime(int taskId) {
    return mHttpHelper.recordVoicetotextTime(taskId);
  }

  /**
   * The first parameter is an int named voiceName and is passed through as an int. Its position
   * before newName is what the delegate receives.
   */
  @Override
  public Observable<BaseResponse<NodeDir>> renameDir(int voiceName, String newName) {
    return mHttpHelper.renameDir(voiceName,newName);
  }

  /**
   * Two-argument form. The three-argument overload further down takes an int and two Strings; both
   * are chosen purely by argument count.
   */
  @Override
  public Observable<BaseResponse> reportConsumeTime(int time, String orderId) {
    return mHttpHelper.reportConsumeTime(time, orderId);
  }

  /**
   * The types alternate: int channelId, String duration, then int order_no, String order_ident and
   * int pay_exp_date. This mixing keeps most swaps from compiling.
   */
  @Override
  public Observable<BaseResponse> reportLiveUseTime(int channelId, String duration, int order_no, String order_ident, int pay_exp_date) {
    return mHttpHelper.reportLiveUseTime(channelId,duration,order_no,order_ident,pay_exp_date);
  }

  @Override
  public Observable<BaseResponse> reportSurveyData(String user_question_json) {
    return mHttpHelper.reportSurveyData(user_question_json);
  }

  @Override
  public Observable<BaseResponse> reportTexttovoice(int count) {
    return mHttpHelper.reportTexttovoice(count);
  }

  @Override
  public Observable<BaseResponse> reportUserBehaviorTrace(String type) {
    return mHttpHelper.reportUserBehaviorTrace(type);
  }

  /**
   * isText is a plain boolean forwarded unchanged; no default or inversion is applied here.
   */
  @Override
  public Observable<BaseResponse<ShareBean>> shareUrl(int orderId, boolean isText) {
    return mHttpHelper.shareUrl(orderId,isText);
  }

  @Override
  public Observable<BaseResponse<SoftUpdateBean>> softUpdate() {
    return mHttpHelper.softUpdate();
  }

  @Override
  public Observable<BaseResponse<QuestionnaireInvestigationBean>> surveyData() {
    return mHttpHelper.surveyData();
  }

  /**
   * The sampleRate parameter is not read. Whatever the caller passes, Integer.valueOf parses the
   * literal into an Integer holding 2, which is unboxed into the delegate's int parameter. The
   * other six arguments are forwarded in their original positions.
   */
  @Override
  public Observable<BaseResponse<TextToVoiceOrderBean>> texttovoiceOrderAdd(String textContent, String orderName, String voiceName, String emotion, int sampleRate, int style, String cidList) {
    // the fifth argument is always sent as 2
    return mHttpHelper.texttovoiceOrderAdd(textContent,orderName,voiceName,emotion,Integer.valueOf("2"),style,cidList);
  }

  @Override
  public Observable<BaseResponse> texttovoiceOrderDelete(String orderId) {
    return mHttpHelper.texttovoiceOrderDelete(orderId);
  }

  @Override
  public Observable<BaseResponse<TextToVoiceOrderBean>> texttovoiceOrderDetail(String orderId) {
    return mHttpHelper.texttovoiceOrderDetail(orderId);
  }

  /**
   * page, limit and status are all int and go through in that order. Putting status first would
   * compile and reach the delegate in the wrong position.
   */
  @Override
  public Observable<BaseResponse<TextToVoiceOrderPageBean>> texttovoiceOrderListPaginate(int page, int limit, int status) {
    return mHttpHelper.texttovoiceOrderListPaginate(page,limit,status);
  }

  /**
   * The templateId parameter is not forwarded; its slot is replaced by the String literal. The
   * two-argument texttovoiceOrderUpdate further down carries no such substitution and passes both
   * values untouched.
   */
  @Override
  public Observable<BaseResponse> texttovoiceOrderUpdate(String orderId, String textContent, String orderName, String voiceName, String style, String emotion, String dubTypeId, String speed, String emotionSpeed, String volume, String templateId, String cus_id) {
    // the eleventh argument is always sent as "2"
    return mHttpHelper.texttovoiceOrderUpdate(orderId,textContent,orderName,voiceName,style,emotion,dubTypeId,speed,emotionSpeed,volume,"2",cus_id);
  }

  /**
   * Returns TranslateResultBean directly, not inside BaseResponse. translateText and
   * translateTextV1 below each use BaseResponse envelopes with different bean types.
   */
  @Override
  public Observable<TranslateResultBean> translate(String query, String target) {
    return  mHttpHelper.translate(query, target);
  }

  /**
   * Two-argument form. A three-argument overload further down takes content, userId and
   * fileSuffix. Because all parameters are Strings, only the argument count separates them.
   */
  @Override
  public Observable<BaseResponse<TransResultBean>> translateText(String content, String fileType) {
    return mHttpHelper.translateText(content, fileType);
  }

  @Override
  public Observable<BaseResponse<TransResultV1Bean>> translateTextV1(String content, String fileType) {
    return mHttpHelper.translateTextV1(content, fileType);
  }

  /**
   * Takes fourteen values, fewer than addNode. filePath, createTime, updateTime and startTime are
   * absent, and here sort comes before extra, whereas addNode has extra before sort. Adding a
   * field to one method does not change the other.
   */
  @Override
  public Observable<BaseResponse> updateNode(int nodeId, int dirId, int type, String title, String content, String fileUrl, int fileStatus, String fileName,
      long fileSize, String fileFormat, long duration, int sort, String extra, int source) {
    return mHttpHelper.updateNode(nodeId, dirId, type, title, content, fileUrl, fileStatus, fileName, fileSize, fileFormat, duration, sort, extra, source);
  }

  @Override
  public Observable<BaseResponse> useDel() {
    return mHttpHelper.useDel();
  }

  @Override
  public Observable<BaseResponse<UserDetailBean>> userDetail() {
    return mHttpHelper.userDetail();
  }

  @Override
  public Observable<BaseResponse<List<UserFeedbackListBean>>> userFeedbackList(String page_no) {
    return mHttpHelper.userFeedbackList(page_no);
  }

  @Override
  public Observable<BaseResponse<UnReadFeedbackCountBean>> userUnreadFeedbackCount() {
    return mHttpHelper.userUnreadFeedbackCount();
  }

  /**
   * Nine-argument form ending in an int type. The eight-argument overload further down lacks it,
   * so a call with eight Strings always reaches that overload.
   */
  @Override
  public Observable<BaseResponse<VoiceCloudAddBean>> voiceCloudAdd(String params, String pay, String account_id, String pay_type, String total_fee,
      String childinitnumber, String initnumber, String initmoney, int type) {
    return mHttpHelper.voiceCloudAdd(params,pay,account_id,pay_type,total_fee,childinitnumber,initnumber,initmoney,type);
  }

  @Override
  public Observable<BaseResponse<VoiceCloudDelBean>> voiceCloudDel(String id) {
    return mHttpHelper.voiceCloudDel(id);
  }

  /**
   * Three-argument form with path. voiceCloudEdit(String, String) further down forwards only id
   * and name.
   */
  @Override
  public Observable<BaseResponse> voiceCloudEdit(String id, String name, String path) {
    return mHttpHelper.voiceCloudEdit(id, name, path);
  }

  @Override
  public Observable<BaseResponse> voiceCloudEditBatch(String prarms) {
    return mHttpHelper.voiceCloudEditBatch(prarms);
  }

  @Override
  public Observable<BaseResponse<List<VoiceCloudListBean>>> voiceCloudList() {
    return mHttpHelper.voiceCloudList();
  }

  @Override
  public Observable<BaseResponse<List<VoiceCloudBean>>> voiceCloudSearchList(String keyword) {
    return  mHttpHelper.voiceCloudSearchList(keyword);
  }

  /**
   * Two-String form with nodeId and language. The eleven-String overload further down shares only
   * the method name and result type, and forwards a different set of values.
   */
  @Override
  public Observable<BaseResponse<VoiceTextOrderAddBean>> voiceTextNodeOrderAdd(String nodeId, String language) {
    return mHttpHelper.voiceTextNodeOrderAdd(nodeId, language);
  }

  /**
   * The simplest of eight voiceTextOrderAdd overloads, all chosen by argument count and types. For
   * example, voiceTextOrderAdd("a.mp3", 60) selects (String, int), while
   * voiceTextOrderAdd("a.mp3", "u") selects (String, String). voiceTextOrderAdd("a.mp3", null)
   * also selects (String, String), since an int cannot take null.
   */
  @Override
  public Observable<BaseResponse<VoiceTextOrderAddBean>> voiceTextOrderAdd(String fileName) {
    return mHttpHelper.voiceTextOrderAdd(fileName);
  }

  @Override
  public Observable<BaseResponse> voiceTextOrderDel(String orderId) {
    return mHttpHelper.voiceTextOrderDel(orderId);
  }

  @Override
  public Observable<BaseResponse<VoiceTextOrderDetailBean>> voiceTextOrderDetail(String orderId,String userId) {
    return mHttpHelper.voiceTextOrderDetail(orderId,userId);
  }

  @Override
  public Observable<BaseResponse<VoiceTextOrderDetailV2Bean>> voiceTextOrderDetailV2(String orderId, String fileName) {
    return mHttpHelper.voiceTextOrderDetailV2(orderId,fileName);
  }

  /**
   * Two-argument form of voiceTextOrderEdit. Overloads further down take three and four Strings,
   * and voiceTextOrderEditTwo is a separately named five-String method. Calls with the same number
   * of Strings cannot be told apart by type, only by count.
   */
  @Override
  public Observable<BaseResponse> voiceTextOrderEdit(String orderId, String content) {
    return mHttpHelper.voiceTextOrderEdit(orderId, content);
  }

  @Override
  public Observable<BaseResponse> voiceTextOrderEditName(String orderId, String orderName) {
    return mHttpHelper.voiceTextOrderEditName(orderId,orderName);
  }

  @Override
  public Observable<BaseResponse> voiceTextOrderEditTwo(String orderId, String fileId, String textId, String content, String extra) {
    return mHttpHelper.voiceTextOrderEditTwo(orderId, fileId, textId, content, extra);
  }

  /**
   * pageNo is an int forwarded as given. This method does not check or adjust the value.
   */
  @Override
  public Observable<BaseResponse<List<VoiceTextOrderListBean>>> voiceTextOrderList(int pageNo) {
    return mHttpHelper.voiceTextOrderList(pageNo);
  }

  @Override
  public Observable<BaseResponse<List<VoiceTextOrderListOnlyDeduceTexttimeBean>>> voiceTextOrderListOnlyDeduceTexttime() {
    return  mHttpHelper.voiceTextOrderListOnlyDeduceTexttime();
  }

  @Override
  public Observable<BaseResponse> voiceTextOrderRename(String orderId, String orderName) {
    return mHttpHelper.voiceTextOrderRename(orderId, orderName);
  }

  @Override
  public Observable<BaseResponse> voicetotxtTask(String orderId, String fileUrl) {
    return mHttpHelper.voicetotxtTask(orderId, fileUrl);
  }

  /**
   * Seven-argument overload of the six-argument form above. The trailing extra is the only
   * difference in what reaches the delegate.
   */
  @Override
  public Observable<BaseResponse> checkUserVoiceToTextQualifications(String accessKey, String secretKey, String callbackUrl, String algorithm, String model, String textUrl, String extra) {
    return mHttpHelper.checkUserVoiceToTextQualifications(accessKey,secretKey,callbackUrl,algorithm,model,textUrl,extra);
  }

  /**
   * status is forwarded as a String with no default. The no-argument couponList remains a separate
   * delegate call.
   */
  @Override
  public Observable<BaseResponse<List<CouponListBean>>> couponList(String status) {
    return mHttpHelper.couponList(status);
  }

  /**
   * The int anchorId distinguishes this from the no-argument getAnchorCateList. Both return lists
   * of DubTypeBean.
   */
  @Override
  public Observable<BaseResponse<List<DubTypeBean>>> getAnchorCateList(int anchorId) {
    return mHttpHelper.getAnchorCateList(anchorId);
  }

  /**
   * The int first argument separates this from getAnchorList(String, String) above. Because its
   * argument count is two, it is also distinct from getAnchorList(int).
   */
  @Override
  public Observable<BaseResponse<List<AnchorBean>>> getAnchorList(int type, String cateId) {
    return mHttpHelper.getAnchorList(type, cateId);
  }

  @Override
  public Observable<BaseResponse<List<CopyWritingBean>>> getCopywritingList(String cateId, String keyword) {
    return mHttpHelper.getCopywritingList(cateId, keyword);
  }

  /**
   * Six-argument overload of getCreationList that appends extra after type. The other five
   * positions match the five-argument form.
   */
  @Override
  public Observable<BaseResponse<CreationPageBean>> getCreationList(int page, int pageSize, String cateId, String keyword, String type, String extra) {
    return mHttpHelper.getCreationList(page, pageSize, cateId, keyword, type, extra);
  }

  @Override
  public Observable<BaseResponse<GetStsAccountBean>> getStsAccount(String fileUrl) {
    return mHttpHelper.getStsAccount(fileUrl);
  }

  /**
   * A single-String form: one argument is enough to select it over the eight-argument
   * getWebpageUrl.
   */
  @Override
  public Observable<BaseResponse<AudioShareUrlBean>> getWebpageUrl(String order_id) {
    return mHttpHelper.getWebpageUrl(order_id);
  }

  /**
   * The int type comes last. The single-argument getYtLiveTranscribeProof forwards only orderId.
   */
  @Override
  public Observable<BaseResponse<YtInfoBean>> getYtLiveTranscribeProof(String orderId, int type) {
    return mHttpHelper.getYtLiveTranscribeProof(orderId, type);
  }

  @Override
  public Observable<BaseResponse<GoodListBean>> goodsList(String type, String channel) {
    return mHttpHelper.goodsList(type, channel);
  }

  /**
   * Two-argument form of makeOrderOfVip with no couponId. It forwards to the delegate's
   * two-argument overload.
   */
  @Override
  public Observable<BaseResponse<MakeOrderBean>> makeOrderOfVip(String goodsId, String payType) {
    return mHttpHelper.makeOrderOfVip(goodsId, payType);
  }

  /**
   * The first parameter is an int and the other two are Strings, matching the two-argument
   * reportConsumeTime only in its leading int.
   */
  @Override
  public Observable<BaseResponse> reportConsumeTime(int voiceTextTime, String relationType, String paramJson) {
    return mHttpHelper.reportConsumeTime(voiceTextTime, relationType, paramJson);
  }

  /**
   * Both Strings go through untouched. Unlike the twelve-argument texttovoiceOrderUpdate, no
   * position is replaced here.
   */
  @Override
  public Observable<BaseResponse> texttovoiceOrderUpdate(String param, String param1) {
    return mHttpHelper.texttovoiceOrderUpdate(param, param1);
  }

  @Override
  public Observable<BaseResponse<TransResultBean>> translateText(String content, String userId, String fileSuffix) {
    return mHttpHelper.translateText(content,userId,fileSuffix);
  }

  /**
   * Same eight leading Strings as the nine-argument voiceCloudAdd, without the trailing int type.
   */
  @Override
  public Observable<BaseResponse<VoiceCloudAddBean>> voiceCloudAdd(String params, String pay, String account_id, String pay_type, String total_fee, String childinitnumber, String initnumber, String initmoney) {
    return mHttpHelper.voiceCloudAdd(params,pay,account_id,pay_type,total_fee,childinitnumber,initnumber,initmoney);
  }

  @Override
  public Observable<BaseResponse> voiceCloudEdit(String id, String name) {
    return mHttpHelper.voiceCloudEdit(id,name);
  }

  /**
   * Eleven Strings forwarded by position. All share one type, so any reordering compiles and must
   * be matched in HttpHelper.
   */
  @Override
  public Observable<BaseResponse<VoiceTextOrderAddBean>> voiceTextNodeOrderAdd(String language_id, String callback_url, String logo_type, String logo_id, String ai_agent, String emotion_val, String voice_code, String acc_code, String device_id, String bg_color, String bg_color_value) {
    return mHttpHelper.voiceTextNodeOrderAdd(language_id,callback_url,logo_type,logo_id,ai_agent,emotion_val,voice_code,acc_code,device_id,bg_color,bg_color_value);
  }

  /**
   * (String, int) overload: the int literal second argument selects this over (String, String).
   */
  @Override
  public Observable<BaseResponse<VoiceTextOrderAddBean>> voiceTextOrderAdd(String fileName, int duration) {
    return mHttpHelper.voiceTextOrderAdd(fileName, duration);
  }

  @Override
  public Observable<BaseResponse> voiceTextOrderEdit(String orderId, String fileId, String textId, String content) {
    return mHttpHelper.voiceTextOrderEdit(orderId, fileId, textId, content);
  }

  /**
   * A single int argument selects this over the other getAnchorList forms.
   */
  @Override
  public Observable<BaseResponse<List<AnchorBean>>> getAnchorList(int is_new) {
    return mHttpHelper.getAnchorList(is_new);
  }

  /**
   * (String, int, int): fileName followed by two ints. It differs from (String, String, int) in
   * its second parameter's type.
   */
  @Override
  public Observable<BaseResponse<VoiceTextOrderAddBean>> voiceTextOrderAdd(String fileName, int duration, int type) {
    return mHttpHelper.voiceTextOrderAdd(fileName, duration, type);
  }

  /**
   * Three-String voiceTextOrderEdit, which differs from the four-String form only by the missing
   * content.
   */
  @Override
  public Observable<BaseResponse> voiceTextOrderEdit(String orderId, String fileId, String textId) {
    return mHttpHelper.voiceTextOrderEdit(orderId,fileId,textId);
  }

  /**
   * (String, String): fileName plus fileUrl, with no duration.
   */
  @Override
  public Observable<BaseResponse<VoiceTextOrderAddBean>> voiceTextOrderAdd(String fileName, String fileUrl) {
    return mHttpHelper.voiceTextOrderAdd(fileName, fileUrl);
  }

  /**
   * (String, String, int): fileUrl second, then duration as an int.
   */
  @Override
  public Observable<BaseResponse<VoiceTextOrderAddBean>> voiceTextOrderAdd(String fileName, String fileUrl, int duration) {
    return mHttpHelper.voiceTextOrderAdd(fileName, fileUrl, duration);
  }

  /**
   * (String, String, int, int): adds an int type after duration.
   */
  @Override
  public Observable<BaseResponse<VoiceTextOrderAddBean>> voiceTextOrderAdd(String fileName, String fileUrl, int duration, int type) {
    return mHttpHelper.voiceTextOrderAdd(fileName, fileUrl, duration, type);
  }

  /**
   * Eight arguments. Five ints sit between fileUrl and extra, and a swapped int pair compiles and
   * reaches the delegate swapped.
   */
  @Override
  public Observable<BaseResponse<VoiceTextOrderAddBean>> voiceTextOrderAdd(String fileName, String fileUrl, int duration, int type, int language,
      int speakerNum, int mode, String extra) {
    return mHttpHelper.voiceTextOrderAdd(fileName, fileUrl, duration, type, language, speakerNum, mode, extra);
  }

  /**
   * Eleven Strings, including duration, fileSize and speakerNum as text. A call passing an int
   * duration cannot match this form.
   */
  @Override
  public Observable<BaseResponse<VoiceTextOrderAddBean>> voiceTextOrderAdd(String fileName, String fileUrl, String duration, String fileSize,
      String format, String language, String speakerNum, String mode, String channel, String hotWords, String extra) {
    return mHttpHelper.voiceTextOrderAdd(fileName, fileUrl, duration, fileSize, format, language, speakerNum, mode, channel, hotWords, extra);
  }
}
