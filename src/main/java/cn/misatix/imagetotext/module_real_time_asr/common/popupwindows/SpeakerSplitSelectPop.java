/*
 * Bottom-anchored popup that lets the user pick a number from a three-column grid, or an automatic
 * option instead. onCreateContentView inflates the layout and runs init, which wires the buttons
 * and creates the adapter, so setMaxNum and setTvAutoVi only work once the content view exists.
 * Grid taps and the automatic option both update selectNum, where 0 stands for automatic, and
 * submit passes that value to the SubmitLinsener.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.popupwindows;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.adapter.SpeakerSplitSelectAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SpeakerSplitSelectPop extends BasePopupWindow {
    private Context context;
    private View view;
    private TextView tv_auto;
    private SpeakerSplitSelectAdapter adapter;
    private SubmitLinsener linsener;
    private int maxNum;
    /**
     * Value reported on submit; 0 means the automatic option and is also what is sent if nothing
     * was tapped.
     */
    private int selectNum;

    public SpeakerSplitSelectPop(Context context) {
        super(context);
        this.context = context;
        setPopupGravity(Gravity.BOTTOM);
    }

    private void init() {
        // Cancel only notifies the listener; unlike submit, it does not call dismiss() itself.
        view.findViewById(R.id.tv_cancel).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (linsener != null) {
                    linsener.ondismiss();
                }
            }
        });
        view.findViewById(R.id.tv_submit).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Dismisses first, then reports selectNum, which is 0 if the user chose automatic
                // or never tapped an item.
                dismiss();
                if (linsener != null) {
                    linsener.onSubmit(selectNum);
                }
            }
        });
        tv_auto = view.findViewById(R.id.tv_auto);
        tv_auto.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Passes -1 so the adapter marks no grid position, and resets selectNum to the
                // automatic value 0.
                adapter.setSelectIndex(-1);
                selectNum = 0;
                tv_auto.setSelected(true);
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.rv_num);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new SpeakerSplitSelectAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.tv_num) {
                    // The callback's adapter parameter shadows the field, hence the outer-class
                    // reference; items are the Integers built in setMaxNum, so position 1 yields
                    // 3.
                    selectNum = (int) SpeakerSplitSelectPop.this.adapter.getItem(position);
                    tv_auto.setSelected(false);
                    SpeakerSplitSelectPop.this.adapter.setSelectIndex(position);
                }
            }
        });
    }

    @Override
    public View onCreateContentView() {
        view = createPopupById(R.layout.pop_speaker_split_select);
        init();
        return view;
    }

    public void setLinsener(SubmitLinsener linsener) {
        this.linsener = linsener;
    }

    /**
     * Fills the grid with each whole number from 2 to maxNum, e.g. 5 gives 2, 3, 4, 5, and a
     * maxNum below 2 gives an empty grid. Needs adapter, which only init creates, and it leaves
     * selectNum unchanged.
     */
    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
        List<Integer> arr = new ArrayList<>();
        for (int i = 2; i <= maxNum; i++) {
            arr.add(i);
        }
        adapter.setNewInstance(arr);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden automatic option takes no layout space.
     */
    public void setTvAutoVi(boolean isVi) {
        if (isVi) {
            tv_auto.setVisibility(View.VISIBLE);
        } else {
            tv_auto.setVisibility(View.GONE);

        }
    }

    public interface SubmitLinsener {
        void onSubmit(int num);

        void ondismiss();
    }
}
