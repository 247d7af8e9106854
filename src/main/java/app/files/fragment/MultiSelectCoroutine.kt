/*
 * Runs a multi-select pass for a NestedFilesFragment from a ClipData. start launches on the main
 * dispatcher, clears items, runs MultiSelectCoroutine on the IO dispatcher with this task as its
 * scope, then updates the fragment. That coroutine reaches the items list, the clip data and the
 * fragment through this object. When the fragment has files, the final step refreshes or builds
 * the recycler and posts a FileRefreshLauncher to the fragment's thread handler.
 */
package app.files.fragment

import android.content.ClipData
import android.util.Log
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.recyclerview.widget.RecyclerView
import app.filelist.model.FileItem
import app.ui.pager.FilesAdapter
import com.bumptech.glide.Glide
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext

class MultiSelectTask(
    context: NestedFilesFragment,
    private var clipData: ClipData,
    private var recyclerView: RecyclerView?,
    private var adapter: FilesAdapter?
) :
    CoroutineScope {

    @JvmField val items = ArrayList<FileItem>()
    private var job: Job = Job()
    @JvmField val activityReference: WeakReference<NestedFilesFragment> = WeakReference(context)
    /**
     * Holds a strong reference taken at construction, so the fragment stays reachable while this
     * task exists.
     */
    @JvmField var activity: NestedFilesFragment = activityReference.get()!!

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    fun start() {
        // Each call replaces job, so coroutineContext, which reads job on every access, afterwards
        // refers to the newest launch.
        job = launch {
            initView()
            // the background work runs off the main thread
            withContext(Dispatchers.IO) { MultiSelectCoroutine(this@MultiSelectTask, null).invokeSuspend(Unit) }
            setFinalView()
        }
    }

    private fun initView() {
        try {
            Log.i("userIsFromFile", "setUserVisibleHint: inside 12 ")
            items.clear()

        }catch (a:Exception){}

    }

    private fun setFinalView() {
        try {
            if (activity.allFiles.size > 0) {
                // Without both a recycler view and an adapter, the fragment builds its recycler
                // instead of notifying the existing adapter.
                if (recyclerView != null && adapter != null) {
                    adapter!!.notifyDataSetChanged()
                    activity.getRecyclerView().visibility = VISIBLE
                    activity.getCenterAddIcon().visibility = GONE
                    activity.getBottomAdIcon().visibility = VISIBLE
                } else {
                    activity.initRecycler()
                    activity.getRecyclerView().visibility = VISIBLE
                    activity.getCenterAddIcon().visibility = GONE
                    activity.getBottomAdIcon().visibility = VISIBLE
                }
                activity.getRecFileSelectAll().visibility = VISIBLE
                // The select-all icon and its tag switch to selected only when the checked count
                // equals the file count; otherwise they are left as they were.
                if (activity.checkedFiles.size == activity.allFiles.size) {
                    Glide.with(activity.finalContext).load(R.drawable.locselected_ico)
                        .into(activity.getRecFileSelectAll())
                    activity.getRecFileSelectAll().tag = R.drawable.locselected_ico
                }
                activity.getThreadHandler().post(FileRefreshLauncher(this))
            }
        }catch (a:Exception){}

    }

    fun getClipData(): ClipData {
        return clipData
    }

}
