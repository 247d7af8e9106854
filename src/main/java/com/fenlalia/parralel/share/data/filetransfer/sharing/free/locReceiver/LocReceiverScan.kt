/*
 * Runs the receiving side of a Wi-Fi Direct transfer. onCreate gets the Wi-Fi and P2P services,
 * builds the dialogs, attaches the click listeners and registers the P2P broadcast receiver and
 * the progress receiver, then starts a scan the same way the retry button does. startPeerDiscovery
 * and stopP2pAndFinish bring the group up and down. groupRemoved tells onDestroy whether that
 * teardown has already been requested. The static resumed flag is shared with the timers and
 * listeners built here, so each new screen clears it in onCreate.
 */
package com.fenlalia.parralel.share.data.filetransfer.sharing.free.locReceiver

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.receiver.ui.BackButtonClickListener
import app.receiver.ui.BackClickListener
import app.receiver.ui.CancelClickListener
import app.receiver.ui.ClickMeToggleListener
import app.receiver.ui.CloseDialogClickListener
import app.receiver.ui.DismissDialogListener
import app.receiver.ui.FileReceiveHandler
import app.receiver.ui.GroupRemovalListener
import app.receiver.ui.HotspotCheckTimer
import app.receiver.ui.HotspotClickListener
import app.receiver.ui.LocationSettingsClickListener
import app.receiver.ui.ReceiverScanTimer
import app.receiver.ui.RetryClickListener
import app.receiver.ui.StartScanClickListener
import app.receiver.ui.WifiP2pStateReceiver
import app.receiver.ui.WifiSettingsClickListener
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R

/**
 * Receives over Wi-Fi Direct: this phone creates a group and stays discoverable; once a sender
 * connects and this phone is the group owner, FileReceiveHandler listens on port 8888. The
 * "other way" button leads to the hotspot and QR code screen through the guide dialog.
 */
class LocReceiverScan : AppCompatActivity() {

