package app.history.audio

import android.view.View
import android.widget.ImageView
import app.coroutines.util.FileUtils
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/** Select-all icon of the sent audio tab: toggles its icon, then selects or clears every sent audio. */
class SelectAllClickListener(private val owner: RecentAudioHistoryFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val icon = v as? ImageView ?: return
        val selectAll = icon.tag != R.drawable.locselected_ico
        val drawable = if (selectAll) R.drawable.locselected_ico else R.drawable.locunselected_ico
        icon.tag = drawable
        icon.setImageResource(drawable)
        AudioListPresenter(owner, selectAll).selectAll()
    }
}

/** Delete icon of the sent audio tab: asks for confirmation. */
class DeleteClickListener(private val owner: RecentAudioHistoryFragment) : View.OnClickListener {
    override fun onClick(v: View?) = owner.showDeleteDialog()
}

class CancelDeleteClickListener(private val owner: RecentAudioHistoryFragment) : View.OnClickListener {
    override fun onClick(v: View?) = owner.deleteDialog.dismiss()
}

/** "Yes" of the delete dialog: forgets the selected sent records, then rebuilds the list. */
class ConfirmDeleteClickListener(private val owner: RecentAudioHistoryFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.deleteDialog.dismiss()
        val helper = DeleteSelectedHelper(owner)
        helper.job = FileUtils.launch(helper) { DeleteSelectedCoroutine(helper).execute() }
    }
}

/** Scope of one delete of sent audio records (main thread, own job). */
class DeleteSelectedHelper(@JvmField val activity: RecentAudioHistoryFragment) : CoroutineScope {
    var job: Job = Job()
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + job
}

/** The IO step of [AudioListPresenter.selectAll]: marks (and collects) or clears every sent audio. */
internal class SelectAllWorker(private val presenter: AudioListPresenter) {
    fun run(): String {
        val fragment = presenter.activity
        fragment.selectedAudios.clear()
        for (audio in fragment.allAudios) {
            audio.selected = presenter.isNew
            if (presenter.isNew) fragment.selectedAudios.add(audio)
        }
        return "GotResult"
    }
}
