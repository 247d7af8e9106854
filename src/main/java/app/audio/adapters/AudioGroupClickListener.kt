package app.audio.adapters

import android.view.View

/** A tap on a bucket's row expands or collapses it. */
class AudioGroupClickListener(private val groupPosition: Int, private val adapter: AudioExpandableAdapter) : View.OnClickListener {
    override fun onClick(view: View) {
        val bucket = adapter.buckets[groupPosition]
        bucket.expanded = !bucket.expanded
        adapter.audioListener?.setGroupExpanded(bucket.expanded, groupPosition)
    }
}
