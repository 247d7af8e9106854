package app.files.fragment

import android.view.View.GONE
import android.view.View.VISIBLE
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GlobalFilesStartTask(private val loader: GlobalFilesEleven.Companion.SetListAtStartCoroutine) {
    suspend fun run() {
        // The progress bar is shown and topLayout disabled while the selection resets;
        // setCompleteView reverses both.
        setInitialView()
        // the selection is reset off the main thread
        withContext(Dispatchers.IO) { ResetSelectionCoroutine(loader) }
        setCompleteView()
    }

    private fun setInitialView() {
        try {
            loader.activity.binding.progressBar.visibility = VISIBLE
            loader.activity.binding.topLayout.isEnabled = false

        }catch (a:Exception){}

    }

    private fun setCompleteView() {
        try {
            loader.activity.binding.progressBar.visibility = GONE
            loader.activity.binding.topLayout.isEnabled = true
        }catch (a:Exception){}

    }
}
