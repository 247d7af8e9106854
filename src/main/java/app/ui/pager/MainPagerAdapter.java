/*
 * Supplies the five fragments of the main pager by position, creating a new fragment each time
 * getItem is called. The tab order is apps, history, settings, audio and files; the only
 * difference between Android versions is which fragment fills the files tab.
 */
package app.ui.pager;

import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;


import app.apps.tasks.AppsFragment;
import app.audio.fragment.AudioTabsFragment;
import app.files.fragment.FilesFragment;
import app.filelist.updates.LocGlobalFilesFrag;
import app.image.bucket.HistoryFragment;
import app.dorratro.fragment.SettingsFragment;

public final class MainPagerAdapter extends FragmentPagerAdapter {
    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // Five positions, 0 to 4, matching the branches in getItem.
        return 5;
    }

    @Override
    public Fragment getItem(int position) {
        // From API 30 up, position 4 gets FilesFragment and below it LocGlobalFilesFrag; positions
        // 0 to 3 return the same fragments in both branches.
        if (Build.VERSION.SDK_INT >= 30) {
            if (position == 0) {
                return new AppsFragment();
            }
            if (position == 1) {
                return new HistoryFragment();
            }
            if (position == 2) {
                return new SettingsFragment();
            }
            if (position == 3) {
                return new AudioTabsFragment();
            }
            if (position == 4) {
                return new FilesFragment();
            }
            // Positions outside 0 to 4 fall back to the apps fragment rather than failing; for
            // example, position 7 returns AppsFragment.
            return new AppsFragment();
        } else if (position == 0) {
            return new AppsFragment();
        } else {
            if (position == 1) {
                return new HistoryFragment();
            }
            if (position == 2) {
                return new SettingsFragment();
            }
            if (position == 3) {
                return new AudioTabsFragment();
            }
            if (position == 4) {
                return new LocGlobalFilesFrag();
            }
            return new AppsFragment();
        }
    }
}
