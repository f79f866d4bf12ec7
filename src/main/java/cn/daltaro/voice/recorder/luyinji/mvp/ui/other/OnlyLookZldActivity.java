/*
 * A browse-only menu screen that cannot be operated until the privacy policy is accepted: it shows
 * an ad banner and a three-column grid of feature tiles, but any finished touch reopens the
 * privacy dialog instead of reaching the tiles. initView finds the layout views and
 * initRecyclerView creates menuAdapter, which must exist before loadAd's callbacks fill it through
 * buildMenuItems. If the ad request fails, a built-in two-banner set is used instead. Both dialogs
 * are created once and reused, with their listeners replaced on each show; agreeing stores the
 * consent flag and posts InitAppEvent on RxBus, and declining leads to the exit dialog.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.other;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.main.adapter.MenuAdapter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetAdBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.GetAdCBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LocalMenuBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LocalTitleBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.other.InitAppEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import app.dialog.ConfirmDialog2;
import app.dialog.PrivacyDialog;
import app.prefs.ConfigManager;
import app.session.AppPrefs;
import app.util.RxResponseUtils;
import app.util.StatusBarUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import bus.ActivityRegistry;
import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class OnlyLookZldActivity extends BaseActivity implements View.OnClickListener {

    public ConfirmDialog2 exitDialog;
    public PrivacyDialog privacyDialog;
    public LinearLayout llContainer;
    public LinearLayout llCover;
    /**
     * Set to this in initView and used as the Context for the adapter and the grid layout manager.
     */
    public BaseActivity hostActivity;
    public List<Object> items = new ArrayList<>();

    public cn.daltaro.voice.recorder.luyinji.mvp.ui.main.adapter.MenuAdapter menuAdapter;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_only_look;
    }

    @Override
    public void initEventAndData() {
        loadAd();
    }

    public void loadAd() {
        BaseObserver<List<GetAdBean>> observer = new BaseObserver<List<GetAdBean>>(null) {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull List<GetAdBean> beans) {
                // The raw list is wrapped in a GetAdCBean so that buildMenuItems can place the
                // whole banner set as a single first item of the menu list.
                GetAdCBean bean = new GetAdCBean();
                bean.setData(beans);
                menuAdapter.setItems(buildMenuItems(bean));
            }

            @Override
            public void onError(Throwable throwable) {
                // On any request error the grid is still filled, with the built-in banners from
                // buildDefaultAdBean, so the screen is never left empty.
                menuAdapter.setItems(buildMenuItems(buildDefaultAdBean()));
            }
        };
        // singleIoMainTransformer is applied before unwrapResponse, so the observer receives a
        // plain List<GetAdBean> rather than the response wrapper.
        new CompositeDisposable().add(DataManager.getInstance().getAd("2")
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(observer));
    }

    /**
     * Fallback banner data: an entry with id "1" and type 5 whose jump URL is empty, then an entry
     * with id "2" and type 2 that has a jump page.
     */
    public final GetAdCBean buildDefaultAdBean() {
        GetAdCBean bean = new GetAdCBean();
        List<GetAdBean> list = new ArrayList<>();
        GetAdBean ad = new GetAdBean();
        ad.setId("1");
        ad.setType(5);
        ad.setPic_url("https://assets.example/common/images/recordac/banner/banner_set.png");
        ad.setJump_url("");
        list.add(ad);

        ad = new GetAdBean();
        ad.setId("2");
        ad.setType(2);
        ad.setPic_url("https://assets.example/common/images/recordac/banner/banner_import.png");
        ad.setJump_url("http://pages.example/common/import/js/js_import.html");
        list.add(ad);
        bean.setData(list);
        return bean;
    }

    @Override
    public void initToolbar() {
        StatusBarUtils.setStatusView(this);
        initView();
    }

    public final void initView() {
        llContainer = findViewById(R.id.ll_container);
        llCover = findViewById(R.id.ll_cover);
        llContainer.setOnClickListener(this);
        hostActivity = this;
        initRecyclerView();
    }

    /**
     * The adapter starts with an empty list and is filled later by loadAd's callbacks.
     */
    public final void initRecyclerView() {
        menuAdapter = new MenuAdapter(hostActivity, new ArrayList());
        GridLayoutManager layoutManager = new GridLayoutManager(hostActivity, 3);
        // Spans are chosen by the adapter's view type in a 3-column grid: types 0 and 2 take all 3
        // spans and so fill a row, while type 1 takes 1 span, so three such tiles share a row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = menuAdapter.getItemViewType(position);
                switch (viewType) {
                    case 0:
                        return 3;
                    case 1:
                        return 1;
                    case 2:
                        return 3;
                    default:
                        return -1;
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(menuAdapter);
    }

    /**
     * Builds the adapter's flat list in display order: the optional banner bean, a section title,
     * the basic entries, a second title, then the three audio-processing entries. Example: with
     * voice-to-text closed and check mode on, the list is banner, title, entries 1 and 4, title,
     * then entries 8, 5 and 9, giving 8 items. With neither flag set it has 12 items.
     */
    public final List<Object> buildMenuItems(GetAdCBean bean) {
        List<Object> items = new ArrayList<>();
        // A null bean leaves out the banner row and keeps only the titles and tiles.
        if (bean != null) {
            items.add(bean);
        }
        items.add(new LocalTitleBean("基础功能"));
        // Entries 2, 10 and 3 appear only while voice-to-text is not closed in AppPrefs.
        if (!AppPrefs.isVoiceTextClosed()) {
            items.add(new LocalMenuBean(2, "音频转文字", R.mipmap.ic_a2tn, null));
            items.add(new LocalMenuBean(10, "视频转文字", R.mipmap.ic_v2t, null));
            items.add(new LocalMenuBean(3, "转文字订单", R.mipmap.ic_order, null));
        }
        items.add(new LocalMenuBean(1, "音频导入", R.mipmap.ic_import, null));
        items.add(new LocalMenuBean(4, "回收站", R.mipmap.ic_del, null));
        // Entry 11 is hidden whenever check mode is enabled.
        if (!AppPrefs.isCheckModeEnabled()) {
            items.add(new LocalMenuBean(11, "图片转文字", R.mipmap.ic_p2t, null));
        }
        items.add(new LocalTitleBean("音频处理"));
        items.add(new LocalMenuBean(8, "视频转音频", R.mipmap.ic_v2a, null));
        items.add(new LocalMenuBean(5, "音频剪辑", R.mipmap.ic_edit, null));
        items.add(new LocalMenuBean(9, "格式转换", R.mipmap.ic_format, null));
        return items;
    }

    @Override
    public void onClick(View view) {
        showPrivacyDialog();
    }

    /**
     * The exit dialog's left button exits the whole app through ActivityRegistry, and its right
     * button returns to the privacy dialog, so the user moves between the two dialogs until one of
     * them ends the flow.
     */
    public final void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new ConfirmDialog2(mActivity, "我们非常重视对您个人信息的保护，承诺严格按照隐私权政策保护及处理您的信息，如不同意该政策，很遗憾我们将无法提供服务", "退出应用", "再次查看");
            exitDialog.setRightButtonColorScheme(2);
            exitDialog.setCanceledOnTouchOutside(false);
        }
        exitDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                exitDialog.dismiss();
                ActivityRegistry.getInstance().exitApp();
            }

            @Override
            public void rightBtn() {
                exitDialog.dismiss();
                showPrivacyDialog();
            }

            @Override
            public void ondis() {
            }
        });
        exitDialog.show();
    }

    /**
     * The dialog can't be cancelled by touching outside it or by the back key, so only its
     * callbacks close it.
     */
    public final void showPrivacyDialog() {
        if (privacyDialog == null) {
            privacyDialog = new PrivacyDialog(this);
            privacyDialog.setCanceledOnTouchOutside(false);
            privacyDialog.setCancelable(false);
        }
        privacyDialog.setmOnDialogClickListener(new PrivacyDialog.PrivacyClickListener() {
            @Override
            public void onNotAgree() {
                privacyDialog.dismissDialog();
            }

            // Declining stores false for is_agree_privacy and then shows the exit dialog.
            @Override
            public void leftBtn() {
                privacyDialog.dismissDialog();
                ConfigManager.putPref("is_agree_privacy", false);
                showExitDialog();
            }

            @Override
            public void rightBtn() {
                // On agreement the cover layout is shown over the screen, the consent flag is
                // stored as true, and InitAppEvent is posted for RxBus subscribers to start app
                // initialisation.
                llCover.setVisibility(View.VISIBLE);
                privacyDialog.dismissDialog();
                ConfigManager.putPref("is_agree_privacy", true);
                RxBus.getDefault().post(new InitAppEvent());
            }
        });
        privacyDialog.show();
    }

    /**
     * Every ACTION_UP is consumed and opens the privacy dialog. Other actions return false without
     * calling super, so no touch reaches the activity's own views, and the dialogs, which have
     * their own windows, are the only working controls.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        new StringBuilder().append("ev.getAction():").append(ev.getAction()).toString();
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            showPrivacyDialog();
            return true;
        } else {
            return false;
        }
    }

    /**
     * The presenter is created only if none has been set.
     */
    @Override
    public void inject() {
        if (mPresenter == null) {
            mPresenter = new BasePresenter();
        }
    }
}
