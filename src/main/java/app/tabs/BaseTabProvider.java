/*
 * Skeleton TabProvider for the vertical tab layout library: subclasses must supply getCount, while
 * each tab gets no custom title, badge or icon view (null) and item type 0 unless a subclass
 * overrides them.
 */
package app.tabs;

public abstract class BaseTabProvider implements TabProvider {
    @Override
    public abstract int getCount();

    @Override
    public q.rorbin.verticaltablayout.widget.ITabView.TabTitle getTitleView(int i) {
        return null;
    }

    @Override
    public q.rorbin.verticaltablayout.widget.ITabView.TabBadge getBadgeView(int i) {
        return null;
    }

    @Override
    public q.rorbin.verticaltablayout.widget.ITabView.TabIcon getIconView(int i) {
        return null;
    }

    @Override
    public int getItemType(int position) {
        return 0;
    }
}
