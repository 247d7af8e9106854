package app.media.fetch

import android.content.Context
import android.util.Log
import app.coroutines.util.FileUtils
import kotlinx.coroutines.coroutineScope

internal class StartFetcherCoroutine(
    private val application: Context) {


    /*Runs the fetch in a child scope; any failure is reported as a retry status*/
     suspend fun invokeSuspend() {
         try {
             // coroutineScope rethrows a failure of any child it starts, so the catch below sees
             // it and reports the retry status.
             coroutineScope {
                 FileUtils.runInBackground(StartFetcher(application))
             }
         } catch (e1: Exception) {
             FetchRegistry.appStatus = "Try again"
             Log.i("checkSuperScope", "getUsers: super exception ")
         }
     }
}
