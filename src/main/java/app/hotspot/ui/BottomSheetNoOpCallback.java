/*
 * A bottom-sheet callback whose slide and state-change hooks both do nothing, so moving the sheet
 * triggers no reaction.
 */
package app.hotspot.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetNoOpCallback extends BottomSheetBehavior.BottomSheetCallback {
    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
    }
}
