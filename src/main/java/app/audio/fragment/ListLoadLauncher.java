/*
 * Starts the audio list load for an AudioListFragment by wrapping its audioEvent in a
 * SetListAtStartState and launching SetAudioListAtStartCoroutine in that state.
 */
package app.audio.fragment;

import app.coroutines.util.FileUtils;
import app.filelist.event.AudioEvent;
import kotlin.jvm.internal.Intrinsics;

/**
 * Launches SetAudioListAtStartCoroutine in a new SetListAtStartState built from the fragment's
 * audioEvent. Throws when audioEvent is null, though the name passed is "defList".
 */
public final class ListLoadLauncher implements Runnable {

    public final AudioListFragment fragment;

    public ListLoadLauncher(AudioListFragment audioListFragment) {
        this.fragment = audioListFragment;
    }

    @Override
    public final void run() {
        AudioListFragment audioListFragment = this.fragment;
        boolean loaded = AudioListFragment.firstLoad;
        Intrinsics.checkNotNullParameter(audioListFragment, "this$0");
        AudioEvent audioEvent = audioListFragment.audioEvent;
        // A new state is built on each run, so every call launches a separate load.
        if (audioEvent != null) {
            SetListAtStartState setListAtStartState = new SetListAtStartState(audioListFragment, audioEvent);
            // The state keeps the Job that launch returns in place of the one it was built with.
            setListAtStartState.job = FileUtils.launch(setListAtStartState, null, 0, new SetAudioListAtStartCoroutine(setListAtStartState, null), 3, null);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("defList");
        throw null;
    }
}
