/*
 * Loads a fragment's file list as a suspending block. It first clears the checked files and shows
 * the empty state: add icon visible, and recycler, select-all and bottom icons hidden. It then
 * loads the list on the IO dispatcher through SetListAtStartCoroutine and switches to the list
 * state if any files were loaded; view errors in either step are caught and ignored.
 */
package app.files.fragment

import android.util.Log
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import app.coroutines.util.SuspendBlock
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NestedFileStartTask(private val loader: ListLoaderScope) : SuspendBlock() {
    constructor(loader: ListLoaderScope, completion: Continuation<Unit>?) : this(loader)

    override suspend fun invokeSuspend() {
        getStartView()
        // the file list is loaded off the main thread
        withContext(Dispatchers.IO) { SetListAtStartCoroutine(loader, null).invokeSuspend(Unit) }
        initFileStartView()
    }

    private fun getStartView() {
        try {
            Log.i("userIsFromFile", "setUserVisibleHint: inside 12 ")
            // This runs on the caller's dispatcher before the IO load, so the empty state shows
            // while loading.
            loader.activity.checkedFiles.clear()
            loader.activity.getCenterAddIcon().visibility = VISIBLE
            loader.activity.getRecFileSelectAll().visibility = GONE
            loader.activity.getBottomAdIcon().visibility = GONE
            loader.activity.requireView().findViewById<RecyclerView>(R.id.filesRecyclerView).visibility = GONE
        }catch (a:Exception){}

    }

    private fun initFileStartView() {
        try{
            // With no files loaded, the empty state set by getStartView stays in place.
            if (loader.activity.allFiles.size > 0) {
                loader.activity.getRecFileSelectAll().visibility = VISIBLE
                loader.activity.getCenterAddIcon().visibility = GONE
                loader.activity.getRecFileSelectAll().visibility = VISIBLE
                loader.activity.getBottomAdIcon().visibility = VISIBLE
                loader.activity.requireView().findViewById<RecyclerView>(R.id.filesRecyclerView).visibility = VISIBLE
                initSelectAllIcon()
                loader.activity.initRecycler()
            }
        }catch (a:Exception){}

    }

    private fun initSelectAllIcon() {
        // Sizes are compared, not contents. For example, 5 files with 5 checked entries show the
        // selected icon, while 5 with 4 show the unselected one. In both branches the tag is set
        // to the drawable that gets loaded.
        if (loader.activity.allFiles.size == loader.activity.checkedFiles.size) {
            Glide.with(loader.activity.finalContext).load(R.drawable.locselected_ico)
                .into(loader.activity.getRecFileSelectAll())
            loader.activity.getRecFileSelectAll().tag = R.drawable.locselected_ico
        } else {
            loader.activity.getRecFileSelectAll().tag = R.drawable.locunselected_ico
            Glide.with(loader.activity.finalContext).load(R.drawable.locunselected_ico)
                .into(loader.activity.getRecFileSelectAll())

        }
    }
}
