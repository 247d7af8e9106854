/*
 * Builds the send picker's video tab. It inflates a tab layout and a view pager, then posts a
 * setup on a handler that runs 200 ms later. That setup attaches a two-page adapter of child
 * fragments and links the tabs to it. The post checks that the activity and view still exist, and
 * onDestroyView drops it if it is still pending.
 */
package app.dorratro.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;
import com.google.android.material.tabs.TabLayout;

/** The video tab of the send picker: the video list and the albums, as child fragments. */
public final class SettingsFragment extends Fragment {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public Handler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dorratro_tabsfrag, container, false);
        tabLayout = root.findViewById(R.id.videosTabLayout);
        viewPager = root.findViewById(R.id.videosViewPager);
        handler = new Handler();
        handler.postDelayed(() -> {
            if (getActivity() == null || getActivity().isFinishing() || getView() == null) {
                return;
            }
            // A limit of 2 is more than the one neighbour a two-page pager has, so both pages stay
            // alive.
            viewPager.setOffscreenPageLimit(2);
            viewPager.setAdapter(new VideoTabsAdapter());
            tabLayout.setupWithViewPager(viewPager);
        }, 200L);
        return root;
    }

    @Override
    public void onDestroyView() {
        // A null token removes every pending callback, including the setup post if its 200 ms have
        // not yet passed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /** Page 0 the video list, page 1 the albums. */
    final class VideoTabsAdapter extends FragmentPagerAdapter {
        VideoTabsAdapter() {
            // The child fragment manager ties both pages to this fragment's lifecycle.
            super(getChildFragmentManager());
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Any position other than 1 gets the videos title, which matches getItem.
            return getString(position == 1 ? R.string.tab_albums : R.string.tab_videos);
        }

        @Override
        public Fragment getItem(int position) {
            return position == 1 ? new VideoBucketFragment() : new VideosFragment();
        }
    }
}
