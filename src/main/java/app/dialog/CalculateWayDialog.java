/*
 * Shows a card for one of three entitlement types, chosen by the strings "1", "2" and "3". Types 1
 * and 3 show an expiry date or a permanent label read from UserStore, and type 2 shows the
 * remaining voice-to-text time from AppPrefs. The constructor casts the context to BaseActivity
 * and builds the dialog but fills no text, so setType must run before show for the views to hold
 * anything beyond the layout defaults. The texts come from parallel arrays indexed by the type
 * minus one, and both buttons only dismiss.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.prefs.UserStore;
import cn.daltaro.voice.recorder.luyinji.R;
import app.session.AppPrefs;
import app.util.TimeFormatUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;

/**
 * description: 有效期计算方法弹窗
 */
public class CalculateWayDialog {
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
    public TextView contentView; //内容
    public TextView contentView1; //内容
    public TextView leftBtn;   //返回按钮
    public TextView rightBtn;   //我知道了按钮

    /**
     * Must be non-null at construction because initDialog calls equals on it; titles, rules,
     * contents and details below are indexed 0, 1, 2 for types "1", "2", "3".
     */
    public String type;   //当前类型
    //标题
    public String[] titles = {"您的黄金会员权益", "您的语音转文字权益", "您的钻石会员权益"};
    //规则标题
    public String[] rules = {"有效期计算方法", "语音转文字规则", "有效期计算方法"};
    //内容
    public String[] contents = {"如您同时购买了不同身份的会员套餐，会依次消耗钻石会员、黄金会员的有效期天数，享受对应的权益。", "语音转文字剩余时长，不受任何会员到期的影响，且无有效期的限制，你可以放心购买和使用。", "如您同时购买了不同身份的会员套餐，会依次消耗钻石会员、黄金会员的有效期天数，享受对应的权益。"};
    //详细
    public String[] details = {"在您购买钻石会员后，若账号内仍有剩余未过期的黄金会员，将会先立即生效钻石会员权益，剩余的黄金会员到期时间将顺延，待钻石会员过期时继续依次生效。", "", "在您购买石会员后，若账号内仍有剩余未过期的黄金会员，将会先立即生效钻石会员权益，剩余的黄金会员到期时间将顺延，待钻石会员过期时继续依次生效。"};

    public CalculateWayDialog(Context context, String type) {
        this.context = context;
        this.activity = (BaseActivity) context;
        this.type = type;
        this.initDialog();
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
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_calculate_way, null);
        icon = (ImageView) layout.findViewById(R.id.iv_icon);  //图标
        titleView = (TextView) layout.findViewById(R.id.tv_title);  //标题
        endTimeTitle = (TextView) layout.findViewById(R.id.tv_endtime_title);  //有效期标题
        endTimeView = (TextView) layout.findViewById(R.id.tv_end_time);  //有效期
        ruleTitle = (TextView) layout.findViewById(R.id.tv_title_rule);   //规则标题
        contentView = (TextView) layout.findViewById(R.id.tv_dialog_content); //内容
        contentView1 = (TextView) layout.findViewById(R.id.tv_dialog_content1); //内容
        leftBtn = (TextView) layout.findViewById(R.id.tv_dialog_left_btn);   //返回
        rightBtn = (TextView) layout.findViewById(R.id.tv_dialog_right_btn);  //我知道了

        //语音转文字类型且未包含该类型时隐藏右侧按钮
        if (type.equals("2") && !AppPrefs.getGoodsTypeRankNum().contains("2")) {
            rightBtn.setVisibility(View.GONE);
        } else {
            rightBtn.setVisibility(View.VISIBLE);
        }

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
     * 更改弹窗展示
     *
     * @param type 判断当前类型 1：黄金会员   2:语音转文字  3:钻石会员
     *             显示标题、图标、图标外距离、文案等
     */
    public void setType(String type) {
        this.type = type;
        if (type.equals("2") && !AppPrefs.getGoodsTypeRankNum().contains("2")) {
            rightBtn.setVisibility(View.GONE);
        } else {
            rightBtn.setVisibility(View.VISIBLE);
        }
        // A type other than "1", "2" or "3" updates only the right button's visibility and leaves
        // every text as it was.
        switch (type) {
            case "1":
                icon.setImageResource(R.mipmap.icon_gold);
                titleView.setText(titles[0]);
                endTimeTitle.setText("有效期：");
                // UserStore returns Object, hence the cast; the default 0 means not permanent.
                if ((Integer) UserStore.get("is_all_lift_vip", 0) == 1) {
                    //永久有效
                    endTimeView.setText("永久使用");
                } else {
                    // The stored end time is multiplied by 1000, turning seconds into
                    // milliseconds, so 1700000000 becomes 1700000000000. A missing value formats
                    // 0.
                    endTimeView.setText(TimeFormatUtils.formatDate((Long) UserStore.get("vip_end_time", 0L) * 1000));
                }
                ruleTitle.setText(rules[0]);
                contentView.setText(contents[0]);
                contentView1.setText(details[0]);
                icon.setPadding(0, 0, 0, 0);
                break;

            case "2":
                icon.setImageResource(R.mipmap.sw);
                titleView.setText(titles[1]);
                endTimeTitle.setText("剩余时长：");
                // Zero or a negative remainder shows a fixed zero-seconds label instead of calling
                // formatDuration.
                if (AppPrefs.getSurplusSwitchTime() > 0) {
                    endTimeView.setText(TimeFormatUtils.formatDuration(AppPrefs.getSurplusSwitchTime()));
                } else {
                    endTimeView.setText("0秒");
                }
                ruleTitle.setText(rules[1]);
                contentView.setText(contents[1]);
                contentView1.setText(details[1]);
                // setPadding takes pixels, so this inset is not scaled by screen density.
                icon.setPadding(10, 12, 10, 12);
                break;

            case "3":
                icon.setImageResource(R.mipmap.icon_diamond);
                titleView.setText(titles[2]);
                endTimeTitle.setText("有效期：");
                if ((Integer) UserStore.get("is_all_lift_svip", 0) == 1) {
                    //永久有效
                    endTimeView.setText("永久使用");
                } else {
                    endTimeView.setText(TimeFormatUtils.formatDate((Long) UserStore.get("svip_end_time", 0L) * 1000));
                }
                ruleTitle.setText(rules[2]);
                contentView.setText(contents[2]);
                contentView1.setText(details[2]);
                icon.setPadding(0, 0, 0, 0);
                break;
        }
    }

    /**
     * 显示窗口
     */
    public void show() {
        // The width is set after show; a 1080 px screen gives 864 px. A touch outside the dialog
        // dismisses it.
        dialog.show();
        //获取屏幕宽度
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        //给弹窗设置宽度
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        //获取弹框当前的参数值
        layoutParams.width = (int) (screenWidth * 0.8);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setAttributes(layoutParams);
    }
}
