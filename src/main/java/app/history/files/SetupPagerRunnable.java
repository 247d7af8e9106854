/*
 * Builds the tabbed pager for a ReceivedTabsFragment, but only while its activity exists and is
 * not finishing. It keeps two pages on each side of the current one alive. It creates a
 * TabPagerAdapter over the child fragment manager and stores it in tabAdapter. It then installs
 * that adapter on the view pager and links the tab layout to it. The steps must run in this order,
 * because the tab layout builds its tabs from the adapter that is already set.
 */
package app.history.files;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.ui.tabs.TabPagerAdapter;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.Intrinsics;

public final class SetupPagerRunnable implements Runnable {
    public final ReceivedTabsFragment fragment;

    @Override // java.lang.Runnable
    public final void run() {
        ReceivedTabsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Activity activity = fragment.getActivity();
        Boolean isFinishing;
        // A detached fragment has no activity, so isFinishing stays null.
        if (activity == null) {
            isFinishing = null;
        } else {
            isFinishing = activity.isFinishing();
        }
        // With no activity, isFinishing stays null and the run returns here, so nothing is set
        // up while the fragment is detached.
        if (isFinishing == null) {
            return;
        }
        Intrinsics.checkNotNull(isFinishing);
        // A finishing activity skips all setup, leaving the pager without a new adapter.
        if (!isFinishing) {
            // A limit of 2 retains up to two pages on each side. For example, with page 0 shown,
            // pages 1 and 2 stay created.
            fragment.getViewPager().setOffscreenPageLimit(2);
            Context finalContext = fragment.context;
            // If context was never set, UninitializedPropertyAccessException escapes run, because
            // nothing here catches it.
            if (finalContext == null) {
                Intrinsics.throwUninitializedPropertyAccessException("finalContext");
                throw null;
            }
            // Using the child manager makes the pages children of this fragment, tied to its
            // lifecycle.
            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "this.childFragmentManager");
            TabPagerAdapter newAdapter = new TabPagerAdapter(finalContext, childFragmentManager);
            Intrinsics.checkNotNullParameter(newAdapter, "<set-?>");
            // The adapter is stored before being read back below, so the null check that follows
            // always sees the new adapter.
            fragment.tabAdapter = newAdapter;
            ViewPager viewPager = fragment.getViewPager();
            TabPagerAdapter tabPagerAdapter = fragment.tabAdapter;
            if (tabPagerAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pagerAdaptHis");
                throw null;
            }
            viewPager.setAdapter(tabPagerAdapter);
            TabLayout tabLayout = fragment.tabLayout;
            if (tabLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                throw null;
            }
            // setupWithViewPager builds the tabs from the adapter installed above, so it has to
            // come after setAdapter.
            tabLayout.setupWithViewPager(fragment.getViewPager());
        }
    }

    public SetupPagerRunnable(ReceivedTabsFragment receivedTabsFragment) {
        this.fragment = receivedTabsFragment;
    }
}
