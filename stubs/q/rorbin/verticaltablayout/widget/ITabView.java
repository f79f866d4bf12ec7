// Stand-in for q.rorbin.verticaltablayout.widget.ITabView (VerticalTabLayout, not served): the
// descriptions of a tab's title, badge and icon that a tab adapter hands out (the code only names
// the types).
package q.rorbin.verticaltablayout.widget;

public interface ITabView {
    /** A tab's title. */
    class TabTitle {
    }

    /** A tab's badge. */
    class TabBadge {
    }

    /** A tab's icon. */
    class TabIcon {
    }
}
