package app.tabs;

/**
 * A base class for tab providers with no title, badge or icon views; subclasses only have to
 * supply the count.
 */
public abstract class BaseTabProvider implements TabProvider {
    @Override
    public abstract int getCount();

    @Override
    public q.rorbin.verticaltablayout.widget.a_2.d_2 getTitleView(int i) {
        return null;
    }

    @Override
    public q.rorbin.verticaltablayout.widget.a_2.c_2 getBadgeView(int i) {
        return null;
    }

    @Override
    public q.rorbin.verticaltablayout.widget.a_2.b_2 getIconView(int i) {
        return null;
    }

    @Override
    public int getItemType(int position) {
        return 0;
    }
}
