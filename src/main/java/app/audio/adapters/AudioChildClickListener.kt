package app.audio.adapters

import android.view.View

/** A tap on a bucket's select icon selects or unselects the whole bucket. */
class AudioChildClickListener(private val groupPosition: Int, private val adapter: AudioExpandableAdapter) : View.OnClickListener {
    override fun onClick(view: View) {
        val bucket = adapter.buckets[groupPosition]
        bucket.selected = !bucket.selected
        adapter.audioListener?.bucketItemClicked(groupPosition, bucket.files, bucket.selected)
    }
}
