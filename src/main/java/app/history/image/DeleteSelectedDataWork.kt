package app.history.image

/** The IO step of the sent-images delete: forgets each checked image's sent record. */
class DeleteSelectedDataWork(private val holder: ActivityScopeHolder) {
    fun invoke(): String {
        val fragment = holder.activity
        for (item in fragment.selectedImages) {
            fragment.senderViewModel.removeSentFile(item.path)
            val index = fragment.allImages.indexOfFirst { it.path == item.path }
            if (index != -1) fragment.allImages.removeAt(index)
        }
        return "GotResult"
    }
}
