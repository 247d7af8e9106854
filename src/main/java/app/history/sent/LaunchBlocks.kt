package app.history.sent

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The launch blocks the Java starters hand to FileUtils.launch (`new X(scope, null)`): each runs
// the Kotlin routine of its scope.

/** Runs the first load of the received APKs. */
class SetListAtStartTask(private val scope: SetListAtStartScope, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = scope.setListAtStartCoroutine2()
}

/** Loads the next page of received APKs. */
class LoadNextReceivedAppsPageTask(private val scope: LoadNextPageScope, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = scope.loadNextReceivedAppsPage()
}

/** Deletes the checked received APKs. */
class SelectAllScopeTask(private val scope: SelectAllScope, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = scope.deleteSelectedCoroutine2()
}

/** Loads the sent apps. */
class ListScopeTask(private val scope: ListScope, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = loadSentApps(scope)
}

/** Loads the next page of sent apps. */
class NewSelectAllCoroutine(private val scope: PagingScope, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = LoadNextPageTask(scope)()
}

/** Removes the checked apps from the sent history. */
class ActivityScopeTask(private val scope: ActivityScope, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = DeleteSelectedDataTask(scope)()
}
