package app.image.bucket

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.image.adapters.TabsPagerAdapter
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import com.google.android.material.tabs.TabLayout

/**
 * The images tab of the send picker (MainPagerAdapter page 1): a Photos | Albums tab strip over a
 * pager of ImagesFragment and LocImageFragment (TabsPagerAdapter). The pager is set up after the
 * view is returned, as the audio tab does.
 */
class HistoryFragment : Fragment() {
    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager
    var adapter: TabsPagerAdapter? = null
    private val handler = Handler()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.locglobal_imagesfrag, container, false)
        tabLayout = view.findViewById(R.id.imagesTabLayout)
        viewPager = view.findViewById(R.id.imagesViewPager)
        handler.postDelayed({
            if (activity?.isFinishing == false) {
                viewPager.offscreenPageLimit = 2
                adapter = TabsPagerAdapter(requireContext(), childFragmentManager)
                viewPager.adapter = adapter
                tabLayout.setupWithViewPager(viewPager)
            }
        }, 200L)
        return view
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
