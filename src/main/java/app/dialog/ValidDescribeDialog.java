/*
 * Shows membership validity for type "1" or "3": an icon, a title, an expiry date or permanent
 * label, and a RecyclerView list of benefit strings. Unlike the type-only card, the constructor
 * fills the header through showValidity and binds the list through ComboHitAdapter, so the dialog
 * is ready for show straight away. updateData later swaps the type and the list together, and both
 * buttons only dismiss.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.UserStore;
import cn.daltaro.voice.recorder.luyinji.R;
import app.util.TimeFormatUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.adpter.ComboHitAdapter;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 有效期说明弹窗
 */
public class ValidDescribeDialog {
    public Context context;
    /**
     * Cast from the constructor's context, so construction throws ClassCastException if that
     * context is not a BaseActivity.
     */
    public BaseActivity activity;
    public AlertDialog dialog;
    public ImageView icon; //图标
    public TextView titleView;  //标题
    public TextView endTimeTitle;  //有效期标题
    public TextView endTimeView;  //有效期
    public TextView ruleTitle;   //规则标题
    public RecyclerView recyclerView;  //权益列表
    public TextView leftBtn;   //返回按钮
    public TextView rightBtn;   //我知道了按钮
    public ComboHitAdapter adapter;  //适配器
    public String type;   //当前类型
    /**
     * The initial empty list is replaced by the constructor argument before initRecycler hands it
     * to the adapter.
     */
    public List<String> hits = new ArrayList<>();
    //标题
    public String[] titles = {"您的黄金会员权益", "您的钻石会员权益"};


    public ValidDescribeDialog(Context context, String type, List<String> hits) {
        this.context = context;
        this.activity = (BaseActivity) context;
        this.type = type;
        this.hits = hits;
        initDialog();
    }

    /**
     * 关闭弹窗
     */
    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * 初始化弹框
     */
    public final void initDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        //绑定布局
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_calculate_way_describe, null);
        icon = (ImageView) layout.findViewById(R.id.iv_icon);  //图标
        titleView = (TextView) layout.findViewById(R.id.tv_title);  //标题
        endTimeTitle = (TextView) layout.findViewById(R.id.tv_endtime_title);  //有效期标题
        endTimeView = (TextView) layout.findViewById(R.id.tv_end_time);  //有效期
        ruleTitle = (TextView) layout.findViewById(R.id.tv_title_rule);   //规则标题
        recyclerView = (RecyclerView) layout.findViewById(R.id.recycler_view);  //权益列表
        leftBtn = (TextView) layout.findViewById(R.id.tv_dialog_left_btn);   //返回
        rightBtn = (TextView) layout.findViewById(R.id.tv_dialog_right_btn);  //我知道了

        //设置文字
        ruleTitle.setText("有效期计算方法");

        //初始化RecyclerView
        initRecycler();
        //调用更改类型
        showValidity(type);

        //我知道了：关闭弹窗
        rightBtn.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
            }
        });

        //返回：关闭弹窗
        leftBtn.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
            }
        });

        builder.setView(layout);
        dialog = builder.create();
        //修改背景透明
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * 初始化列表
     */
    public final void initRecycler() {
        //初始化列表
        adapter = new ComboHitAdapter(R.layout.item_vip_hit, hits);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }


    /**
     * 更改对应类型下的数据
     */
    public void updateData(String type, List<String> hits) {
        this.type = type;
        this.hits = hits;
        // Both the field and the adapter receive the new list before the header is refreshed for
        // the new type.
        adapter.replaceData(hits);
        showValidity(type);
    }

    /**
     * @param type  判断当前类型 1：黄金会员   2:语音转文字  3:钻石会员
     *              显示标题、图标、图标外距离、文案等
     */
    public void showValidity(String type) {
        // Type "2" and unknown values change nothing, so after updateData("2", …) the icon, title
        // and date from the previous type stay on screen.
        switch (type) {
            case "1":
                icon.setImageResource(R.mipmap.icon_gold);
                titleView.setText(titles[0]);
                endTimeTitle.setText("有效期：");
                if ((Integer) UserStore.get("is_all_lift_vip", 0) == 1) {
                    //永久有效
                    endTimeView.setText("永久使用");
                } else {
                    // Seconds from UserStore become milliseconds before formatting; a missing
                    // value formats 0.
                    endTimeView.setText(TimeFormatUtils.formatDate((Long) UserStore.get("vip_end_time", 0L) * 1000));
                }

                icon.setPadding(0, 0, 0, 0);
                break;

            case "2":
                //不需要展示
                break;

            case "3":
                icon.setImageResource(R.mipmap.icon_diamond);
                titleView.setText(titles[1]);
                endTimeTitle.setText("有效期：");
                if ((Integer) UserStore.get("is_all_lift_svip", 0) == 1) {
                    //永久有效
                    endTimeView.setText("永久使用");
                } else {
                    endTimeView.setText(TimeFormatUtils.formatDate((Long) UserStore.get("svip_end_time", 0L) * 1000));
                }
                // Pixel padding; the diamond icon gets a 6 px inset, while the gold icon gets
                // none.
                icon.setPadding(6, 6, 6, 6);
                break;
        }
    }
    /**
     * 显示窗口
     */
    public void show() {
        dialog.show();
        //获取屏幕宽度
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        //给弹窗设置宽度
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        //获取弹框当前的参数值
        layoutParams.width = (int) (screenWidth * 0.8);
        // A touch outside the dialog dismisses it; the width is 0.8 of the screen, for example 864
        // px on a 1080 px screen.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setAttributes(layoutParams);
    }
}
