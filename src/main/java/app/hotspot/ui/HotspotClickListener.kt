/*
 * Handles the send action on the hotspot screen. If Wi‑Fi and location are both on, it marks the
 * send as pending, hands over the file list and opens LocScanActivity in place of this screen.
 * Otherwise it hides the sender list and top bar and starts the scan timer. It then shows a dialog
 * that cannot be cancelled and lists only the settings that are still off. The dialog's buttons
 * close it or open the location or Wi‑Fi settings.
 */
package app.hotspot.ui

import org.greenrobot.eventbus.EventBus
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot.LocSendHotspot
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocScanActivity

class HotspotClickListener(private val activity: LocSendHotspot) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.isWifiEnabled() && activity.isLocationEnabled()) {
            activity.isSendPending = true
            // A sticky post stays stored, so subscribers that register after this call still
            // receive the list.
            EventBus.getDefault().postSticky(activity.fileList)
            activity.startActivity(Intent(activity, LocScanActivity::class.java))
            activity.finish()
        } else {
            activity.getViewBinding().findViewById<LinearLayout>(R.id.senderListShow).visibility = View.GONE
            activity.getViewBinding().findViewById<RelativeLayout>(R.id.sendHotTopRel).visibility = View.GONE
            // scanTimer is nullable; when it is null, no timer starts.
            activity.scanTimer?.start()
            try {
                // Inflating with a null parent is done because the dialog supplies the container
                // for this view.
                val inflate = (activity.getSystemService("layout_inflater")
                            as LayoutInflater).inflate(R.layout.locturnhot_guidewifi, null as ViewGroup?)
                val rateDial = AlertDialog.Builder(activity)
                rateDial.setCancelable(false)
                if (inflate != null) {
                    rateDial.setView(inflate)
                    val create = rateDial.create()
                    // The dialog and its rows are stored on the activity rather than locally, so
                    // they can be reached through the activity that each listener below receives.
                    activity.wifiDialog = create
                    if (activity.wifiDialog.window != null) {
                        // ColorDrawable(0) is fully transparent, so only the inflated layout's own
                        // background shows.
                        activity.wifiDialog.window!!.setBackgroundDrawable(ColorDrawable(0))
                    }

                    activity.turnWifiOn = inflate.findViewById(R.id.onWifiAllow)
                    activity.offHotspotRel = inflate.findViewById(R.id.offHotspotRel)
                    activity.onWifiRel = inflate.findViewById(R.id.onWifiRel)
                    activity.locOnRel = inflate.findViewById(R.id.locOnRel)
                    activity.locOnAllow = inflate.findViewById(R.id.locOnAllow)
                    // The hotspot row is always hidden. Each other row hides only if its setting
                    // is already on. For example, with Wi‑Fi on and location off, only the
                    // location row remains.
                    activity.offHotspotRel.visibility = View.GONE
                    if (activity.isWifiEnabled()) {
                        activity.onWifiRel.visibility = View.GONE
                    }

                    if (activity.isLocationEnabled()) {
                        activity.locOnRel.visibility = View.GONE
                    }

                    inflate.findViewById<ImageView>(R.id.wifiCross)
                        .setOnClickListener(HotspotCancelClickListener(activity))
                    activity.locOnAllow.setOnClickListener(HotspotLocationSettingsClickListener(activity))
                    activity.turnWifiOn.setOnClickListener(HotspotWifiSettingsClickListener(activity))
                    activity.wifiDialog.show()
                }
            } catch (e: java.lang.Exception) {
                // Errors are only printed. The dialog then does not show, although the views were
                // already hidden and the timer started.
                e.printStackTrace()
            }
        }
    }
}
