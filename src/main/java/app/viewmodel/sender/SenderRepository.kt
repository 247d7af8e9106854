package app.viewmodel.sender

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.coroutines.util.FileTypeChecker
import app.filelist.model.FileItem
import com.google.gson.Gson
import java.io.File

/**
 * The record of what this phone has sent, kept in the app's own storage. The sender adds each
 * file it has sent with [addSent]; the history tabs read it through the sources below.
 */
class SenderRepository(val application: Application) {
    init {
        open(File(application.filesDir, "sentRecord.json"))
    }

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

        /** The file in the app's storage that keeps the record; null until a repository is made. */
        private var store: File? = null

        /** The first repository of the process reads the record back, with no row ticked. */
        @Synchronized
        private fun open(file: File) {
            if (store == null && file.exists()) {
                records = runCatching {
                    Gson().fromJson(file.readText(), Array<FileItem>::class.java).toList().onEach { it.selected = false }
                }.getOrDefault(emptyList())
                sent.value = records
            }
            store = file
        }

        /** A record that cannot be written stays for the life of the process. */
        private fun save() = runCatching { store?.writeText(Gson().toJson(records)) }

        /** Adds one sent file to the record (a record with the same path is replaced). */
        // The record itself: postValue keeps only the last of several posts made before the main
        // thread runs, so each change starts from here, not from sent.value.
        private var records = emptyList<FileItem>()

        @JvmStatic @Synchronized
        fun addSent(item: FileItem) {
            records = records.filter { it.path != item.path } + item
            sent.postValue(records)
            save()
        }

        /** Removes the record of the file at [path]. */
        @JvmStatic @Synchronized
        fun removeSent(path: String?) {
            records = records.filter { it.path != path }
            sent.postValue(records)
            save()
        }
    }
}
