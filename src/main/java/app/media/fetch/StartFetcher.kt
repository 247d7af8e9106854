package app.media.fetch

import android.content.Context

/** Starts the catalogue fetch (and the APK copy) for the application's context. */
internal class StartFetcher(private val context: Context) : Runnable {
    override fun run() = FetchRegistry.startFetcher(context)
}
