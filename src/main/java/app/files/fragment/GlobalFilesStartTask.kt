/*
 * Runs a selection reset as a suspending block. It shows the progress bar and disables the top
 * layout, resets the selection on the IO dispatcher through ResetSelectionCoroutine, then hides
 * the bar and re-enables the layout; errors from the view updates are caught and ignored, so the
 * reset still runs.
 */
package app.files.fragment

import android.view.View.GONE
import android.view.View.VISIBLE
import app.coroutines.util.SuspendBlock
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GlobalFilesStartTask(private val loader: SelectionScope) : SuspendBlock() {
    /**
     * The continuation is accepted but unused; only the loader is forwarded.
     */
    constructor(loader: SelectionScope, completion: Continuation<Unit>?) : this(loader)

    override suspend fun invokeSuspend() {
        setInitialView()
        // the selection is reset off the main thread
        withContext(Dispatchers.IO) { ResetSelectionCoroutine(loader, null).invokeSuspend(Unit) }
        setCompleteView()
    }

    private fun setInitialView() {
        try {
            loader.context.binding.progressBar.visibility = VISIBLE
            loader.context.binding.topLayout.isEnabled = false

        }catch (a:Exception){}

    }

    private fun setCompleteView() {
        try {
            loader.context.binding.progressBar.visibility = GONE
            loader.context.binding.topLayout.isEnabled = true
        }catch (a:Exception){}

    }
}
