/*
 * Binds the search results to rows and reports taps through the optional searchClickInterface,
 * passing the list and the opposite of the row's current tick. The adapter never changes the tick
 * itself, so the listener must update the item and redraw the row.
 */
package app.ui.pager.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.filelist.model.FileItem
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R

/**
 * Rows of the picker's phone-wide search: icon (the app's own, a thumbnail for images and videos,
 * otherwise a placeholder), name, size and the selected mark. A tap reports the row's new state.
 */
class SearchAdapter(private val searchList: ArrayList<FileItem>, private val context: Context) :
    RecyclerView.Adapter<SearchAdapter.SearchHolder>() {

    interface SearchClickInterface {
        fun onSearchItemClicked(position: Int, searchAdaptList: ArrayList<FileItem>, isSelected: Boolean)
    }

    @JvmField
    var searchClickInterface: SearchClickInterface? = null

    /**
     * Built once and shared by every row: thumbnails load at 150 by 150 pixels and show the
     * placeholder until they are ready.
     */
    private val thumbOptions = RequestOptions().override(150, 150).placeholder(R.drawable.locsearch_placeholder)

    class SearchHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.searchFileIcon)
        val name: TextView = view.findViewById(R.id.searchFileName)
        val size: TextView = view.findViewById(R.id.searchFileSize)
        val check: ImageView = view.findViewById(R.id.searchFileSelect)
    }

    override fun getItemCount(): Int = searchList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHolder =
        SearchHolder(LayoutInflater.from(context).inflate(R.layout.locsearch_adapterrow, parent, false))

    override fun onBindViewHolder(holder: SearchHolder, position: Int) {
        val item = searchList[position]
        holder.name.text = item.name
        // Uses the platform's short size text; for example, 1536 bytes shows as about 1.5 kB.
        holder.size.text = android.text.format.Formatter.formatShortFileSize(context, item.size)
        // Cancels any load still pending for this recycled view, so a previous row's thumbnail
        // cannot land on it after the new icon is set.
        Glide.with(context).clear(holder.icon)
        when {
            item.icon != null -> holder.icon.setImageDrawable(item.icon)
            item.kind == "image" || item.kind == "video" ->
                Glide.with(context).load(item.path).apply(thumbOptions).into(holder.icon)
            else -> holder.icon.setImageResource(R.drawable.locsearch_placeholder)
        }
        holder.check.setImageResource(if (item.selected) R.drawable.locselected_ico else R.drawable.locunselected_ico)
        holder.itemView.setOnClickListener {
            // The position is read at tap time. NO_POSITION, for a row being removed, is ignored,
            // and with no listener set nothing happens.
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) searchClickInterface?.onSearchItemClicked(at, searchList, !searchList[at].selected)
        }
    }
}
