/*
 * Queries MediaStore for videos, newest modified first, and turns each non-empty file into list
 * rows grouped under date headers. It also gathers one bucket per containing folder into
 * MediaCache.videoBuckets. The returned list and MediaCache.statusList grow in step, so
 * statusList[i] describes items[i]: header entries carry a date label and their section's item
 * count, and the others are blank. All shared collections are cleared at the start of each scan,
 * and the list is stored in FetchRegistry.videoItems at the end.
 */
package app.media.fetch

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import android.text.format.DateUtils
import android.text.format.Formatter
import android.util.Log
import app.filelist.bucket.AudioBucket
import app.filelist.model.FileItem
import app.filelist.model.TransferInfo
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/// Scans the device for video files, grouping them by modification date and by folder.
class VideoScanTask(private val context: Context) {

    /**
     * Any exception ends the loop early, for example a path with no slash before its file name
     * making substring get -1. The rows gathered so far are still stored and returned.
     */
    fun scan(): ArrayList<FileItem> {
        FetchRegistry.videoItems.clear()
        MediaCache.statusList.clear()
        val items = ArrayList<FileItem>()
        val videoStatusName = ArrayList<String>()
        videoStatusName.clear()
        MediaCache.videoBuckets.clear()
        var cursor: Cursor? = null
        try {
            var privateFolderName: String
            val videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            val formatter = SimpleDateFormat.getDateInstance()
            var pos = 0
            var posLimit = 0
            var pastItems = 0
            // Only the path and bucket display name are read. A null cursor skips the loop and
            // yields an empty list.
            cursor = context.contentResolver.query(videoUri, arrayOf(MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME), null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC")
            cursor?.apply {

                while (moveToNext()) {
                    // Rows without a DATA path are skipped before any counter moves.
                    val path = getString(getColumnIndexOrThrow(MediaStore.Video.Media.DATA)) ?: continue
                    privateFolderName = getString(getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)) ?: ""
                    var vidBucketDir: File? = null
                    if (path.isNotEmpty()) {
                        val privateFile = File(path)
                        // For /storage/emulated/0/Movies/Clips/a.mp4 this cuts at "/a.mp4" to the
                        // parent path. The next line keeps only its last segment, Clips, which
                        // replaces the display name.
                        privateFolderName = path.substring(0, privateFile.path.indexOf("/${privateFile.name}"))
                        privateFolderName = privateFolderName.replaceBeforeLast("/", "").replace("/", "")
                        if (privateFolderName.isNotEmpty()) {
                            if (path.indexOf(privateFolderName) >= 0) {
                                // This cuts to just after the last "/Clips/" and re-appends the
                                // name, giving /storage/emulated/0/Movies/Clips as the bucket
                                // folder.
                                val hiddenFolder = path.substring(0, path.lastIndexOf("/$privateFolderName/") + 1)
                                vidBucketDir = File(hiddenFolder + privateFolderName)
                            }
                        }
                    }
                    val videoFile = File(path)
                    val model = FileItem()
                    model.kind = "video"
                    val fileSize = Formatter.formatShortFileSize(context, videoFile.length())
                    // Files whose short size reads the same as zero bytes are skipped, including
                    // missing files, since File.length() returns 0 for them. Such rows add no
                    // item, header or bucket.
                    if (!fileSize.equals(Formatter.formatShortFileSize(context, 0), true)) {
                        Log.i("seeExtra2Videos", "getAllVideos: extra done this $path ")

                        val currentDate = Date(videoFile.lastModified())
                        var tmpPosition = formatter.format(currentDate)
                        // A video modified today gets Today, and one that falls on today after
                        // adding a day gets Yesterday. Any other video gets the locale's default
                        // date text.
                        tmpPosition = if (DateUtils.isToday(currentDate.time)) {
                            "Today"
                        } else if (DateUtils.isToday(currentDate.time + 86400000L)) {
                            "Yesterday"
                        } else {
                            tmpPosition
                        }
                        model.name = videoFile.name
                        model.path = path.toString()
                        model.selected = false
                        val size = videoFile.length()
                        // mimeType holds readable size text such as 1.2 MB.
                        model.mimeType =
                            Formatter.formatShortFileSize(context, size)
                        model.size = size
                        // A label seen before adds one blank status and one row under the header
                        // at pos, and posLimit counts that section's rows.
                        if (videoStatusName.contains(tmpPosition)) {
                            val status = TransferInfo()
                            status.name = ""
                            status.count = 0
                            videoStatusName.add("")
                            MediaCache.statusList.add(status)
                            posLimit += 1
                            // On the final row the section is closed: its header gets the row
                            // count, and statusList[0].limit gets the number of sections.
                            if (isLast) {
                                MediaCache.statusList[pos].count = posLimit
                                MediaCache.statusList[0].limit = pastItems
                            }
                        } else {
                            // For a new label, pastItems counts sections and the previous header
                            // gets its final count before the new header is appended.
                            pastItems += 1
                            if (posLimit > 0) {
                                MediaCache.statusList[pos].count = posLimit
                            }
                            val status = TransferInfo()
                            status.name = tmpPosition
                            status.count = 0
                            MediaCache.statusList.add(status)
                            videoStatusName.add(tmpPosition)
                            pos = MediaCache.statusList.indexOf(status)
                            // The date header row is backed by the same item, followed by its own entry
                            items.add(model)
                            val itemStatus = TransferInfo()
                            itemStatus.name = ""
                            itemStatus.count = 0
                            MediaCache.statusList.add(itemStatus)
                            if (isLast) {
                                MediaCache.statusList[pos].count = 1
                                MediaCache.statusList[0].limit = pastItems
                            }
                            posLimit = 1
                        }
                        // The header row is this same object, so it shares this category. For
                        // Today, Today, Yesterday the rows are [v1, v1, v2, v3, v3] and the
                        // headers sit at 0 and 3, so v1 and v2 get 0 and v3 gets 3.
                        model.category = pos
                        items.add(model)
                        val child = FileItem()
                        child.name = videoFile.name
                        child.path = videoFile.absolutePath
                        child.selected = false
                        child.category = 0
                        child.size = size
                        child.mimeType =
                            Formatter.formatShortFileSize(
                                context,
                                size
                            )
                        // Buckets are matched by folder name only, so same-named folders elsewhere
                        // join the first bucket and keep its path.
                        val index = MediaCache.videoBuckets.indexOfFirst { it.name == privateFolderName }
                        if (index == -1) {
                            val privateModel = AudioBucket()
                            privateModel.name = privateFolderName
                            if (vidBucketDir != null) {
                                privateModel.path = vidBucketDir.absolutePath
                            }
                            privateModel.expanded = false
                            privateModel.index = 0
                            privateModel.count++
                            privateModel.files.add(child)
                            MediaCache.videoBuckets.add(privateModel)
                        } else {
                            MediaCache.videoBuckets[index].count++
                            MediaCache.videoBuckets[index].files.add(child)
                        }
                        Log.i("seeExtraVideos", "getAllVideos: extra done this $path ")
                    }
                }
                // A skipped empty file on the last row misses the isLast writes above, so the open
                // section is closed here too.
                if (posLimit > 0) {
                    MediaCache.statusList[pos].count = posLimit
                    MediaCache.statusList[0].limit = pastItems
                }
            }
        } catch (excep: Exception) {
            Log.i("exceptionvideo", "getLockConfirm: video count $excep")
        } finally {
            if (cursor != null && !cursor.isClosed) {
                cursor.close()
            }
        }
        FetchRegistry.videoItems = items
        return items
    }
}
