package app.viewmodel.sender

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.coroutines.util.FileTypeChecker
import app.filelist.model.FileItem

/**
 * The record of what this phone has sent, kept for the life of the process. The sender adds each
 * file it has sent with [addSent]; the history tabs read it through the sources below.
 */
class SenderRepository(val application: Application) {

    /** Sent images. */
    @JvmField var source: Source? = Source { it.kind == "image" || FileTypeChecker.isImage(it.path) }

    /** Sent audio ([AppListSource.appsLiveData]) and sent videos ([AppListSource.getAppList]). */
    @JvmField var appListSource: AppListSource? = AppListSource()

    /** Sent apps: the sender marks an app with isDirectory, and an .apk file is an app too. */
    fun loadAppList(): LiveData<List<FileItem>> = asList(filtered { it.isDirectory || it.path.endsWith(".apk", true) })

    /** Every sent record. */
    fun loadAll(): LiveData<List<FileItem>> = sent

    fun interface Source {
        fun accepts(item: FileItem): Boolean
        fun items(): LiveData<List<FileItem>> = asList(filtered { accepts(it) })
    }

    class AppListSource {
        val appsLiveData: LiveData<ArrayList<FileItem>>? = filtered { FileTypeChecker.isAudio(it.path) }
        fun getAppList(): LiveData<List<FileItem>> = asList(filtered { FileTypeChecker.isVideo(it.path) })
    }

    companion object {
        private val sent = MutableLiveData<List<FileItem>>(emptyList())

        @Suppress("UNCHECKED_CAST")
        private fun asList(data: LiveData<ArrayList<FileItem>>) = data as LiveData<List<FileItem>>

        private fun filtered(keep: (FileItem) -> Boolean): MediatorLiveData<ArrayList<FileItem>> {
            val out = MediatorLiveData<ArrayList<FileItem>>()
            out.addSource(sent) { out.value = ArrayList(it.orEmpty().filter(keep)) }
            return out
        }

        /** Adds one sent file to the record (a record with the same path is replaced). */
        // The record itself: postValue keeps only the last of several posts made before the main
        // thread runs, so each change starts from here, not from sent.value.
        private var records = emptyList<FileItem>()

        @JvmStatic @Synchronized
        fun addSent(item: FileItem) {
            records = records.filter { it.path != item.path } + item
            sent.postValue(records)
        }

        /** Removes the record of the file at [path]. */
        @JvmStatic @Synchronized
        fun removeSent(path: String?) {
            records = records.filter { it.path != path }
            sent.postValue(records)
        }
    }
}
