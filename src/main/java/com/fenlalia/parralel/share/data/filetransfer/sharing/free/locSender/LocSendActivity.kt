/*
 * Runs the sender's file-picking screen: a tab pager of media categories, a search overlay over
 * the file list that arrives as a sticky EventBus event, and dialogs for going back, Wi-Fi and
 * location. onCreate wires the views, registers with EventBus and attaches observers from
 * app.filetransfer.sender to MediaViewModel LiveData, while onDestroy unregisters and dismisses
 * whichever dialogs were created. Each edit of the search text launches searchTask in a new
 * PhoneSearchScope over allFiles, and taps on results go through selectSearchItem, which publishes
 * the file into one MediaViewModel LiveData chosen by its kind. The selection collections and the
 * two mode flags are public fields, and the back handling depends on isSendMore and selectedItems.
 */
package com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender

import android.app.ProgressDialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R

import app.filetransfer.sender.BackClickListener
import app.filetransfer.sender.BackPressObserver
import app.filetransfer.sender.CloseSendClickListener
import app.filetransfer.sender.ConfirmExitClickListener
import app.filetransfer.sender.DismissClickListener
import app.filetransfer.sender.DismissPopupClickListener
import app.filetransfer.sender.DismissSendDialogClickListener
import app.filetransfer.sender.LocationSettingsDialogListener
import app.filetransfer.sender.PhoneSearchScope
import app.filetransfer.sender.SearchClickListener
import app.filetransfer.sender.SearchResultObserver
import app.filetransfer.sender.searchTask
import app.filetransfer.sender.SelectionObserver
import app.filetransfer.sender.SendClickListener
import app.filetransfer.sender.SendResetClickListener
import app.filetransfer.sender.SendWifiSettingsClickListener
import app.filetransfer.sender.TypefaceRunnable

import app.coroutines.util.FileTypeChecker
import app.filelist.FileInfo
import app.filelist.event.AllFilesEvent
import app.filelist.model.FileItem
import app.filelist.viewmodel.MediaViewModel
import app.ui.pager.MainPagerAdapter
import app.ui.pager.search.SearchAdapter

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.HashSet

