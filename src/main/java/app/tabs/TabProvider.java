package app.tabs;

/**
 * Supplies the tab count and the per-position views and type for a vertical tab layout.
 */
public interface TabProvider {
    /**
     * 获取标签栏数据条数
     */
    int getCount();

    /**
     * 获取标签栏item的标题控件
     *
     * @param position
     * @return
     */
    q.rorbin.verticaltablayout.widget.ITabView.TabTitle getTitleView(int position);

    /**
     * 获取标签栏item的小红点控件
     *
     * @param position
     * @return
     */
    q.rorbin.verticaltablayout.widget.ITabView.TabBadge getBadgeView(int position);

    /**
     * 获取标签栏item的小图标控件
     *
     * @param position
     * @return
     */
    q.rorbin.verticaltablayout.widget.ITabView.TabIcon getIconView(int position);

    /**
     * 获取标签栏按钮的类型
     * @param position
     * @return
     */
    int getItemType(int position);
}
