/*
 * Runnable that builds HisImageFragment's image tabs. When the fragment has a live, non-finishing
 * activity, it keeps two pages on each side of the current one, creates an ImageTabPagerAdapter on
 * the child fragment manager, sets it on the ViewPager and links the TabLayout to it. Each run
 * replaces the previous adapter.
 */
package app.history.image;

import android.app.Activity;
import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.ui.image.ImageTabPagerAdapter;

public final class TabSetupRunnable implements Runnable {
    public final HisImageFragment owner;

    @Override
    public final void run() {
        HisImageFragment owner = this.owner;
        int i = HisImageFragment.initialPage;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
        Activity activity = owner.getActivity();
        // A run after the fragment has detached does nothing.
        if (activity == null) {
            return;
        }
        Boolean finishing;
        if (activity == null) {
            finishing = null;
        } else {
            finishing = activity.isFinishing();
        }
        kotlin.jvm.internal.Intrinsics.checkNotNull(finishing);
        // Nothing is built while the activity is finishing.
        if (!finishing.booleanValue()) {
            // The ViewPager keeps two pages on either side of the current one, so nearby tabs are
            // not recreated on swipe.
            owner.getViewPager().setOffscreenPageLimit(2);
            // owner.activity must already be set; otherwise this throws before any adapter is
            // made.
            Context context = owner.activity;
            if (context == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("finalContext");
                throw null;
            }
            // The child manager makes the tab pages children of this fragment.
            androidx.fragment.app.FragmentManager childFragmentManager = owner.getChildFragmentManager();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(childFragmentManager, "this.childFragmentManager");
            owner.imageAdapter = new ImageTabPagerAdapter(context, childFragmentManager);
            ViewPager viewPager = owner.getViewPager();
            ImageTabPagerAdapter pagerAdaptHis = owner.imageAdapter;
            if (pagerAdaptHis == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pagerAdaptHis");
                throw null;
            }
            viewPager.setAdapter(pagerAdaptHis);
            TabLayout tabLayout = owner.tabLayout;
            // An unset tabLayout throws only after the adapter is already on the ViewPager.
            if (tabLayout != null) {
                tabLayout.setupWithViewPager(owner.getViewPager());
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                throw null;
            }
        }
    }

    public TabSetupRunnable(HisImageFragment hisImageFragment) {
        this.owner = hisImageFragment;
    }
}
