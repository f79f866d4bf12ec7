package cn.misatix.imagetotext.module_real_time_asr.order.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.voicetext.AudioFilePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextNewBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.MyMarkPop;
import cn.misatix.imagetotext.module_real_time_asr.play.adapter.RealTimeAdapter;
import com.google.gson.Gson;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.List;
import contract.SwitchTextContract;
import bus.RxBus;

public class SwitchTextDetailV4Activity extends BaseActivity<AudioFilePresenter> implements SwitchTextContract.PlayerViewListener, View.OnClickListener {
    public boolean isEidt;
    private LinearLayout mIvEdit;
    private ImageView mIvMore;
    private ImageView mIvLocation;
    private TextView mTvSwitchTxt;
    private View mTvSearch;
    private TextView mTvSave;
    private RelativeLayout mRlContainerOp;
    private RelativeLayout rl_switch_txt1;
    public RealTimeAdapter adapter;
    public OrderRealTimeTextNewBean orderRealTimeTextNewBean;
    private AudioFileBean audioFileBean;
    private List<OrderRealTimeTextNewBean.Text> list_text = new ArrayList<>();
    private List<OrderRealTimeTextNewBean.Role> list_role = new ArrayList<>();
    private List<OrderRealTimeTextNewBean.Mark> list_mark = new ArrayList<>();
    private OrderRealTimeTextNewBean.Setting setting;
    public MyMarkPop myMarkPop;
    private Disposable disposable;

    private int status = -1;
    private String orderId = "";
    public boolean isClick_sd = false;
    public boolean isCursor;
    public int item_position;
    public int switch_txt_type = -1;
    @Override
    public void showVoiceTextOrderEdit(int type) {
        try {
            if (type == 1 || type == 2) {
                //添加标记、删除标记
                orderRealTimeTextNewBean.setMark(list_mark);
                adapter.replaceData(list_text);
                if (type == 1)
                    showToast("添加标记成功");
                else
                    showToast("删除标记成功");
                if (myMarkPop != null)
                    myMarkPop.setui(orderRealTimeTextNewBean);
                setDotView();
            } else if (type == 3) {
                //是否显示说话人
                orderRealTimeTextNewBean.setSetting(setting);
                adapter.setVisibilityName(setting.isIsShowSpeaker());
                adapter.replaceData(list_text);
            } else if (type == 4) {
                //是否显示说音频时长
                orderRealTimeTextNewBean.setSetting(setting);
                adapter.setVisibilityTime(setting.isIsShowTime());
                adapter.replaceData(list_text);
            } else if (type == 5) {
                //更新说话人标签
                orderRealTimeTextNewBean.setRole(list_role);
                orderRealTimeTextNewBean.setText(list_text);
                adapter.replaceData(list_text);
            } else if (type == 6) {
                //编辑转文本
                Gson gson = new Gson();
                String json = gson.toJson(list_text);
                // Leaves edit mode and restores the non-edit toolbar: search, more and the op
                // container are shown and save is hidden.
                isEidt = false;
                adapter.setisEidt(isEidt);
                setviewhit(mIvEdit, 1);
                mTvSearch.setVisibility(View.VISIBLE);
                mIvMore.setVisibility(View.VISIBLE);
                mTvSave.setVisibility(View.GONE);
                mRlContainerOp.setVisibility(View.VISIBLE);
                orderRealTimeTextNewBean.setText(list_text);
                adapter.replaceData(list_text);
                setDotView();
            }
            // Runs for every type, even one outside 1 to 6. The whole bean is serialized back into
            // the content text so the database row matches what was just edited. A null bean still
            // triggers an update with the old content.
            if (audioFileBean != null) {
                if (orderRealTimeTextNewBean != null)
                    audioFileBean.setContentText(new Gson().toJson(orderRealTimeTextNewBean));
                DBAudioFileUtils.updateAudioFileBean(audioFileBean);
            }
            // Posted, not called directly, so the location click runs after the adapter has
            // applied the replaced data. Clicking it then re-syncs the list to the current
            // position.
            mIvLocation.post(new Runnable() {
                @Override
                public void run() {
                    mIvLocation.performClick();
                }
            });
            RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showWheelProgressDialog(int type, String message) {
        showProgressDialog(type, message);
    }

    @Override
    public void showUpdateAudioInfo(String orderId, String worderStatus) {
        // Both values must be non-empty. Otherwise nothing changes and no timer starts.
        if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(worderStatus)) {
            status = 2;
            this.orderId = orderId;
            // switch_txt_type 1 hides the whole container. Any other value, including the default
            // -1, hides only the text view.
            if (switch_txt_type == 1) {
                rl_switch_txt1.setVisibility(View.GONE);
            } else {
                mTvSwitchTxt.setVisibility(View.GONE);
            }
            updateUi();
            // status was set to 2 just above, so this condition always holds and the timer always
            // starts.
            if (status != 0) {
                startTimer();
            }
        }
    }

    @Override
    public void showRepairAudio(String audioInfo) {

    }

    /**
     * Each overload puts the AudioFileBean under "key_for_data" or the id under "audioId", never
     * both. Share index and the boolean flags are mutually exclusive across overloads.
     */
    public static Bundle setParams(String audioId, int from, String orderId) {
        return setParams(audioId, from, orderId, false);
    }

    public static Bundle setParams(AudioFileBean audioFileBean, int from, String orderId, boolean guideSubmit) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_for_data", audioFileBean);
        bundle.putInt("key_from", from);
        bundle.putString("key_order_id", orderId);
        bundle.putBoolean("key_is_show_submit_pop", guideSubmit);
        return bundle;
    }

