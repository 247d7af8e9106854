/*
 * Builds the tab pager for AudioTabsFragment when it runs: if the activity exists and is not
 * finishing, it creates a TabsPagerAdapter over the child fragment manager, attaches it to the
 * ViewPager and links the TabLayout to it.
 */
package app.audio.fragment;

import android.app.Activity;
import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.audio.adapters.TabsPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class PagerSetupTask implements Runnable {
    public PagerSetupTask(AudioTabsFragment receiverMain) {
        this.owner=receiverMain;
    }

    public final AudioTabsFragment owner;

    @Override
    public final void run() {
        Activity parent = owner.getActivity();
        Boolean finishing = null;
        if (parent != null) {
            finishing = parent.isFinishing();
        }
        // No activity means the fragment is detached, so nothing is set up.
        if (finishing == null) {
            return;
        }
        Intrinsics.checkNotNull(finishing);
        if (!finishing) {
            // Keeps up to two pages on each side of the current one alive.
            owner.getViewPager().setOffscreenPageLimit(2);
            Context context = owner.activity;
            final TabsPagerAdapter pagerAdapter = new TabsPagerAdapter(context, owner.getChildFragmentManager());
            owner.adapter = pagerAdapter;
            ViewPager pager = owner.getViewPager();
            pager.setAdapter(owner.adapter);
            TabLayout tabLayout = owner.tabLayout;
            tabLayout.setupWithViewPager(owner.getViewPager());
        }
    }
}
