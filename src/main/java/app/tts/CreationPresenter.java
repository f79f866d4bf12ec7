/*
 * Feeds the creation screen with ads, the category list and per-category creation lists, and
 * relays tab switches that arrive as TabNewEvent on the RxBus. loadCreationList first tries
 * creationCache and only calls the data manager when the category has no usable entry, then stores
 * each successful response back as Gson JSON. attachView sets the view and then starts the tab
 * subscription, so it must precede any call that touches mView.
 */
package app.tts;

import android.text.TextUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;
import tts.ui.mvp.DubTypeContract;
import app.util.RxResponseUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetAdBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.CreationPageBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.DubTypeBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.TabNewEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class CreationPresenter extends BasePresenter<DubTypeContract.DubTypeView> implements DubTypeContract.DubTypePresenter {
    /**
     * Holds JSON text rather than beans, keyed by cateId. Entries are only added after a
     * successful fetch and are not expired here, so a category that parses from the cache is not
     * requested again while this presenter lives.
     */
    public Map<String, String> creationCache = new HashMap<>(); // 缓存不同 cateId 的数据

    public void loadAds() {
        // Requests ads with the fixed argument "5" and passes the unwrapped list to showAds.
        addSubscribe(mDataManager.getAd("5")
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<List<GetAdBean>>(null) {
                    @Override
                    public void onNext(List<GetAdBean> getAdBeans) {
                        mView.showAds(getAdBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void attachView(DubTypeContract.DubTypeView view) {
        super.attachView(view);
        subscribeTabEvents();
    }

    public void loadDubTypes() {
        addSubscribe(mDataManager.getCreationCateList()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<List<DubTypeBean>>(mView) {


                    @Override
                    public void onNext(List<DubTypeBean> dubTypeBeans) {
                        mView.showDubTypes(dubTypeBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * 根据 cateId 加载创作分类列表
     * @param cateId 分类ID
     */
    public void loadCreationList(String cateId) {
        // A missing key gives null, and TextUtils.isEmpty treats null and an empty string alike,
        // so both fall through to the network request.
        String cacheData = creationCache.get(cateId);

        // 如果有缓存数据，优先从缓存展示
        if (!android.text.TextUtils.isEmpty(cacheData)) {
            // Any exception in this block, whether from Gson parsing, a null page or showCreations
            // itself, is caught, and the method then fetches from the server instead of returning.
            try {
                Gson gson = new Gson();
                CreationPageBean cachedPage = gson.fromJson(cacheData, CreationPageBean.class);
                mView.showCreations(cachedPage.getData());
                return;
            } catch (Exception e) {
                e.printStackTrace();
                // 如果缓存解析失败，继续向后台请求
            }
        }

        // 没有缓存或缓存解析失败，向后台请求
        addSubscribe(mDataManager.getCreationList(1, 100, cateId, "", "")
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<CreationPageBean>(mView) {

                    // Shows the fresh page before caching it. The whole CreationPageBean is
                    // serialized, so a later cache hit rebuilds the same bean and shows its
                    // getData(). Two overlapping calls for one cateId both fetch, and the later
                    // response overwrites the entry.
                    @Override
                    public void onNext(CreationPageBean ttsDubBean) {
                        mView.showCreations(ttsDubBean.getData());

                        // 更新缓存
                        creationCache.put(cateId, new Gson().toJson(ttsDubBean));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    public final void subscribeTabEvents() {
        addSubscribe(RxBus.getInstance()
                .toObservable(TabNewEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    onTabNew(event);
                }));
    }

    private void onTabNew(TabNewEvent event) throws Exception {
        // Forwards only the event's tab value to showTabSelected, on the main thread chosen in
        // subscribeTabEvents.
        mView.showTabSelected(event.getTab());
    }
}
