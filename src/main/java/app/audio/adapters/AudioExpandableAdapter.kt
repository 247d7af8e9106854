/*
 * Feeds an ExpandableListView where each group is an AudioBucket and each child is a row covering
 * up to four of that bucket's files, so a bucket of n files has ceil(n / 4) children. getGroupView
 * draws the bucket header with its selection icon, name and count, and attaches click listeners
 * that report back to this adapter. getChildView fills a nested RecyclerView for each row with a
 * fresh AudioGridAdapter, telling it which four file indexes to use. That grid adapter calls back
 * through AudioAdapterListener: onAudioPathClicked forwards to itemListener, and
 * onBucketSelectionChanged keeps each bucket's selectedCount and selected flag in step before
 * redrawing. The holder fields are shared scratch state, reassigned at the start of each view call
 * and read through getGroupHolder and getChildHolder afterwards.
 */
package app.audio.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R

import app.audio.listeners.AudioAdapterListener
import app.audio.listeners.AudioBucketListener
import app.audio.listeners.AudioItemCallback
import app.filelist.bucket.AudioBucket
import app.filelist.model.FileItem

import java.text.SimpleDateFormat

class AudioExpandableAdapter(bucketList: ArrayList<AudioBucket>, context: Context) :
    BaseExpandableListAdapter(), AudioAdapterListener {

    /**
     * One pool shared by every child row's RecyclerView, so item views scrolled out of one row can
     * be reused by another.
     */
    private val viewPool = RecyclerView.RecycledViewPool()
    val buckets: ArrayList<AudioBucket>
    val context: Context
    /**
     * Receives opened audio paths and single-item selection changes; while it is null those events
     * are dropped.
     */
    @JvmField var itemListener: AudioItemCallback? = null
    @JvmField var audioListener: AudioBucketListener? = null
    /**
     * Disk-caches every Glide load of the header selection icons.
     */
    val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
    /**
     * Reassigned at the top of every getGroupView call, so it only refers to the header currently
     * being bound; reading it before any group view was built throws, because it is lateinit.
     */
    private lateinit var holder: GroupHolder
    private lateinit var childHolder: ChildHolder

    init {
        buckets = bucketList
        this.context = context
        context.resources.getDimension(R.dimen._50sdp)
        SimpleDateFormat.getDateInstance()

    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
       return buckets[groupPosition].files[childPosition]
    }

    /**
     * Child ids are just the row index within the group, so the same id repeats across different
     * groups.
     */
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

        var view = convertView
        // Any exception while inflating or binding the row is caught below, and the method then
        // falls through to the final return.
        try {
            if (view == null) {
                //ChildHolder Init
                view = LayoutInflater.from(parent?.context)
                    .inflate(R.layout.locaudio_groupitemrow, null)
                childHolder = ChildHolder()
                childHolder.gridRecyclerView = (view.findViewById(R.id.gridRecyclerView))
                // Storing the holder in the tag lets a recycled convertView skip findViewById on
                // later binds.
                view.tag = getChildHolder()
            } else {
                childHolder = view.tag as ChildHolder
            }

            // Index of this row's first file in the bucket: row 0 starts at 0, row 3 starts at 12.
            val start = if (childPosition == 0)
                childPosition
            else
                childPosition * 4

            val listSize = buckets[groupPosition].files.size

            val total = listSize - start
            // Number of items this row shows
            val columnCount = if (total > 4 || total == 0 || total == 4)
                4
            else
                when (listSize) {
                    1 -> 1
                    2 -> 2
                    3 -> 3
                    else -> listSize - childPosition * 4
                }

            getChildHolder().gridRecyclerView.isDrawingCacheEnabled = true
            // Buckets of more than 70 files keep up to 50 off-screen item views cached instead of
            // rebinding them.
            if (buckets[groupPosition].files.size > 70) {
                getChildHolder().gridRecyclerView.setItemViewCacheSize(50)
            }
            getChildHolder().gridRecyclerView.setRecycledViewPool(viewPool)

            // A new grid adapter is built on every bind. It gets the whole file list, the four
            // consecutive indexes starting at start, and columnCount as the number of items to
            // show.
            val adapter = AudioGridAdapter(
                buckets[groupPosition].files,
                context,
                columnCount,
                start,
                start + 1,
                start + 2,
                start + 3,
                groupPosition
            )
            getChildHolder().gridRecyclerView.adapter = adapter
            ViewCompat.setNestedScrollingEnabled(getChildHolder().gridRecyclerView, false)
            // Routes the grid's path clicks and selection toggles back to this adapter's
            // AudioAdapterListener methods.
            adapter.selectionListener = this

            // LinearLayoutManager defaults to vertical, so the row's files are stacked one under
            // another rather than side by side.
            val gridLayoutManager =
                LinearLayoutManager(context)
            getChildHolder().gridRecyclerView.layoutManager = gridLayoutManager

            return view

        } catch (e: Exception) {
        }

        // Reached only after an exception. It returns whatever view existed at that point, which
        // is null when inflation failed for a fresh row.
        return view
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // Ceiling division: 10 files give 10 / 4 = 2 full rows, and the remainder of 2 adds a
        // third row.
        var arraySize = buckets[groupPosition].files.size / 4
        var arraySize2 = buckets[groupPosition].files.size % 4

        if (arraySize2 != 0) {
            arraySize++
        }
        return arraySize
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
            //GroupHolder Init
            view = LayoutInflater.from(parent?.context)
                .inflate(R.layout.locaudio_listgrouprow, null)
            holder = GroupHolder()
            holder.bucketName = (view.findViewById(R.id.bucketName))
            holder.bucketRelClick = (view.findViewById(R.id.bucketRelClick))
            holder.selectBucket = (view.findViewById(R.id.selectBucket))
            view.tag = getGroupHolder()
        } else {
            holder = view.tag as GroupHolder
        }

        // The icon reflects the bucket-level selected flag, which onBucketSelectionChanged sets
        // and clears.
        if (buckets[groupPosition].selected) Glide.with(context)
            .load(R.drawable.locselected_ico)
            .apply(requestOptions)
            .into(getGroupHolder().selectBucket) else Glide.with(context)
            .load(R.drawable.locunselected_ico)
            .apply(requestOptions)
            .into(getGroupHolder().selectBucket)


        // Shows, for example, "Music  (12)", using count and not the loaded item count.
        getGroupHolder().bucketName.text =  buckets[groupPosition].name + "  (" +(buckets[groupPosition].count).toString() + ")"

        //View Listeners
        getGroupHolder().bucketRelClick.setOnClickListener(
            AudioGroupClickListener(
                groupPosition,
                this
            )
        )
        // Both listeners are created anew on each bind, so a recycled header carries the current
        // groupPosition, and each passes this adapter as its callback target.
        getGroupHolder().selectBucket.setOnClickListener(
            AudioChildClickListener(
                groupPosition,
                this
            )
        )


        return view
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
    /**
     * Does nothing while itemListener is unset.
     */
    override fun onAudioPathClicked(audioPath: String) {
        itemListener?.openAudio(audioPath)
    }

    /**
     * selectedCount follows single-item toggles. The bucket becomes selected when the count
     * reaches count, and the list redraws only when that flag changes.
     */
    override fun onBucketSelectionChanged(
        bucketPosition: Int,
        audiosList: ArrayList<FileItem>,
        isSelected: Boolean,
        itemPosition: Int
    ) {
        if (isSelected) {
            buckets[bucketPosition].selectedCount++
            Log.i(
                "selectedDaBucket",
                "bucketItemClicked: dataBucketSelected=    ${buckets[bucketPosition].selectedCount} "
            )
            // The item event is forwarded before the bucket flag is updated, so itemListener sees
            // it while the header still shows the old state.
            itemListener?.singleItemClicked(itemPosition, audiosList, isSelected)
            // The test is equality, so the flag turns on exactly at the toggle that brings
            // selectedCount up to count.
            if (buckets[bucketPosition].selectedCount == buckets[bucketPosition].count) {
                buckets[bucketPosition].selected = true
                notifyDataSetChanged()
            }

        } else {
            buckets[bucketPosition].selectedCount--
            Log.i(
                "selectedDaBucket",
                "bucketItemClicked: dataBucketSelected=    ${buckets[bucketPosition].selectedCount} "
            )
            itemListener?.singleItemClicked(itemPosition, audiosList, isSelected)
            // Deselecting any item clears a fully selected bucket; the redraw happens only when
            // the flag was actually set.
            if (buckets[bucketPosition].selected) {
                buckets[bucketPosition].selected = false
                notifyDataSetChanged()

            }
            buckets[bucketPosition].selected = false
        }
    }

    /**
     * Caches the header row's views, looked up once when the row is inflated.
     */
    class GroupHolder() {
        lateinit var selectBucket: ImageView
        lateinit var bucketName: TextView
        lateinit var bucketRelClick: RelativeLayout
    }

    class ChildHolder() {
        lateinit var gridRecyclerView: RecyclerView
    }

    /**
     * Returns the holder assigned by the most recent getGroupView call, which is not necessarily
     * the holder for an arbitrary row.
     */
    fun getGroupHolder(): GroupHolder {
        return holder
    }

    fun getChildHolder(): ChildHolder {
        return childHolder
    }
}
