/*
 * Runs the audio fetch as a child of the caller's scope and waits for it. Whether or not the fetch
 * threw, it then marks audio as done in FetchRegistry and posts sticky events with the current
 * audio items and audio buckets.
 */
package app.media.fetch

import android.content.Context
import android.util.Log
import app.filelist.event.AudioEvent
import app.filelist.event.BucketModel
import app.filelist.model.FileItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import org.greenrobot.eventbus.EventBus

/// Starts the audio fetch in the given scope, waits for it and posts the audio results.
class AudioFetchTask(private val context: Context) {

    /**
     * Holds the fetch job from the latest run; each call to run replaces it.
     */
    var audioDeferred: Deferred<ArrayList<FileItem>>? = null

    suspend fun run(scope: CoroutineScope) {
        Log.i("cheNovaScope", "getUsers: Audio Started ")
        audioDeferred = scope.async { FetchAudioCoroutine(context).invokeSuspend() }
        try {
            // The catch only stops a failed await from skipping the status update and the posts
            // below.
            audioDeferred?.await()
        } catch (e: Exception) {
            Log.i("checkSuperScope", "getUsers: super empty data ")
        }
        Log.i("cheNovaScope", "getUsers: Audio End ")
        FetchRegistry.audStatus = "done"
        EventBus.getDefault().postSticky(AudioEvent(FetchRegistry.audioItems))
        EventBus.getDefault().postSticky(BucketModel(MediaCache.audioBuckets))
    }
}
