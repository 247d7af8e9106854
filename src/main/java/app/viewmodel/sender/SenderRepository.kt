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

    /** Every sent record. */
    fun loadAppList(): LiveData<List<FileItem>> = sent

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
        /** The record as last changed; [sent] gets it by postValue, which may not have run yet. */
        private var latest: List<FileItem> = emptyList()

        @Suppress("UNCHECKED_CAST")
        private fun asList(data: LiveData<ArrayList<FileItem>>) = data as LiveData<List<FileItem>>

        private fun filtered(keep: (FileItem) -> Boolean): MediatorLiveData<ArrayList<FileItem>> {
            val out = MediatorLiveData<ArrayList<FileItem>>()
            out.addSource(sent) { out.value = ArrayList(it.orEmpty().filter(keep)) }
            return out
        }

        /** Adds one sent file to the record (a record with the same path is replaced). */
        @JvmStatic @Synchronized
        fun addSent(item: FileItem) {
            latest = latest.filter { it.path != item.path } + item
            sent.postValue(latest)
        }

        /** Removes the record of the file at [path]. */
        @JvmStatic @Synchronized
        fun removeSent(path: String?) {
            latest = latest.filter { it.path != path }
            sent.postValue(latest)
        }
    }
}
