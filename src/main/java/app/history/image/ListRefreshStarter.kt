package app.history.image

import app.coroutines.util.FileUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation

/** The launch block of a [ListRefreshScope]: fills the sent images, then shows the first page. */
class ListRefreshStarter(private val scope: ListRefreshScope, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        FileUtils.withContext(Dispatchers.IO, LoadListCoroutine(scope, null))
        SetListAtStartCoroutine().apply { activity = scope.activity }.execute()
    }
}
