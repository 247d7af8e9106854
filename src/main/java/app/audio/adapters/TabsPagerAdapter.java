/*
 * Holds a fixed two pages. Position 1 is the albums page, and any other position is the audio
 * list. Title and fragment both branch on position == 1, so they stay matched.
 */
package app.audio.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

import app.audio.fragment.AudioListFragment;
import app.audio.fragment.LocAudioFragment;

/** The two audio sub-tabs of the send picker: the audio list and the albums. */
public final class TabsPagerAdapter extends FragmentPagerAdapter {
    public final Context context;

    public TabsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        // getItem and getPageTitle assume only positions 0 and 1.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(position == 1 ? R.string.tab_albums : R.string.tab_audios);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when the manager holds no fragment for that
        // position yet, so a new instance per call is expected.
        return position == 1 ? new LocAudioFragment() : new AudioListFragment();
    }
}
