/*
 * Chooses select or unselect from the select-all icon's tag. Any tag other than the selected
 * drawable's id, including null, means select. The icon and tag change first, then
 * AudioSelectTask3 runs on the fragment's full, shown and checked lists.
 */
package app.audio.fragment;

import android.view.View;

import com.bumptech.glide.Glide;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

import java.util.Objects;

/** Select-all of the audio list: the icon's tag is the state, as in the image tab. */
public final class SelectAllAudioClickListener implements View.OnClickListener {
    public final AudioListFragment owner;

    public SelectAllAudioClickListener(AudioListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Objects.equals copes with a null tag and compares the boxed id.
        boolean selecting = !Objects.equals(owner.getSelectAll().getTag(), R.drawable.locselected_ico);
        int icon = selecting ? R.drawable.locselected_ico : R.drawable.locunselected_ico;
        Glide.with(owner).load(icon).apply(owner.imageOptions).into(owner.getSelectAll());
        // The next tap reads this tag, so taps alternate.
        owner.getSelectAll().setTag(icon);
        new AudioSelectTask3(owner, owner.allAudios, owner.audioList, owner.checkedAudios, selecting).selectAll();
    }
}
