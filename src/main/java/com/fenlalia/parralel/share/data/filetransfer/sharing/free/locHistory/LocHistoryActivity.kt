/*
 * Hosts a tabbed pager of history pages, one fragment per kind, with titles taken from string
 * resources. A back press goes first to the deepest visible nested fragment that has a back stack,
 * and the activity closes only when nothing pops. An activity-scoped MediaViewModel is created
 * here, and its showVideoPanel data drives BackPressObserver while this activity is at least
 * started.
 */
package com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.filelist.viewmodel.MediaViewModel
import app.history.BackArrowListener
import app.history.BackPressObserver
import app.history.audio.HisAudioTabFragment
import app.history.files.ReceivedTabsFragment
import app.history.image.HisImageFragment
import app.history.sent.LocRecAppFragment
import app.history.video.RecVideoLayoutFragment
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import com.google.android.material.tabs.TabLayout

/**
 * The history of what was sent and received: one tab per kind, each with its own Received | Sent
 * tabs.
 */
class LocHistoryActivity : AppCompatActivity() {

    lateinit var viewModel: MediaViewModel
    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lochistory_activity)
        viewModel = ViewModelProvider(this).get(MediaViewModel::class.java)
        viewModel.showVideoPanel.observe(this, BackPressObserver(this))
        findViewById<View>(R.id.historyBack).setOnClickListener(BackArrowListener(this))
        tabLayout = findViewById(R.id.historyTabLayout)
        viewPager = findViewById(R.id.historyViewPager)
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the page on screen resumed;
        // neighbouring pages are created but stay started.
        viewPager.adapter = SectionsAdapter(this, supportFragmentManager)
        // Takes the tab titles from the adapter's getPageTitle and keeps the tabs and the swiped
        // page in step.
        tabLayout.setupWithViewPager(viewPager)
    }

    override fun onBackPressed() {
        // A list opened inside a tab (a folder of the files tab) closes first.
        for (fragment in supportFragmentManager.fragments) {
            // Stops at the first fragment whose subtree popped something, so one press undoes at
            // most one step.
            if (fragment.isVisible && popChild(fragment)) return
        }
        super.onBackPressed()
    }

    /**
     * Depth-first: a visible child is asked before its parent, so a folder opened two levels down
     * closes before the level above it. Returns true only when a pop actually happened.
     */
    private fun popChild(fragment: Fragment): Boolean {
        val childFm = fragment.childFragmentManager
        for (child in childFm.fragments) {
            if (child.isVisible && popChild(child)) return true
        }
        // popBackStackImmediate runs synchronously, so its result says whether anything was
        // removed; an empty back stack returns false without calling it.
        return childFm.backStackEntryCount > 0 && childFm.popBackStackImmediate()
    }

    /** The kinds of history, one page each. */
    class SectionsAdapter(private val context: Context, fm: FragmentManager) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private val titles = intArrayOf(R.string.history_images, R.string.history_audio,
            R.string.history_video, R.string.history_apps, R.string.history_files)

        override fun getCount() = titles.size

        override fun getPageTitle(position: Int): CharSequence = context.getString(titles[position])

        /**
         * Pages are chosen by title resource rather than by position, so reordering titles
         * reorders the pages; the images title falls through to else.
         */
        override fun getItem(position: Int): Fragment = when (titles[position]) {
            R.string.history_apps -> LocRecAppFragment()
            R.string.history_files -> ReceivedTabsFragment()
            R.string.history_audio -> HisAudioTabFragment()
            R.string.history_video -> RecVideoLayoutFragment()
            else -> HisImageFragment()
        }
    }

    companion object {
        const val flags = 0
    }
}
