/*
 * Lists device setup guides and opens the chosen one in a web view. TUTORIA_TITLES feeds the
 * adapter, and TUTORIA_URLS is indexed by the same adapter position, so the two arrays must keep
 * the same order and length; each holds ten entries. initToolbar binds the views, and
 * initEventAndData then builds the adapter, layout manager and divider and registers the
 * child-click handler. The back button is the only view that uses the activity as its click
 * listener.
 */
package cn.misatix.imagetotext.core.ui.record.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter3.EmptyPresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.other.CommonWebviewActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.DividerItemDecoration;
import cn.misatix.imagetotext.core.ui.record.adapter.TutoriaListAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;

import app.contract.TutoriaListContract.TutoriaListView;

import cn.daltaro.voice.recorder.luyinji.R;

public class TutoriaListActivity extends BaseActivity<EmptyPresenter> implements TutoriaListView, View.OnClickListener {
    public ImageView backButton;
    public TextView titleView;
    public RecyclerView recyclerView;
    /**
     * Built in initEventAndData over a fixed-size list view of TUTORIA_TITLES.
     */
    public TutoriaListAdapter tutoriaAdapter;

    public long lastClickTime = 0L;

    /**
     * Row labels in display order; entry i pairs with TUTORIA_URLS[i].
     */
    public static final String[] TUTORIA_TITLES = {
            "华为EMUI v9.0及以上版本设置方案",
            "华为EMUI v9.0以下版本设置方案",
            "OPPO ColorOS v3.0以上版本设置方案",
            "OPPO ColorOS v3.0及以下版本设置方案",
            "小米手机设置方案",
            "VIVO手机设置方案",
            "三星手机设置方案",
            "一加手机设置方案",
            "魅族FlymeOS v6.0及以上版本设置方案",
            "魅族FlymeOS v6.0以下版本设置方案"
    };
    /**
     * Entry i is opened when row i is tapped, so a title at an index with no matching URL here
     * would throw on tap.
     */
    public static final String[] TUTORIA_URLS = {
            "http://static.example/common/tutorial/js/js_huawei_emui_v9_up.html",
            "http://static.example/common/tutorial/js/js_huawei_emui_v9_down.html",
            "http://static.example/common/tutorial/js/js_oppo_v3_up.html",
            "http://static.example/common/tutorial/js/js_oppo_v3_down.html",
            "http://static.example/common/tutorial/js/js_xiaomi.html",
            "http://static.example/common/tutorial/js/js_vivo.html",
            "http://static.example/common/tutorial/js/js_samsung.html",
            "http://static.example/common/tutorial/js/js_oneplus.html",
            "http://static.example/common/tutorial/js/js_meizu_flymev6_up.html",
            "http://static.example/common/tutorial/js/js_meizu_flymev6_down.html"
    };

    @Override
    public int getLayoutId() {
        return R.layout.acty_tutoria_list;
    }

    @Override
    public void initEventAndData() {
        // Rows are built from the titles alone; the URL is looked up only when a row is clicked.
        this.tutoriaAdapter = new TutoriaListAdapter(R.layout.item_tutoria, Arrays.asList(TUTORIA_TITLES));
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        this.recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, 1, 1, R.color.text_white_ffffff));
        this.recyclerView.setAdapter(this.tutoriaAdapter);
        // Routes child-view clicks to onItemChildClick with the adapter position of the row.
        this.tutoriaAdapter.setOnItemChildClickListener((baseQuickAdapter, view, pos) -> {
            onItemChildClick(baseQuickAdapter, view, pos);
        });
    }

    @Override
    public void initToolbar() {
        initView();
        this.titleView.setText("手机设置方案");
        MobclickAgent.onEvent(this, "acty_tutoria_list");
    }

    public final void initView() {
        this.backButton = (ImageView) findViewById(R.id.iv_navigation_bar_left);
        this.titleView = (TextView) findViewById(R.id.tv_navigation_bar_center);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        findViewById(R.id.iv_navigation_bar_left).setOnClickListener(this);
    }

    @Override
    public void inject() {
        if (mPresenter == null) {
            mPresenter = new EmptyPresenter();
        }
    }

    @Override
    public void onClick(View view) {
        // ignore taps within 300 ms of the previous one
        if ((System.currentTimeMillis() - lastClickTime) < 300L) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        // Only the back button is registered with this listener, so every accepted tap closes the
        // screen.
        finish();
    }

    /**
     * Opens TUTORIA_URLS[pos] in CommonWebviewActivity, with setParms packing the URL and the page
     * title; row 0 opens the first URL and row 9 the last. Clicks on any child id other than
     * ll_container are ignored.
     */
    private void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int pos) {
        if (view.getId() == R.id.ll_container) {
            startActivity(CommonWebviewActivity.class, CommonWebviewActivity.setParms(TUTORIA_URLS[pos], "性能设置"));
        }
    }
}
