/*
 * Shows a bottom popup listing six fixed playback speeds, with a tick on the selected one. A row
 * tap moves the tick, reports the position and the speed bean to the listener, then dismisses the
 * popup. selectPos is shared between setui and the adapter's convert, which reads it for every
 * bound row. By default the tick is on 1.0X.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.popupwindows;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.bean.DoubleSpeedBean;
import razerdp.basepopup.BasePopupWindow;

/**
 * Bottom list of playback speeds; the current one is ticked, a tap hands back its position and
 * speed.
 */
public class DoubleSpeedPop extends BasePopupWindow {

    /** The speeds offered, in order; built in onCreateContentView, which the constructor runs. */
    private List<DoubleSpeedBean> speeds;
    private SpeedAdapter adapter;
    private int selectPos;
    private OnItemClickListener listener;

    public DoubleSpeedPop(Context context) {
        super(context);
        // Anchors the popup to the bottom of the screen.
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.layout_doublespeed_pop);
        speeds = new ArrayList<>();
        speeds.add(new DoubleSpeedBean("0.5X", 0.5f));
        speeds.add(new DoubleSpeedBean("0.75X", 0.75f));
        speeds.add(new DoubleSpeedBean("1.0X", 1.0f));
        speeds.add(new DoubleSpeedBean("1.25X", 1.25f));
        speeds.add(new DoubleSpeedBean("1.5X", 1.5f));
        speeds.add(new DoubleSpeedBean("2.0X", 2.0f));
        // Index 2 is the 1.0X entry, so normal speed is ticked until setui changes it.
        selectPos = 2;
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SpeedAdapter(speeds);
        recyclerView.setAdapter(adapter);
        // setui runs first, so the tick has already moved if the popup is shown again; dismiss
        // comes last, after the listener.
        adapter.setOnItemClickListener((a, v, position) -> {
            setui(position);
            if (listener != null) {
                listener.onSpeed(position, speeds.get(position));
            }
            dismiss();
        });
        // The close icon dismisses without calling the listener, so the selection is unchanged.
        view.findViewById(R.id.iv_dis).setOnClickListener(v -> dismiss());
        return view;
    }

    /** Ticks the speed at position. */
    public void setui(int position) {
        selectPos = position;
        // A full refresh rebinds every row, which clears the old tick as well as drawing the new
        // one; e.g. setui(4) ticks 1.5X, and a position outside 0-5 ticks no row.
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onSpeed(int position, DoubleSpeedBean bean);
    }

    /**
     * A non-static inner class, so convert can read the enclosing popup's selectPos.
     */
    private class SpeedAdapter extends BaseQuickAdapter<DoubleSpeedBean, BaseViewHolder> {
        SpeedAdapter(List<DoubleSpeedBean> data) {
            super(R.layout.item_doublespeed_select, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, DoubleSpeedBean item) {
            helper.setText(R.id.tv_name, item.getName());
            // getItemPosition finds this item's index in the data, so only the row whose index
            // equals selectPos shows the tick.
            helper.setVisible(R.id.iv_selec, getItemPosition(item) == selectPos);
        }
    }
}
