/*
 * Supplies two tabs for a ViewPager, each a new fragment created when the pager requests it, with
 * titles from string resources.
 */
package app.ui.tabs;

import android.content.Context;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.history.files.ReceivedFilesFragment;
import app.history.files.ReceivedCategoriesFragment;

public final class TabPagerAdapter extends FragmentPagerAdapter {
    public Context context;

    public TabPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        int tabCount = 2;
        return tabCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 1 is titled tab_sent and every other position tab_receive.
        int titleRes = R.string.tab_receive;
        if (position == 1) {
            titleRes = R.string.tab_sent;
        }
        return this.context.getString(titleRes);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 1 gives ReceivedCategoriesFragment; position 0 and any other index give
        // ReceivedFilesFragment, though getCount keeps the pager to 0 and 1.
        if (position != 0)
            return position != 1 ? new ReceivedFilesFragment() : new ReceivedCategoriesFragment();
        else
            return new ReceivedFilesFragment();
    }
}
