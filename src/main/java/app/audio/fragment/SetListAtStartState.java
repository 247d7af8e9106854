package app.audio.fragment;

import app.coroutines.util.FileUtils;
import app.filelist.event.AudioEvent;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

/** The scope of the audio list's first load: the fragment and the event it loads from. */
public final class SetListAtStartState implements CoroutineScope {
    public final AudioListFragment activity;
    public final AudioEvent audioEvent;
    public Job job = FileUtils.createJob();

    public SetListAtStartState(AudioListFragment activity, AudioEvent audioEvent) {
        this.activity = activity;
        this.audioEvent = audioEvent;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return Dispatchers.getMain().plus(job);
    }
}
