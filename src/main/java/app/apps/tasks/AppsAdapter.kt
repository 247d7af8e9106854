/*
 * Shows a shared list of FileItem rows in two view types: spinner rows for placeholders, and app
 * rows with icon, name, the item's mimeType text and a select icon. The adapter never changes a
 * flag or refreshes itself. A tap passes the current position, the whole backing list and the
 * flipped flag to appsClickInterface, which must update the item and notify. The list is held by
 * reference, so the owner must send notify calls after changing it.
 */
package app.apps.tasks

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.filelist.model.FileItem
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R

/**
 * Grid of installed apps for the apps tab. A row with an empty name is the paging placeholder
 * that LoadNextPageTask adds, shown as a spinner. A tap reports the row's new state.
 */
class AppsAdapter(private val appsList: ArrayList<FileItem>, private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * isSelected is the state the row should take, the opposite of its current flag.
     */
    interface AppsClickInterface {
        fun onSingleItemClicked(position: Int, list: ArrayList<FileItem>, isSelected: Boolean)
    }

    @JvmField
    var appsClickInterface: AppsClickInterface? = null

    class AppHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.appIcon)
        val name: TextView = view.findViewById(R.id.appName)
        val size: TextView = view.findViewById(R.id.appSize)
        val check: ImageView = view.findViewById(R.id.appSelectIcon)
    }

    class LoadingHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Type 1 is the placeholder and 0 an app row. onCreateViewHolder relies on these two values.
     */
    override fun getItemViewType(position: Int): Int = if (appsList[position].name.isEmpty()) 1 else 0

    override fun getItemCount(): Int = appsList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == 1) LoadingHolder(inflater.inflate(R.layout.locapps_loadingrow, parent, false))
        else AppHolder(inflater.inflate(R.layout.locapps_adapterrow, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Placeholder rows have nothing to bind.
        if (holder !is AppHolder) return
        val item = appsList[position]
        holder.name.text = item.name
        // The size field shows the item's mimeType, not a byte count.
        holder.size.text = item.mimeType
        // Holders are reused, so the else branch also replaces an icon left from an earlier row.
        if (item.icon != null) holder.icon.setImageDrawable(item.icon) else holder.icon.setImageResource(R.drawable.locapp_placeholder)
        holder.check.setImageResource(if (item.selected) R.drawable.locselected_ico else R.drawable.locunselected_ico)
        holder.itemView.setOnClickListener {
            // The position is read at tap time, not captured at bind, so later inserts do not aim
            // the tap at the wrong item. NO_POSITION means the row is being removed, and that tap
            // is skipped.
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) appsClickInterface?.onSingleItemClicked(at, appsList, !appsList[at].selected)
        }
    }
}
