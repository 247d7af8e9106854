package app.history.image

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The launch block of a [DeleteTaskScope]: runs the delete of the checked received images. */
class DeleteTaskCoroutine(private val scope: DeleteTaskScope, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        DeleteSelectedJob(scope).invokeSuspend()
    }
}
