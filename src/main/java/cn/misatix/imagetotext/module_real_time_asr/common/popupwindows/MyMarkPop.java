/*
 * A bottom-anchored popup that lists time marks in a RecyclerView. It shows a hint view instead of
 * the list when there are none. The two setui overloads build MyMarkBean rows either straight from
 * MarkTimeBean entries or by matching each mark to transcript detail segments. Both overloads sort
 * the rows by ascending integer start time, switch between hint and list, and hand the new list to
 * the adapter. Taps on a row's body or delete icon are forwarded to the listener with that row's
 * times, read from the adapter's current sorted data.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.popupwindows;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.MarkTimeBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextNewBean;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.adapter.MarkSelectAdapter;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.bean.MyMarkBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class MyMarkPop extends BasePopupWindow {
    private View view;
    public Context context;
    public TextView tv_dis;
    public RecyclerView recyclerView;
    public MarkSelectAdapter markSelectAdapter;
    private OnItemClickListener onItemClickListener;
    public interface OnItemClickListener{
        void onPreview(String startTime, String endTime, String clickTime);
        void onDel(String startTime, String endTime, int position);
    }
    /**
     * Hint shown in place of the list whenever setui produces no rows.
     */
    public LinearLayout li_hit;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MyMarkPop(Context context) {
        super(context);
        this.context=context;
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    public View onCreateContentView() {
        view = createPopupById(R.layout.layout_mymark_pop);
        initView();
        return view;
    }

    private void initView() {
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        tv_dis = (TextView) view.findViewById(R.id.tv_dis);
        li_hit = (LinearLayout) view.findViewById(R.id.li_hit);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // view1, view2 and tv_dis all dismiss the popup when tapped.
        View view1 = view.findViewById(R.id.view1);
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        View view2 = view.findViewById(R.id.view2);
        view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A preassigned adapter is kept; otherwise one is created with no data, and setui later
        // fills it.
        if (markSelectAdapter == null) {
            markSelectAdapter = new MarkSelectAdapter(null);
        }
        recyclerView.setAdapter(markSelectAdapter);

        tv_dis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The clicked child's id picks the action: ll_item previews with start, end and click
        // times, while iv_del reports the position in the sorted list so the caller can remove
        // that row.
        markSelectAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                MyMarkBean item = (MyMarkBean) adapter.getData().get(position);
                int id = view.getId();
                if (id == R.id.ll_item) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onPreview(item.getStartTime(), item.getEndTime(), item.getClickTime());
                    }
                } else if (id == R.id.iv_del) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onDel(item.getStartTime(), item.getEndTime(), position);
                    }
                }
            }
        });
    }

    public void setui(List<MarkTimeBean> markTimeBeans) {
        List<MyMarkBean> myMarkBeans = new ArrayList<>();
        for (MarkTimeBean markTimeBean : markTimeBeans) {
            {
                MyMarkBean   bean = new MyMarkBean();
                // Strips every "<br><br>" pair from the mark's message before display.
                bean.setText(markTimeBean.msg.replaceAll("<br><br>", ""));
                bean.setStartTime(markTimeBean.start_time + "");
                bean.setEndTime(markTimeBean.end_time+"");
                // A missing or zero click time falls back to the start time, and this writes into
                // the caller's MarkTimeBean. For example, start_time 1500 with click_time 0 gives
                // clickTime "1500".
                if (markTimeBean.click_time == null || markTimeBean.click_time == 0) {
                    markTimeBean.click_time = markTimeBean.start_time;
                }
                bean.setClickTime(markTimeBean.click_time+"");
                myMarkBeans.add(bean);
            }
        }
        // The start times are stored as strings and parsed with Integer.parseInt, so each must be
        // an int-range integer or the sort throws. Marks at "3000" and "1200" come out as 1200
        // then 3000. Collections.sort is stable, so equal start times keep their input order.
        if (myMarkBeans.size() > 0) {
            Collections.sort(myMarkBeans, (o1, o2) -> {
                if (Integer.parseInt(o1.getStartTime()) < Integer.parseInt(o2.getStartTime())) {
                    return -1;
                } else if (Integer.parseInt(o1.getStartTime()) == Integer.parseInt(o2.getStartTime())) {
                    return 0;
                } else {
                    return 1;
                }
            });
        }
        // An empty result shows li_hit and hides the list; otherwise the reverse.
        if (myMarkBeans.size() <= 0){
            li_hit.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else {
            li_hit.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        new StringBuilder().append(myMarkBeans.size()).append("");
        markSelectAdapter.setNewInstance(myMarkBeans);
    }

    /**
     * Builds rows only for marks that line up with a transcript detail segment, and leaves click
     * time unset. A null bean or an empty mark list yields no rows, so the hint is shown.
     */
    public void setui(OrderRealTimeTextNewBean bean) {
        List<MyMarkBean> myMarkBeans = new ArrayList<>();
        if (bean != null && bean.getMark() != null && bean.getMark().size() > 0) {
            for (OrderRealTimeTextNewBean.Mark mark : bean.getMark()) {
                {
                    for (int i = 0; i < bean.getText().size(); i++) {
                        OrderRealTimeTextNewBean.Text text = bean.getText().get(i);
                        new StringBuilder().append(text.getStartTime()).append("==").append(mark.getStartTime())
                                .append("======").append(text.getEndTime()).append("==").append(mark.getEndTime());
                        // A text qualifies when its range covers the mark: for example, text
                        // 1000–5000 covers mark 2000–3000, but text 2500–5000 does not. Every
                        // covering text is checked, so a mark can produce more than one row.
                        if (Integer.parseInt(text.getStartTime()) <= Integer.parseInt(mark.getStartTime())
                                && Integer.parseInt(text.getEndTime()) >= Integer.parseInt(mark.getEndTime())
                        ) {
                            new StringBuilder().append(text.getStartTime()).append("==").append(mark.getStartTime())
                                    .append("======").append(text.getEndTime()).append("==").append(mark.getEndTime());
                            /*在text的区间范围内*/
                            for (OrderRealTimeTextNewBean.Text.Detail detail : text.getDetail()) {
                                new StringBuilder().append(text.getStartTime()).append("==").append(mark.getStartTime())
                                        .append("======").append(text.getEndTime()).append("==").append(mark.getEndTime());
                                // Detail times are matched by exact string equality, not numeric
                                // value, so "0500" and "500" do not match. A matching detail
                                // supplies the row text, and the mark supplies the times.
                                if (detail.getStartTime().equals(mark.getStartTime())
                                        && detail.getEndTime().equals(mark.getEndTime())) {
                                    new StringBuilder().append(detail.getStartTime()).append("==")
                                            .append(mark.getStartTime()).append("======").append(text.getEndTime())
                                            .append("==").append(detail.getEndTime());
                                    /*在mark的区间范围内*/
                                    MyMarkBean   bean1 = new MyMarkBean();
                                    bean1.setText(detail.getSentences());
                                    bean1.setStartTime(mark.getStartTime());
                                    bean1.setEndTime(mark.getEndTime());
                                    myMarkBeans.add(bean1);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Same ordering as the other overload: ascending by start time parsed as an int.
        if (myMarkBeans.size() > 0) {
            Collections.sort(myMarkBeans, (o1, o2) -> {
                if (Integer.parseInt(o1.getStartTime()) < Integer.parseInt(o2.getStartTime())) {
                    return -1;
                } else if (Integer.parseInt(o1.getStartTime()) == Integer.parseInt(o2.getStartTime())) {
                    return 0;
                } else {
                    return 1;
                }
            });
        }
        if (myMarkBeans.size() <= 0){
            li_hit.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else {
            li_hit.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        new StringBuilder().append(myMarkBeans.size()).append("");
        markSelectAdapter.setNewInstance(myMarkBeans);
    }
}
