/*
 * Queries MediaStore for every image, newest modification first, and builds two views of them: a
 * date-grouped list returned as FileItem entries with headers in MediaCache.imageGroups, and
 * per-folder AudioBucket entries in MediaCache.imageBuckets. The registry list and both caches are
 * cleared at the start and refilled row by row, so during a scan they hold only the rows read so
 * far. files and imageGroups grow in step, one TransferInfo slot per FileItem entry, and each
 * image's category points back to its date header. Any exception ends the loop, and the rows
 * gathered until then are still stored and returned.
 */
package app.media.fetch

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.text.format.DateUtils
import android.text.format.Formatter
import android.util.Log
import app.filelist.bucket.AudioBucket
import app.filelist.model.FileItem
import app.filelist.model.TransferInfo
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Scans the device images, grouping them by modification date and by folder bucket.
 */
suspend fun ImageScanner(context: Context): ArrayList<FileItem> {
    // Clear previous data
    FetchRegistry.imageItems.clear()
    
    val files = ArrayList<FileItem>()
    // totalImage counts date groups, not images; groupImage counts images in the group still open;
    // positoin is the imageGroups index of that group's header.
    var totalImage = 0
    var groupImage = 0
    var positoin = 0
    // strArr records each date label that has opened a group, plus an empty string for every
    // repeated row.
    val strArr = mutableListOf<String>()
    
    // Clear cache
    MediaCache.imageGroups.clear()
    strArr.clear()
    MediaCache.imageBuckets.clear()
    
    var cursor: Cursor? = null
    try {
        val uri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(MediaStore.MediaColumns.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
        val df: DateFormat = SimpleDateFormat.getDateInstance()
        // Sorting newest first keeps images of one day next to each other, which the grouping
        // below relies on.
        val orderBy = MediaStore.Images.Media.DATE_MODIFIED + " DESC"
        cursor = context.contentResolver.query(uri, projection, null, null, orderBy)
        if (cursor != null) {
            val columnIndexData = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
            val bucketColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
            while (cursor.moveToNext()) {
                // A row without a path is skipped; the rows after it are still scanned.
                val absolutePathOfImage = cursor.getString(columnIndexData) ?: continue
                
                // Calculate folder path for bucket
                var nameBox = cursor.getString(bucketColumn)
                var mFile: File? = null
                if (absolutePathOfImage.isNotEmpty()) {
                    val file = File(absolutePathOfImage)
                    // For "/a/b/c.jpg", xFolderPath is "/a/b" and nameBox becomes "b", replacing
                    // the bucket column value; for "/c.jpg", xFolderPath and nameBox are empty and
                    // mFile stays null.
                    val xFolderPath = absolutePathOfImage.substring(0, file.path.indexOf("/" + file.name, 0, false))
                    nameBox = xFolderPath.replaceBeforeLast("/", "").replace("/", "")
                    if (nameBox.isNotEmpty()) {
                        var folderPath = ""
                        if (absolutePathOfImage.indexOf(nameBox, 0, false) >= 0)
                        {
                            // folderPath is the text before the last "Camera", so mFile is
                            // "/storage/emulated/0/DCIM/Camera".
                            folderPath = xFolderPath.substring(0, xFolderPath.lastIndexOf(nameBox))
                            // nameBox is the final segment of xFolderPath, so folderPath plus
                            // nameBox rebuilds xFolderPath, and mFile is the image's own folder,
                            // "/a/b" for the example above.
                            mFile = File("$folderPath$nameBox")
                        }
                    }
                }
                
                val image = File(absolutePathOfImage)
                val fileItem = FileItem()
                fileItem.kind = "image"
                // Skip zero-size files
                val toChecl = Formatter.formatShortFileSize(context, image.length())
                // A file reported as zero bytes, in the current locale's words, is skipped before any
                // group or bucket is touched.
                if (toChecl.equals(Formatter.formatShortFileSize(context, 0), ignoreCase = true)) {
                    continue
                }
                
                val ds = Date(image.lastModified())
                var dates = df.format(ds)
                // Labels come from File.lastModified, not from the column used for sorting; an
                // image from the previous calendar day is recognised by shifting its time one day
                // forward so isToday accepts it.
                if (DateUtils.isToday(ds.time)) dates = "Today"
                else if (DateUtils.isToday(ds.time + DateUtils.DAY_IN_MILLIS)) dates = "Yesterday"
                fileItem.name = image.name
                fileItem.path = absolutePathOfImage
                fileItem.selected = false
                val fileSize = image.length()
                // mimeType carries the short human-readable size, not a MIME type.
                fileItem.mimeType = Formatter.formatShortFileSize(context, fileSize)
                fileItem.size = fileSize
                // A label seen before adds only a blank slot and joins whichever group was opened
                // last, because positoin is not looked up again.
                if (strArr.contains(dates)) {
                    val nextNumb = TransferInfo()
                    nextNumb.name = ""
                    nextNumb.count = 0
                    strArr.add("")
                    MediaCache.imageGroups.add(nextNumb)
                    groupImage += 1
                    // On the last row the open header receives its count, and
                    // imageGroups[0].limit receives the number of date groups.
                    if (cursor.isLast) {
                        MediaCache.imageGroups[positoin].count = groupImage
                        MediaCache.imageGroups[0].limit = totalImage
                        Log.i("imagesDataCount", "getLockConfirm: image count 1212 " + groupImage + " \n " + positoin)
                    }
                } else {
                    // Only a new label raises totalImage, so the final limit equals the number of
                    // date groups.
                    totalImage += 1
                    if (groupImage > 0)
                    {
                        // The previous group is closed here: its header receives the number of
                        // images that group collected.
                        MediaCache.imageGroups[positoin].count = groupImage
                        Log.i("imagesDataCount", "getLockConfirm: image count 1313 " + groupImage + " \n " + positoin)
                    }
                    // Example: rows A and B dated today and C yesterday give imageGroups [Today
                    // header count 2, blank, blank, Yesterday header count 1, blank], limit 2 on
                    // element 0, and files [A, A, B, C, C].
                    val nextNumb = TransferInfo()
                    nextNumb.name = dates
                    nextNumb.count = 0
                    MediaCache.imageGroups.add(nextNumb)
                    strArr.add(dates)
                    // positoin now marks the new header, used for this image's category and for
                    // closing the group when the next label appears.
                    positoin = MediaCache.imageGroups.indexOf(nextNumb)
                    // The group's first image goes in here at the header's index and again below
                    // at the blank slot's index, which keeps files and imageGroups the same
                    // length.
                    files.add(fileItem)
                    val nextNumb1 = TransferInfo()
                    nextNumb1.name = ""
                    nextNumb1.count = 0
                    MediaCache.imageGroups.add(nextNumb1)
                    if (cursor.isLast)
                    {
                        // A group opened on the last row gets count 1 directly, because groupImage
                        // is reset to 1 only after this check.
                        MediaCache.imageGroups[positoin].count = 1
                        MediaCache.imageGroups[0].limit = totalImage
                        Log.i("imagesDataCount", "getLockConfirm: image count 1212 1 \n " + positoin)
                    }
                    groupImage = 1
                }
                // category is the imageGroups index of the image's date header, 0 for the newest
                // group.
                fileItem.category = positoin

                files.add(fileItem)
                
                // Add to buckets without date grouping
                val index = MediaCache.imageBuckets.indexOfFirst { it.name == nameBox }
                // A fresh AudioBucket is built for every row but stored only when no bucket has
                // this name yet.
                val mAudioBucket = AudioBucket()
                mAudioBucket.name = nameBox
                if (mFile != null) {
                    mAudioBucket.path = mFile.absolutePath
                }
                mAudioBucket.selected = false
                mAudioBucket.index = 0
                val fileItem1 = FileItem()
                fileItem1.name = image.name
                fileItem1.path = image.absolutePath
                fileItem1.selected = false
                // The bucket entry is a separate FileItem with category 0 and no kind, so the date
                // grouping does not touch it.
                fileItem1.category = 0
                val fileSize1 = image.length()
                fileItem1.mimeType = Formatter.formatShortFileSize(context, fileSize1)
                fileItem1.size = fileSize1
                if (index == -1) {
                    // A new bucket gets this file and one count increment before it is stored;
                    // later images with the same name update it in the else branch.
                    mAudioBucket.count++
                    mAudioBucket.files.add(fileItem1)
                    MediaCache.imageBuckets.add(mAudioBucket)
                } else {
                    MediaCache.imageBuckets[index].count++
                    MediaCache.imageBuckets[index].files.add(fileItem1)
                }
            }
            // A skipped empty file on the last row misses the isLast writes above, so the open
            // group is closed here too.
            if (groupImage > 0) {
                MediaCache.imageGroups[positoin].count = groupImage
                MediaCache.imageGroups[0].limit = totalImage
            }
        }
    } catch (exception: Exception) { Log.i("exceptionImage", "getLockConfirm: image count "+exception) }
    finally {
        // The cursor is closed both after a full scan and after an exception.
        if (cursor != null && !cursor.isClosed) {
            cursor.close()
        }
    }

    // Update registry
    FetchRegistry.imageItems = files
    // Rows collected before an exception are returned and kept in the registry, so the list can be
    // partial.
    return files
}
