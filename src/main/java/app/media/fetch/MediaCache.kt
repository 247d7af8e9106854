package app.media.fetch

import app.filelist.bucket.AudioBucket
import app.filelist.model.FileItem
import app.filelist.model.TransferInfo

/** Date groups, folder buckets and the flat other-files list that the fetchers fill. */
object MediaCache {
    val imageGroups = ArrayList<TransferInfo>()
    val imageBuckets = ArrayList<AudioBucket>()
    val statusList = ArrayList<TransferInfo>()
    val videoBuckets = ArrayList<AudioBucket>()
    val audioBuckets = ArrayList<AudioBucket>()
    val fileItems = ArrayList<FileItem>()
}
