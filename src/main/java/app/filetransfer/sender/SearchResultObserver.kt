package app.filetransfer.sender

import androidx.lifecycle.Observer
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locModels.locImageMod.LocImageMod
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocSendActivity

class SearchResultObserver(private val activity: LocSendActivity) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        // Unchecked cast: a null or non-ArrayList value throws here.
        SelectCounter(activity, t as ArrayList<LocImageMod>, true).updateSelection()
    }
}
