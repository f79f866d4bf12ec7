/*
 * Caches the child views of one swipeable list row, found by id once in the constructor, so
 * binding code reads them through the public fields or getters instead of searching the layout on
 * every bind. The SwipeMenuLayout, the delete button and the content views all come from the same
 * item view.
 */
package app.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import cn.daltaro.voice.recorder.luyinji.R;

public
class SwipeViewHolder extends BaseViewHolder {

    public TextView nameView;
    public TextView statusView;
    public TextView returnTimeView;
    public TextView durationView;
    public TextView sizeView;
    public TextView timeView;
    public LinearLayout containerLayout;
    public Button deleteButton;
    /**
     * Kept with its concrete swipemenulib type, so binding code can call the menu layout's own
     * methods without a cast.
     */
    public SwipeMenuLayout swipeMenuLayout;
    public ImageView vipDiamondIcon;

    /**
     * An id missing from the inflated layout leaves its field null, and a view whose type differs
     * from its field throws ClassCastException here.
     */
    public SwipeViewHolder(View itemView) {
        super( itemView );
        nameView = itemView.findViewById( R.id.tv_name );
        statusView = itemView.findViewById( R.id.tv_status );
        returnTimeView = itemView.findViewById( R.id.tv_return_time );
        durationView = itemView.findViewById( R.id.tv_durtion );
        sizeView = itemView.findViewById( R.id.tv_size );
        timeView = itemView.findViewById( R.id.tv_time );
        containerLayout = itemView.findViewById( R.id.ll_container );
        deleteButton = itemView.findViewById( R.id.btn_delete );
        swipeMenuLayout = itemView.findViewById(R.id.swipeMenuLayout);

        // Looked up after the other views like them, so it is null when the layout lacks
        // iv_vip_diamond.
        vipDiamondIcon = itemView.findViewById( R.id.iv_vip_diamond );
    }

    public Button getDeleteButton() {
        return deleteButton;
    }

    public ImageView getVipDiamondIcon() {
        return vipDiamondIcon;
    }

    public LinearLayout getContainerLayout() {
        return containerLayout;
    }

    public SwipeMenuLayout getSwipeMenuLayout() {
        return swipeMenuLayout;
    }

    public TextView getDurationView() {
        return durationView;
    }

    public TextView getNameView() {
        return nameView;
    }

    public TextView getReturnTimeView() {
        return returnTimeView;
    }

    public TextView getSizeView() {
        return sizeView;
    }

    public TextView getStatusView() {
        return statusView;
    }

    public TextView getTimeView() {
        return timeView;
    }
}
