package app.apps.tasks

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.filelist.model.FileItem
import com.bumptech.glide.Glide
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** State of the first-page load: the fragment whose lists it fills. */
class ListStartState(@JvmField val activity: AppsFragment)

/** State of one next-page load; position and itemCount are set by LoadNextPageTask. */
class NextPageState(@JvmField val activity: AppsFragment) {
    var position = 0
    var itemCount = 0
}

/** Posted 100 ms after an AppsEvent: starts the first-page load on the main thread. */
class DelayedUpdateRunnable(private val fragment: AppsFragment) : Runnable {
    override fun run() {
        if (fragment.view == null) return
        fragment.displayedApps.clear()
        CoroutineScope(Dispatchers.Main).launch { SetListAtStartTask(ListStartState(fragment)).run() }
    }
}

/** IO part of the first load: allApps becomes the event's list, nothing selected yet. */
class SetListAtStartBody(private val state: ListStartState) {
    fun run() {
        val fragment = state.activity
        val apps = ArrayList(fragment.appsModel.appsList)
        // The event's items outlive this screen; selectedApps starts empty, so do their flags.
        for (app in apps) app.selected = false
        fragment.allApps = apps
    }
}

/** Main-thread part of paging: appends the next pageSize apps after the placeholder's position. */
class LoadNextPageBody(private val state: NextPageState) {
    fun run() {
        val fragment = state.activity
        val from = state.itemCount - 1
        val to = minOf(from + fragment.pageSize, fragment.allApps.size)
        for (i in from until to) fragment.displayedApps.add(fragment.allApps[i])
    }
}

/** Loads the next page when the last shown app scrolls into view. */
class ListObserver(private val fragment: AppsFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = recyclerView.layoutManager as LinearLayoutManager
        if (!fragment.isLoading && fragment.displayedApps.size < fragment.allApps.size
            && manager.findLastVisibleItemPosition() == fragment.displayedApps.size - 1
        ) {
            fragment.isLoading = true
            CoroutineScope(Dispatchers.Main).launch { LoadNextPageTask(NextPageState(fragment)).run() }
        }
    }
}

/** Hands newly picked apps to the send screen. */
class UpdateAppsRunnable(private val fragment: AppsFragment, private val apps: ArrayList<FileItem>) : Runnable {
    override fun run() = fragment.viewModel.addSelectedFiles(apps)
}

/** Hands the unpicked apps to the send screen. */
class DeselectAppRunnable(private val fragment: AppsFragment) : Runnable {
    override fun run() = fragment.viewModel.removeSelectedFiles(fragment.deselectedApps)
}

/** A search result that is an app: mirrors its new state in this tab. */
class AppsObserver(private val fragment: AppsFragment) : Observer<FileItem> {
    override fun onChanged(value: FileItem) {
        val index = fragment.allApps.indexOfFirst { it.path == value.path }
        if (index == -1 || fragment.allApps[index].selected == value.selected) return
        if (index < fragment.displayedApps.size) fragment.onItemClicked(index, fragment.displayedApps, value.selected)
        else fragment.updateItemSelection(index, fragment.allApps, value.selected)
    }
}

/** The select-all icon: selects every app, or unselects all when all are selected. */
class SelectAllClickListener(private val fragment: AppsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.allApps.isEmpty()) return
        val selecting = fragment.getSelectAll().tag != R.drawable.locselected_ico
        AppSelectionTask(fragment, fragment.allApps, fragment.displayedApps, fragment.selectedApps, selecting).selectAll()
    }
}

/** IO part of select-all: flags every app and collects them for the send screen. */
class SelectAllBody(private val task: AppSelectionTask) {
    fun run() {
        for (app in task.allVideoList) {
            app.selected = task.isSelecting
            if (task.isSelecting) {
                app.isDirectory = true
                task.selectedAppsList.add(app)
            } else {
                task.activity.deselectedApps.add(app)
            }
            task.pendingApps.add(app)
        }
    }
}

/** After select-all: sets the icon, tells the send screen, closes the dialog. */
class SelectionResetRunnable(private val task: AppSelectionTask) : Runnable {
    override fun run() {
        val fragment = task.activity
        val icon = if (task.isSelecting) R.drawable.locselected_ico else R.drawable.locunselected_ico
        Glide.with(fragment).load(icon).apply(fragment.requestOptions).into(fragment.getSelectAll())
        fragment.getSelectAll().tag = icon
        if (task.isSelecting) fragment.viewModel.addSelectedFiles(task.pendingApps)
        else fragment.viewModel.removeSelectedFiles(task.pendingApps)
        if (fragment.getProgressDialog().isShowing) fragment.getProgressDialog().dismiss()
    }
}
