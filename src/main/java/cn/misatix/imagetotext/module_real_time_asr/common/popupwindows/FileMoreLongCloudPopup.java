/*
 * Holds the menu labels and one cloud audio entry, and configures a list popup menu. Choosing an
 * item reports its position together with that entry, then closes the menu.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.popupwindows;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudBean;
import cn.misatix.imagetotext.module_real_time_asr.R;

import popup.ListPopupWindow;

public class FileMoreLongCloudPopup extends ListPopupWindow {
    public View view;
    public String[] mstr;
    public Context mcontext;
    private BaseActivity activity;
    private VoiceCloudBean audioFileBean;
    private int from_type = 0;


    public void setOnItemChildClickListener(OnFileMorePopupChildClickListener onFileMorePopupChildClickListener) {
        this.onFileMorePopupChildClickListener = onFileMorePopupChildClickListener;
    }

    private FileMoreLongCloudPopup.OnFileMorePopupChildClickListener onFileMorePopupChildClickListener;

    /**
     * The context must be a BaseActivity, because it is cast to one here; any other context throws
     * a ClassCastException.
     */
    public FileMoreLongCloudPopup(Context context, View view, String[] strs, VoiceCloudBean audioFileBean) {
        super(context);
        mcontext = context;
        this.view = view;
        this.mstr = strs;
        this.activity = (BaseActivity) context;
        this.audioFileBean = audioFileBean;
    }

    /**
     * Configures the window passed in rather than this instance, and does not show it; the caller
     * must display it afterwards.
     */
    public void showpop(ListPopupWindow mLucklyPopopWindow) {
        mLucklyPopopWindow.setData(mstr);
        mLucklyPopopWindow.setWidth(400);
        mLucklyPopopWindow.setBackgroundColor(Color.BLACK);
        mLucklyPopopWindow.setTextColor(Color.WHITE);
        mLucklyPopopWindow.setTriangleWidth(100);
        mLucklyPopopWindow.setTrianleHeight(30);
        mLucklyPopopWindow.setViewPadding(0, 15, 0, 0);
        mLucklyPopopWindow.addItemDecoration(1, R.color.white, 1);
        mLucklyPopopWindow.setImageDisable(true);
        mLucklyPopopWindow.setOnItemClickListener(new ListPopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                if (onFileMorePopupChildClickListener != null) {
                    onFileMorePopupChildClickListener.click(position, audioFileBean);
                }

                mLucklyPopopWindow.dismiss();
            }
        });
    }

    /**
     * position comes from the list popup's item click over the labels in mstr, and bean is the
     * entry given to the constructor.
     */
    public interface OnFileMorePopupChildClickListener {
        void click(int position, VoiceCloudBean bean);
    }
}
