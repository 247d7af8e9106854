package app.media.fetch

import android.content.Context
import kotlinx.coroutines.coroutineScope

/// Runs the audio fetch in its own scope; on failure marks the audio status for a retry.
class StartFetchTask(private val context: Context) {

    suspend fun run() {
        try {
            // coroutineScope waits for the audio task and rethrows its failure so it can be caught
            // here.
            coroutineScope { AudioFetchTask(context).run(this) }
        } catch (e: Exception) {
            FetchRegistry.audStatus = "Try again"
        }
    }
}
