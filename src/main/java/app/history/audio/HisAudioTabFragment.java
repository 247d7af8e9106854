/*
 * Hosts the audio history tabs. onCreateView inflates the layout, looks up the tab layout and view
 * pager, and posts a TabSetupRunnable to run 200 ms later on a new Handler. onDestroyView removes
 * everything still queued on that handler before the view goes away, so the runnable cannot run
 * against a destroyed view. getRootView and getViewPager return the stored views or throw if they
 * were never set.
 */
package app.history.audio;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

import app.ui.audio.AudioTabPagerAdapter;

public final class HisAudioTabFragment extends Fragment {

    public Context context;
    public View rootView;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public Handler handler;
    public AudioTabPagerAdapter adapter;
    public static final int defaultTabIndex = 0;
    public Map<Integer, View> viewCache = new LinkedHashMap();


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup viewGroup, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // getActivity is null when the fragment is not attached, and checkNotNull then throws, so
        // this must only run while attached.
        FragmentActivity v = getActivity();
        Intrinsics.checkNotNull(v);
        Intrinsics.checkNotNullExpressionValue(v, "activity!!");
        Intrinsics.checkNotNullParameter(v, "<set-?>");
        context = v;
        View vInflate = inflater.inflate(R.layout.locrecg_audiofrag, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(vInflate, "inflater.inflate(R.layou…iofrag, container, false)");
        Intrinsics.checkNotNullParameter(vInflate, "<set-?>");
        rootView = vInflate;

        // Any failure while finding views is swallowed; tabLayout and viewPager may then stay
        // null, and getViewPager throws later instead.
        try {
            View findViewById = getRootView().findViewById(R.id.hisAudioTabLayout);
            Intrinsics.checkNotNullExpressionValue(findViewById, "viewFinal.findViewById(R.id.hisAudioTabLayout)");
            TabLayout tabLayout1 = (TabLayout) findViewById;
            Intrinsics.checkNotNullParameter(tabLayout1, "<set-?>");
            tabLayout = tabLayout1;
            View findViewById2 = getRootView().findViewById(R.id.hisAudioViewPager);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "viewFinal.findViewById(R.id.hisAudioViewPager)");
            ViewPager viewPager1 = (ViewPager) findViewById2;
            Intrinsics.checkNotNullParameter(viewPager1, "<set-?>");
            viewPager = viewPager1;
            // The no-argument Handler binds to the looper of the calling thread, which is the main
            // thread for onCreateView.
            Handler handler1 = new Handler();
            Intrinsics.checkNotNullParameter(handler1, "<set-?>");
            handler = handler1;
            // The delay lets onCreateView return the view first; tab setup runs afterwards.
            handler1.postDelayed(new TabSetupRunnable(this), 200);
        } catch (Exception unused) {
        }
        return getRootView();
    }

    @Override
    public void onDestroyView() {
        Handler handler1 = handler;
        // handler stays null if view lookup failed before it was assigned, so the null check is
        // needed here.
        if (handler1 != null) {
            handler1.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
        this.viewCache.clear();
    }

    public final View getRootView() {
        View view = rootView;
        if (view != null) {
            return view;
        }
        // Throws UninitializedPropertyAccessException naming "viewFinal"; the throw null below is
        // never reached.
        Intrinsics.throwUninitializedPropertyAccessException("viewFinal");
        throw null;
    }

    public final ViewPager getViewPager() {
        ViewPager viewPager1 = viewPager;
        if (viewPager1 != null) {
            return viewPager1;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewPager");
        throw null;
    }

}
