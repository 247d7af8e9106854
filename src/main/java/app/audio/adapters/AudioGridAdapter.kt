/*
 * Maps grid positions 0 to count-1 through a fixed index table into a list shared by the whole
 * album. Unlike the plain audio list, this adapter flips the selection flag itself and redraws the
 * row. Only then does it report to selectionListener with the group position, the full list, the
 * new state and the index into that list.
 */
package app.audio.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.audio.listeners.AudioAdapterListener
import app.filelist.model.FileItem
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R

/**
 * The up to four audios of one album row (indices [first]..[fourth] of [audios], [count] of them
 * shown). A tap flips an audio's selection, a tap on its play icon opens it.
 */
class AudioGridAdapter(
    private val audios: ArrayList<FileItem>, private val context: Context, private val count: Int,
    first: Int, second: Int, third: Int, fourth: Int, private val groupPosition: Int
) : RecyclerView.Adapter<AudioGridAdapter.Holder>() {
    /**
     * Position p shows audios[indices[p]]. For example, with count 2, first 8 and second 9, the
     * grid shows items 8 and 9, and third and fourth are never read.
     */
    private val indices = intArrayOf(first, second, third, fourth)
    var selectionListener: AudioAdapterListener? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.audioName)
        val selected: ImageView = view.findViewById(R.id.audioSelected)
        val play: ImageView = view.findViewById(R.id.audioPlay)
    }

    /**
     * count must stay within 0 to 4, or indices[position] throws during binding.
     */
    override fun getItemCount(): Int = count

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.locaudio_adapterrow, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val index = indices[position]
        val audio = audios[index]
        holder.name.text = audio.name
        holder.selected.setImageResource(if (audio.selected) R.drawable.locselected_ico else R.drawable.locunselected_ico)
        holder.itemView.setOnClickListener {
            // The flag flips even when no listener is set, so the row's state changes locally
            // either way.
            audio.selected = !audio.selected
            notifyItemChanged(position)
            // index is the position in audios, not in this grid.
            selectionListener?.onBucketSelectionChanged(groupPosition, audios, audio.selected, index)
        }
        holder.play.setOnClickListener { selectionListener?.onAudioPathClicked(audio.path) }
    }
}
