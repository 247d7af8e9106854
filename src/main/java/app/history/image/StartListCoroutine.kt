package app.history.image

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The launch block of a [SetListAtStartScope]: runs the first load of the received images. */
class StartListCoroutine(private val scope: SetListAtStartScope, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        SetListAtStartJob(scope).invokeSuspend()
    }
}
