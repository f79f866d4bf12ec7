/*
 * Binds a ViewPager to a fixed list of fragments and keeps every page alive. Fragments are shown
 * and hidden instead of being detached by the adapter.
 */
package app.util;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class FragmentPagerHelper {
    public static void setupPager(ViewPager vp, final List<Fragment> fmentList, final FragmentManager fm){
        vp.setAdapter(new FragmentPagerAdapter(fm){

            @Override
            public Fragment getItem(int position) {
                Fragment fragment = fmentList.get(position);
                return fragment;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Replaces the base behavior: the fragment is hidden rather than detached, so its
                // view and state stay in the FragmentManager.
                Fragment fragment = fmentList.get(position);
                fm.beginTransaction()
                        .hide(fragment)
                        .commit();
            }

            @Override
            public int getCount() {
                return fmentList.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // super reuses the fragment already added for this position, or adds the one from
                // getItem; show undoes an earlier hide.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fm.beginTransaction()
                        .show(fragment)
                        .commit();
                return fragment;
            }
        });
        // Setting the limit to the page count keeps any page from being destroyed while paging;
        // ViewPager raises values below 1 to 1.
        vp.setOffscreenPageLimit(fmentList.size());
    }
}
