/*
 * Runnable that hands the stored list to the fragment's viewModel through setRecentImages, on
 * whichever thread runs it.
 */
package app.files.fragment;

import java.util.ArrayList;

	public final class SendListPoster implements Runnable {
	    public final NestedFilesFragment fragment;
	    public final ArrayList selectedList;

	    public SendListPoster(NestedFilesFragment fragment, ArrayList selectedList) {
	        this.fragment = fragment;
	        this.selectedList = selectedList;
	    }

	    @Override
	    public final void run() {
	        // viewModel is read when run, not when constructed, so it must be set by then.
	        this.fragment.viewModel.setRecentImages(this.selectedList);
	    }
	}
