/*
 * Runs the home screen. onCreate wires the cards and links to click listeners, most of them built
 * with this activity. On a fresh launch it starts the catalogue fetch and then records its APK
 * file; it also loads the privacy text on its own thread and requests a native ad. The public
 * helpers (tap debounce, the permission, Wi-Fi and location checks, and Bluetooth sharing of the
 * APK) and the lateinit dialog fields are reachable by those listeners. Every dialog is inflated
 * from its own layout, built through dialogOf, and kept in a field until the next one of its kind
 * replaces it. Leaving for good stops the fetch.
 */
package com.fenlalia.parralel.share.data.filetransfer.sharing.free.locActivities

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import app.listeners.ApkSourceClickListener
import app.listeners.DismissDialogClickListener
import app.listeners.DismissDialogClickListener2
import app.listeners.SendClickListener
import app.listeners.HistoryClickListener
import app.listeners.DismissDialogListener
import app.listeners.DismissPanelClickListener
import app.listeners.DismissSecondDialogClickListener
import app.listeners.LocationSettingsDialogListener
import app.listeners.NativeAdLoadedListener
import app.listeners.OpenLinkClickListener
import app.listeners.OpenUrlAltClickListener
import app.listeners.OpenUrlClickListener
import app.listeners.OpenUrlClickListener2
import app.listeners.OpenVersionUrlClickListener
import app.listeners.PrivacyPolicyLoader
import app.listeners.RateUsClickListener
import app.listeners.RateUsDismissListener
import app.listeners.RatingListener
import app.listeners.RetryClickListener
import app.listeners.SendReceiveClickListener
import app.listeners.WifiSettingsClickListener
import app.media.fetch.FetchRegistry
import app.media.fetch.StartFetcherCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import java.io.File
import me.zhanghai.android.materialratingbar.MaterialRatingBar

/**
 * The main screen: receive, send and history cards, sharing this app's APK, the promotion and
 * update links, the privacy text, and the dialogs that its listeners close.
 */
class LocMainActivity : AppCompatActivity() {

    lateinit var sharedPref: SharedPreferences
    lateinit var wifiManager: WifiManager
    lateinit var wifiDialog: AlertDialog
    lateinit var alertDialog: AlertDialog
    lateinit var secondDialog: AlertDialog
    lateinit var storageDirDialog: AlertDialog
    lateinit var rateDialog: AlertDialog
    lateinit var locationDialog: AlertDialog
    lateinit var templateView: TemplateView
    lateinit var apkFile: File

    /**
     * Promotion and more-apps links, read from string resources in onCreate before any listener is
     * attached.
     */
    @JvmField var secAdLink = ""
    @JvmField var thirdAdLink = ""
    @JvmField var forthAdLink = ""
    @JvmField var url = ""
    /**
     * The Play Store URI prefix; appending an app's package name to it forms a store link.
     */
    @JvmField var marketLinkPrefix = "market://details?id="
    /**
     * This app's own package name, set in onCreate.
     */
    @JvmField var shareAllPackage = ""

