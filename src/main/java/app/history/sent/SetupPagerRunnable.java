/*
 * Runnable that builds a tabbed pager for a fragment once its activity is present and not
 * finishing. It sets the offscreen limit, creates a HistoryPagerAdapter from the fragment's
 * context and child fragment manager, attaches it to the view pager, and links the tab layout to
 * that pager. The adapter must be set before the tabs are linked, because the tab layout builds
 * its tabs from the pager's adapter.
 */
package app.history.sent;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.ui.pager.adapter.HistoryPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class SetupPagerRunnable implements Runnable {
    public final LocRecAppFragment fragment;

        public SetupPagerRunnable(LocRecAppFragment fragment){
            this.fragment=fragment;
        }

        @Override
        public final void run() {
            LocRecAppFragment fragment = this.fragment;
            int requestCode = LocRecAppFragment.REQUEST_CODE_UNUSED;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // A detached fragment gives null here; the run then returns before checkNotNull, so
            // nothing is set up without an activity.
            Activity activity = fragment.getActivity();
            Boolean finishing;
            if (activity == null) {
                finishing = null;
            } else {
                // isFinishing is boxed here so that a missing activity and a present one share the
                // null test below.
                finishing = activity.isFinishing();
            }
            if (finishing == null) {
                return;
            }

            Intrinsics.checkNotNull(finishing);
            boolean isFinishing = finishing;
            // A finishing activity skips all setup, so no adapter is created for a screen that is
            // closing.
            if (!isFinishing) {
                // The pager keeps up to two pages on each side of the current one alive, so nearby
                // tabs are not rebuilt on each switch.
                fragment.getViewPager().setOffscreenPageLimit(2);
                Context context = fragment.context;

                // The context field is set elsewhere. If it is still null, this throws before any
                // adapter exists.
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("finalContext");
                    throw null;
                }

                    // The child manager is used because the pager's pages are fragments nested
                    // inside this fragment.
                    FragmentManager manager = fragment.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(manager, "this.childFragmentManager");
                    // Each run builds a new adapter and replaces any earlier one in the field.
                    fragment.adapter = new HistoryPagerAdapter(context, manager);
                    ViewPager pager = fragment.getViewPager();
                    HistoryPagerAdapter adapter = fragment.adapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pagerAdaptHis");
                        throw null;
                    }
                    pager.setAdapter(adapter);

                    // The tab layout must already be assigned. If it is null, this throws and
                    // leaves the pager with an adapter but no tabs.
                    TabLayout tabLayout = fragment.tabLayout;
                    if (tabLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                        throw null;
                    }
                    // This must follow setAdapter. The tab layout reads its tabs from the pager's
                    // current adapter and then tracks its page changes.
                    tabLayout.setupWithViewPager(fragment.getViewPager());
            }

        }
    }
