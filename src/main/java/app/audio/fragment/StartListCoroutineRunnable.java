/*
 * Starts the startup list load for the fragment by wrapping its bucketModel in a new SetListScope
 * and launching SetListAtStartCoroutine2 in it.
 */
package app.audio.fragment;

import app.coroutines.util.FileUtils;
import app.filelist.event.BucketModel;
import kotlin.jvm.internal.Intrinsics;

public final class StartListCoroutineRunnable implements Runnable {

    public final LocAudioFragment activity;

    public StartListCoroutineRunnable(LocAudioFragment locAudioFragment) {
        this.activity = locAudioFragment;
    }

    @Override
    public final void run() {
        LocAudioFragment locAudioFragment = this.activity;
        boolean running = LocAudioFragment.isRunning;
        Intrinsics.checkNotNullParameter(locAudioFragment, "this$0");
        BucketModel bucketModel = locAudioFragment.bucketModel;
        // A null bucketModel throws UninitializedPropertyAccessException before any scope is
        // built.
        if (bucketModel != null) {
            SetListScope setListScope = new SetListScope(locAudioFragment, bucketModel);
            // The Job returned by launch replaces the one SetListScope created, so the scope's job
            // field then holds this launch's Job.
            setListScope.job = FileUtils.launch(setListScope, null, 0, new SetListAtStartCoroutine2(setListScope, null), 3, null);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("defList");
        throw null;
    }
}
