/*
 * Hosts a tab layout and view pager for received files and defers wiring them together.
 * onCreateView inflates the layout, looks up the TabLayout and ViewPager, and posts
 * SetupPagerRunnable 200 ms later with this fragment, whose getters expose the root and pager;
 * onDestroyView drops every pending callback before the view is torn down.
 */
package app.history.files;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.ui.tabs.TabPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class ReceivedTabsFragment extends androidx.fragment.app.Fragment {

    public TabPagerAdapter tabAdapter;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public Context context;
    public View rootView;
    public Handler handler;
    public Map<Integer, View> viewCache;


    public static final int DEFAULT_INDEX = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fails fast when the fragment is detached rather than storing a null context.
        this.context = Objects.requireNonNull(this.getActivity());
        View view = inflater.inflate(R.layout.locrecg_filefrag, container, false);
        this.rootView = view;

        // Lookup failures are swallowed; the root view is returned either way, possibly with no
        // pager setup posted.
        try {
                this.tabLayout = (TabLayout) this.getRootView().findViewById(R.id.hisFileTabLayout);
                this.viewPager = (ViewPager) this.getRootView().findViewById(R.id.hisFileViewPager);
                Handler newHandler = new Handler();
                this.handler = newHandler;
                newHandler.postDelayed(new SetupPagerRunnable(this), 200L);
        } catch (Exception e) {
        }

        return this.getRootView();
    }

    @Override
    public void onDestroyView() {
        Handler currentHandler = this.handler;
        if (currentHandler != null) {
            // A null token removes every pending runnable and message on this handler, including
            // the delayed pager setup, so it cannot run against a destroyed view.
            currentHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
        // viewCache is created in the constructor, so it is never null here.
        this.viewCache.clear();
    }

    public final View getRootView() {
         return this.rootView;
    }

    public final ViewPager getViewPager() {
        return this.viewPager;
    }

    public ReceivedTabsFragment() {
        this.viewCache = new LinkedHashMap<>();
    }

}
