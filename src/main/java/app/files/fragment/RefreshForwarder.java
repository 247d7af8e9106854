package app.files.fragment;

	/**
	 * Builds a new RefreshTask each time it runs and runs it inline.
	 */
	public final class RefreshForwarder implements Runnable {
	    public final NestedFilesFragment fragment;

	    public RefreshForwarder(NestedFilesFragment fragment) {
	        this.fragment = fragment;
	    }

	    @Override
	    public final void run() {
	        new ViewModelRefreshRunnable(this.fragment).run();
	    }
	}
