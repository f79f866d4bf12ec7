/*
 * Wraps a list of GetAdBean entries as a single multi-item list entity whose view type is always
 * 0.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetAdBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class GetAdCBean implements MultiItemEntity {

    private List<GetAdBean> data;

    public List<GetAdBean> getData() {
        return data;
    }

    public void setData(List<GetAdBean> data) {
        this.data = data;
    }

    @Override
    public int getItemType() {
        // Each instance reports view type 0, so an adapter keyed on type treats all of these
        // alike.
        return 0;
    }


}
