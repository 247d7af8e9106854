/*
 * Runnable that builds a SendListTask with the same fragment and list and runs it directly. The
 * fragment's viewModel therefore receives the list through setRecentImages on the calling thread.
 */
package app.files.fragment;

import java.util.ArrayList;

	public final class SendListForwarder implements Runnable {
	    public final NestedFilesFragment fragment;
	    /**
	     * Raw list type; its elements are passed on unchecked.
	     */
	    public final ArrayList selectedList;

	    public SendListForwarder(NestedFilesFragment fragment, ArrayList selectedList) {
	        this.fragment = fragment;
	        this.selectedList = selectedList;
	    }

	    @Override
	    public final void run() {
	        new SendListTask(this.fragment, this.selectedList).run();
	    }
	}
