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

/**
 * Holds the audio tab strip and pager. Tabs are wired by TabsSetupRunnable, posted from g0, and
 * not during inflation.
 */
public final class AudioTabsFragment extends d.o.b.m {
    public static final int initialTab = 0;
    public Context activity;
    public View rootView;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabsPagerAdapter adapter;
    public Handler handler;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public View g0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        d.o.b.p fragmentActivity = v();
        g.j.b.d_2.b(fragmentActivity);
        activity = fragmentActivity;
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.locglobal_audiosfrag, container, false);
        // Failures here are swallowed, so the root view is still returned even if the tabs never
        // get set up.
        try {
            tabLayout = (TabLayout) getRootView().findViewById(R.id.audiosTabLayout);
            viewPager = (ViewPager) getRootView().findViewById(R.id.audiosViewPager);
            handler = new Handler();
            // Runs 200 ms later on this thread's looper, so always after this method has returned
            // the inflated view.
            handler.postDelayed(new TabsSetupRunnable(this), 200L);
        } catch (Exception e) {
        }
        return getRootView();
    }

    @Override
    public void i0() {
        Handler handler = this.handler;
        if (handler != null) {
            // A null token removes every pending callback on this handler, including a tab setup
            // that has not run yet.
            handler.removeCallbacksAndMessages(null);
        }
        J = true;
        viewCache.clear();
    }

    /**
     * Never returns null. It throws if called before the layout is inflated.
     */
    public final View getRootView() {
        View rootView = this.rootView;
        if (rootView == null) {
            g.j.b.d_2.k("viewFinal");
            throw null;
        }
        return rootView;
    }

    /**
     * Never returns null. It throws if the pager has not been looked up yet.
     */
    public final ViewPager getViewPager() {
        ViewPager viewPager = this.viewPager;
        if (viewPager == null) {
            g.j.b.d_2.k("viewPager");
            throw null;
        }
        return viewPager;
    }
}