class LocSendActivity : AppCompatActivity(),
    SearchAdapter.SearchClickInterface {


    /**
     * Read from the "isSendMore" intent extra in onCreate and reset in onDestroy; when true,
     * onBackPressed never shows the confirmation dialog, even with items selected.
     */
    @JvmField var isSendMore = false
    /**
     * Read from the "isHotSpot" intent extra in onCreate and reset to false in onDestroy; this
     * file never reads it otherwise.
     */
    @JvmField var isHotSpot = false


    lateinit var toolbar: Toolbar
    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager
    lateinit var searchEditText: EditText
    lateinit var searchRecyclerView: RecyclerView
    lateinit var searchAdapter: SearchAdapter
    lateinit var pagerAdapter: MainPagerAdapter
    lateinit var viewModel: MediaViewModel
    lateinit var wifiManager: WifiManager
    /**
     * The dialogs exist only after their show method has run, which is why onDestroy checks
     * isInitialized before touching each one.
     */
    lateinit var alertDialogGps :AlertDialog
    lateinit var sendBackDialog :AlertDialog
    lateinit var wifiDialog:AlertDialog
    lateinit var progressDialog: ProgressDialog


    /**
     * Backing list for SearchAdapter; setupSearchList hands this same list to each new adapter,
     * and onBackPressed clears it before rebuilding.
     */
    @JvmField var searchResults: ArrayList<FileItem> = ArrayList()
    /**
     * Replaced by the list from each non-empty AllFilesEvent and passed to every PhoneSearchScope
     * as the search source, so a search typed before the first event runs over an empty list.
     */
    var allFiles: ArrayList<FileItem> = ArrayList()

    /**
     * Cleared in onCreate; when it is non-empty and isSendMore is false, pressing back asks for
     * confirmation instead of finishing.
     */
    @JvmField val selectedItems: ArrayList<FileInfo?> = ArrayList()
    @JvmField val selectedPaths: HashSet<String?> = HashSet()



    /**
     * Each call inflates a fresh layout and overwrites sendBackDialog, so onDestroy can only
     * dismiss the most recent one; noBack and goBack get their listeners here.
     */
    fun showBackDialog(){
        try {

            val dialogLayout = (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.locsender_backdialog, null)
            sendBackDialog=    AlertDialog.Builder(this).setView(dialogLayout).setCancelable(true).create()
            sendBackDialog.apply {
                // ColorDrawable(0) is a fully transparent color, so the dialog window draws no
                // frame of its own behind the custom layout.
                window?.setBackgroundDrawable(ColorDrawable(0))
                dialogLayout.findViewById<Button>(R.id.noBack).setOnClickListener(DismissSendDialogClickListener(this@LocSendActivity))
                dialogLayout.findViewById<Button>(R.id.goBack).setOnClickListener(CloseSendClickListener(this@LocSendActivity))
                show()
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Returns true when either the GPS or the network provider is on; otherwise it shows a prompt
     * whose Yes button opens LocationSettingsDialogListener and returns false at once without
     * waiting for the answer. If any step throws, control reaches the final return and the result
     * is true.
     */
    fun checkLocationEnabled():Boolean{
        try {
            val manager =  getSystemService(Context.LOCATION_SERVICE) as LocationManager
            var enabled=false
            if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)){
                enabled=true
            } else {
                alertDialogGps =    AlertDialog.Builder(this)
                    .setMessage("Need precise location enabled to discover nearby devices and to perform functionality properly. Want to turn on?")
                    .setCancelable(true)
                    .setPositiveButton( "Yes", LocationSettingsDialogListener(this))
                    .setNegativeButton("No", DismissClickListener.instance)
                    .create()


                alertDialogGps.show()
            }
            return enabled
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    /**
     * Builds a new vertical, non-reversed adapter over searchResults each time it runs and
     * registers this activity for taps, so that row clicks arrive at onSearchItemClicked; it is
     * called from onCreate and again after back clears the search.
     */
    fun setupSearchList() {
        try {
            searchAdapter = SearchAdapter(
                searchResults,
                this@LocSendActivity
            )

            val layoutManager =
                LinearLayoutManager(
                    this@LocSendActivity,
                    RecyclerView.VERTICAL,
                    false
                )

            searchRecyclerView.run {
                this.layoutManager = layoutManager
                adapter = searchAdapter
            }

            searchAdapter.searchClickInterface = this
        } catch (e: Exception) {
        }
    }


    /**
     * Flags the tapped row, redraws only that row, then publishes a new FileItem holding just the
     * path and flag into the first matching LiveData: hasThumbnail first, then kind image, video
     * or audio (case-insensitive), then document, ebook or archive by path. For example, a row
     * with kind "VIDEO" and no thumbnail goes to selectedVideo with isLocked false. A row matching
     * none of them keeps its changed flag, but nothing is published; an index out of range is
     * swallowed by the catch.
     */
    fun selectSearchItem(
        position: Int,
        searchAdaptList: ArrayList<FileItem>,
        isSelected: Boolean
    ) {
        try {

            val thisFile = FileItem()
            thisFile.selected = isSelected
            thisFile.path = searchAdaptList[position].path
            searchAdaptList[position].selected = isSelected

            searchAdapter.notifyItemRangeChanged(position, 1)
            // Because hasThumbnail is tested before kind, an item of kind "image" that has a
            // thumbnail lands in pendingItem, not selectedImage.
            if (searchAdaptList[position].hasThumbnail) {
                thisFile.isLocked = false
                viewModel.pendingItem.value = thisFile
                Log.i("sendTypeCheck", "singleSearchItemClicked: app// ")
            } else if (searchAdaptList[position].kind.equals("image", true)) {
                thisFile.isLocked = false
                viewModel.selectedImage.value = thisFile
                Log.i("sendTypeCheck", "singleSearchItemClicked: image// ")
            } else if (searchAdaptList[position].kind.equals("video", true)) {
                thisFile.isLocked = false
                viewModel.selectedVideo.value = thisFile
                Log.i("sendTypeCheck", "singleSearchItemClicked: video// ")
            } else if (searchAdaptList[position].kind.equals("audio", true)) {
                thisFile.isLocked = false
                viewModel.selectedAudio.value = thisFile
                Log.i("sendTypeCheck", "singleSearchItemClicked: audio// ")
            } else {
                // Only the three path-based categories below set isLocked to true; the media kinds
                // above set it to false.
                Log.i("sendTypeCheck", "singleSearchItemClicked: other// ")
                if (FileTypeChecker.isDocument(searchAdaptList[position].path)) {
                    thisFile.isLocked = true
                    viewModel.previewItem.value = thisFile
                    Log.i("sendTypeCheck", "singleSearchItemClicked: isDocSupported// ")
                } else if (FileTypeChecker.isEbook(searchAdaptList[position].path)) {
                    thisFile.isLocked = true
                    viewModel.shareItem.value = thisFile
                    Log.i("sendTypeCheck", "singleSearchItemClicked: isEbookSupported// ")
                } else if (FileTypeChecker.isArchive(searchAdaptList[position].path)) {
                    thisFile.isLocked = true
                    viewModel.deleteItem.value = thisFile
                    Log.i("sendTypeCheck", "singleSearchItemClicked: isArchiveSupported// ")
                }
                else {return}
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Adapter callback; the try here adds nothing beyond the one already inside selectSearchItem.
     */
    override fun onSearchItemClicked(
        position: Int,
        searchAdaptList: ArrayList<FileItem>,
        isSelected: Boolean
    ) {
        try {
            selectSearchItem(
                position,
                searchAdaptList,
                isSelected
            )
        } catch (e: Exception) {
        }
    }
    /**
     * The dialog is not cancelable, so back or an outside tap won't close it; only the listeners
     * on wifiCross and turnWifiOn act on it.
     */
    fun showWifiDialog(){
        try {

            val dialogLayout = (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.locwifi_dialoglayout, null)
            wifiDialog=    AlertDialog.Builder(this).setView(dialogLayout).setCancelable(false).create()
            wifiDialog.apply {
                window?.setBackgroundDrawable(ColorDrawable(0))
                dialogLayout.findViewById<ImageView>(R.id.wifiCross).setOnClickListener(DismissPopupClickListener(this@LocSendActivity))
                dialogLayout.findViewById<Button>(R.id.turnWifiOn).setOnClickListener(SendWifiSettingsClickListener(this@LocSendActivity))
                show()
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Being sticky, this receives the last posted AllFilesEvent as soon as onCreate registers, as
     * well as later posts, on the main thread. It ignores events while finishing and empty lists,
     * so an empty event keeps the previous allFiles. In both branches every incoming item has
     * selected reset to false, and then allFiles becomes the event's own list object, not a copy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun  eventBusImage(eventBusAllFiles: AllFilesEvent) {
        if (!isFinishing) {
            try {
                if (eventBusAllFiles.files.size > 0) {
                    if (allFiles.size > 0) {
                        eventBusAllFiles.files.forEach { item -> item.selected = false }
                    } else {
                        allFiles.clear()
                        eventBusAllFiles.files.forEach { item -> item.selected = false }
                    }
                    allFiles = eventBusAllFiles.files
                }
            } catch (e: Exception) {
                Log.i("searchLogCat", "singleSearchItemClicked: EventBusAllFiles outside $e ")
            }
        }
    }



    /**
     * The three try blocks are independent, so a failure in one still lets the next run, though
     * properties it should have set stay uninitialized; the send and cancel buttons are wired
     * outside any try.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.locactivity_sender)
        try {
            wifiManager =
                applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
            selectedItems.clear()
            selectedPaths.clear()
            toolbar = findViewById(R.id.senderToolbar)
            setSupportActionBar(toolbar)
            progressDialog = ProgressDialog(this).apply {
                setCancelable(false)
            }

            // EventBus throws when an already-registered subscriber registers again, hence the
            // guard; registering here can deliver the sticky event immediately, before the views
            // below exist.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
            // Both flags come out false when the extra is absent.
            isSendMore = intent != null && intent.getBooleanExtra("isSendMore", false)
            isHotSpot = intent != null && intent.getBooleanExtra("isHotSpot", false)
            viewModel = ViewModelProvider(this).get(MediaViewModel::class.java)
            // reverse() reorders the current list in place before observation starts, so the first
            // delivery to the observer sees the reversed order; a null value skips it.
            viewModel.recentAudios.value?.reverse()
            viewModel.recentAudios.observe(this,
                SearchResultObserver (
                    this
                ))
            // Most tabs add to the selection through recentImages, the audio tab through
            // recentAudios: both feed the counter.
            viewModel.recentImages.observe(this, SearchResultObserver(this))


            viewModel.favoriteImages.value?.reverse()
            viewModel.favoriteImages.observe(this, SelectionObserver(this))
            viewModel.showVideoPanel.observe(this, BackPressObserver(this))
        } catch (e: Exception) {
        }

        val backPress:ImageView = findViewById(R.id.backPress)
        backPress.setOnClickListener(BackClickListener(this))
        try {
            tabLayout = findViewById(R.id.senderTabLayout)
            viewPager = findViewById(R.id.senderViewPager)
            searchEditText = findViewById(R.id.searchEditText)
            searchRecyclerView = findViewById(R.id.searchRecyclerView)
            setupSearchList()
            tabLayout.addOnTabSelectedListener(TabAnimationListener())
            // With five tabs (indexes 0 to 4 get icons below), a limit of 5 keeps every page alive
            // while switching tabs.
            viewPager.offscreenPageLimit = 5
            pagerAdapter = MainPagerAdapter(supportFragmentManager)
            viewPager.adapter = pagerAdapter
            // setupWithViewPager rebuilds the tabs from the adapter, so the icons must be set
            // afterwards or they would be lost with the old tabs.
            tabLayout.setupWithViewPager(viewPager)
            setupTabIcons()

            val searchBackPress:ImageView = findViewById(R.id.searchBackPress)
            searchBackPress.setOnClickListener(SendResetClickListener(this))
            val searchIcon:ImageView = findViewById(R.id.senderSearchIcon)
            searchIcon.setOnClickListener(SearchClickListener (this))

            searchEditText.addTextChangedListener(object : TextWatcher {
                // Every edit starts a separate PhoneSearchScope and coroutine that search allFiles
                // as it is at that moment, using the full current text as the query.
                override fun afterTextChanged(s: Editable?) {

                    PhoneSearchScope (
                        this@LocSendActivity,
                        allFiles,
                        s.toString()
                    ).run {
                        // The launched job is kept on that same scope instance.
                        this.job = this.launch { searchTask(this@run) }
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    Log.i("onTextChanged", "afterTextChanged: beforeTextChanged $s ")
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    Log.i("onTextChanged", "afterTextChanged: onTextChanged $s ")
                }

            })
        } catch (e: Exception) {
        }
        val selectedSend:TextView = findViewById(R.id.selectedSend)
        selectedSend.setOnClickListener(SendClickListener(this))
        val cancelSend:TextView = findViewById(R.id.cancelSend)
        cancelSend.setOnClickListener(ConfirmExitClickListener (this))
    }

    /**
     * Resets the mode flags, clears selectedPaths, unregisters from EventBus and dismisses any
     * showing dialog before super.onDestroy, since a dialog still attached to a finished activity
     * leaks its window.
     */
    public override fun onDestroy() {
        try {
            isSendMore = false
            isHotSpot = false

            selectedPaths.clear()
            ArrayList<Any>()
            HashSet<Any>()
            Job().cancel()
            Job().cancel()
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
                EventBus.getDefault().removeStickyEvent(this)
            }
            // Without the isInitialized check, reading a dialog that was never created would throw
            // UninitializedPropertyAccessException.
            if (::wifiDialog.isInitialized && wifiDialog.isShowing) {
                wifiDialog.dismiss()
            }

            if (::progressDialog.isInitialized && progressDialog.isShowing) {
                progressDialog.dismiss()
            }
            if (::sendBackDialog.isInitialized && sendBackDialog.isShowing) {
                sendBackDialog.dismiss()
            }
            if (::alertDialogGps.isInitialized && alertDialogGps.isShowing) {
                alertDialogGps.dismiss()
            }
        } catch (e: Exception) {
        }
        super.onDestroy()
    }


    /**
     * Uses the search field's window token; the flag 0 applies no extra hide conditions.
     */
    fun hideKeyboard() {
        try {

            val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(searchEditText.windowToken, 0)
        }
        catch (e:Exception) {

        }
    }

    /**
     * getTabAt returns null for a missing index, so if there are fewer tabs the later icons are
     * simply skipped.
     */
    fun setupTabIcons() {
        try {
            tabLayout.getTabAt(0)?.setIcon(R.drawable.loctabs_appsico)
            tabLayout.getTabAt(1)?.setIcon(R.drawable.loctabs_imageico)
            tabLayout.getTabAt(2)?.setIcon(R.drawable.loctabs_videoico)
            tabLayout.getTabAt(3)?.setIcon(R.drawable.loctabs_audioico)
            tabLayout.getTabAt(4)?.setIcon(R.drawable.loctabs_othersico)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Back is handled in order: close the search overlay, else pop child back stacks, else confirm
     * or finish. For example, with isSendMore false, two selectedItems and no child back stack,
     * the confirmation dialog appears and the activity stays open.
     */
    override fun onBackPressed() {
        try {
            if (findViewById<RelativeLayout>(R.id.searchArea).visibility == View.VISIBLE) {
                findViewById<RelativeLayout>(R.id.searchArea).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.mainArea).visibility = View.VISIBLE
                searchEditText.text.clear()
                hideKeyboard()
                searchResults.clear()
                // Rebuilding the adapter after clearing searchResults leaves the search list
                // showing nothing.
                setupSearchList()
            }
            else{
                var hasVideo = false
                // Every visible fragment with a non-empty child back stack pops one entry, and any
                // pop sets hasVideo, which consumes this back press in both modes.
                for (backEntry in supportFragmentManager.fragments) {
                    if (backEntry.isVisible) {
                        Log.i("backEntry", "onBackPressed: back parent visible ")
                        val childFm = backEntry.childFragmentManager

                        if (childFm.backStackEntryCount > 0) {
                            Log.i("backEntry", "onBackPressed: back child  " + childFm.backStackEntryCount + " ")


                            childFm.popBackStackImmediate()
                            hasVideo = true
                        }
                    }


                }
                // The two branches differ only in that send-more mode skips the selected-items
                // confirmation.
                if (isSendMore) {
                    if (hasVideo) {
                        return
                    }
                }
                else {
                    if (hasVideo) {
                        return
                    }
                    if (selectedItems.size > 0) {
                        showBackDialog()
                        return
                    }
                }
                finish()



            }

        } catch (e: Exception) {
        }
    }


    /**
     * Passes state 1 to TypefaceRunnable when a tab is selected and 0 when it is unselected;
     * reselecting changes nothing.
     */
    class TabAnimationListener : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab?) {
            if (tab != null) {
                animateTabText(tab, 1)
            }
        }
        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
        override fun onTabUnselected(tab: TabLayout.Tab?) {
            if (tab != null) {
                animateTabText(tab, 0)
            }
        }
        // Applies the given state to the first TextView inside the tab's view
        fun animateTabText(tab: TabLayout.Tab, state: Int) {
            val tabView = tab.view.children.firstOrNull { it is TextView }
            // The cast cannot fail because the lookup matched only TextView children; post defers
            // the change to the view's UI-thread queue.
            tabView?.post(TypefaceRunnable(tabView as TextView, state))
        }

    }

    companion object {
        const val defaultMode = 0
    }


}
