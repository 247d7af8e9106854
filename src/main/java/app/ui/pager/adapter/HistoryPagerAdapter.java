/*
 * Supplies the apps history pager with two fixed tabs. Position 1 is the sent tab and every other
 * position is the receive tab, for both the title and the fragment.
 */
package app.ui.pager.adapter;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import app.history.sent.AppListFragment;
import app.history.sent.HisSentAppFrag;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

/** The two tabs of the apps history: received APKs, then sent apps. */
public final class HistoryPagerAdapter extends FragmentPagerAdapter {
    public Context context;

    public HistoryPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(position == 1 ? R.string.tab_sent : R.string.tab_receive);
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is created here; FragmentPagerAdapter asks for one only when none exists
        // yet for that position.
        return position == 1 ? new HisSentAppFrag() : new AppListFragment();
    }
}
