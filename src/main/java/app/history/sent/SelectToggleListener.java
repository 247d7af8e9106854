package app.history.sent;

import android.view.View;

import com.bumptech.glide.Glide;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

import kotlin.jvm.internal.Intrinsics;

    /**
     * Toggles select-all on the app list. The icon's tag holds the current state, so the tag, the
     * drawn icon and the flag passed to ScopeController change together.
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
                ScopeController controller;
                // A missing or different tag counts as unselected, so the first tap selects all.
                // Exceptions are swallowed.
                if (Intrinsics.areEqual(fragment.getSelectAllIcon().getTag(), R.drawable.locselected_ico)) {
                    fragment.getSelectAllIcon().setTag(R.drawable.locunselected_ico);
                    Glide.with(fragment.getFinalContext()).load(R.drawable.locunselected_ico).into(fragment.getSelectAllIcon());
                    controller = new ScopeController(fragment, false);
                } else {
                    Glide.with(fragment.getFinalContext()).load(R.drawable.locselected_ico).into(fragment.getSelectAllIcon());
                    fragment.getSelectAllIcon().setTag(R.drawable.locselected_ico);
                    controller = new ScopeController(fragment, true);
                }

                controller.startScope();
            } catch (Exception ignored) {
            }

        }
    }
