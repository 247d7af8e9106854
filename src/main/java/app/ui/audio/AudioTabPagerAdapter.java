/*
 * Supplies two tabs for a ViewPager, each backed by a new fragment created when the pager asks for
 * it.
 */
package app.ui.audio;

import android.content.Context;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.history.audio.RecentAudioHistoryFragment;
import app.history.audio.AudioRecentFragment;

public final class AudioTabPagerAdapter extends FragmentPagerAdapter {
    public Context context;

    public AudioTabPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 1 is titled with tab_sent; 0 and any other position get tab_receive.
        int titleRes = R.string.tab_receive;
        if (position == 1) {
            titleRes = R.string.tab_sent;
        }
        return this.context.getString(titleRes);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 gives AudioRecentFragment and position 1 RecentAudioHistoryFragment; any
        // other index falls back to AudioRecentFragment, though getCount keeps requests to 0 and
        // 1.
        if (position == 0) {
            return new AudioRecentFragment();
        }
        if (position != 1) {
            return new AudioRecentFragment();
        }
        return new RecentAudioHistoryFragment();
    }

}