    /**
     * Views by id, filled on first lookup by findCachedViewById.
     */
    private val viewCache = HashMap<Int, View>()
    /**
     * Elapsed-realtime of the last allowed tap; 0 means there has been none yet.
     */
    private var lastClickTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.locactivity_main)
        // A preferences file named after the package and private to this app; onBackPressed reads
        // its sendRecClick and rateUsClicked flags.
        sharedPref = getSharedPreferences(packageName, Context.MODE_PRIVATE)
        // The WifiManager is taken from the application context, so the service holds no reference
        // to this activity.
        wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        secAdLink = getString(R.string.promo_link_second)
        thirdAdLink = getString(R.string.promo_link_third)
        forthAdLink = getString(R.string.promo_link_forth)
        url = getString(R.string.more_apps_link)
        shareAllPackage = packageName
        // Storage may be read from here on: the catalogue fetch starts, and with it the APK copy. A recreated
        // screen keeps the fetch that runs (and its APK copy) rather than starting a second one.
        CoroutineScope(Dispatchers.Main).launch {
            if (savedInstanceState == null) StartFetcherCoroutine(applicationContext).invokeSuspend()
            // apkFile is set only here, after the fetch call returns, and the launch body runs
            // only after onCreate has returned. Reading apkFile before that throws
            // UninitializedPropertyAccessException.
            apkFile = FetchRegistry.tempFile
        }

        findCachedViewById(R.id.receiverButton).setOnClickListener(SendReceiveClickListener(this))
        findCachedViewById(R.id.senderButton).setOnClickListener(SendClickListener(this))
        findCachedViewById(R.id.historyButton).setOnClickListener(HistoryClickListener(this))
        findCachedViewById(R.id.bluetoothTransfer).setOnClickListener(ApkSourceClickListener(this))
        findCachedViewById(R.id.promoSecond).setOnClickListener(OpenUrlAltClickListener(this))
        findCachedViewById(R.id.promoThird).setOnClickListener(OpenUrlClickListener(this))
        findCachedViewById(R.id.promoForth).setOnClickListener(OpenLinkClickListener(this))
        findCachedViewById(R.id.moreApps).setOnClickListener(OpenUrlClickListener2(this))
        findCachedViewById(R.id.updateApp).setOnClickListener(OpenVersionUrlClickListener(this))
        findCachedViewById(R.id.storageDir).setOnClickListener { showStorageDirDialog() }

        // The privacy text is loaded off the main thread; the loader is given an empty
        // StringBuilder and the privacy TextView.
        Thread(PrivacyPolicyLoader(this, StringBuilder(), findCachedViewById(R.id.privacyText) as TextView)).start()
        // Requests one native ad for the unit id in native_advanced; NativeAdLoadedListener
        // receives it once it has loaded.
        AdLoader.Builder(this, getString(R.string.native_advanced))
            .forNativeAd(NativeAdLoadedListener(this))
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    override fun onResume() {
        super.onResume()
        // The click listeners disable these before leaving; they work again on return.
        findCachedViewById(R.id.receiverButton).isEnabled = true
        findCachedViewById(R.id.senderButton).isEnabled = true
        findCachedViewById(R.id.bluetoothTransfer).isEnabled = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // isFinishing is false during a configuration change, so a recreated screen keeps the
        // fetch that onCreate did not restart; only a real exit stops it.
        if (isFinishing) FetchRegistry.stopAll()
    }

    /**
     * getOrPut runs findViewById only the first time an id is requested; later calls return the
     * cached view.
     */
    fun findCachedViewById(id: Int): View = viewCache.getOrPut(id) { findViewById(id) }

    /** False for a second tap within a second of the last one. */
    fun isClickAllowed(): Boolean {
        val now = SystemClock.elapsedRealtime()
        // Example: after an allowed tap at 5000 ms, a tap at 5600 gives 600 < 1000, so it returns
        // false and lastClickTime stays 5000; a tap at 6100 is then allowed. The zero check lets
        // the very first tap through.
        if (lastClickTime != 0L && now - lastClickTime < 1000) return false
        lastClickTime = now
        return true
    }

    fun hasRequiredPermissions(): Boolean = LocPermission.permissionsGranted(this)

    fun requestAppPermissions() {
        // Request code 1 is the one that onRequestPermissionsResult checks.
        ActivityCompat.requestPermissions(this, LocPermission.PERMISSIONS, 1)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Applies only to this activity's own request: if anything is still missing, the retry
        // dialog appears; when everything is granted, nothing more happens here.
        if (requestCode == 1 && !hasRequiredPermissions()) showAlertDialog()
    }

    /** Asks again for the permissions that the alert dialog says are missing. */
    fun retry() {
        requestAppPermissions()
    }

    fun isWifiEnabled(): Boolean = wifiManager.isWifiEnabled

    /**
     * True when the GPS or the network provider is on; otherwise the location prompt is shown
     * and false is returned.
     */
    fun isLocationEnabled(): Boolean {
        val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Either provider is enough; only when both are off is the prompt below built.
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return true
        }
        // A new dialog is built on each call and replaces the field, so the field always holds the
        // most recent prompt.
        locationDialog = AlertDialog.Builder(this)
            .setMessage(R.string.location_prompt)
            .setCancelable(true)
            .setPositiveButton(R.string.yes, LocationSettingsDialogListener(this))
            .setNegativeButton(R.string.no, DismissDialogListener.instance)
            .create()
        locationDialog.show()
        return false
    }

    /** From API 29 Wi-Fi is switched on by the user: this dialog leads to the Wi-Fi settings. */
    fun showWifiDialog() {
        val layout = layoutInflater.inflate(R.layout.locwifi_dialog, null)
        // dialogOf returns the dialog unshown, so the buttons are wired before show is called.
        wifiDialog = dialogOf(layout)
        layout.findViewById<View>(R.id.wifiSettings).setOnClickListener(WifiSettingsClickListener(this))
        layout.findViewById<View>(R.id.wifiCancel).setOnClickListener(DismissDialogClickListener(this))
        wifiDialog.show()
    }

    private fun showAlertDialog() {
        val layout = layoutInflater.inflate(R.layout.locpermission_retry, null)
        alertDialog = dialogOf(layout)
        layout.findViewById<View>(R.id.retryPermission).setOnClickListener(RetryClickListener(this))
        layout.findViewById<View>(R.id.cancelPermission).setOnClickListener(DismissDialogClickListener2(this))
        alertDialog.show()
    }

    private fun showStorageDirDialog() {
        val layout = layoutInflater.inflate(R.layout.locstorage_dialog, null)
        storageDirDialog = dialogOf(layout)
        layout.findViewById<View>(R.id.storageOk).setOnClickListener(DismissPanelClickListener(this))
        storageDirDialog.show()
    }

    /** The exit dialog: cancel closes it, exit leaves the app. */
    private fun showSecondDialog() {
        val layout = layoutInflater.inflate(R.layout.locexit_dialog, null)
        secondDialog = dialogOf(layout)
        layout.findViewById<View>(R.id.exitCancel).setOnClickListener(DismissSecondDialogClickListener(this))
        // Exit dismisses the dialog first, then finishAffinity closes this activity and the
        // activities below it in the task that share its affinity.
        layout.findViewById<View>(R.id.exitConfirm).setOnClickListener { secondDialog.dismiss(); finishAffinity() }
        secondDialog.show()
    }

    /** After a send or receive has been started, back asks once for a rating; otherwise it offers to exit. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Both flags default to false when absent, so a fresh install gets the exit dialog.
        if (sharedPref.getBoolean("sendRecClick", false) && !sharedPref.getBoolean("rateUsClicked", false)) {
            showRateDialog()
        } else {
            showSecondDialog()
        }
    }

    private fun showRateDialog() {
        val layout = layoutInflater.inflate(R.layout.locrate_dialog, null)
        rateDialog = dialogOf(layout)
        val feedbackText = layout.findViewById<TextView>(R.id.rateFeedback)
        val ratingBar = layout.findViewById<MaterialRatingBar>(R.id.ratingBar)
        // A change of stars goes to RatingListener, which receives only the feedback text; the
        // feedback text's click listener receives both views.
        ratingBar.setOnRatingChangeListener(RatingListener(feedbackText))
        feedbackText.setOnClickListener(RateUsClickListener(this, feedbackText, ratingBar))
        layout.findViewById<View>(R.id.rateLater).setOnClickListener(RateUsDismissListener(this))
        rateDialog.show()
    }

    /** Offers the APK to the Bluetooth app through this app's FileProvider, or to any app that takes it. */
    fun shareViaBluetooth(file: File) {
        // The authority must equal the provider declared as packageName.provider, and the file
        // must lie under that provider's configured paths; otherwise getUriForFile throws
        // IllegalArgumentException.
        val intent = Intent(Intent.ACTION_SEND)
            .setType("application/vnd.android.package-archive")
            .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "$packageName.provider", file))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            // A copy of the intent is aimed at the Bluetooth package, which leaves the original
            // without a package for the chooser below; the read grant travels with either intent.
            startActivity(Intent(intent).setPackage("com.android.bluetooth"))
        } catch (e: ActivityNotFoundException) {
            // When no activity in that package accepts the intent, every app that takes the APK is
            // offered instead.
            startActivity(Intent.createChooser(intent, getString(R.string.share_app)))
        }
    }

    /**
     * Builds a cancellable dialog around the inflated layout without showing it, so callers can
     * attach button listeners and store it first.
     */
    private fun dialogOf(layout: View): AlertDialog =
        AlertDialog.Builder(this).setView(layout).setCancelable(true).create().apply {
            // Colour 0 is fully transparent, so only the inflated layout's own background shows.
            window?.setBackgroundDrawable(ColorDrawable(0))
        }
}
