/*
 * Builds the audio screen's view from a layout, finds its tab strip and pager, and schedules the
 * pager wiring on a Handler 200 ms later instead of running it inline. onCreateView stores the
 * host activity and the inflated root, which getRootView and getViewPager then return; both throw
 * UninitializedPropertyAccessException if read before onCreateView has set them. onDestroyView
 * cancels anything still queued on the handler, so the delayed setup never runs against a
 * destroyed view.
 */
package app.audio.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.audio.adapters.TabsPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the audio tab strip and pager. Tabs are wired by PagerSetupTask, posted from onCreateView, and
 * not during inflation.
 */
public final class AudioTabsFragment extends androidx.fragment.app.Fragment {
    public static final int initialTab = 0;
    public Context activity;
    public View rootView;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabsPagerAdapter adapter;
    public Handler handler;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getActivity is null when the fragment is not attached; checkNotNull then throws
        // NullPointerException instead of storing null.
        androidx.fragment.app.FragmentActivity fragmentActivity = getActivity();
        Intrinsics.checkNotNull(fragmentActivity);
        activity = fragmentActivity;
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.locglobal_audiosfrag, container, false);
        try {
            tabLayout = (TabLayout) getRootView().findViewById(R.id.audiosTabLayout);
            viewPager = (ViewPager) getRootView().findViewById(R.id.audiosViewPager);
            // new Handler() binds to the calling thread's Looper, so the posted task runs on the
            // main thread that calls onCreateView.
            handler = new Handler();
            handler.postDelayed(new PagerSetupTask(this), 200L);
        } catch (Exception e) {
        }
        return getRootView();
    }

    @Override
    public void onDestroyView() {
        Handler handler = this.handler;
        if (handler != null) {
            // A null token removes every pending callback and message, including the delayed setup
            // task if it has not run yet.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
        viewCache.clear();
    }

    public final View getRootView() {
        View rootView = this.rootView;
        if (rootView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewFinal");
            throw null;
        }
        return rootView;
    }

    public final ViewPager getViewPager() {
        ViewPager viewPager = this.viewPager;
        if (viewPager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
            throw null;
        }
        return viewPager;
    }
}
