/*
 * Shows a TabLayout and a ViewPager whose setup is deferred by a short delay. onCreateView
 * inflates the layout, keeps the host activity as context, finds both views, and posts a
 * SetupPagerRunnable 200 ms later on a Handler kept in a field. onDestroyView removes everything
 * pending on that Handler, so the runnable cannot run after the view is gone. The getters throw
 * when their field has not been set, so they work only after onCreateView has filled it.
 */
package app.history.sent;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.ui.pager.adapter.HistoryPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class LocRecAppFragment extends Fragment {
    public static final int REQUEST_CODE_UNUSED = 0;
    /**
     * The host activity, set in onCreateView; it is null until then.
     */
    public Context context;
    public HistoryPagerAdapter adapter;
    public TabLayout tabLayout;
    /**
     * Root view inflated in onCreateView and read through getViewFinal.
     */
    public View viewFinal;
    /**
     * Kept so onDestroyView can remove the delayed pager setup posted on it.
     */
    public Handler handler;
    public ViewPager viewPager;

    /**
     * Emptied in onDestroyView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        FragmentActivity activity = getActivity();
        // Throws if the fragment is not attached to an activity, so onCreateView must run while
        // attached.
        Intrinsics.checkNotNull(activity);
        Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
        Intrinsics.checkNotNullParameter(activity, "<set-?>");
        context = activity;
        // attachToRoot is false because the container attaches the returned view itself.
        View inflate = layoutInflater.inflate(R.layout.locrecg_appfrag, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou…ppfrag, container, false)");
        Intrinsics.checkNotNullParameter(inflate, "<set-?>");
        viewFinal = inflate;
        // Any failure while finding views or posting the setup is swallowed. The view is still
        // returned, but tabLayout, viewPager or handler may stay unset, and getViewPager would
        // then throw.
        try {
            TabLayout tabLayout2 = getViewFinal().findViewById(R.id.hisAppTabLayout);
            Intrinsics.checkNotNullExpressionValue(tabLayout2, "viewFinal.findViewById(R.id.hisAppTabLayout)");
            TabLayout tabLayout3 = tabLayout2;
            Intrinsics.checkNotNullParameter(tabLayout3, "<set-?>");
            tabLayout = tabLayout3;
            ViewPager findViewById = getViewFinal().findViewById(R.id.hisAppViewPager);
            Intrinsics.checkNotNullExpressionValue(findViewById, "viewFinal.findViewById(R.id.hisAppViewPager)");
            ViewPager viewPager2 = findViewById;
            Intrinsics.checkNotNullParameter(viewPager2, "<set-?>");
            viewPager = viewPager2;
            // A Handler built without a Looper binds to the calling thread's looper, which for
            // onCreateView is the main thread.
            Handler handler2 = new Handler();
            Intrinsics.checkNotNullParameter(handler2, "<set-?>");
            handler = handler2;
            // The delay defers pager setup until after onCreateView has returned its view.
            handler2.postDelayed(new SetupPagerRunnable(this), 200L);
        } catch (Exception e) {
        }
        return getViewFinal();
    }

    @Override
    public void onDestroyView() {
        Handler handler2 = this.handler;
        if (handler2 != null) {
            // Drop the pending pager setup; it was posted without a token.
            handler2.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
        // viewCache is emptied after the superclass call, so cached views do not outlive the
        // fragment's view.
        viewCache.clear();
    }

    /**
     * Throws UninitializedPropertyAccessException instead of returning null when onCreateView has
     * not set viewFinal.
     */
    public final View getViewFinal() {
        View view = viewFinal;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewFinal");
        throw null;
    }

    public final ViewPager getViewPager() {
        ViewPager viewPager2 = this.viewPager;
        if (viewPager2 != null) {
            return viewPager2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewPager");
        throw null;
    }
}
