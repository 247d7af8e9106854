package app.audio.fragment;

import app.coroutines.util.FileUtils;
import app.filelist.event.BucketModel;
import g.j.b.d_2;

/**
 * Launches SetListAtStartCoroutine2 in a new SetListScope built from the fragment's bucketModel
 * and stores the launch result as the scope's job. Throws when bucketModel is null.
 */
public final class StartListCoroutineRunnable implements Runnable {

    public final LocAudioFragment activity;

    public StartListCoroutineRunnable(LocAudioFragment locAudioFragment) {
        this.activity = locAudioFragment;
    }

    @Override
    public final void run() {
        LocAudioFragment locAudioFragment = this.activity;
        boolean running = LocAudioFragment.isRunning;
        d_2.e(locAudioFragment, "this$0");
        BucketModel bucketModel = locAudioFragment.bucketModel;
        if (bucketModel != null) {
            SetListScope setListScope = new SetListScope(locAudioFragment, bucketModel);
            setListScope.job = FileUtils.launch(setListScope, null, 0, new SetListAtStartCoroutine2(setListScope, null), 3, null);
            return;
        }
        d_2.k("defList");
        throw null;
    }
}
