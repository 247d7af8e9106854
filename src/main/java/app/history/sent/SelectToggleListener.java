/*
 * Click handler for the app list fragment that switches the select-all icon between its two
 * drawables and then runs selection with the matching flag.
 */
package app.history.sent;

import android.view.View;

import com.bumptech.glide.Glide;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

import kotlin.jvm.internal.Intrinsics;

    /**
     * Toggles select-all on the app list. The icon's tag holds the current state, so the tag, the
     * drawn icon and the flag passed to SelectAllScope2 change together.
     */
    public final class SelectToggleListener implements View.OnClickListener {
        public final AppListFragment fragment;

        public SelectToggleListener(AppListFragment fragment){
            this.fragment=fragment;
        }

        @Override
        public final void onClick(View view) {
            AppListFragment fragment = this.fragment;
            int notSet = AppListFragment.NOT_SET;
            Intrinsics.checkNotNullParameter(fragment, "this$0");

            try {
                SelectAllScope2 controller;
                // A null tag or any value other than the selected drawable id leads to the select
                // branch, so the first tap selects everything.
                if (Intrinsics.areEqual(fragment.getRecApSelectAll().getTag(), R.drawable.locselected_ico)) {
                    // Here the tag is set before the image load, and in the other branch after it.
                    // Both happen before selectAll runs.
                    fragment.getRecApSelectAll().setTag(R.drawable.locunselected_ico);
                    Glide.with(fragment.getFinalContext()).load(R.drawable.locunselected_ico).into(fragment.getRecApSelectAll());
                    controller = new SelectAllScope2(fragment, false);
                } else {
                    Glide.with(fragment.getFinalContext()).load(R.drawable.locselected_ico).into(fragment.getRecApSelectAll());
                    fragment.getRecApSelectAll().setTag(R.drawable.locselected_ico);
                    controller = new SelectAllScope2(fragment, true);
                }

                // Construction and selectAll are inside the try, so a failure can leave the icon
                // switched without the selection following. Nothing is logged.
                controller.selectAll();
            } catch (Exception ignored) {
            }

        }
    }
