/*
 * Rebuilds the fragment's checked and unchecked audio lists after a list change, then updates the
 * UI. The state's imagesModel becomes checkedAudios. The unchecked list is set aside and emptied
 * while RefreshAudioSelectTask runs on IO, then restored. Afterwards the select-all icon and its
 * tag reflect whether every audio is checked. The adapter is refreshed, and hiding the progress
 * overlay is posted one second later on both the success and the failure path.
 */
package app.audio.fragment

import android.util.Log
import app.filelist.model.FileItem
import com.bumptech.glide.Glide
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RefreshAudioSelectCoroutine(state: RefreshAudioListState) {
    try {
        // clone() is a shallow copy: new lists holding the same FileItem objects.
        state.selectedCopy = state.imagesModel.clone() as ArrayList<FileItem>
        state.uncheckedCopy = state.activity.uncheckedAudios.clone() as ArrayList<FileItem>
        state.activity.checkedAudios.clear()
        state.activity.checkedAudios.addAll(state.selectedCopy)
        // Emptied only for the IO step; the copy taken above is added back once that step returns.
        state.activity.uncheckedAudios.clear()
    } catch (e: Exception) {
    }

    val result = withContext(Dispatchers.IO) {
        RefreshAudioSelectTask(state)
    }

    try {
        state.activity.uncheckedAudios.addAll(state.uncheckedCopy)
        Log.i(
            "singleCheckVideoDone",
            "doInBackground:   " + state.activity.checkedAudios.size + "     " + state.activity.audioList.size
        )

        // The select-all icon reflects whether every audio is selected
        val icon: Int
        // Example: 5 checked of 5 audios gives the selected icon; 4 of 5 gives the unselected one.
        if (state.activity.checkedAudios.size == state.activity.allAudios.size) {
            icon = R.drawable.locselected_ico
            Glide.with(state.activity).load(R.drawable.locselected_ico)
                .apply(state.activity.imageOptions)
                .into(state.activity.selectAll)
        } else {
            icon = R.drawable.locunselected_ico
            Glide.with(state.activity).load(R.drawable.locunselected_ico)
                .apply(state.activity.imageOptions)
                .into(state.activity.selectAll)
        }
        // The drawable id is stored on the view, so the current select-all state can be read back
        // without inspecting the image.
        state.activity.selectAll.tag = icon

        state.activity.audioAdapter.notifyDataSetChanged()

        state.activity.threadHandler.postDelayed(HideAdProgressRunnable(state), 1000)
    } catch (e: Exception) {
        Log.e("singleCheckVideoDone", "refresh after IO step failed", e)
        // Also scheduled on failure, so the progress overlay is still hidden when the UI update
        // throws.
        state.activity.threadHandler.postDelayed(HideAdProgressRunnable(state), 1000)
    }
}
