// Stand-in for com.yarolegovich.slidingrootnav.SlidingRootNav (sliding-root-nav, not served): a
// screen whose content slides right to show a menu behind it.
package com.yarolegovich.slidingrootnav;

public interface SlidingRootNav {
    boolean isMenuOpened();

    void openMenu();

    void closeMenu();
}
