/*
 * Puts the sending screen into search mode when clicked. It hides the main area and shows the
 * search area with its result list hidden. It then focuses the search field and asks for the soft
 * keyboard.
 */
package app.filetransfer.sender

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocSendActivity

class SearchClickListener(private val activity: LocSendActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Any exception is swallowed, so a failure partway through leaves the layout half
        // switched.
        try {
            activity.findViewById<RelativeLayout>(R.id.mainArea).visibility = View.GONE
            activity.findViewById<RelativeLayout>(R.id.searchArea).visibility = View.VISIBLE
            // The result list stays hidden until a search fills it.
            activity.searchRecyclerView.visibility = View.GONE
            activity.searchEditText.requestFocus()
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager).showSoftInput(activity.searchEditText, InputMethodManager.SHOW_IMPLICIT)
        } catch (e: Exception) {
        }
    }

}
