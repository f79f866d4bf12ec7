/*
 * Wraps an AppCompat AlertDialog that shows a vertical list of help strings above one close
 * button. The constructor stores the context and builds everything at once: it inflates the
 * layout, binds the list to an adapter over the hits list and creates the dialog. After that,
 * show(), updateHits and dismissDialog can be called at any time, and updateHits swaps the list
 * contents without rebuilding the dialog.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.voice.recorder.luyinji.R;

import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.adpter.ComboHitAdapter;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 *  VIP 帮助
 *
 */
public class ComboHitDialog {

    public Context context;
    public AlertDialog dialog;
    public RecyclerView recyclerView;
    public ComboHitAdapter hitAdapter;

    /**
     * Starts as an empty list so the adapter built inside the constructor gets a non-null list,
     * because field initializers run before the constructor body.
     */
    public List<String> hits = new ArrayList<>();


    public ComboHitDialog(Context context) {
        this.context = context;
        setupDialog();
    }

    public final void setupDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_combo_hit, null);
        TextView leftBtn = dialogView.findViewById(R.id.tv_dialog_left_btn);
        recyclerView = dialogView.findViewById(R.id.recycler_view);

        setupRecyclerView();

        // 设置按钮点击事件
        leftBtn.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismissDialog();
            }
        });

        builder.setView(dialogView);

        dialog = builder.create();
        // Clears the window's default background so only the inflated layout's own drawing is
        // visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    //VIP 描述数据
    public final void setupRecyclerView() {
        hitAdapter = new ComboHitAdapter(R.layout.item_vip_hit, hits);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(hitAdapter);
    }

    public void updateHits(List<String> hits) {
        this.hits = hits;
        hitAdapter.replaceData(hits);
    }

    public void show() {
        dialog.show();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Width is 80% of the screen width in pixels, truncated: a 1080 px wide screen gives 864.
        params.width = (int) (width * 0.8);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setAttributes(params);
    }

    public void dismissDialog() {
        dialog.dismiss();
    }
}
