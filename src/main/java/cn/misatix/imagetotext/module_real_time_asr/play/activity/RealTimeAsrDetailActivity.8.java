package cn.misatix.imagetotext.module_real_time_asr.play.activity;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.presenter2.VoiceTextPresenter;
import app.session.AppPrefs;
import app.util.ActivityRouter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.RealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.Audio2TxtSubmitDialog;
import cn.misatix.imagetotext.module_real_time_asr.util.ScrollBottomScrollView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.List;

import export.ExportView;

public class RealTimeAsrDetailActivity extends BaseActivity<VoiceTextPresenter> implements ExportView.ExportViewCallback,View.OnClickListener {

    public RelativeLayout rlGjzx;
    public TextView tvNavigationBarRight;
    public LinearLayout llContainerCopy;
    public LinearLayout llAudioToTxt;
    public LinearLayout ll_container_trans;
    public EditText tvContent;
    public ScrollBottomScrollView scrollViewShow;
    public TextView tvOrderStatus1;
    public Audio2TxtSubmitDialog audio2TxtSubmitDialog;
    //是否编辑状态
    private boolean isEidt;
    public View tv_text_size;
    private LinearLayout ll_zd;
    private Vibrator vibrator;
    private AudioFileBean audioData;
    private List<RealTimeTextBean> list = new ArrayList<>();
    private RelativeLayout mRlAiTis;
    private int status;
    public  String is_private="0";
    private   int shareUrlIndex=0;
    private boolean isfk;//是否已反馈

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_time_asr_detail;
    }

    /**
     * The VIP and edit-state rules run first and set the transcribe-button visibility. The status
     * switch below then overrides it, so the status rules win for statuses 0 to 5. For other
     * status values, the earlier visibility stays.
     */
    private void updateUi() {
        if (AppPrefs.isCurrentVip()) {
            llContainerCopy.setAlpha(1);
            ll_container_trans.setAlpha(1);
            if (!isEidt) {
                rlGjzx.setVisibility(View.GONE);
                llAudioToTxt.setVisibility(View.VISIBLE);
                setLlAudioToTxt();
            } else {
                rlGjzx.setVisibility(View.GONE);
                llAudioToTxt.setVisibility(View.GONE);
            }
        } else {
            // For non-VIP users the copy and translate rows are set back to full opacity except in
            // this one package, where their alpha is left unchanged.
            if (!getPackageName().equals("cn.daltaro.zld.penney.voicetotext")) {
                llContainerCopy.setAlpha(1);
                ll_container_trans.setAlpha(1);
            }
            if (!isEidt) {
                // When the paywall overlay ll_zd is showing, the transcribe button is hidden,
                // except in the package checked below.
                if (ll_zd.getVisibility() != View.VISIBLE) {
                    llAudioToTxt.setVisibility(View.VISIBLE);
                    setLlAudioToTxt();
                } else {
                    if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                        llAudioToTxt.setVisibility(View.VISIBLE);
                        setLlAudioToTxt();

                    } else {
                        llAudioToTxt.setVisibility(View.GONE);
                    }
                }
            } else {
                llAudioToTxt.setVisibility(View.GONE);
            }
            rlGjzx.setVisibility(View.GONE);
        }

        switch (status) {
            case 0:
                llAudioToTxt.setVisibility(View.VISIBLE);
                tvOrderStatus1.setVisibility(View.GONE);
                break;
            case 1:
            case 2:
            case 3:
                if (getPackageName().equals("cn.zhixiohao.speechtotext")) {

                    if (!isEidt) {
                        llAudioToTxt.setVisibility(View.GONE);
                        setLlAudioToTxt();
                        setviewhit(ll_container_trans, 1);
                        setviewhit(llContainerCopy, 1);
                        setviewhit(tv_text_size, 1);

                    } else {
                        llAudioToTxt.setVisibility(View.GONE);
                        setviewhit(ll_container_trans, 2);
                        setviewhit(llContainerCopy, 2);
                        setviewhit(tv_text_size, 1);
                    }
                } else {
                    llAudioToTxt.setVisibility(View.GONE);
                }
                rlGjzx.setVisibility(View.VISIBLE);
                tvOrderStatus1.setText("转写中");
                tvOrderStatus1.setVisibility(View.VISIBLE);
                tvOrderStatus1.setBackgroundResource(R.drawable.bg_left_bottom_blue_r10);
                break;
            // Completed orders disable the bottom entry and dim it to half opacity. Any open
            // submit dialog is dismissed, since there is nothing left to submit.
            case 4:
                llAudioToTxt.setBackgroundResource(R.drawable.shape_bt_realtime_2_order_zxh_h);

                if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                    if (!isEidt) {
                        llAudioToTxt.setVisibility(View.GONE);
                        setLlAudioToTxt();
                        setviewhit(ll_container_trans, 1);
                        setviewhit(llContainerCopy, 1);
                        setviewhit(tv_text_size, 1);

                    } else {
                        llAudioToTxt.setVisibility(View.GONE);
                        setviewhit(ll_container_trans, 2);
                        setviewhit(llContainerCopy, 2);
                        setviewhit(tv_text_size, 1);
                    }

                } else {
                    llAudioToTxt.setVisibility(View.GONE);

                }
                rlGjzx.setVisibility(View.VISIBLE);
                tvOrderStatus1.setText("已完成");
                tvOrderStatus1.setVisibility(View.VISIBLE);
                tvOrderStatus1.setBackgroundResource(R.drawable.bg_left_bottom_ea7_r10);
                rlGjzx.setClickable(false);
                rlGjzx.setEnabled(false);
                rlGjzx.setAlpha(0.5f);
                if (audio2TxtSubmitDialog != null)
                    audio2TxtSubmitDialog.dismiss();
                break;
            // On failure the transcribe button is shown again outside edit mode, so the user can
            // resubmit.
            case 5:
                if (getPackageName().equals("cn.zhixiohao.speechtotext")) {

                    if (!isEidt) {
                        llAudioToTxt.setVisibility(View.VISIBLE);
                        setLlAudioToTxt();
                        setviewhit(ll_container_trans, 1);
                        setviewhit(llContainerCopy, 1);
                        setviewhit(tv_text_size, 1);
                    } else {
                        llAudioToTxt.setVisibility(View.GONE);
                        setviewhit(ll_container_trans, 2);
                        setviewhit(llContainerCopy, 2);
                        setviewhit(tv_text_size, 1);
                    }

                } else {
                    llAudioToTxt.setVisibility(View.VISIBLE);
                }
                rlGjzx.setVisibility(View.VISIBLE);
                tvOrderStatus1.setText("转写失败");
                tvOrderStatus1.setVisibility(View.VISIBLE);
                tvOrderStatus1.setBackgroundResource(R.drawable.bg_left_bottom_ea7_r10);
                if (audio2TxtSubmitDialog != null)
                    audio2TxtSubmitDialog.dismiss();
                break;
        }
        // An empty text forces mode 3 on the text-size control. Otherwise mode 1 is applied only
        // while no feedback has been given.
        if (tvContent.getText().toString().equals("")) {
            setviewhit(tv_text_size, 3);
        } else {

            if (!isfk){
                setviewhit(tv_text_size, 1);
            }
        }

    }

    /**
     * For non-VIP files that are only partly converted, this shows the overlay, locks scrolling
     * and hides the transcribe button. For VIP users it removes the overlay and unlocks scrolling.
     * Non-VIP files that are not partly converted are left unchanged.
     */
    private void updateUiMc() {
        if (AppPrefs.isCurrentVip()) {
            ll_zd.setVisibility(View.GONE);
            scrollViewShow.setMScroll(true);
            tvNavigationBarRight.setVisibility(View.VISIBLE);
            setviewhit(tv_text_size, 1);
        } else {
            if (audioData.isSwitchPart()) {
                ll_zd.setVisibility(View.VISIBLE);
                // The analytics event is sent each time the overlay is shown, so repeated calls
                // count more than once.
                MobclickAgent.onEvent(this,"Zhtj_FileDetailFunction_ZZ");
                setviewhit(tv_text_size, 3);
                scrollViewShow.setMScroll(false);
                if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                    llAudioToTxt.setVisibility(View.GONE);
                    setviewhit(tvNavigationBarRight, 2);

                } else {
                    llAudioToTxt.setVisibility(View.GONE);
                    tvNavigationBarRight.setVisibility(View.GONE);
                }
                setzd();
            }
        }
    }

    /**
     * Visible height is the smaller of the view height and the distance from its top to the screen
     * bottom. For example, a 1500px view whose top is at y=1200 on a 2000px display gives 800.
     */
    public int getScrollViewVisibleHeight(ScrollView scrollView) {
        int scrollViewHeight = scrollView.getHeight();
        int[] scrollViewLocation = new int[2];
        scrollView.getLocationOnScreen(scrollViewLocation);
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return Math.min(scrollViewHeight, point.y - scrollViewLocation[1]);
    }

    /**
     * Clips the text view's on-screen rect to the scroll view's hit rect and returns the
     * overlapping height. The hit rect is in parent coordinates while the text rect is global, so
     * the two only line up when the parent sits at the window origin.
     */
    public int getTextViewVisibleHeight(ScrollView scrollView, EditText textView) {
        Rect scrollBounds = new Rect();
        scrollView.getHitRect(scrollBounds);
        Rect textRect = new Rect();
        textView.getGlobalVisibleRect(textRect);
        if (textRect.top < scrollBounds.top) { // 文本框的顶部超出了可见区域
            textRect.top = scrollBounds.top;
        }
        if (textRect.bottom > scrollBounds.bottom) { // 文本框的底部超出了可见区域
            textRect.bottom = scrollBounds.bottom;
        }

        return textRect.height();
    }

    /**
     * Returns the first segment whose closed range [start, end] contains the time. If ranges
     * touch, a time on the shared boundary goes to the earlier segment in list order. Returns null
     * when no segment matches or the list is empty.
     */
    public RealTimeTextBean getBeanForTime(long time, List<RealTimeTextBean> list) {

        for (RealTimeTextBean item : list) {
            if (time >= item.getStart_time() && time <= item.getEnd_time()) {
                return item;
            }
        }
        return null;
    }
  private void uploadAndShareUrl(int index) {
        if(!AppPrefs.isLoggedIn()){
            showToast("请先登录");
            ActivityRouter.openLogin(this);
            return;
        }
      // The index is stored before the upload or share flow starts, so a later callback can read
      // which share target was requested.
      shareUrlIndex=index;

      //如果status 等于4代表完成
      if (status != 4) {
          // For any status other than 4, the content text is rebuilt from the in-memory list so
          // the share reflects its current segments. Only start time, end time and sentences are
          // copied over.
          List<OrderRealTimeTextBean> newlist = new ArrayList<>();
          for (RealTimeTextBean bean : list) {
              OrderRealTimeTextBean item = new OrderRealTimeTextBean();
              item.setEndTime(bean.getEnd_time());
              item.setStartTime(bean.getStart_time());
              item.setSentences(bean.getSentences());
              newlist.add(item);
          }

          audioData.setContentText(new Gson().toJson(newlist));
      }


      //判断是否需要上传文件
      if (audioData != null && audioData.getUploadCloudStatus() == 1 && !TextUtils.isEmpty(audioData.getServerFileId())) {
          // An empty text or a serialized empty list "[]" counts as no text. That sends mode 3
          // with empty text and task code instead of mode 2.
          if (!TextUtils.isEmpty(audioData.getContentText()) && !audioData.getContentText().equals("[]")){
              //只请求分享链接 带参数
              mPresenter.fetchShareUrl(2, "",  audioData.getServerFileId() , audioData.getFileCloudUrl(), audioData.getContentText(), is_private, audioData.getTask_code());

          } else {
              //只请求分享链接 不带文本参数
              mPresenter.fetchShareUrl(3, "", audioData.getServerFileId(), audioData.getFileCloudUrl(),"", is_private, "");


          }

      } else {
          //没有serverFileId
          if (TextUtils.isEmpty(audioData.getFileLocalPath())){
              showToast("文件异常");
          }else{
              //引导上传并分享
              showUploadAndShareDialog(audioData);
          }
      }
  }
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Any new touch anywhere hides the AI tip before the event reaches child views. The event
        // is still passed on, so the touch is not consumed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mRlAiTis.setVisibility(View.GONE);

        }
        return super.dispatchTouchEvent(event);
    }
    public int dip2px(Context context, float value) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest instead of truncating. For example, 10dp at density 2.75
        // gives 27.5, plus 0.5 is 28.0, so the result is 28.
        return (int) (value * scale + 0.5f);
    }
    private void vibrate() {
        // 检查设备是否支持震动
        if (vibrator.hasVibrator()) {
            // 在API 26+上，使用VibrationEffect来创建震动效果
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Both branches vibrate for 50 ms. The else branch uses the pre-API-26 duration
                // call.
                vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                // API 26以下版本，直接使用振动长度
                vibrator.vibrate(50);
            }
        }
    }

}
