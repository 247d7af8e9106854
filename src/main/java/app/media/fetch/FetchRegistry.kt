package app.media.fetch

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import android.text.format.Formatter
import android.util.Log
import app.coroutines.util.FileTypeChecker
import app.filelist.event.ImageBucketList
import app.filelist.event.ImageListEvent
import app.filelist.event.OtherListEvent
import app.filelist.model.FileItem
import app.media.TransferState
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import java.io.File

class FetchRegistry {
    companion object{

        private suspend fun ImageFetchCoroutine(
            ref: Ref.ObjectRef<Deferred<ArrayList<FileItem>>>,
            context: Context
        ) = supervisorScope {
            Log.i("cheNovaScope", "getUsers: Images Started ")
            // Under supervisorScope a failed scan does not cancel this scope; await rethrows it,
            // the catch below logs it, and the status and events are still sent.
            ref.element = async { ImageScanner(context) }
            try {
                ref.element.await()
            } catch (e: Exception) {
                Log.i("checkSuperScope", "getUsers: super empty data ")
            }
            Log.i("cheNovaScope", "getUsers: Images End ")
            setImgStatus("done")
            // This posts the current imageList and MediaCache.buckets whether or not the scan
            // succeeded.
            EventBus.getDefault().post(ImageListEvent(imageList))
            EventBus.getDefault().post(ImageBucketList(MediaCache.buckets))
        }

        private suspend fun ImageFetchLauncher(
            ref: Ref.ObjectRef<Deferred<ArrayList<FileItem>>>,
            context: Context
        ) {
            try {
                // This catches only exceptions that escape the scope, such as a failed event post,
                // and marks the fetch for retry.
                ImageFetchCoroutine(ref, context)
            } catch (e: Exception) {
                setImgStatus("Try again")
            }
        }

        private suspend fun OtherFetchCoroutine(
            ref: Ref.ObjectRef<Deferred<ArrayList<TransferState>>>,
            context: Context
        ) = supervisorScope {
            Log.i("cheNovaScope", "getUsers: Other Started ")
            ref.element = async {
                // transferStates and MediaCache.fileItems are emptied before the query, so a
                // failed query leaves them empty or partly filled.
                transferStates.clear()

                val nameTab: ArrayList<TransferState> = ArrayList()
                MediaCache.fileItems.clear()
                var cursor: Cursor? = null
                try {
                    // MEDIA_TYPE_NONE selects files that MediaStore does not class as image,
                    // audio, video or playlist, newest modified first.
                    cursor = context.contentResolver
                        .query(
                            MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL),
                            arrayOf(MediaStore.Files.FileColumns.DATA),
                            MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_NONE,
                            null,
                            MediaStore.Images.Media.DATE_MODIFIED + " DESC"
                        )
                    if (cursor != null) {
                        // One TransferState collects every matched file, so nameTab ends with at
                        // most one element.
                        val transferState = TransferState()

                        val dataIndex: Int =
                            cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                        while (cursor.moveToNext()) {
                            val filePath: String = cursor.getString(dataIndex)
                            val tempItem = FileItem()
                            val mFile: File = File(filePath)
                            val size: String =
                                Formatter.formatShortFileSize(context, mFile.length())
                            // Skip empty files
                            if(!size.equals("0 B",true)) {

                                tempItem.name = mFile.name
                                tempItem.path = filePath
                                tempItem.selected = false
                                val length = mFile.length()
                                tempItem.mimeType = Formatter.formatShortFileSize(
                                    context,
                                    length
                                )
                                tempItem.size = length
                                // Only the first matching check applies. Documents go to
                                // imageFiles, ebooks to videoFiles and archives to audioFiles, and
                                // any other file is dropped.
                                if (FileTypeChecker.isDocument(filePath)) {
                                    tempItem.isHidden = true
                                    transferState.imageFiles.add(tempItem)
                                    MediaCache.fileItems.add(tempItem)
                                } else if (FileTypeChecker.isEbook(filePath)) {
                                    tempItem.isHidden = true
                                    transferState.videoFiles.add(tempItem)
                                    MediaCache.fileItems.add(tempItem)
                                } else if (FileTypeChecker.isArchive(filePath)) {
                                    tempItem.isHidden = true

                                    transferState.audioFiles.add(tempItem)
                                    MediaCache.fileItems.add(tempItem)
                                }
                            }
                        }
                        // This line runs only after the whole cursor is read, so an exception
                        // during the loop leaves nameTab empty.
                        nameTab.add(transferState)
                    }
                } catch (e: Exception) {
                    Log.i("exceptionOther", "getLockConfirm: video count $e")
                } finally {
                    // The cursor is closed on both success and failure.
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close()
                    }
                }


                // transferStates is replaced, not merged, so a failed run publishes an empty list.
                transferStates = nameTab
                nameTab
            }
            try {
                ref.element.await()
            } catch (e: Exception) {
                Log.i("checkSuperScope", "getUsers: super empty data 222 ")
            }
            Log.i("cheNovaScope", "getUsers: Other End ")
            setOtherStatus("done")
            EventBus.getDefault().post(OtherListEvent(transferStates))
        }

        private suspend fun OtherFetchLauncher(
            ref: Ref.ObjectRef<Deferred<ArrayList<TransferState>>>,
            context: Context
        ) {
            try {
                OtherFetchCoroutine(ref, context)
            } catch (e: Exception) {
                setOtherStatus("Try again")
            }
        }

        // Keeps the first item for each path
        private suspend fun UniqueFilesCoroutine() {
            val seen = HashSet<String>()
            val dupes = ArrayList<FileItem>()
            // Order is kept, so paths a, b, a give a, b.
            for (item in allPhoneData) {
                if (seen.add(item.path)) {
                    dupes.add(item)
                }
            }
            uniqueFiles = dupes

        }
    }
}
