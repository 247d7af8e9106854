/*
 * Runs UpdateSelectedRunnable directly inside its own run, so the update happens on whatever
 * thread executes this runnable.
 */
package app.audio.fragment;

/**
 * This runnable runs UpdateSelectedRunnable on the current thread
 */
public final class RefreshRunnable implements Runnable {
    public final AudioListFragment owner;

    @Override
    public final void run() {
        AudioListFragment owner = this.owner;
        boolean firstLoad = AudioListFragment.firstLoad;
        new UpdateSelectedRunnable(owner).run();
    }

    public RefreshRunnable(AudioListFragment owner) {
        this.owner = owner;
    }
}