    /**
     * Holds a HotspotCheckTimer; onActivityResult restarts it from its full length by cancelling
     * and then starting it.
     */
    @JvmField var discoveryTimer: CountDownTimer? = null
    @JvmField var wifiCheckTimer: CountDownTimer? = null
    lateinit var wifiDialog: AlertDialog
    lateinit var backDialog: AlertDialog
    lateinit var successDialog: AlertDialog
    lateinit var offHotspotRel: View
    lateinit var onHotspotRel: View
    lateinit var onWifiRel: View
    lateinit var locOnRel: View
    lateinit var offHotAllow: TextView
    lateinit var turnWifiOn: TextView
    lateinit var locOnAllow: TextView
    /**
     * Written only through setDiscoveryStopped in this class.
     */
    @JvmField var discoveryStopped = false
    /**
     * stopP2pAndFinish sets this and startPeerDiscovery clears it; when it is true, onDestroy
     * skips its own stopPeerDiscovery and removeGroup calls.
     */
    @JvmField var groupRemoved = false
    @JvmField var progressDialog: ProgressDialog? = null
    @JvmField var p2pManager: WifiP2pManager? = null
    @JvmField var p2pChannel: WifiP2pManager.Channel? = null
    @JvmField var groupInfo: WifiP2pInfo? = null
    /**
     * onDestroy stops its server whichever way the screen closes.
     */
    @JvmField var scanner = FileReceiveHandler()
    /**
     * Filled in onCreate with the external storage root followed by "/lokuSHAREALL".
     */
    @JvmField var sharedDirPath = ""
    @JvmField var wifiManager: WifiManager? = null
    /**
     * onActivityResult treats either request code the same way.
     */
    @JvmField var wifiSettingsRequestCode = 11
    @JvmField var wifiRequestCode = 12
    lateinit var p2pReceiver: WifiP2pStateReceiver
    /**
     * The callback runs only after onCreate has assigned successDialog, because register is called
     * after that assignment. The isFinishing check keeps the dialog from showing on a screen that
     * is closing.
     */
    private val progress = ReceiveProgressReceiver(this) { if (!isFinishing) successDialog.show() }
    /**
     * Each id is looked up once; later calls return the stored view.
     */
    private val viewCache = HashMap<Int, View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.locactivity_receiverscan)
        // resumed lives in the companion and outlives earlier instances of this screen, so it is
        // cleared for the new one.
        resumed = false
        @Suppress("DEPRECATION")
        sharedDirPath = Environment.getExternalStorageDirectory().toString() + "/lokuSHAREALL"
        wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        p2pManager = getSystemService(Context.WIFI_P2P_SERVICE) as WifiP2pManager?
        p2pChannel = p2pManager?.initialize(this, mainLooper, null)
        discoveryTimer = HotspotCheckTimer(this)
        wifiCheckTimer = ReceiverScanTimer(this)
        @Suppress("DEPRECATION")
        progressDialog = ProgressDialog(this).apply { setMessage(getString(R.string.rec_stopping)); setCancelable(false) }
        backDialog = noticeDialog(R.layout.locexit_dialog)
        // findViewById on the dialog works here because noticeDialog has already called create();
        // the !! requires the layout to contain these ids.
        backDialog.findViewById<View>(R.id.exitConfirm)!!.setOnClickListener(RetryClickListener(this))
        backDialog.findViewById<View>(R.id.exitCancel)!!.setOnClickListener(CloseDialogClickListener(this))
        successDialog = noticeDialog(R.layout.locreceive_notice)
        successDialog.findViewById<TextView>(R.id.noticeText)!!.setText(R.string.rec_success)
        successDialog.findViewById<View>(R.id.noticeOk)!!.setOnClickListener(DismissDialogListener(this))

        findViewCached(R.id.retryRecButton).setOnClickListener(StartScanClickListener(this))
        findViewCached(R.id.otherHotWay).setOnClickListener(HotspotClickListener(this))
        findViewCached(R.id.userIconRec).setOnClickListener(ClickMeToggleListener(this))
        findViewCached(R.id.receiverScanBack).setOnClickListener(BackClickListener(this))
        findViewCached(R.id.recBackPress).setOnClickListener(BackButtonClickListener(this))

        // The receiver is registered before the first scan below, so state broadcasts from that
        // scan are not missed.
        p2pReceiver = WifiP2pStateReceiver(p2pManager, p2pChannel, this)
        val filter = IntentFilter()
        filter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
        filter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION)
        filter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
        filter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION)
        filter.addAction(WifiP2pManager.WIFI_P2P_DISCOVERY_CHANGED_ACTION)
        registerReceiver(p2pReceiver, filter)
        progress.register()
        // Starts the first scan at once, passing a null view just as a tap on retryRecButton would
        // pass its view.
        StartScanClickListener(this).onClick(null)
    }

    /** The settings screens opened from the guide dialog are back: polling may navigate again. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == wifiSettingsRequestCode || requestCode == wifiRequestCode) {
            resumed = false
            // Restarting means cancel() first, so a countdown that is already running begins again
            // from zero instead of being left running.
            discoveryTimer?.run { cancel(); start() }
        }
    }

    override fun onDestroy() {
        discoveryTimer?.cancel()
        wifiCheckTimer?.cancel()
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(p2pReceiver)
        progress.unregister()
        scanner.stopServer()
        // stopP2pAndFinish has already asked for the group to be removed when groupRemoved is
        // true, so the request is not sent twice.
        if (!groupRemoved) {
            p2pManager?.stopPeerDiscovery(p2pChannel, LogListener("stopPeerDiscovery"))
            p2pManager?.removeGroup(p2pChannel, LogListener("removeGroup"))
        }
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back does not close the screen directly; the exit dialog's confirm and cancel listeners
        // decide.
        backDialog.show()
    }

    fun findViewCached(id: Int): View = viewCache.getOrPut(id) { findViewById(id) }

    fun setDiscoveryStopped(stopped: Boolean) {
        discoveryStopped = stopped
    }

    /**
     * turnWifiOn is assigned only in showWifiDialog; calling this before that dialog was first
     * shown throws UninitializedPropertyAccessException.
     */
    fun getTurnWifiOnButton(): TextView = turnWifiOn

    /** The group makes this phone the group owner, the one that receives; discovery makes it visible. */
    fun startPeerDiscovery() {
        // Cleared so that onDestroy removes this new group.
        groupRemoved = false
        // Both calls are asynchronous and their results are only logged.
        p2pManager?.createGroup(p2pChannel, LogListener("createGroup"))
        p2pManager?.discoverPeers(p2pChannel, LogListener("discoverPeers"))
    }

    /** Stops discovery and removes the group; with finish the screen closes as well. */
    fun stopP2pAndFinish(finish: Boolean) {
        p2pManager?.stopPeerDiscovery(p2pChannel, LogListener("stopPeerDiscovery"))
        // GroupRemovalListener receives the group info. groupRemoved is set right away, before
        // that callback runs.
        p2pManager?.requestGroupInfo(p2pChannel, GroupRemovalListener(this))
        groupRemoved = true
        if (finish) {
            progressDialog?.dismiss()
            finish()
        }
    }

    /**
     * A null manager counts as off.
     */
    fun isWifiOn(): Boolean = wifiManager?.isWifiEnabled == true

    fun isHotspotEnabled(): Boolean = isHotspotEnabled(wifiManager)

    fun isLocationEnabled(): Boolean = isLocationEnabled(this)

    /**
     * Builds a new dialog on each call and points the panel and button fields at that dialog's
     * views.
     */
    fun showWifiDialog() {
        wifiDialog = noticeDialog(R.layout.locreceive_guidewifi)
        wifiDialog.setCancelable(false)
        offHotspotRel = wifiDialog.findViewById(R.id.offHotspotRel)!!
        onHotspotRel = wifiDialog.findViewById(R.id.onHotspotRel)!!
        onWifiRel = wifiDialog.findViewById(R.id.onWifiRel)!!
        locOnRel = wifiDialog.findViewById(R.id.locOnRel)!!
        offHotAllow = wifiDialog.findViewById(R.id.offHotAllow)!!
        turnWifiOn = wifiDialog.findViewById(R.id.onWifiAllow)!!
        locOnAllow = wifiDialog.findViewById(R.id.locOnAllow)!!
        wifiDialog.findViewById<View>(R.id.wifiCross)!!.setOnClickListener(CancelClickListener(this))
        turnWifiOn.setOnClickListener(WifiSettingsClickListener(this))
        locOnAllow.setOnClickListener(LocationSettingsClickListener(this))
        wifiDialog.show()
    }

    private fun noticeDialog(layout: Int): AlertDialog =
        AlertDialog.Builder(this).setView(layout).setCancelable(true).create().apply {
            // A transparent window background lets the layout's own background show.
            window?.setBackgroundDrawable(ColorDrawable(0))
            // Calling create() installs the content so findViewById works before show().
            create()
        }

    /**
     * Only logs. onFailure's reason is the ActionListener error code (ERROR, P2P_UNSUPPORTED or
     * BUSY).
     */
    private class LogListener(val what: String) : WifiP2pManager.ActionListener {
        override fun onSuccess() { Log.i("wifiDirect", "$what onSuccess") }
        override fun onFailure(reason: Int) { Log.i("wifiDirect", "$what onFailure $reason") }
    }

    companion object {
        /** Set while a settings screen opened from the guide dialog is up: the polling does not navigate. */
        @JvmField var resumed = false
        @JvmField var showSuccessOnDone = false

        /** Hidden API: true while the Wi-Fi hotspot (tethering or local-only) is on. */
        @JvmStatic
        fun isHotspotEnabled(wifiManager: WifiManager?): Boolean = try {
            // Reflection on the hidden method. A null manager gives null, which is not true; any
            // exception gives false.
            wifiManager?.javaClass?.getMethod("isWifiApEnabled")?.invoke(wifiManager) == true
        } catch (e: Exception) {
            false
        }

        @JvmStatic
        fun isLocationEnabled(context: Context): Boolean {
            val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Either provider being on counts as location enabled.
            return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        }
    }
}
