/*
 * A bottom-anchored popup that offers export targets for a file: photo, wx, QQ and more. It is
 * dismissed by tapping outside or by the close button. Each target row forwards the clicked view
 * to the ItemClickListener and leaves dismissing to the caller. The view fields are filled in
 * onCreateContentView, so setui needs the content to exist first. The show and dismiss animations
 * use the same contentView.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;

import anim.PopupAnimations;

import razerdp.basepopup.BasePopupWindow;

import cn.daltaro.voice.recorder.luyinji.R;

public class DownloadTypeMp3Pop extends BasePopupWindow {
    public Context context;
    public ItemClickListener listener;
    public View contentView;
    public TextView titleView;
    public NestedScrollView scrollView;
    public LinearLayout layout;
    public TextView photoNameView;

    public DownloadTypeMp3Pop(Context context) {
        super(context);
        this.context = context;
        // Tapping outside closes the popup, and it is placed at the bottom of the screen.
        setOutSideDismiss(true);
        setPopupGravity(Gravity.BOTTOM);
    }


    @Override
    public Animator onCreateShowAnimator() {
        return PopupAnimations.showAnimator(contentView);
    }

    @Override
    public Animator onCreateDismissAnimator() {
        return PopupAnimations.dismissAnimator(contentView);
    }


    @Override
    public View onCreateContentView() {
        // All view lookups happen here, so titleView and the other fields stay null until the
        // content view is created.
        contentView = createPopupById(R.layout.export_type_mp3_pop);
        // The close button is the only control inside the popup that dismisses it.
        contentView.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        titleView = contentView.findViewById(R.id.tv_title);

        scrollView = contentView.findViewById(R.id.scrollview);
        photoNameView = contentView.findViewById(R.id.tv_photo_name);

        initView();

        return contentView;
    }

    public final void initView() {

        // Unlike the close button, the target rows do not dismiss the popup. A null listener makes
        // a row click do nothing.
        contentView.findViewById(R.id.ll_export_type_poho).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (listener != null) {
                    listener.onDownloadPhoto(v);
                }
            }
        });
        contentView.findViewById(R.id.ll_export_type_wx).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (listener != null) {
                    listener.onDownloadWx(v);
                }
            }
        });
        contentView.findViewById(R.id.ll_export_type_qq).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (listener != null) {
                    listener.onDownloadQQ(v);
                }
            }
        });
        contentView.findViewById(R.id.ll_export_type_more).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (listener != null) {
                    listener.onDownloadMore(v);
                }
            }
        });
    }

    public interface ItemClickListener {
        void onDownloadPhoto(View v);

        void onDownloadWx(View v);

        void onDownloadQQ(View v);

        void onDownloadMore(View v);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null or empty name leaves the current title text unchanged.
     */
    public void setui(String filaName) {
        if (!TextUtils.isEmpty(filaName)) {
            titleView.setText(filaName);
        }
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }
}
