/*
 * Supplies the two tabs of a video pager. Position 1 shows VideoHistoryFragment under the tab_sent
 * title, and every other position, including 0, shows VideoListFragment under tab_receive.
 * getCount fixes the pager at two pages, so only positions 0 and 1 are requested.
 */
package app.video.select.adapter;

import android.content.Context;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.history.video.VideoHistoryFragment;
import app.history.video.VideoListFragment;

public final class VideoTabPagerAdapter extends FragmentPagerAdapter {
    public Context context;

    public VideoTabPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        int titleRes;
        Context context;
        if (position == 0) {
            context = this.context;
            titleRes = R.string.tab_receive;
        } else if (position != 1) {
            context = this.context;
            titleRes = R.string.tab_receive;
        } else {
            context = this.context;
            titleRes = R.string.tab_sent;
        }
        return context.getString(titleRes);
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call; FragmentPagerAdapter calls getItem only when it
        // has no existing fragment for that position.
        return position != 0 ? position != 1 ? new VideoListFragment() : new VideoHistoryFragment() : new VideoListFragment();
    }
}
