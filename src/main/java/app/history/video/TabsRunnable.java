package app.history.video;

import android.app.Activity;

import app.video.select.adapter.VideoTabPagerAdapter;

/** Builds the video history pager (Received | Sent) and binds the tab strip to it, unless the activity is finishing. */
public final class TabsRunnable implements Runnable {
    public final RecVideoLayoutFragment owner;

    public TabsRunnable(RecVideoLayoutFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Activity activity = owner.getActivity();
        if (activity == null || activity.isFinishing()) return;
        owner.getViewPager().setOffscreenPageLimit(2);
        owner.adapter = new VideoTabPagerAdapter(owner.context, owner.getChildFragmentManager());
        owner.getViewPager().setAdapter(owner.adapter);
        owner.tabLayout.setupWithViewPager(owner.getViewPager());
    }
}
