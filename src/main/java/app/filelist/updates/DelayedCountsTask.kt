package app.filelist.updates

import kotlinx.coroutines.launch

/** Posted after a file list event: loads the event's lists into the tab and shows their counts. */
class DelayedCountsTask(private val fragment: LocGlobalFilesFrag) : Runnable {
    override fun run() {
        val scope = ScopeHolder(fragment, fragment.defList)
        scope.launch { scope.runLocGlobSetList() }
    }
}

/** The tab's lists are those of the last file list event. */
fun LoadGlobFilesCoroutine(scope: ScopeHolder) {
    scope.activity.fileItems.clear()
    scope.activity.fileItems.addAll(scope.defList.transferStates)
}
