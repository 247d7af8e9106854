/*
 * Holds the page counters and the fragment that LoadMoreCoroutine reads. It gives coroutines
 * launched in it the main dispatcher plus its own job, so cancelling job cancels them together.
 */
package app.audio.fragment;

import java.lang.ref.WeakReference;
import java.util.Objects;

import app.coroutines.util.FileUtils;

/**
 * This scope is used to load the next page of audios in a coroutine
 */
public final class LoadPageScope implements kotlinx.coroutines.CoroutineScope {
    public int startPage;
    public int currentPage;
    public kotlinx.coroutines.Job job;
    public WeakReference<AudioListFragment> contextRef;
    public AudioListFragment context;

    public LoadPageScope(AudioListFragment context) {
        startPage = -1;
        currentPage = -1;
        job = FileUtils.createJob(null, 1, null);
        contextRef = new WeakReference<>(context);
        // The weak reference is read back at once and stored strongly. A null fragment throws
        // NullPointerException here.
        this.context = Objects.requireNonNull(contextRef.get());
    }

    @Override
    public kotlin.coroutines.CoroutineContext getCoroutineContext() {
        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        return kotlinx.coroutines.Dispatchers.getMain().plus(job);
    }
}
