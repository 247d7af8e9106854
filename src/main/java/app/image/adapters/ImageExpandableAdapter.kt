/*
 * Backs an ExpandableListView of image buckets: each AudioBucket is a group, and each child is a
 * row of up to four images drawn by a nested RecyclerView with a four-span grid. getChildrenCount
 * splits a bucket of n files into ceil(n / 4) rows, and getChildView gives a new ImageGridAdapter
 * the row's starting index and item count. Header rows show a selection icon, the bucket name and
 * its count, with click listeners that point back to this adapter. Through ImageAdapterListener,
 * the grid reports image clicks, which are passed on to imageItemListener, and selection toggles,
 * which update the bucket's selectedCount and selected flag before a redraw.
 */
package app.image.adapters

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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R

import app.filelist.bucket.AudioBucket
import app.filelist.model.FileItem
import app.image.listeners.ImageAdapterListener
import app.image.listeners.ImageItemCallback
import app.image.listeners.ImageSelectionListener

class ImageExpandableAdapter(
    bucketList: ArrayList<AudioBucket>,
    context: Context
) : BaseExpandableListAdapter(),
    ImageAdapterListener {

    @JvmField val buckets: ArrayList<AudioBucket>
    /**
     * Receives viewed image paths and single-item selection events; while it is null those events
     * are dropped.
     */
    @JvmField var imageItemListener: ImageItemCallback? = null
    @JvmField var imageListener: ImageSelectionListener? = null
    private lateinit var childHolder: ChildHolder
    /**
     * Both holders are lateinit scratch fields, overwritten on each view call and read back
     * through the getters, so reading one before any matching view was built throws.
     */
    private lateinit var holder: GroupHolder
    val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)

    val context: Context

    /**
     * Shared by every row's inner RecyclerView, so image item views can move between rows instead
     * of being inflated again.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    init {
        buckets = bucketList
        this.context = context
    }

    override fun onImagePathClicked(imagePath: String) {
        imageItemListener?.viewImage(imagePath)
    }

    override fun onImageSelectionChanged(
        bucketPosition: Int,
        imagesList: ArrayList<FileItem>,
        isSelected: Boolean,
        itemPosition: Int
    ) {
        if (isSelected) {
            buckets[bucketPosition].selectedCount++
            Log.i(
                "selectedDaBucket",
                "bucketItemClicked: dataBucketSelected=    ${buckets[bucketPosition].selectedCount} "
            )
            // Forwarded before any bucket flag change, so the listener sees the toggle while the
            // header still shows its previous state.
            imageItemListener?.onSingleItemClicked(itemPosition, imagesList, isSelected)
            // The bucket is marked selected only at the exact toggle that brings selectedCount
            // equal to count.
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
            imageItemListener?.onSingleItemClicked(itemPosition, imagesList, isSelected)
            // Any deselection clears a fully selected bucket; notifyDataSetChanged runs only if
            // the flag had been set.
            if (buckets[bucketPosition].selected) {
                buckets[bucketPosition].selected = false
                notifyDataSetChanged()

            }
            buckets[bucketPosition].selected = false
        }
    }


    override fun getChild(groupPosition: Int, childPosition: Int): Any {
       return buckets[groupPosition].files[childPosition]
    }

    /**
     * The id is the row index alone, so rows in different groups share ids.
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
        // Unlike the audio adapter, nothing here is wrapped in a try block, so an exception during
        // binding reaches the list view.
        if (view == null) {
            //ChildHolder Init
            view = LayoutInflater.from(parent?.context)
                .inflate(R.layout.locimage_groupitemrow, null)
            childHolder = ChildHolder()
            childHolder.gridRecyclerView = (view.findViewById(R.id.gridRecyclerView))
            // The holder rides in the view's tag so a recycled convertView can skip findViewById.
            view.tag = getChildHolder()
        } else {
            childHolder = view.tag as ChildHolder
        }

        // First file index of this row: childPosition times 4, with 0 for the first row.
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
        // Only buckets of more than 70 files get a larger cache of 50 off-screen item views.
        if (buckets[groupPosition].files.size > 70) {
            getChildHolder().gridRecyclerView.setItemViewCacheSize(50)
        }
        getChildHolder().gridRecyclerView.setRecycledViewPool(viewPool);

        // Built fresh on each bind from the full file list, the four indexes from start to start +
        // 3, and columnCount.
        val adapter = ImageGridAdapter(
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
        ViewCompat.setNestedScrollingEnabled(getChildHolder().gridRecyclerView, false);
        // Makes the grid call this adapter's onImagePathClicked and onImageSelectionChanged.
        adapter.selectionListener = this

        // Four spans match the four items per row, so the images sit side by side.
        val gridLayoutManager = GridLayoutManager(
            context,
            4
        )
        getChildHolder().gridRecyclerView.layoutManager = gridLayoutManager

        return view
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // Rounds up: 9 files give 2 full rows plus 1 for the leftover image, 3 rows in all.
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
                .inflate(R.layout.locimage_listgrouprow, null)
            holder = GroupHolder()
            holder.bucketName = (view.findViewById(R.id.bucketName))
            holder.bucketRelClick = (view.findViewById(R.id.bucketRelClick))
            holder.selectBucket = (view.findViewById(R.id.selectBucket))
            view.tag = getGroupHolder()
        } else {
            holder = view.tag as GroupHolder
        }

        // The icon follows the bucket's selected flag, which onImageSelectionChanged maintains.
        if (buckets[groupPosition].selected) {
            Glide.with(context)
                .load(R.drawable.locselected_ico)
                .apply(requestOptions)
                .into(getGroupHolder().selectBucket)
        } else {
            Glide.with(context)
                .load(R.drawable.locunselected_ico)
                .apply(requestOptions)
                .into(getGroupHolder().selectBucket)
        }


        // Shows the bucket's count field rather than the size of the loaded files list.
        getGroupHolder().bucketName.text =
            buckets[groupPosition].name + "  (" + buckets[groupPosition].count.toString() + ")"

        //View Listeners
        getGroupHolder().bucketRelClick.setOnClickListener(
            BucketClickListener(
                groupPosition,
                this
            )
        )
        // New listeners are created on every bind so a recycled header reports the current
        // groupPosition to this adapter.
        getGroupHolder().selectBucket.setOnClickListener(
            BucketCheckListener(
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

    class GroupHolder() {
        lateinit var selectBucket: ImageView
        lateinit var bucketName: TextView
        lateinit var bucketRelClick: RelativeLayout
    }

    class ChildHolder() {
        lateinit var gridRecyclerView: RecyclerView
    }

    /**
     * Returns the holder from the latest getGroupView call, not one looked up per row.
     */
    fun getGroupHolder(): GroupHolder {
        return holder
    }

    fun getChildHolder(): ChildHolder {
        return childHolder
    }
}
