package app.history.image

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The launch block of a [LoadNextPageScope]: runs the next page of the received images. */
class LoadNextPageStarter(private val scope: LoadNextPageScope, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        LoadNextPageJob(scope).invokeSuspend()
    }
}
