/*
 * Fetches a live-recognition token for one numeric type in the background and caches the outcome
 * in preferences for later reads. The static method subscribes to the token request, which is
 * moved onto an IO thread and unwrapped. The result callback stores the user's allowed live time
 * under "user_max_time" and either the token serialized as JSON or an empty string under a
 * per-type key. Types 1, 2, 3 and 5 map to the yt, hs, tx and lz keys; any other type touches only
 * "user_max_time". The constructor only keeps the activity reference and plays no part in the
 * token flow.
 */
package cn.misatix.imagetotext.module_real_time_asr.play;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LiveTokenBean;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.google.gson.Gson;

import app.prefs.ConfigManager;
import app.util.RxResponseUtils;

public class CachingTokens {
    public BaseActivity mActivity;
    public CachingTokens(BaseActivity activity) {
        this.mActivity = activity;

    }

    /**
     * Returns at once; the preferences are written later from the observer's callbacks, so a
     * caller reading them right after this call may still see the previous values.
     */
    public static void getLiveTokenHc(final int mtype) {
        io.reactivex.disposables.CompositeDisposable rxManager = new io.reactivex.disposables.CompositeDisposable();
        rxManager.add(DataManager.getInstance().getLiveToken(mtype)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<LiveTokenBean>(null) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        throwable.printStackTrace();
                        // A failed request stores -100 as the allowed time and empties the type's
                        // cached token, so readers see both a failure marker and no token.
                        ConfigManager.putPref("user_max_time",-100);
                        if (mtype==1){
                            ConfigManager.putPref("yt_info_bean","");
                        }else if (mtype==2){
                            ConfigManager.putPref("hs_info_bean","");
                        }else if (mtype==3){
                            ConfigManager.putPref("tx_info_bean","");
                        }else if (mtype==5){
                            ConfigManager.putPref("lz_info_bean","");
                        }

                    }

                    @Override
                    public void onNext(LiveTokenBean liveTokenBean) {
                        if (liveTokenBean!=null) {
                            // The server's allowed live time is stored as-is for every type,
                            // including types that have no cache key of their own.
                            int use_time = liveTokenBean.getUser().getEnable_use_live_max_time() ;
                            ConfigManager.putPref("user_max_time",use_time);
                            if (mtype==1){
                                // A zero allowance empties the cache even though the request
                                // succeeded. For example, type 3 with use_time 0 writes
                                // "user_max_time" = 0 and "tx_info_bean" = "".
                                if(use_time == 0){
                                    ConfigManager.putPref("yt_info_bean","");
                                }else {
                                    ConfigManager.putPref("yt_info_bean",new Gson().toJson(liveTokenBean));
                                }

                            }else if (mtype==2){
                                if(use_time == 0){
                                    ConfigManager.putPref("hs_info_bean","");
                                }else {
                                    ConfigManager.putPref("hs_info_bean",new Gson().toJson(liveTokenBean));
                                }
                            }else if (mtype==3){
                                if(use_time == 0){
                                    ConfigManager.putPref("tx_info_bean","");
                                }else {
                                    ConfigManager.putPref("tx_info_bean",new Gson().toJson(liveTokenBean));
                                }
                            }else if (mtype==5){
                                if(use_time == 0){
                                    ConfigManager.putPref("lz_info_bean","");
                                }else {
                                    ConfigManager.putPref("lz_info_bean",new Gson().toJson(liveTokenBean));
                                }
                            }
                        }else{
                            // A null token empties the type's cache but leaves "user_max_time" at
                            // whatever value was stored before.
                            if (mtype==1){
                                ConfigManager.putPref("yt_info_bean","");
                            }else if (mtype==2){
                                ConfigManager.putPref("hs_info_bean","");
                            }else if (mtype==3){
                                ConfigManager.putPref("tx_info_bean","");
                            }else if (mtype==5){
                                ConfigManager.putPref("lz_info_bean","");
                            }
                        }
                    }
                }));

    }
}
