/*
 * The recorder screen layout shown as a fragment. It binds all the recorder controls, but every
 * RecordDisplayContract.View2 callback is empty, so volume, timer, start/stop, data and service
 * events from the presenter leave the screen unchanged. inject creates a RecordPresenter only when
 * none is set, and the view lifecycle methods only call their base versions.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.AudioView;

import app.audio2.RecordPresenter;
import app.ui.base.BaseMvpFragment;
import ui.contract.RecordDisplayContract;

import cn.daltaro.voice.recorder.luyinji.R;

public class RecorderOnlyFragment extends BaseMvpFragment<RecordPresenter>
        implements RecordDisplayContract.View2 {

    @BindView(R.id.tv_file_name)
    public TextView tvFileName;
    @BindView(R.id.iv_top_edit)
    public ImageView ivTopEdit;
    @BindView(R.id.ll_navigation_bar)
    public LinearLayout llNavigationBar;
    @BindView(R.id.iv_set)
    public ImageView ivSet;
    @BindView(R.id.iv_ad)
    public ImageView ivAd;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.recyclerViewMark)
    public RecyclerView recyclerViewMark;
    @BindView(R.id.iv_del)
    public ImageView ivDel;
    @BindView(R.id.iv_stop)
    public ImageView ivStop;
    @BindView(R.id.iv_play_pause)
    public ImageView ivPlayPause;
    @BindView(R.id.iv_save)
    public ImageView ivSave;
    @BindView(R.id.iv_mark)
    public ImageView ivMark;
    @BindView(R.id.audioView)
    public AudioView audioView;
    @BindView(R.id.v_top_line)
    public View vTopLine;

    @Override
    public int getLayoutId() {
        return R.layout.fgt_main_recorder;
    }

    @Override
    public void initEventAndData() {
    }

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    @Override
    public void showClearEvent() {
    }

    @Override
    public void showVolumeEvent(int volume) {
    }

    @Override
    public void showTimerEvent(int timerSecond) {
    }

    @Override
    public void showRecordStart() {
    }

    @Override
    public void showRecordStop() {
    }

    @Override
    public void hideRecordView() {
    }

    /**
     * Raw recording bytes passed here are ignored. The audioView is not updated.
     */
    @Override
    public void showRecordDataEvent(byte[] data) {
    }

    @Override
    public void showRecordOpEvent(int result) {
    }

    /**
     * Even the event for a recording service that was killed by accident triggers no reaction on
     * this screen.
     */
    @Override
    public void showRecordServiceAccidentKillEvent() {
    }

    @Override
    public void showRecordAnchor(View view) {
    }

    /**
     * Lazily supplies the RecordPresenter that the generic base class is typed to.
     */
    @Override
    public void inject() {
        if (mPresenter == null) {
            mPresenter = new RecordPresenter();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
