/*
 * Callback contract for pager scroll progress, page selection, scroll-state changes, and reset,
 * start and finish events.
 */
package app.pager;

public interface PageChangeListener {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
    void onPageSelected(int position);
    void onPageScrollStateChanged(int state);
    void onPageReset();
    void onPageStart();
    void onPageFinish();
}