    public static Bundle setParams(String audioId, int from, String orderId, boolean guideSubmit) {
        Bundle bundle = new Bundle();
        bundle.putString("audioId", audioId);
        bundle.putInt("key_from", from);
        bundle.putString("key_order_id", orderId);
        bundle.putBoolean("key_is_show_submit_pop", guideSubmit);
        return bundle;
    }

    public static Bundle setParams(AudioFileBean audioFileBean, int from, String orderId, boolean guideSubmit, boolean maxHit) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_for_data", audioFileBean);
        bundle.putInt("key_from", from);
        bundle.putString("key_order_id", orderId);
        bundle.putBoolean("key_is_show_submit_pop", guideSubmit);
        bundle.putBoolean("key_is_show_maxhit", maxHit);
        return bundle;
    }

    public static Bundle setParams(String audioId, int from, String orderId, boolean guideSubmit, boolean maxhit) {
        Bundle bundle = new Bundle();
        bundle.putString("audioId", audioId);
        bundle.putInt("key_from", from);
        bundle.putString("key_order_id", orderId);
        bundle.putBoolean("key_is_show_submit_pop", guideSubmit);
        bundle.putBoolean("key_is_show_maxhit", maxhit);
        return bundle;
    }

    public static Bundle setParams(AudioFileBean audioFileBean, int from, String orderId, int shareIndex) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_for_data", audioFileBean);
        bundle.putInt("key_from", from);
        bundle.putString("key_order_id", orderId);
        bundle.putInt("key_for_share_index", shareIndex);
        return bundle;
    }

    public static Bundle setParams(String audioId, int from, String orderId, int shareIndex) {
        Bundle bundle = new Bundle();
        bundle.putString("audioId", audioId);
        bundle.putInt("key_from", from);
        bundle.putString("key_order_id", orderId);
        bundle.putInt("key_for_share_index", shareIndex);
        return bundle;
    }

    // Scrolls to the first sentence whose time range covers the given start and end times
    private void setopo(String currTime, String endTime) {
        // Disposes the pending subscription before the position lookup.
        disposable();
        boolean found = false;
        for (int i = 0; i < list_text.size(); i++) {
            // Every start and end time must be a decimal integer string. A non-numeric or empty
            // value throws NumberFormatException, which is not caught here. Only a sentence that
            // fully contains the range matches. With currTime 1500 and endTime 1800, a sentence
            // with times 1000 to 2000 matches, but one with times 1600 to 2000 does not.
            if (Integer.parseInt(list_text.get(i).getStartTime()) <= Integer.parseInt(currTime) &&
                    Integer.parseInt(list_text.get(i).getEndTime()) >= Integer.parseInt(endTime)) {
                item_position = i;
                found = true;
                break;
            }
        }
        // If no sentence covers the range, item_position keeps its previous value and no scroll
        // happens.
        if (found) {
            setscrollToPosition(item_position);
            isClick_sd = true;
        }

    }

    private void oldeData() {
    }

    /**
     * Joins the sentences in list order with no separator. A null or empty list gives "".
     */
    private String getContent(List<OrderRealTimeTextNewBean.Text> dataBean) {
        StringBuilder builder = new StringBuilder();
        if (dataBean != null && dataBean.size() > 0) {
            for (OrderRealTimeTextNewBean.Text t : dataBean) {
                builder.append(t.getSentences());
            }
        }
        return builder.toString();
    }

    /**
     * type 0, 1 and 2 pick the span style. In edit mode with the cursor shown, only the text
     * colour changes; otherwise a background is painted. Type 1 uses a transparent background.
     * Other types keep the default paint, including its underline.
     */
    public abstract class ClickableColorSpan extends ClickableSpan {
        private int type;

        public ClickableColorSpan(int type) {
            this.type = type;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            if (type == 0) {
                if (isEidt && isCursor) {
                    //标记改颜色
                    ds.setColor(Color.parseColor("#4c88ff"));
                } else {
                    ds.bgColor = Color.parseColor("#B4E0FF");
                }
                ds.setUnderlineText(false);
            }
            if (type == 1) {
                if (isEidt && isCursor) {
                    //标记改颜色
                    ds.setColor(Color.parseColor("#000000"));
                } else {
                    ds.bgColor = Color.parseColor("#00ffffff");
                }
                ds.setUnderlineText(false);
            }
            if (type == 2) {
                if (isEidt && isCursor) {
                    //标记改颜色
                    ds.setColor(Color.parseColor("#000000"));
                } else {
                    ds.bgColor = Color.parseColor("#FBE997");
                }
                ds.setUnderlineText(false);
            }
        }
    }
}
