/*
 * Scans the device's external audio store through MediaStore, newest-modified first, and turns
 * each row whose file is not empty into a FileItem for a flat list and into an entry in a
 * per-folder AudioBucket. Both shared collections, FetchRegistry.audioItems and
 * MediaCache.audioBuckets, are cleared when a scan starts. The buckets fill row by row, while the
 * flat list is published to FetchRegistry only after the cursor is closed. Each item's subtitle
 * carries an album-art content URI built from the row's album id. Exceptions inside the scan are
 * logged rather than thrown, so the call returns a list, possibly partial or empty.
 */
package app.media.fetch

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.format.Formatter
import android.util.Log
import app.filelist.model.FileItem
import app.filelist.bucket.AudioBucket
import java.io.File
import java.io.FileNotFoundException

internal class FetchAudioCoroutine(
    private val application: Context) {

    suspend fun invokeSuspend(): java.util.ArrayList<app.filelist.model.FileItem> {

        val FetchList: java.util.ArrayList<app.filelist.model.FileItem> = java.util.ArrayList<app.filelist.model.FileItem>()
        // Clearing both shared collections first means a repeated scan replaces earlier results
        // instead of appending duplicates.
        FetchRegistry.audioItems.clear()
        MediaCache.audioBuckets.clear()

        /*Then Use Cursor To Fetch Audio From Store*/
        var cursor: Cursor? = null
        try {
            var uriExternal: Uri? = null
            uriExternal = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            // Because of the descending sort, the flat list, each bucket's files and the order in
            // which buckets are created all run from the most recently modified file down.
            val sort = MediaStore.Audio.Media.DATE_MODIFIED + " DESC"
            cursor = application.contentResolver.query(uriExternal, null, null, null, sort)
            if (cursor != null) {
                // getColumnIndexOrThrow throws if DATA or ALBUM is missing; the outer catch then
                // logs it and an empty list is returned.
                val path_col_video = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
                val album_name_video = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM)
                while (cursor.moveToNext()) {
                    // A row with a null DATA path is skipped; the rows after it are still scanned.
                    val id_col_video: String = cursor.getString(path_col_video) ?: continue
                    val id_col_video_bucket = cursor.getString(album_name_video)
                    // The album name stands in when no folder name can be derived from the path
                    var bucket_name = id_col_video_bucket
                    var bucket_path: File? = null
                    try {
                        if (id_col_video.isNotEmpty()) {
                            val bucketFile = File(id_col_video)
                            val location: String = bucketFile.getPath()
                            val locationImageFile: String = "/" + bucketFile.getName()
                            // Example: "/storage/emulated/0/Music/song.mp3" gives "/song.mp3" as
                            // the search text, so folderPath is "/storage/emulated/0/Music". If
                            // indexOf returns -1, substring throws, and the catch below keeps the
                            // album name with a null bucket_path.
                            val folderPath = id_col_video.substring(
                                0,
                                location.indexOf(locationImageFile)
                            )
                            // replaceBeforeLast keeps "/Music", and removing the slash leaves
                            // "Music" as the bucket name.
                            bucket_name = folderPath.replaceBeforeLast("/", "").replace("/", "")
                            // lastIndexOf on folderPath finds the trailing folder name, so
                            // bucket_path is the file's parent folder.
                            if (bucket_name.isNotEmpty()) if (folderPath.lastIndexOf(bucket_name) >= 0) {
                                val path: String =
                                    folderPath.substring(0, folderPath.lastIndexOf(bucket_name))
                                bucket_path = File(path + bucket_name)
                            }
                        }
                    } catch (e: Exception) {
                        Log.i("checkBucketIndex", "getUsers: foundddd  $e")
                    }
                    val filingFile = FileItem()
                    val audiofile = File(id_col_video)
                    filingFile.setKind("audio")

                    // File.length() is 0 for a missing file as well, so rows whose file is gone
                    // are skipped by this check too.
                    val AudioSize = Formatter.formatShortFileSize(application, audiofile.length())
                    // Empty files are skipped
                    if (AudioSize.equals(Formatter.formatShortFileSize(application, 0), ignoreCase = true)) {
                        continue
                    }

                    filingFile.setName(audiofile.getName())
                    filingFile.setPath(id_col_video)
                    filingFile.setSelected(false)
                    val audioLength = audiofile.length()
                    // The mime-type field receives the short formatted size string, such as "3.2
                    // MB", not a MIME type.
                    filingFile.setMimeType(
                        Formatter.formatShortFileSize(
                            application,
                            audioLength
                        )
                    )
                    filingFile.setSize(audioLength)
                    //try to fetch thumbnails
                    var selectedAlbum = String()
                    var albumCover = String()
                    try {
                        // From Q on, the album id is read as a long and -1 is treated as "no
                        // album", leaving the subtitle unset. Older versions parse the id from its
                        // string form and always build a URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            //Fetch album art using id
                            val albumId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID))
                            if (albumId != -1L) {
                                Log.i("removeArt", "getAllAudios: sdfsdf =$albumId ")
                                val setting_for_path: Uri = ContentUris.withAppendedId(
                                    Uri.parse("content://media/external/audio/albumart"),
                                    albumId
                                )
                                filingFile.setSubtitle(setting_for_path.toString())
                                selectedAlbum = setting_for_path.toString()
                            }
                        } else {
                            val setting_for_path: Uri = ContentUris.withAppendedId(
                                Uri.parse("content://media/external/audio/albumart"),
                                java.lang.Long.valueOf(
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID))
                                )
                            )
                            if (setting_for_path.toString().isNotEmpty()) {
                                filingFile.setSubtitle(setting_for_path.toString())
                                albumCover = setting_for_path.toString()
                            }
                        }
                    } catch (e: FileNotFoundException) {
                        // Only FileNotFoundException is handled here. Any other exception reaches
                        // the outer catch, which ends the whole scan at this row.
                        Log.i("exceptionAudio", "getAllAudios: crashAudio New Audio Exception = $e")
                        selectedAlbum = ""
                        albumCover = ""
                    }

                    // The flat-list item keeps the path exactly as MediaStore stored it. The
                    // bucket copies below use the File's absolute path instead.
                    FetchList.add(filingFile)
                    // Buckets are matched by name alone, so two folders with the same name share
                    // one bucket, and that bucket keeps the path of whichever folder was seen
                    // first.
                    val albumPosition = MediaCache.audioBuckets.indexOfFirst { it.name == bucket_name }
                    // This bucket is built for every row but is added to the cache only in the
                    // branch where no bucket with this name exists yet.
                    val albumClass = AudioBucket()
                    albumClass.name = bucket_name
                    if (bucket_path != null) albumClass.path = bucket_path.absolutePath
                    albumClass.selected = false
                    albumClass.category = 0
                    // Each bucket receives its own FileItem rather than the flat-list one, with
                    // category 0 and the same subtitle chosen by SDK level, so a change to one
                    // list's items does not touch the other.
                    if (albumPosition != -1) {
                        val existingAlbum = MediaCache.audioBuckets[albumPosition]
                        existingAlbum.count += 1
                        val fileItem = FileItem()
                        fileItem.setName(audiofile.getName())
                        fileItem.setPath(audiofile.getAbsolutePath())
                        fileItem.setSelected(false)
                        fileItem.setCategory(0)
                        fileItem.setMimeType(
                            Formatter.formatShortFileSize(
                                application,
                                audiofile.length()
                            )
                        )
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            if (selectedAlbum.isNotEmpty()) fileItem.setSubtitle(selectedAlbum)
                        } else {
                            if (albumCover.isNotEmpty()) fileItem.setSubtitle(albumCover)
                        }
                        fileItem.setSize(audiofile.length())
                        existingAlbum.files.add(fileItem)
                    } else {
                        // A new bucket starts at count 1 with this file as its only entry, and
                        // later rows with the same name increment that count.
                        albumClass.count += 1
                        val fileItem = FileItem()
                        fileItem.setName(audiofile.getName())
                        fileItem.setPath(audiofile.getAbsolutePath())
                        fileItem.setSelected(false)
                        fileItem.setCategory(0)
                        fileItem.setMimeType(
                            Formatter.formatShortFileSize(
                                application,
                                audiofile.length()
                            )
                        )
                        fileItem.setSize(audiofile.length())

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            if (selectedAlbum.isNotEmpty()) fileItem.setSubtitle(selectedAlbum)
                        } else {
                            if (albumCover.isNotEmpty()) fileItem.setSubtitle(albumCover)
                        }
                        albumClass.files.add(fileItem)
                        MediaCache.audioBuckets.add(albumClass)
                    }
                }
            }
        } catch (e: Exception) {
            // The scan stops at the first uncaught exception, but items already gathered stay in
            // FetchList and are still published and returned below.
            Log.i("exceptionAudio", "getLockConfirm: video count $e")
        } finally {
            // Closing in finally releases the cursor whether the loop completes or throws.
            if (cursor != null) {
                if (!cursor.isClosed) {
                    cursor.close()
                }
            }
        }
        // The registry and the caller hold the same list instance, so a change made through either
        // reference is seen by the other.
        FetchRegistry.audioItems = FetchList

        return FetchList
    }


}
