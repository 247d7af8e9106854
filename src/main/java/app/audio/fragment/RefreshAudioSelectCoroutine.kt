package app.audio.fragment

import android.util.Log
import app.filelist.model.FileItem
import com.bumptech.glide.Glide
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RefreshAudioSelectCoroutine(state: RefreshAudioListState) {
    try {
        // These are shallow copies taken before the live lists are cleared, so the IO step reads
        // fixed lists while the FileItem objects stay shared.
        state.selectedCopy = state.imagesModel.clone() as ArrayList<FileItem>
        state.uncheckedCopy = state.activity.uncheckedAudios.clone() as ArrayList<FileItem>
        state.activity.selectedAudios.clear()
        state.activity.selectedAudios.addAll(state.selectedCopy)
        // uncheckedAudios stays empty during the IO step and is refilled from uncheckedCopy once
        // it returns.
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
            "doInBackground:   " + state.activity.selectedAudios.size + "     " + state.activity.audioList.size
        )

        // The select-all icon reflects whether every audio is selected
        val icon: Int
        // Equal sizes count as all selected, so two empty lists also show the selected icon.
        if (state.activity.selectedAudios.size == state.activity.allAudios.size) {
            icon = R.drawable.locselected_ico
            Glide.with(state.activity).load(R.drawable.locselected_ico)
                .apply(state.activity.requestOptions)
                .into(state.activity.selectAllIcon)
        } else {
            icon = R.drawable.locunselected_ico
            Glide.with(state.activity).load(R.drawable.locunselected_ico)
                .apply(state.activity.requestOptions)
                .into(state.activity.selectAllIcon)
        }
        // The tag records which drawable is showing, so it can be read back without inspecting the
        // image.
        state.activity.selectAllIcon.tag = icon

        state.activity.audioAdapter.notifyDataSetChanged()

        // The done step runs 1000 ms after the adapter refresh.
        state.activity.threadHandler.postDelayed(RefreshAudioDoneRunnable(state), 1000)
    } catch (e: Exception) {
    }
}
