package app.audio.fragment

/**
 * IO step of select-all / unselect-all: every audio takes the new state; those whose state
 * changed are kept in pendingList, and a select puts every audio into the selection.
 */
fun SelectAllTask(task: AudioSelectTask3) {
    for (audio in task.allAudioList) {
        if (audio.selected != task.selecting) task.pendingList.add(audio)
        audio.selected = task.selecting
        if (task.selecting) task.selectedAudiosList.add(audio)
    }
}

/** Publishes the select-all result to the view model and closes the dialog. */
class SelectAllDoneRunnable(private val task: AudioSelectTask3) : Runnable {
    override fun run() {
        val fragment = task.activity
        if (!task.selecting) {
            fragment.uncheckedAudios.addAll(task.snapshot)
            fragment.uncheckedAudios.addAll(task.pendingList)
        }
        fragment.viewModel.setAudioList(fragment.checkedAudios)
        if (task.selecting) fragment.viewModel.addSelectedFiles(task.pendingList)
        else fragment.viewModel.removeSelectedFiles(fragment.uncheckedAudios)
        if (fragment.progressDialog.isShowing) fragment.progressDialog.dismiss()
    }
}
