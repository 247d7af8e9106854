/*
 * Runnable that passes the stored list to the fragment's viewModel through setRecentImages when
 * run; SendListForwarder runs it directly.
 */
package app.files.fragment;

import java.util.ArrayList;

	public final class SendListTask implements Runnable {
	    public final NestedFilesFragment fragment;
	    public final ArrayList selectedList;

	    public SendListTask(NestedFilesFragment fragment, ArrayList selectedList) {
	        this.fragment = fragment;
	        this.selectedList = selectedList;
	    }

	    @Override
	    public final void run() {
	        // viewModel is read at run time, so it must be set before this runs.
	        this.fragment.viewModel.setRecentImages(this.selectedList);
	    }
	}
