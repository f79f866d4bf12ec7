/*
 * Collects feedback text and an optional contact string, then passes them to the presenter. The
 * screen closes once the presenter reports the feedback as added. The back arrow and the submit
 * button share one click handler, which drops taps that come too close together and rejects empty
 * feedback before any presenter call.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.my.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;

import com.umeng.analytics.MobclickAgent;

import app.contract.FeedbackAddContract;

import app.presenter4.FeedbackAddPresenter;

import app.util.StatusBarUtils;

/**
 * 反馈
 */
public class FeedBackActivity extends BaseActivity<FeedbackAddPresenter> implements FeedbackAddContract.FeedbackAddView {

    /**
     * Time in milliseconds of the last accepted click. It starts at 0, so the first click always
     * passes the 300 ms gap check.
     */
    public long lastClickTime = 0; // 上次点击时间
    @BindView(R.id.tv_navigation_bar_center)
    public TextView tvNavigationBarCenter;
    @BindView(R.id.ed_detail)
    public EditText edDetail;
    @BindView(R.id.ed_relation)
    public EditText edRelation;



    @Override
    public int getLayoutId() {
        return R.layout.acty_feedback;
    }

    @Override
    public void initEventAndData() {

    }

    @Override
    public void initToolbar() {
        MobclickAgent.onEvent(this,"acty_feedback");
        StatusBarUtils.setWhiteStatusAndNavBar(mActivity,getWindow());
    }

    @Override
    public void inject() {
        // The presenter is created only once, so repeated calls keep the same instance.
        if (mPresenter == null){
            mPresenter = new FeedbackAddPresenter();
        }
    }

    /**
     * 添加成功
     */
    @Override
    public void onFeedbackAdded() {
        finish();
    }

    @OnClick({R.id.iv_navigation_bar_left, R.id.btn_submit})
    public void onViewClicked(View view) {
        // Taps less than 300 ms after the last accepted one are ignored. For example, a tap
        // accepted at 1000 followed by one at 1200 gives 200 < 300, so the second is dropped. The
        // timestamp moves only for taps that pass.
        if (System.currentTimeMillis()-lastClickTime<300){
            return;
        }
        lastClickTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.iv_navigation_bar_left:
                finish();
                break;
            case R.id.btn_submit:
                String detail = edDetail.getText().toString().trim();
                String relation = edRelation.getText().toString().trim();
                // Only the detail is required. After trimming, input made only of spaces counts as
                // empty and shows a toast.
                if (TextUtils.isEmpty(detail)){
                    showToast("反馈内容不能为空");
                    return;
                }
                // The contact string is the first argument and the detail is the second.
                mPresenter.feedBackAdd(relation,detail);
                break;
        }
    }
}
