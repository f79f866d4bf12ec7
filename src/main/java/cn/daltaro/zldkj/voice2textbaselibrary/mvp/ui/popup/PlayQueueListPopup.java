/*
 * Shows the audio play queue as a list and lets the user play or remove an entry, or switch the
 * play mode. The constructor finds the views and installs an empty PlayQueueAdapter, and the queue
 * appears only once updatePlayQueue hands it to the adapter. The playQueue field must match the
 * adapter's rows, because row clicks index into it by position. Playing and removing go through
 * AudioPlayerManager, and removing the last entry closes the popup and posts a FinishActyEvent for
 * the player screen.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.PlayQueueAudioBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.other.FinishActyEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.adpter.PlayQueueAdapter;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import anim.PopupAnimations;

import player.AudioPlayerManager;

import razerdp.basepopup.BasePopupWindow;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import app.util.PlayModeUi;

import cn.daltaro.voice.recorder.luyinji.R;

/**
 * 播放队列的弹窗
 */
public class PlayQueueListPopup extends BasePopupWindow {

    public View contentView;
    public Context context;

    /**
     * Read by position in onItemChildClick, so it has to stay in step with the adapter.
     * updatePlayQueue updates both together; assigning this field directly does not.
     */
    public List<PlayQueueAudioBean> playQueue;

    //播放队列适配器
    public PlayQueueAdapter adapter;
    public RecyclerView recyclerView;
    //列表模式
    public ImageView orderIcon;
    public TextView orderText;

    //当前播放的记录id
    public Long currentRecordId;

    /**
     * The list passed here is only stored. The adapter gets no rows until updatePlayQueue is
     * called.
     */
    public PlayQueueListPopup(Context context, List<PlayQueueAudioBean> playQueue) {
        super(context);
        this.context = context;
        this.playQueue = playQueue;

        //顺序播放
        LinearLayout llContainerOrder = (LinearLayout) findViewById(R.id.ll_container_order);
        orderIcon = (ImageView) findViewById(R.id.iv_order);
        orderText = (TextView) findViewById(R.id.tv_order);

        //取消键
        TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);

        // Has to be found before initRecyclerView runs, since that method sets its layout manager
        // and adapter.
        recyclerView = findViewById(R.id.recycler_view);

        //初始化列表
        initRecyclerView();

        llContainerOrder.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                //切换播放模式
                PlayModeUi.updatePlayModeView(orderIcon, orderText, true);
            }
        });

        tvCancel.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Creates the adapter. setCurrentRecordId, updatePlayQueue and notifyDataChanged all
     * dereference it, so they depend on this having run in the constructor.
     */
    public final void initRecyclerView() {
        adapter = new PlayQueueAdapter();

        //设置 recyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            onItemChildClick(adapter1, view, position);
        });
    }

    /**
     * 播放队列点击事件
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.ll_container) {//播放


            //1.设置已播放
            setCurrentRecordId(playQueue.get(position).getRecordId());
            // Redraws every row so the playing mark moves; currentRecordId is given to the
            // adapter through setCurrentRecordId.
            adapter.notifyDataSetChanged();

            //2.播放
            AudioPlayerManager.playAt(position);


        } else if (id == R.id.iv_del) { //移除
            //从播放队列中移除
            AudioPlayerManager.removeAt(position);
            //获取最新的播放队列
            playQueue = AudioPlayerManager.getPlayQueue();

            //刷新播放队列
            if (playQueue.size() == 0) {

                // Removing the last entry leaves nothing to show, so the popup closes and the
                // player screen is told to finish.
                dismiss();

                //播放界面销毁
                RxBus.getInstance().post(new FinishActyEvent("PlayerDetailActivity"));
            } else {
                // Passing the list re-fetched after removeAt keeps the positions of later clicks
                // aligned with AudioPlayerManager's queue.
                updatePlayQueue(playQueue);
            }


        }
    }

    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    public void updatePlayQueue(List<PlayQueueAudioBean> playQueue) {
        this.playQueue = playQueue;
        adapter.replaceData(playQueue);

        // Refreshes the play mode row each time the queue is replaced. It passes false, where the
        // mode row's click passes true.
        updateOrderIcon();
    }

    public void setCurrentRecordId(Long currentRecordId) {
        this.currentRecordId = currentRecordId;
        // The adapter uses this id to mark the playing row. The mark shows only after a redraw,
        // such as notifyDataChanged.
        adapter.setPlayRecordId(currentRecordId);
    }

    public final void updateOrderIcon(){
        PlayModeUi.updatePlayModeView(orderIcon, orderText, false);
    }

    @Override
    public View onCreateContentView() {
        contentView = createPopupById(R.layout.popup_play_queue);
        return contentView;
    }

    @Override
    public Animator onCreateShowAnimator() {
        return PopupAnimations.createShowAnimator(contentView);
    }

    @Override
    public Animator onCreateDismissAnimator() {
        return PopupAnimations.createDismissAnimator(contentView);
    }
}
