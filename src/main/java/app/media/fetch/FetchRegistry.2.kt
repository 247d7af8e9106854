package app.media.fetch

import android.os.Build
import android.util.Log
import app.filelist.model.FileItem
import app.media.TransferState
import app.media.event.AllFilesEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.greenrobot.eventbus.EventBus

object FetchRegistry {
    private suspend fun fetcherStarter(scope: CoroutineScope,
                               aud: Deferred<ArrayList<FileItem>>?,
                               vid: Deferred<ArrayList<FileItem>>?,
                               img: Deferred<ArrayList<FileItem>>?,
                               ot: Deferred<ArrayList<FileItem>>?,
                               apps: Deferred<ArrayList<TransferState>>?) {
        // Any exception, cancellation included, ends the fetch quietly with no event posted.
        try {

            // Each shared list is read only after its global job finishes. The other-files job is
            // joined only on Android 10 (Q) and lower.
            jobGlobal.join()
            audJobGlobal.join()
            vidJobGlobal.join()
            imgJobGlobal.join()
            if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q){ otherJobGlobal.join() }

            // coroutineScope returns only after every child started in userFetchStep has finished,
            // so fetcherStarter ends after the event is posted or the fetch fails.
            coroutineScope {
                userFetchStep(this,aud,vid,img,ot,apps)
            }

        } catch (e: Exception){}
    }

    private suspend fun userFetchStep(scope: CoroutineScope,
                               aud: Deferred<ArrayList<FileItem>>?,
                               vid: Deferred<ArrayList<FileItem>>?,
                               img: Deferred<ArrayList<FileItem>>?,
                               ot: Deferred<ArrayList<FileItem>>?,
                               apps: Deferred<ArrayList<TransferState>>?) {
        Log.i("cheNovaScope", "getUsers: All Started ")
        try {
            // Cleared first so a repeated run does not add the same entries twice.
            fileItems.clear()

            // ───────────────────────────────────────────────────────────────────────
            // 1) Apps
            // ───────────────────────────────────────────────────────────────────────
            aud?.await()
            Log.i("checkCorotune", "startFetcher: sec Apps Done ")

                // If userApps is empty the range is 0..-1 and the loop does not run.
                for (i in 0..userApps.size - 1) {
                    val newFileItem = FileItem()
                    newFileItem.name = userApps[i].name
                    newFileItem.path = userApps[i].path
                    newFileItem.selected = userApps[i].selected
                    newFileItem.hasThumbnail = userApps[i].hasThumbnail
                    newFileItem.size = userApps[i].size
                    newFileItem.mimeType = userApps[i].mimeType
                    newFileItem.category = userApps[i].category
                    newFileItem.icon = userApps[i].icon
                    // Entries go into fileItems in step order: apps, audio, video, image, other. A
                    // null Deferred is not awaited, and that step still runs.
                    fileItems.add(newFileItem)
                }

            // ───────────────────────────────────────────────────────────────────────
            // 2) Audio
            // ───────────────────────────────────────────────────────────────────────
            vid?.await()
            Log.i("checkCorotune", "startFetcher: sec Audio Done ")
            var audioEvent = startMultipleEvent(userAudio)

            audioEvent.forEach {fileItems.addAll(it.files)}

            // ───────────────────────────────────────────────────────────────────────
            // 3) Video
            // ───────────────────────────────────────────────────────────────────────
            img?.await()
            Log.i("checkCorotune", "startFetcher: sec Video Done ")
            var videoEvent = startMultipleEvent(userVideos)

            videoEvent.forEach {fileItems.addAll(it.files)}

            // ───────────────────────────────────────────────────────────────────────
            // 4) Image
            // ───────────────────────────────────────────────────────────────────────
            ot?.await()
            Log.i("checkCorotune", "startFetcher: sec Image Done ")
            var imageEvent = startMultipleEvent(userImages)

            imageEvent.forEach {fileItems.addAll(it.files)}

            // ───────────────────────────────────────────────────────────────────────
            // 5) Other
            // ───────────────────────────────────────────────────────────────────────
            apps?.await()
            Log.i("checkCorotune", "startFetcher: sec Others Done ")
            var otherEvent = startMultipleEvent(OtherFilesFetch.userOthers)

            otherEvent.forEach {fileItems.addAll(it.files)}

            // ───────────────────────────────────────────────────────────────────────
            // 6) Combined
            // ───────────────────────────────────────────────────────────────────────

            allFileItems.clear()
            // The work runs in the caller's scope and is awaited at once, so allFileItems is
            // cleared and rebuilt before the event is built.
            val conditionList = scope.async {
                uniqueFilesCoroutine()
            }
            conditionList.await()

                val finalAll = AllFilesEvent(allFileItems)
                // Posted only when every step succeeds. On failure subscribers get no
                // AllFilesEvent, and only the log below is written.
                EventBus.getDefault().post(finalAll)
                Log.i("cheNovaScope", "getUsers: All End ")
        } catch (e: Exception) {
            Log.i("checkSuperScope", "getUsers: super empty data ")
        }
    }
}
