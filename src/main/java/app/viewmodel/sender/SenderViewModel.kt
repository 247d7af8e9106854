package app.viewmodel.sender

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.filelist.model.FileItem

/** The history's view of what was sent, shared by the tabs of the history screen. */
class SenderViewModel(application: Application) : AndroidViewModel(application) {
    lateinit var repository: SenderRepository
    var apps: LiveData<List<FileItem>>? = null
    var items: LiveData<List<FileItem>>? = null
    var appsLiveData: LiveData<ArrayList<FileItem>>? = null
    var appList: LiveData<*>? = null
    @JvmField var receivedCategoriesData: MutableLiveData<List<FileItem>>? = null

    /** Sent records for the files tab (all of them; the tab sorts them into categories). */
    fun startSearchReceived() {
        if (receivedCategoriesData == null) receivedCategoriesData = MutableLiveData()
        refresh()
    }

    fun refresh() {
        receivedCategoriesData?.value = ArrayList(repository.loadAll().value.orEmpty())
    }

    /** Forgets the sent record of the file at [path]; the file itself stays. */
    fun removeSentFile(path: String?) = SenderRepository.removeSent(path)
}
