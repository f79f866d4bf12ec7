/*
 * A centered popup that offers four export targets and closes when the user touches outside it or
 * taps the close label. Each target row passes its click, with the clicked row view, to the
 * matching OnItemClickListener method and does nothing else, so the export itself is left to the
 * caller. setui replaces the title text once the content view exists.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.popupwindows;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;
import cn.misatix.imagetotext.module_real_time_asr.R;

import anim.PopupAnimations;

import razerdp.basepopup.BasePopupWindow;

public class FileListAudioExportPop extends BasePopupWindow {
    public Context context;
    public TextView tv_title, tv_photo_name;

    private View view;

    public FileListAudioExportPop(Context context) {
        super(context);
        this.context = context;
        setOutSideDismiss(true);
        setPopupGravity(Gravity.CENTER);
    }

    @Override
    public View onCreateContentView() {
        view = createPopupById(R.layout.export_file_list_audio_pop);
        view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // tv_title is kept as a field so setui can change the title after the popup has been
        // built.
        tv_title = view.findViewById(R.id.tv_title);
        tv_photo_name = view.findViewById(R.id.tv_photo_name);
        initView();
        return view;
    }

    private void initView() {
        // The popup does not dismiss itself after an export row is tapped; closing it after the
        // action is up to the listener.
        view.findViewById(R.id.ll_export_type_poho).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onDownloadPhoto(view);
                }
            }
        });
        view.findViewById(R.id.ll_export_type_wx).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onDownloadWx(view);
                }
            }
        });
        view.findViewById(R.id.ll_export_type_qq).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onDownloadQQ(view);
                }
            }
        });
        view.findViewById(R.id.ll_export_type_more).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onDownloadMore(view);
                }
            }
        });
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }

    @Override
    public Animator onCreateShowAnimator() {
        return PopupAnimations.showAnimator(view);
    }

    @Override
    public Animator onCreateDismissAnimator() {
        return PopupAnimations.dismissAnimator(view);
    }

    public interface OnItemClickListener {
        void onDownloadPhoto(View view);

        void onDownloadWx(View view);

        void onDownloadQQ(View view);

        void onDownloadMore(View view);
    }

    /**
     * With no listener set, the four export rows ignore taps.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A null or empty title keeps whatever text the layout or an earlier call set. Call this only
     * after the content view has been created, because tv_title is found there.
     */
    public void setui(String title) {
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }

    }
}
