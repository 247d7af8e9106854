/*
 * Handles a tap by opening the privacy policy address, read from a string resource, with an
 * ACTION_VIEW intent, or by showing a short toast when the active network is missing or not
 * connected.
 */
package app.listeners

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.view.View
import android.widget.Toast

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locActivities.LocTermsConditions

class PrivacyPolicyClickListener(val activity: LocTermsConditions) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Treated as connected when the connectivity check itself fails
        var isConnected = true
        try {
            val connectivityManager: ConnectivityManager =
                activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Null when there is no default network, which counts as offline.
            val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
            isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            if (isConnected) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(
                    activity.getString(
                        R.string.privacy_policy_link
                    ))
                // Throws ActivityNotFoundException when no installed app can view the link; the
                // catch below only logs it, so the tap then has no visible effect.
                activity.startActivity(intent)
            } else {
                val text = "No internet connection"
                val duration = Toast.LENGTH_SHORT
                // Built from the application context rather than the activity.
                val toast = Toast.makeText(activity.applicationContext, text, duration)
                toast.show()
            }

        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
