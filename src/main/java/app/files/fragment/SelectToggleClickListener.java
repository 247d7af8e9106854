/*
 * Flips the select-all icon on the fragment's select-all view and starts a SelectAllTask that
 * selects or clears every item to match the new icon.
 */
package app.files.fragment;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

public final class SelectToggleClickListener implements View.OnClickListener {

    public final NestedFilesFragment fragment;

    public SelectToggleClickListener(NestedFilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        NestedFilesFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        try {
            SelectAllTask selectAllTask;
            // The view's tag stores the drawable id now shown and serves as the toggle state; any
            // other tag, including none, counts as unselected, so the first click selects all.
            if (Intrinsics.areEqual(fragment.getRecFileSelectAll().getTag(), Integer.valueOf(R.drawable.locselected_ico))) {
                fragment.getRecFileSelectAll().setTag(Integer.valueOf(R.drawable.locunselected_ico));
                com.bumptech.glide.Glide.with(fragment.getFinalContext()).load(R.drawable.locunselected_ico).into(fragment.getRecFileSelectAll());
                selectAllTask = new SelectAllTask(fragment, false);
            } else {
                com.bumptech.glide.Glide.with(fragment.getFinalContext()).load(R.drawable.locselected_ico).into(fragment.getRecFileSelectAll());
                fragment.getRecFileSelectAll().setTag(Integer.valueOf(R.drawable.locselected_ico));
                selectAllTask = new SelectAllTask(fragment, true);
            }
            // Runs only after the icon is updated; an exception earlier in the block is swallowed
            // and skips this call.
            selectAllTask.startSelectAll();
        } catch (Exception e) {
        }
    }
}
