package app.history.image;

import android.app.Activity;
import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.ui.image.ImageTabPagerAdapter;

/**
 * Builds the image history pager and binds the tab strip to it. Does nothing once the owner's
 * activity is finishing.
 */
public final class TabSetupRunnable implements Runnable {
    public final HisImageFragment owner;

    @Override
    public final void run() {
        HisImageFragment owner = this.owner;
        int i = HisImageFragment.initialPage;
        g.j.b.d_2.e(owner, "this$0");
        Activity activity = owner.v();
        Boolean finishing;
        if (activity == null) {
            finishing = null;
        } else {
            finishing = activity.isFinishing();
        }
        g.j.b.d_2.b(finishing);
        if (!finishing.booleanValue()) {
            // Keeps up to two pages on each side of the current one alive, so three tabs can be
            // switched without rebuilding.
            owner.getViewPager().setOffscreenPageLimit(2);
            Context context = owner.finalContext;
            if (context == null) {
                g.j.b.d_2.k("finalContext");
                throw null;
            }
            d.o.b.c0 childFragmentManager = owner.x();
            g.j.b.d_2.d(childFragmentManager, "this.childFragmentManager");
            // A new adapter on every run replaces any earlier one. It uses x() as its fragment
            // manager.
            owner.pagerAdaptHis = new ImageTabPagerAdapter(context, childFragmentManager);
            ViewPager viewPager = owner.getViewPager();
            ImageTabPagerAdapter pagerAdaptHis = owner.pagerAdaptHis;
            if (pagerAdaptHis == null) {
                g.j.b.d_2.k("pagerAdaptHis");
                throw null;
            }
            viewPager.setAdapter(pagerAdaptHis);
            TabLayout tabLayout = owner.tabLayout;
            if (tabLayout != null) {
                // Must follow setAdapter, since the tabs are built from the adapter's pages.
                tabLayout.setupWithViewPager(owner.getViewPager());
            } else {
                g.j.b.d_2.k("tabLayout");
                throw null;
            }
        }
    }

    public TabSetupRunnable(HisImageFragment hisImageFragment) {
        this.owner = hisImageFragment;
    }
}
