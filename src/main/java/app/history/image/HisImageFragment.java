/*
 * Hosts a tab strip and a view pager for the image history screen. onCreateView inflates the
 * layout, stores the host activity as the context and looks up both views. It then posts
 * TabSetupRunnable on a Handler with a 200 ms delay, so the tabs are wired after the view has been
 * returned. onDestroyView removes pending handler work before the view goes away and empties
 * viewCache. The getters throw when they are read before onCreateView has set their fields.
 */
package app.history.image;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.ui.image.ImageTabPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class HisImageFragment extends Fragment {
    /**
     * Always 0, set once in the static block.
     */
    public static final int initialPage;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public Context activity;
    public Handler handler;
    public ImageTabPagerAdapter imageAdapter;
    public TabLayout tabLayout;
    public View viewFinal;
    public ViewPager viewPager;

    static {
        initialPage = 0;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        FragmentActivity activity2 = getActivity();
        // getActivity() must not be null here; if it is, the check throws before anything is
        // inflated.
        Intrinsics.checkNotNull(activity2);
        Intrinsics.checkNotNullExpressionValue(activity2, "activity!!");
        Intrinsics.checkNotNullParameter(activity2, "<set-?>");
        this.activity = activity2;
        View inflate = layoutInflater.inflate(R.layout.locrecg_imagefrag, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou…gefrag, container, false)");
        Intrinsics.checkNotNullParameter(inflate, "<set-?>");
        this.viewFinal = inflate;
        // A failed lookup or cast is swallowed, so the fragment still shows its inflated layout,
        // only without the tabs being set up.
        try {
            View findViewById = getViewFinal().findViewById(R.id.hisImageTabLayout);
            Intrinsics.checkNotNullExpressionValue(findViewById, "viewFinal.findViewById(R.id.hisImageTabLayout)");
            TabLayout tabLayout2 = (TabLayout) findViewById;
            Intrinsics.checkNotNullParameter(tabLayout2, "<set-?>");
            this.tabLayout = tabLayout2;
            View findViewById2 = getViewFinal().findViewById(R.id.hisImageViewPager);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "viewFinal.findViewById(R.id.hisImageViewPager)");
            ViewPager viewPager2 = (ViewPager) findViewById2;
            Intrinsics.checkNotNullParameter(viewPager2, "<set-?>");
            this.viewPager = viewPager2;
            Handler handler2 = new Handler();
            Intrinsics.checkNotNullParameter(handler2, "<set-?>");
            this.handler = handler2;
            // TabSetupRunnable runs against this fragment 200 ms later; if the view is destroyed
            // first, onDestroyView drops it.
            handler2.postDelayed(new TabSetupRunnable(this), 200L);
        } catch (Exception unused) {
        }
        return getViewFinal();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        Handler handler2 = this.handler;
        if (handler2 != null) {
            // The tab setup runnable is posted without a token, so clear everything.
            handler2.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
        this.viewCache.clear();
    }

    /**
     * Throws the uninitialized-property exception instead of returning null when called before
     * onCreateView.
     */
    public final View getViewFinal() {
        View view = this.viewFinal;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewFinal");
        throw null;
    }

    /**
     * Same contract as getViewFinal: viewPager is set only once the lookups in onCreateView reach
     * it.
     */
    public final ViewPager getViewPager() {
        ViewPager viewPager2 = this.viewPager;
        if (viewPager2 != null) {
            return viewPager2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewPager");
        throw null;
    }
}
