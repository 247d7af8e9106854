/*
 * Shows a list of buckets as an expandable list: each group row shows a bucket's name, count and a
 * select icon, and each child row holds a four-column grid of up to four of that bucket's files.
 * The number of child rows is the file count split into rows of four, rounded up, and each row
 * builds its own GridVideoAdapter from its start index and item count. The grids report taps back
 * through VideoCallback. Each report updates the bucket's selectedCount and selected flag and is
 * passed on to selectionListener, and video paths are passed on for playback.
 */
package app.gallery.videos.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import app.gallery.listeners.callback.ExpandCallback
import app.gallery.listeners.callback.VideoBucketCallback
import app.gallery.listeners.callback.VideoCallback
import app.filelist.bucket.AudioBucket
import app.filelist.model.FileItem

class ExpandableVideoAdapter(
    @JvmField val buckets: ArrayList<AudioBucket>,
    private val context: Context
) : BaseExpandableListAdapter(), VideoCallback {

    /**
     * Group and child holders are fields that each getView call reassigns, so they only refer to
     * the row being bound during that call.
     */
    private lateinit var groupHolder: GroupViewHolder
    private lateinit var childHolder: ChildViewHolder
    /**
     * Caches the selection icons on disk as both source and transformed images.
     */
    private val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
    /**
     * One pool is shared by every child grid, so item views can be reused across rows and groups.
     */
    private val recycledViewPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()
    @JvmField var videoListener: VideoBucketCallback? = null
    /**
     * Gets single-item selections and play requests; while it is null, those events are dropped.
     */
    @JvmField var selectionListener: ExpandCallback? = null

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return buckets[groupPosition].files[childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View? {
        // Standard holder pattern: a recycled row keeps its RecyclerView in the tag, so
        // findViewById runs only when the row is first inflated.
        var view = convertView
        if (view == null) {
            view = LayoutInflater.from(parent?.context)
                .inflate(R.layout.dorratro_groupitemrow, null)
            childHolder = ChildViewHolder()
            childHolder.gridRecyclerView = view.findViewById(R.id.gridRecyclerView)
            view.tag = childHolder
        } else {
            childHolder = view.tag as ChildViewHolder
        }

        // A new adapter is built on every bind. It gets the whole file list, this row's item count
        // and four consecutive indices from the row start; for example, child 2 gets 8, 9, 10 and
        // 11.
        val adapter = GridVideoAdapter(
            buckets[groupPosition].files,
            context,
            totalNumb(groupPosition, childPosition),
            calculation1(childPosition),
            calculation1(childPosition) + 1,
            calculation1(childPosition) + 2,
            calculation1(childPosition) + 3,
            groupPosition
        )
        childHolder.gridRecyclerView.isDrawingCacheEnabled = true
        // In buckets with more than 70 files, each row's grid keeps up to 50 off-screen item views
        // cached.
        if (buckets[groupPosition].files.size > 70) {
            childHolder.gridRecyclerView.setItemViewCacheSize(50)
        }
        childHolder.gridRecyclerView.setRecycledViewPool(recycledViewPool)
        childHolder.gridRecyclerView.adapter = adapter
        // Turned off so the inner grid does not take scroll gestures from the outer list.
        childHolder.gridRecyclerView.isNestedScrollingEnabled = false
        // Routes item taps in this grid to onVideoItemSelected and onVideoPathSelected below.
        adapter.callback = this
        childHolder.gridRecyclerView.layoutManager =
            GridLayoutManager(context, 4)
        return view
    }

    // Number of items shown in the grid row of this child (at most 4)
    private fun totalNumb(groupPosition: Int, childPosition: Int): Int {
        val number: Int
        // Gives the files remaining from this row's start. For example, 10 files at child 0 leave
        // 10 and return 4. At child 2 they leave 2; size 10 is not 1 to 3, so it returns 10 - 8 =
        // 2.
        val modForItems = buckets[groupPosition].files.size - calculation1(childPosition)
        number = if (modForItems > 4) {
            4
        } else if (modForItems == 0 || modForItems == 4) {
            4
        } else when (buckets[groupPosition].files.size) {
            1 -> 1
            2 -> 2
            3 -> 3
            else -> buckets[groupPosition].files.size - childPosition * 4

        }
        return number
    }

    // Index of the first item in the grid row of this child
    private fun calculation1(childPosition: Int): Int {
        // Both branches give childPosition * 4, so child 0 starts at 0 and child 3 starts at 12.
        return if (childPosition == 0) {
            childPosition
        } else {
            childPosition * 4
        }
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // Rounds up, so 10 files give 3 rows, 8 give 2 and an empty bucket gives none.
        return if (buckets[groupPosition].files.size % 4 != 0)
            (buckets[groupPosition].files.size / 4) + 1
        else
            (buckets[groupPosition].files.size / 4)
    }

    override fun getGroup(groupPosition: Int): Any {
        return buckets[groupPosition]
    }

    override fun getGroupCount(): Int {
        return buckets.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View? {
        var view = convertView
        if (view == null) {
            view = LayoutInflater.from(parent?.context)
                .inflate(R.layout.dorratro_listgrouprow, null)
            groupHolder = GroupViewHolder()
            groupHolder.bucketName = view.findViewById(R.id.bucketName)
            groupHolder.bucketRelClick = view.findViewById(R.id.bucketRelClick)
            groupHolder.selectBucket = view.findViewById(R.id.selectBucket)
            view.tag = groupHolder
        } else {
            groupHolder = view.tag as GroupViewHolder
        }
        // The icon follows the bucket's selected flag, which onVideoItemSelected changes before it
        // calls notifyDataSetChanged.
        if (buckets[groupPosition].selected) {
            Glide.with(context)
                .load(R.drawable.locselected_ico)
                .apply(requestOptions)
                .into(groupHolder.selectBucket)
        } else {
            Glide.with(context)
                .load(R.drawable.locunselected_ico)
                .apply(requestOptions)
                .into(groupHolder.selectBucket)
        }
        // Shows the label as the name, two spaces, and the count in brackets, e.g. "Camera  (12)".
        groupHolder.bucketName.text = buckets[groupPosition].name + "  (" + buckets[groupPosition].count + ")"
        // New listeners are attached on every bind, so a recycled row reports its current group
        // position.
        groupHolder.bucketRelClick.setOnClickListener(BucketItemClickListener(groupPosition, this))
        groupHolder.selectBucket.setOnClickListener(BucketInnerItemClickListener(groupPosition, this))
        return view
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    override fun onVideoItemSelected(
        groupPosition: Int,
        videosList: ArrayList<FileItem>,
        selected: Boolean,
        childPosition: Int
    ) {
        // Selecting raises selectedCount and notifies the listener first. Once the count equals
        // the bucket's count, the bucket is marked selected and the list redraws so the group icon
        // changes.
        if (selected) {
            buckets[groupPosition].selectedCount = buckets[groupPosition].selectedCount + 1
            Log.i(
                "selectedDaBucket",
                "bucketItemClicked: dataBucketSelected=    ${buckets[groupPosition].selectedCount} "
            );
            selectionListener?.onSingleItemClicked(childPosition, videosList, selected);
            if (buckets[groupPosition].selectedCount == buckets[groupPosition].count) {
                buckets[groupPosition].selected = true;
                notifyDataSetChanged();
            }
        } else {
            // Deselecting lowers selectedCount. If the bucket was fully selected, the flag is
            // cleared and the list redraws to show the unselected icon.
            buckets[groupPosition].selectedCount = buckets[groupPosition].selectedCount - 1;
            Log.i(
                "selectedDaBucket",
                "bucketItemClicked: dataBucketSelected=    ${buckets[groupPosition].selectedCount} "
            );
            selectionListener?.onSingleItemClicked(childPosition, videosList, selected);
            if (buckets[groupPosition].selected) {
                buckets[groupPosition].selected = false;
                notifyDataSetChanged();
            }
            buckets[groupPosition].selected = false;
        }
    }

    override fun onVideoPathSelected(videoPath: String) {
        // Passes the tapped video's path straight to the listener's playVideo.
        selectionListener?.playVideo(videoPath)
    }

    /**
     * Holds the group row's label, select icon and clickable area.
     */
    class GroupViewHolder {
        lateinit var bucketName: TextView
        lateinit var selectBucket: ImageView
        lateinit var bucketRelClick: RelativeLayout
    }

    /**
     * Holds the child row's grid.
     */
    class ChildViewHolder {
        lateinit var gridRecyclerView: RecyclerView
    }
}
