package app.history.image

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The launch block of a [ActivityScopeHolder]: runs the removal of the checked sent images from the sent history. */
class SentDeleteStarter(private val scope: ActivityScopeHolder, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        DeleteSelectedCoroutine(scope).invoke()
    }
}
