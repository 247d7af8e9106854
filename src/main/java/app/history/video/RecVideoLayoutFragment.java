/*
 * Hosts a tab layout and a view pager for videos. onCreateView inflates the layout, keeps the root
 * view and the two widgets in fields, and posts a TabsRunnable on a new handler to run 200 ms
 * later. onDestroyView removes anything still posted, so the delayed work can't run after the view
 * is gone. Both getters throw if their field was never set, and a failure while looking up the
 * widgets is swallowed, so the inflated view is returned without the delayed setup.
 */
package app.history.video;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

import app.video.select.adapter.VideoTabPagerAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RecVideoLayoutFragment extends Fragment {
    public static final int DEFAULT_POSITION;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public View rootView;
    public VideoTabPagerAdapter adapter;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Holds the host activity from onCreateView onward.
     */
    public Context context;
    public Handler handler;

    static {
        DEFAULT_POSITION = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentActivity activity = getActivity();
        // Throws if the fragment is not attached, since getActivity() returns null then.
        Intrinsics.checkNotNull(activity);
        Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
        Intrinsics.checkNotNullParameter(activity, "<set-?>");
        this.context = activity;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View viewFinal = inflater.inflate(R.layout.locrecg_videofrag, container, false);
        Intrinsics.checkNotNullExpressionValue(viewFinal, "inflater.inflate(R.layou\u2026eofrag, container, false)");
        Intrinsics.checkNotNullParameter(viewFinal, "<set-?>");
        this.rootView = viewFinal;

        try {
            // getRootView reads the field set just above, so it can't throw here.
            View viewMain = getRootView();
            View findViewById = viewMain.findViewById(R.id.hisVideoTabLayout);
            Intrinsics.checkNotNullExpressionValue(findViewById, "viewFinal.findViewById(R.id.hisVideoTabLayout)");
            TabLayout tabLayout2 = (TabLayout) findViewById;
            Intrinsics.checkNotNullParameter(tabLayout2, "<set-?>");
            this.tabLayout = tabLayout2;

            View viewMain2 = getRootView();
            View findViewById2 = viewMain2.findViewById(R.id.hisVideoViewPager);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "viewFinal.findViewById(R.id.hisVideoViewPager)");
            ViewPager viewPager2 = (ViewPager) findViewById2;
            Intrinsics.checkNotNullParameter(viewPager2, "<set-?>");
            this.viewPager = viewPager2;

            // new Handler() binds to the looper of the calling thread, the main thread in
            // onCreateView, so the posted runnable runs on the UI thread.
            Handler handler2 = new Handler();
            Intrinsics.checkNotNullParameter(handler2, "<set-?>");
            this.handler = handler2;
            Handler mainHandler = handler2;
            // Tabs are set up shortly after the view is created
            mainHandler.postDelayed(new TabsRunnable(this), 200L);
        } catch (Exception ignored) {
        }
        // Returned even if the widget lookup failed, so the layout still shows.
        return getRootView();
    }

    @Override
    public void onDestroyView() {
        // handler is null when onCreateView threw before creating it, hence the null check.
        Handler mainHandler = this.handler;
        // Drop the pending tab setup if the view goes away first
        if (mainHandler != null) mainHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        // Cleared after super so the cache holds no views from the destroyed hierarchy.
        this.viewCache.clear();
    }

    /**
     * Throws the uninitialized-property exception instead of returning null when called before
     * onCreateView sets the field.
     */
    public final View getRootView() {
        View viewFinal = this.rootView;
        if (viewFinal == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewFinal");
            throw null;
        }
        return viewFinal;
    }

    /**
     * viewPager stays unset if onCreateView has not run or failed before the lookup, and then this
     * throws.
     */
    public final ViewPager getViewPager() {
        ViewPager viewPager2 = this.viewPager;
        if (viewPager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
            throw null;
        }
        return viewPager2;
    }
}
