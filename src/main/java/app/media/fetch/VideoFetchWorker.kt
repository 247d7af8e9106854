/*
 * Starts the video scan as a child coroutine, waits for it, then marks the video status done and
 * posts sticky events for the loaded videos and their buckets. The Deferred is written into
 * deferredRef before the await, so the caller can reach the running scan. The events carry
 * FetchRegistry.videoItems and MediaCache.videoBuckets, not the awaited result.
 */
package app.media.fetch

import android.content.Context
import android.util.Log
import app.filelist.event.BucketsLoadedEvent
import app.filelist.event.MediaLoadedEvent
import app.filelist.model.FileItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import org.greenrobot.eventbus.EventBus

/**
 * Video scanning worker that emits EventBus events
 */
suspend fun CoroutineScope.VideoFetchWorker(
    deferredRef: Ref.ObjectRef<Deferred<ArrayList<FileItem>>>,
    context: Context
) {
    // Launch video scan
    Log.i("cheNovaScope", "getUsers: Video Started ")
    deferredRef.element = async { VideoScanTask(context).scan() }
    
    try {
        deferredRef.element?.let { scan ->
            scan.await()
        }
    } catch (e: Exception) {
        // A failed scan is only logged
        Log.i("checkSuperScope", "getUsers: super empty data ")
    }
    
    // Set whether the await returned or threw, because the catch above only logs.
    FetchRegistry.vidStatus = "done"
    
    Log.i("cheNovaScope", "getUsers: Video End ")
    
    EventBus.getDefault().postSticky(
        MediaLoadedEvent(FetchRegistry.videoItems)
    )
    
    // Also emit buckets
    val buckets = MediaCache.videoBuckets
    EventBus.getDefault().postSticky(
        BucketsLoadedEvent(buckets)
    )
}
