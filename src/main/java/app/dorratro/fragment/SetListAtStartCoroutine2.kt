/*
 * Finishes the album startup load. It awaits setListAtStartCoroutine, then either shows the bucket
 * list and sets up its adapter, or hides the list and shows an empty-state panel whose message
 * depends on FetchRegistry.vidStatus.
 */
package app.dorratro.fragment

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.media.fetch.FetchRegistry
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun setListAtStartCoroutine2(albumFrag: DefListLoader) {
    // The result is unused; awaiting the call makes the view updates below run only after the load
    // completes.
    val s = setListAtStartCoroutine(albumFrag)
    try {
        if (albumFrag.activity.buckets.size > 0) {
            albumFrag.activity.expandableList.setVisibility(View.VISIBLE)
            Log.i("recreateBucket", "eventBusImage: yesss 333 Createdddd " + albumFrag.activity.buckets.size)
            albumFrag.activity.findViewById<LinearLayout>(R.id.emptyBucketLinVd).setVisibility(View.GONE)
            // The adapter is set up only after the list is visible and the empty panel is hidden.
            VideoBucketFragment.setupAdapter(albumFrag.activity)

        } else {
            albumFrag.activity.expandableList.setVisibility(View.GONE)
            // vidStatus is compared case-insensitively against string resources. Done shows the
            // no-video message, process shows the processing message, and any other status shows
            // the try-again message.
            if (FetchRegistry.vidStatus.equals(albumFrag.activity.getString(R.string.done_text), true)) {
                albumFrag.activity.findViewById<TextView>(R.id.emptyBucketTextVd).setText(albumFrag.activity.getString(R.string.no_video_available))
            } else if (FetchRegistry.vidStatus.equals(albumFrag.activity.getString(R.string.process_text), true)) {
                albumFrag.activity.findViewById<TextView>(R.id.emptyBucketTextVd).setText(albumFrag.activity.getString(R.string.processing_text))
            } else {
                albumFrag.activity.findViewById<TextView>(R.id.emptyBucketTextVd).setText(albumFrag.activity.getString(R.string.try_again_text))
            }
            albumFrag.activity.findViewById<LinearLayout>(R.id.emptyBucketLinVd).setVisibility(View.VISIBLE)
        }
    }
    catch (e:Exception){}
}
