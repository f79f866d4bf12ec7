/*
 * Gives list items a row kind for a multi-type adapter: getItemType returns TYPE_NODE unless a
 * subclass overrides it, and TYPE_DIR is declared as a second kind.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.node;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BaseNode implements MultiItemEntity {
    public static final int TYPE_NODE = 1;
    public static final int TYPE_DIR = 2;

    @Override
    public int getItemType() {
        return TYPE_NODE;
    }
}
