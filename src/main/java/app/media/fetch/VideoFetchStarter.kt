package app.media.fetch

import android.content.Context
import app.filelist.model.FileItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.coroutineScope

/**
 * Runs the video fetch worker and reports "Try again" when it fails.
 */
suspend fun VideoFetchStarter(
    deferredRef: Ref.ObjectRef<Deferred<ArrayList<FileItem>>>,
    context: Context
) {
    // A failed scan fails this scope even though the worker catches its await, so "Try again"
    // overwrites "done".
    try {
        coroutineScope {
            VideoFetchWorker(deferredRef, context)
        }
    } catch (e: Exception) {
        FetchRegistry.vidStatus = "Try again"
    }
}
