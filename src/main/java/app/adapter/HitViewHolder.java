/*
 * Caches a row's tv_hit and tv_num text views, found by id once when the row is created, for
 * binding code to read through the fields or getters.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import cn.daltaro.voice.recorder.luyinji.R;

public
class HitViewHolder extends BaseViewHolder {
    public TextView hitView;
    public TextView numView;

    public HitViewHolder(View v) {
        super( v );
        hitView = v.findViewById( R.id.tv_hit );
        numView = v.findViewById( R.id.tv_num );
    }

    public TextView getHitView() {
        return hitView;
    }

    public TextView getNumView() {
        return numView;
    }
}
