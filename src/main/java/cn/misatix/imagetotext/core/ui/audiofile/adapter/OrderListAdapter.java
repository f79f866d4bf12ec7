/*
 * Lists transcription orders as swipeable rows showing file name, creation time, size, duration
 * and a colored status label, with a refund marker and a diamond icon toggled by flags. Taps on
 * the delete button and the row container go to the child click listener, and LoadMoreModule lets
 * the list load further pages. closeSwipeMenus snaps shut the swipe menu of every row that is
 * currently bound.
 */
package cn.misatix.imagetotext.core.ui.audiofile.adapter;

import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderListBean;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import cn.daltaro.voice.recorder.luyinji.R;

import app.util.TimeFormatUtils;

import app.adapter.SwipeViewHolder;

public class OrderListAdapter extends BaseQuickAdapter<VoiceTextOrderListBean, SwipeViewHolder> implements LoadMoreModule {
    public OrderListAdapter(int layoutResId, @Nullable List<VoiceTextOrderListBean> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.btn_delete);
        addChildClickViewIds(R.id.ll_container);
    }

    @Override
    public void convert(@NonNull SwipeViewHolder helper, VoiceTextOrderListBean item) {
        helper.getNameView().setText(item.getVoice_file_name());
        helper.getTimeView().setText(item.getCreate_datetime());
        helper.getSizeView().setText(ConvertUtils.byte2FitMemorySize(item.getVoice_size()));
        helper.getDurationView().setText(TimeFormatUtils.formatVoiceTime(item.getVoice_time()));
        // Status 4 gives a green "completed" label, 5 a red "transcription failed" label, and any
        // other value a red "in progress" label; text and color are set in every branch because
        // rows are recycled.
        if (item.getStatus() == 4) {
            helper.getStatusView().setText("已完成");
            helper.getStatusView().setTextColor(getContext().getResources().getColor(R.color.text_green_21B88D));
        } else if (item.getStatus() == 5) {
            helper.getStatusView().setText("转写失败");
            helper.getStatusView().setTextColor(getContext().getResources().getColor(R.color.text_red_FA2222));
        } else {
            helper.getStatusView().setText("转写中");
            helper.getStatusView().setTextColor(getContext().getResources().getColor(R.color.text_red_FA2222));
        }
        // Each flag shows its view only when equal to 2; the else branches hide it again so
        // recycled rows do not keep it.
        if (item.getIs_refund()==2){
            helper.getReturnTimeView().setVisibility(View.VISIBLE);
        }else {
            helper.getReturnTimeView().setVisibility(View.GONE);
        }
        if (item.getIs_deduct_texttime()==2){
            helper.getVipDiamondIcon().setVisibility(View.VISIBLE);
        }else {
            helper.getVipDiamondIcon().setVisibility(View.GONE);
        }
    }

    public void closeSwipeMenus(boolean swiped) {
        for (int i = 0; i < getData().size(); i++) {
            // The lookup returns null for data positions without a bound row, such as rows
            // scrolled off screen, and those are skipped.
            SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) getViewByPosition(i, R.id.swipeMenuLayout);
            if (swipeMenuLayout == null) {
                continue;
            }
            swipeMenuLayout.quickClose();
        }
    }
}
