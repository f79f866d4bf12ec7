/*
 * Bottom popup for choosing a recording scene. On creation it marks the last used scene in
 * mScenesRg and shows the standard scene's quality and sampling labels. Picking a scene forwards
 * the choice to the caller's listener and closes the popup. The settings link opens
 * RecordParamsActivity, and changes saved there arrive as StandardScenes posts on RxBus, which
 * refresh the labels until onDestroy disposes the subscription.
 */
package cn.misatix.imagetotext.module_real_time_asr.scenes.ui;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import app.prefs.ConfigManager;

import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.databinding.DialogRecordParamsBinding;
import cn.misatix.imagetotext.module_real_time_asr.scenes.AbstractRecordScenesFactory;
import cn.misatix.imagetotext.module_real_time_asr.scenes.recoder.EvidenceCollectionScenes;
import cn.misatix.imagetotext.module_real_time_asr.scenes.recoder.MeetingScenes;
import cn.misatix.imagetotext.module_real_time_asr.scenes.recoder.NrStandardScenes;
import cn.misatix.imagetotext.module_real_time_asr.scenes.recoder.RecordScenes;
import cn.misatix.imagetotext.module_real_time_asr.scenes.recoder.RecordScenesFactory;
import cn.misatix.imagetotext.module_real_time_asr.scenes.recoder.StandardScenes;

import com.blankj.utilcode.util.GsonUtils;

import io.reactivex.disposables.Disposable;

import anim.PopupAnimations;

import io.reactivex.android.schedulers.AndroidSchedulers;

import razerdp.basepopup.BasePopupWindow;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

public class RecordScenesPop extends BasePopupWindow {

    private final DialogRecordParamsBinding mBinding;

    private final AbstractRecordScenesFactory mRecordScenesFactory = new RecordScenesFactory();

    private RadioGroup.OnCheckedChangeListener mListener;

    /**
     * Content view created in onCreateContentView. The binding and the show and dismiss animators
     * all use it.
     */
    private View view;

    private Activity mActivity;

    private final Disposable mStandScenesChangedDisposable;

    public RecordScenesPop(Activity activity, @NonNull RadioGroup.OnCheckedChangeListener listener) {
        super(activity);
        this.mListener = listener;
        mActivity = activity;
        // Binding needs view to have been set by onCreateContentView before this point.
        mBinding = DialogRecordParamsBinding.bind(view);
        // The caller's listener runs first, then the popup dismisses itself, so one choice closes
        // it.
        mBinding.mScenesRg.setOnCheckedChangeListener((group, checkedId) -> {
            listener.onCheckedChanged(group, checkedId);
            dismiss();
        });
        mBinding.mParamsSetTv.setOnClickListener(view1 -> activity.startActivity(new Intent(activity, RecordParamsActivity.class)));
        setPopupGravity(Gravity.BOTTOM);
        // This must follow the binding, because lastRecordScenes writes labels through mBinding
        // for scene 1. An id outside 1–4 leaves every option unchecked.
        switch (lastRecordScenes().scenesId()) {
            case 1:
                mBinding.mStandardModeCl.setChecked(true);
                break;
            case 2:
                mBinding.mNrModeCl.setChecked(true);
                break;
            case 3:
                mBinding.mEvidenceCollectionModeCl.setChecked(true);
                break;
            case 4:
                mBinding.mMeetingModeCl.setChecked(true);
                break;
        }

        // The subscription is switched to the main thread because showCurrentScenesInfo writes to
        // views.
        mStandScenesChangedDisposable = RxBus.getDefault().toObservable(StandardScenes.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(scenes -> showCurrentScenesInfo(scenes));

        mBinding.mCloseIv.setOnClickListener(view -> dismiss());
    }

    /**
     * Builds the labels from the settings. For example, 192 with 44100 shows "192 KB/S " plus the
     * third quality label, and "44100KHZ". A bit rate without a case gets an empty quality label.
     */
    private void showCurrentScenesInfo(StandardScenes recordScenes) {
        String uin = "";
        switch (recordScenes.getEncodingBit()) {
            case 48:
                uin = "最低音质";
                break;
            case 96:
                uin = "低音质";
                break;
            case 192:
                uin = "中音质";
                break;
            case 256:
                uin = "高音质";
                break;
            case 320:
                uin = "最高音质";
                break;
        }
        mBinding.mQualityTv.setText(recordScenes.getEncodingBit() + " KB/S " + uin);
        mBinding.mSamplingTv.setText(recordScenes.getSimplingRate() + "KHZ");
    }

    /**
     * Only scene 1 is read from the saved JSON and updates the labels. Scenes 2–4 are always fresh
     * factory defaults. An unknown id leaves recordScenes null, which then falls back to default
     * standard settings.
     */
    public RecordScenes lastRecordScenes() {
        RecordScenes recordScenes = null;
        // 1: standard, 2: noise reduction, 3: evidence collection, 4: meeting
        int scenesId =
                (int) ConfigManager.getPref("last_record_scenes_id", 1);
        switch (scenesId) {
            case 1:
                String jsonCache = (String) ConfigManager.getPref("record_scenes", "");
                if (TextUtils.isEmpty(jsonCache)) {
                    recordScenes = mRecordScenesFactory.createRecordParams(StandardScenes.class);
                } else {
                    recordScenes = GsonUtils.fromJson(jsonCache, StandardScenes.class);
                }
                showCurrentScenesInfo((StandardScenes) recordScenes);
                break;
            case 2:
                recordScenes = mRecordScenesFactory.createRecordParams(NrStandardScenes.class);
                break;
            case 3:
                recordScenes = mRecordScenesFactory.createRecordParams(EvidenceCollectionScenes.class);
                break;
            case 4:
                recordScenes = mRecordScenesFactory.createRecordParams(MeetingScenes.class);
                break;
        }

        if (recordScenes == null) {
            recordScenes = mRecordScenesFactory.createRecordParams(StandardScenes.class);
        }

        return recordScenes;
    }

    @Override
    public View onCreateContentView() {
        view = createPopupById(R.layout.dialog_record_params);
        return view;
    }

    @Override
    public Animator onCreateShowAnimator() {
        return PopupAnimations.getShowAnimator(view);
    }

    @Override
    public Animator onCreateDismissAnimator() {
        return PopupAnimations.getDismissAnimator(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mStandScenesChangedDisposable != null) {
            mStandScenesChangedDisposable.dispose();
        }
    }

}
