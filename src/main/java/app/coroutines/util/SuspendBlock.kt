package app.coroutines.util

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * A Kotlin coroutine body in the launchable form the Java callers hand to FileUtils.launch
 * (`new Body(scope, null)` as a Function2): launching it runs [invokeSuspend].
 */
abstract class SuspendBlock : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    abstract suspend fun invokeSuspend()

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { invokeSuspend() }.startCoroutineUninterceptedOrReturn(completion)
}
