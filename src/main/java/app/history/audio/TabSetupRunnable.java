package app.history.audio;

import android.app.Activity;

import app.ui.audio.AudioTabPagerAdapter;

/** Builds the audio history pager (Received | Sent) and binds the tab strip to it, unless the activity is finishing. */
public final class TabSetupRunnable implements Runnable {
    public final HisAudioTabFragment owner;

    public TabSetupRunnable(HisAudioTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Activity activity = owner.getActivity();
        if (activity == null || activity.isFinishing()) return;
        owner.getViewPager().setOffscreenPageLimit(2);
        owner.adapter = new AudioTabPagerAdapter(owner.context, owner.getChildFragmentManager());
        owner.getViewPager().setAdapter(owner.adapter);
        owner.tabLayout.setupWithViewPager(owner.getViewPager());
    }
}
