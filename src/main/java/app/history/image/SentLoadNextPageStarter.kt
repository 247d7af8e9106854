package app.history.image

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The launch block of a [PagingState]: runs the next page of the sent images. */
class SentLoadNextPageStarter(private val scope: PagingState, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        LoadNextPageCoroutine2(scope).invoke()
    }
}
