/*
 * Runs the sending side of a Wi-Fi Direct transfer. onCreate registers three things: this object
 * with EventBus for the sticky file selection, a local receiver for transfer progress, and a P2P
 * broadcast receiver. It then starts the scan countdown and peer discovery and asks for the camera
 * permission. A tapped peer goes to connectToDevice, which asks to be the client. Once the
 * receiver's address is known, connectToHost swaps the scan panel for the transfer list and hands
 * the selection to FileSendManager. When sendMoreClicked is set and an address is known, a later
 * selection is appended and sent to the same host. The flags isConnecting and isConnected decide
 * whether back asks for confirmation, and launchingHotspot and hotspotStarted decide whether
 * onDestroy stops the sending.
 */
package com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender

import android.Manifest
import android.app.ProgressDialog
import android.content.Context
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.net.wifi.WpsInfo
import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pGroup
import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.filelist.FileInfo
import app.filetransfer.sender.AppDetailsSettingsClickListener
import app.filetransfer.sender.BackPressClickListener
import app.filetransfer.sender.CameraPermissionListener
import app.filetransfer.sender.ConnectActionListener
import app.filetransfer.sender.ConnectAttemptListener
import app.filetransfer.sender.DismissSecondDialogClickListener
import app.filetransfer.sender.FileSendManager
import app.filetransfer.sender.GroupRemovalListener
import app.filetransfer.sender.HotspotCheckTimer
import app.filetransfer.sender.HotspotStartListener
import app.filetransfer.sender.LocationSettingsClickListener
import app.filetransfer.sender.PeerListUpdater
import app.filetransfer.sender.PersistentGroupDeleteListener
import app.filetransfer.sender.RetryClickListener
import app.filetransfer.sender.RetryScanClickListener
import app.filetransfer.sender.ScanCancelListener
import app.filetransfer.sender.ScanCountdownTimer
import app.filetransfer.sender.ScanFirstPeerClickListener
import app.filetransfer.sender.ScanFourthPeerClickListener
import app.filetransfer.sender.SecondPeerConnectListener
import app.filetransfer.sender.SendHintToggleListener
import app.filetransfer.sender.ShortScanCountdownTimer
import app.filetransfer.sender.ThirdPeerConnectListener
import app.filetransfer.sender.WifiDirectReceiver
import app.filetransfer.sender.WifiSettingsClickListener
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.filetransfer.sender.SendMoreClickListener
import app.model.TransferRow
import app.sender.adapter.SenderFileAdapter
import com.airbnb.lottie.LottieAnimationView
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot.LocSendHotspot
import com.bumptech.glide.request.RequestOptions
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Finds receivers by Wi-Fi Direct: peers are listed in up to four rows, a tapped row is connected
 * to, and the files go to the group owner's address. The hotspot way (LocSendHotspot) is the other
 * button. The selection arrives as a sticky ArrayList<FileInfo>.
 */
class LocScanActivity : AppCompatActivity() {

    @JvmField var wifiManager: WifiManager? = null
    @JvmField var wifiP2pManager: WifiP2pManager? = null
    @JvmField var channel: WifiP2pManager.Channel? = null
    @JvmField var mPeerListListener: WifiP2pManager.PeerListListener? = null
    @JvmField var connectionInfo: WifiP2pInfo? = null
    @JvmField var groupInfo: WifiP2pGroup? = null
    /**
     * resetScanState puts this back to 0.
     */
    @JvmField var oneTime = 0
    @JvmField var sthree = false
    /**
     * resetScanState empties this list together with the four peer rows.
     */
    @JvmField val peerDevices = ArrayList<WifiP2pDevice>()
    @JvmField val requestOptions = RequestOptions()
    @JvmField var bottomSheet: BottomSheetBehavior<View>? = null
    @JvmField var scanCountdown: CountDownTimer? = null
    @JvmField var shortScanCountdown: CountDownTimer? = null
    @JvmField var hotspotTimer: CountDownTimer? = null
    @JvmField var selectedItems = ArrayList<FileInfo>()
    @JvmField var hotspotStarted = false
    @JvmField var launchingHotspot = false
    /**
     * The same object is passed to register and unregister, so EventBus matches the two calls.
     */
    @JvmField val eventListener: Any = this
    /**
     * Of the three request codes, only the camera code is checked in this class, in
     * onRequestPermissionsResult.
     */
    @JvmField val cameraRequestCode = 31
    @JvmField val locationRequestCode = 32
    @JvmField val wifiRequestCode = 33
    /**
     * connectToHost sets isConnected and isReady; onBackPressed reads isConnected.
     */
    @JvmField var isConnected = false
    @JvmField var isReady = false
    @JvmField var scanActive = true
    /**
     * Read and cleared in onFilesSelected; nothing in this class sets it.
     */
    @JvmField var sendMoreClicked = false
    /** Java sets it through setConnecting(). */
    var isConnecting = false
    @JvmField val sendManager = FileSendManager()

    lateinit var progressDialog: ProgressDialog
    lateinit var locationPanel: View
    lateinit var wifiPanel: View
    lateinit var hotspotPanel: View
    lateinit var locationButton: TextView
    lateinit var wifiButton: TextView
    lateinit var wifiDialog: AlertDialog
    lateinit var permissionDialog: AlertDialog
    lateinit var scanDialog: AlertDialog
    lateinit var exitDialog: AlertDialog
    @JvmField var receiver: WifiDirectReceiver? = null
    /** One row per file sent over Wi-Fi Direct, with its progress; the receiver's address once connected. */
    @JvmField val transferRows = ArrayList<TransferRow>()
    lateinit var senderAdapter: SenderFileAdapter
    /**
     * Null until connectToHost runs. onFilesSelected needs it to send extra files to the same
     * receiver.
     */
    private var hostAddress: String? = null

    /**
     * Calls findViewById each time and stores nothing.
     */
    fun findCachedViewById(id: Int): View = findViewById(id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.locactivity_scan)
        wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        progressDialog = ProgressDialog(this).apply { setCancelable(false); setMessage(getString(R.string.send_connecting)) }
        // Registering delivers any sticky selection at once, so onFilesSelected runs here.
        // hostAddress is still null at that point, so the list is simply stored.
        EventBus.getDefault().register(eventListener)
        scanCountdown = ScanCountdownTimer(this)
        shortScanCountdown = ShortScanCountdownTimer(this)
        hotspotTimer = HotspotCheckTimer(this)
        findCachedViewById(R.id.userOneLin).setOnClickListener(ScanFirstPeerClickListener(this))
        findCachedViewById(R.id.userTwoLin).setOnClickListener(SecondPeerConnectListener(this))
        findCachedViewById(R.id.userThreeLin).setOnClickListener(ThirdPeerConnectListener(this))
        findCachedViewById(R.id.userFourLin).setOnClickListener(ScanFourthPeerClickListener(this))
        findCachedViewById(R.id.retrySendButton).setOnClickListener(RetryScanClickListener(this))
        findCachedViewById(R.id.againRetry).setOnClickListener(RetryClickListener(this))
        findCachedViewById(R.id.otherHotWay).setOnClickListener(HotspotStartListener(this))
        findCachedViewById(R.id.scanBackPress).setOnClickListener(BackPressClickListener(this))
        findCachedViewById(R.id.userIconSend).setOnClickListener(SendHintToggleListener(this))
        // Must run before any method that uses the lateinit dialogs or panels:
        // showRequirementsDialog, onRequestPermissionsResult, onBackPressed and onResume.
        buildDialogs()
        // The adapter is given the transferRows list itself, so changes to that list appear after
        // notifyDataSetChanged.
        senderAdapter = SenderFileAdapter(transferRows, this)
        findViewById<RecyclerView>(R.id.senderRecycler).apply {
            layoutManager = LinearLayoutManager(this@LocScanActivity)
            adapter = senderAdapter
        }
        findCachedViewById(R.id.sendMore).setOnClickListener(SendMoreClickListener(this))
        findCachedViewById(R.id.sendDone).setOnClickListener { finish() }
        val progressFilter = IntentFilter("fileProgress").apply { addAction("alreadyFile"); addAction("allFilesDone") }
        // Unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(progressReceiver, progressFilter)

        val manager = getSystemService(Context.WIFI_P2P_SERVICE) as WifiP2pManager?
        wifiP2pManager = manager
        channel = manager?.initialize(this, mainLooper, null)
        mPeerListListener = PeerListUpdater(this)
        receiver = WifiDirectReceiver(manager, channel, this)
        val filter = IntentFilter().apply {
            addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
            addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION)
            addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
            addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION)
            addAction(WifiP2pManager.WIFI_P2P_DISCOVERY_CHANGED_ACTION)
        }
        // Registered as not exported, so only broadcasts from inside this app or from the system
        // reach it.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        findViewById<LottieAnimationView>(R.id.lottieScanning).playAnimation()
        findViewById<LottieAnimationView>(R.id.lottieClockAnime).playAnimation()
        scanCountdown?.start()
        // Does nothing unless the fine location permission is already granted.
        startDiscovery()
        // The hotspot way scans a QR code: the camera is asked for here.
        CameraPermissionListener(this).onClick(null)
    }

    private fun confirmDialog(text: String): AlertDialog {
        val view = layoutInflater.inflate(R.layout.locsend_confirmdialog, null)
        view.findViewById<TextView>(R.id.sendDialogText).text = text
        val dialog = AlertDialog.Builder(this).setView(view).setCancelable(false).create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        // create() installs the content so buildDialogs can find the buttons before the dialog is
        // shown.
        dialog.create()
        return dialog
    }

    private fun buildDialogs() {
        exitDialog = confirmDialog(getString(R.string.send_exit_prompt))
        exitDialog.findViewById<View>(R.id.sendDialogYes)!!.setOnClickListener { exitDialog.dismiss(); finish() }
        exitDialog.findViewById<View>(R.id.sendDialogNo)!!.setOnClickListener(DismissSecondDialogClickListener(this))
        permissionDialog = confirmDialog(getString(R.string.send_camera_prompt))
        permissionDialog.findViewById<View>(R.id.sendDialogYes)!!.setOnClickListener(AppDetailsSettingsClickListener(this))
        permissionDialog.findViewById<View>(R.id.sendDialogNo)!!.setOnClickListener { permissionDialog.dismiss() }
        val guide = layoutInflater.inflate(R.layout.locturnhot_guidewifi, null)
        scanDialog = AlertDialog.Builder(this).setView(guide).setCancelable(false).create()
        scanDialog.window?.setBackgroundDrawable(ColorDrawable(0))
        // wifiDialog and scanDialog are the same dialog object.
        wifiDialog = scanDialog
        wifiPanel = guide.findViewById(R.id.onWifiRel)
        locationPanel = guide.findViewById(R.id.locOnRel)
        hotspotPanel = guide.findViewById(R.id.offHotspotRel)
        wifiButton = guide.findViewById(R.id.onWifiAllow)
        locationButton = guide.findViewById(R.id.locOnAllow)
        wifiButton.setOnClickListener(WifiSettingsClickListener(this))
        locationButton.setOnClickListener(LocationSettingsClickListener(this))
        guide.findViewById<View>(R.id.wifiCross).setOnClickListener(ScanCancelListener(this))
    }

    /** The requirements of the hotspot way that are still unmet: Wi-Fi and location off, the phone's own hotspot on. */
    fun showRequirementsDialog() {
        // The hotspot panel appears when the hotspot is on; the Wi-Fi and location panels appear
        // when those are off.
        hotspotPanel.visibility = if (isHotspotEnabled()) View.VISIBLE else View.GONE
        wifiPanel.visibility = if (isWifiEnabled()) View.GONE else View.VISIBLE
        locationPanel.visibility = if (isLocationEnabled()) View.GONE else View.VISIBLE
        // The isFinishing check keeps the dialog off a screen that is closing.
        if (!isFinishing) scanDialog.show()
    }

    /** The picker's selection (sticky); after "send more" the new files join the sent ones and go at once. */
    @Subscribe(sticky = true)
    fun onFilesSelected(list: ArrayList<FileInfo>) {
        // Copied into a local so the null check holds for the mutable property.
        val host = hostAddress
        if (sendMoreClicked && host != null) {
            sendMoreClicked = false
            // For example, 2 files already sent plus 3 new ones gives 5 items; connectToHost then
            // adds rows only for the last 3.
            selectedItems = ArrayList(selectedItems + list)
            connectToHost(host)
        } else {
            // Without a known host, the new list replaces the old one and sendMoreClicked keeps
            // its value.
            selectedItems = list
        }
    }

    fun connectToDevice(device: WifiP2pDevice) {
        // While this is true, back opens the exit dialog.
        isConnecting = true
        val config = WifiP2pConfig().apply {
            deviceAddress = device.deviceAddress
            // Push-button setup, so no PIN is exchanged.
            wps.setup = WpsInfo.PBC
            // The receiver listens as group owner, so the sender asks to be the client.
            groupOwnerIntent = 0
        }
        // The outcome of the request goes to ConnectActionListener.
        wifiP2pManager?.connect(channel, config, ConnectActionListener())
    }

    /** Connected as client: the group owner (the receiver) is sent the selection. */
    fun connectToHost(host: String) {
        isConnected = true
        isReady = true
        isConnecting = false
        // Both countdowns are stopped so they do not fire after a connection exists.
        shortScanCountdown?.cancel()
        scanCountdown?.cancel()
        hostAddress = host
        findCachedViewById(R.id.scanBodyRel).visibility = View.GONE
        findCachedViewById(R.id.scanTransferLin).visibility = View.VISIBLE
        findCachedViewById(R.id.sendMoreLin).visibility = View.GONE
        // Rows already listed (the files before "send more") keep their progress.
        selectedItems.drop(transferRows.size).forEach { transferRows.add(LocSendHotspot.rowOf(this, it)) }
        senderAdapter.notifyDataSetChanged()
        sendManager.startSending(host, selectedItems, this)
    }

    /** Progress of the transfer (FileSendWriter and FileSendManager broadcasts): per row, then "send more". */
    private val progressReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Every one of the three registered actions is passed on with the rows, the selection
            // and the adapter.
            LocSendHotspot.showFileProgress(intent, transferRows, selectedItems, senderAdapter)
            if (intent.action == "allFilesDone") findCachedViewById(R.id.sendMoreLin).visibility = View.VISIBLE
        }
    }

    /** This phone became group owner: nobody listens there, so the group is dropped and scanning starts again. */
    fun serverAsync() {
        Log.i("wifiDirect", "sender became group owner")
        // GroupRemovalListener receives the current group's info.
        wifiP2pManager?.requestGroupInfo(channel, GroupRemovalListener(this))
    }

    fun deletePersistentGroup() {
        try {
            // Looks the hidden method up by name among the public methods; when it is absent, the
            // function returns without doing anything.
            val method = WifiP2pManager::class.java.methods.firstOrNull { it.name == "deletePersistentGroup" } ?: return
            // Tries network ids 0 through 31, each with its own listener. Any exception ends the
            // loop and is logged.
            for (netId in 0 until 32) {
                method.invoke(wifiP2pManager, channel, netId, PersistentGroupDeleteListener())
            }
        } catch (e: Exception) {
            Log.i("wifiDirect", "deletePersistentGroup: $e")
        }
    }

    fun startDiscovery() {
        // Without the fine location permission, discovery is skipped and nothing is requested
        // here.
        if (!hasLocationPermission()) return
        try {
            wifiP2pManager?.discoverPeers(channel, ConnectAttemptListener())
        } catch (e: SecurityException) {
            Log.i("wifiDirect", "discoverPeers: $e")
        }
    }

    fun resetScanState() {
        peerDevices.clear()
        oneTime = 0
        isConnecting = false
        for (id in intArrayOf(R.id.userOneLin, R.id.userTwoLin, R.id.userThreeLin, R.id.userFourLin)) {
            // All four peer rows are hidden and enabled again, ready for the next peer list.
            findViewById<LinearLayout>(id).apply { visibility = View.GONE; isEnabled = true }
        }
    }

    fun isWifiEnabled(): Boolean = wifiManager?.isWifiEnabled == true

    fun isLocationEnabled(): Boolean {
        val lm = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /** The phone's own hotspot (hidden WifiManager.isWifiApEnabled); false where it cannot be read. */
    fun isHotspotEnabled(): Boolean = try {
        // A null wifiManager makes invoke throw, and the catch turns that into false.
        WifiManager::class.java.getMethod("isWifiApEnabled").invoke(wifiManager) == true
    } catch (e: Exception) {
        false
    }

    fun hasLocationPermission(): Boolean =
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    fun hasCameraPermission(): Boolean =
        ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // After a denial, a false rationale means the system will not show the prompt again, so
        // the dialog offers the app's settings screen instead.
        if (requestCode == cameraRequestCode && !hasCameraPermission() &&
            !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            permissionDialog.show()
        }
    }

    override fun onResume() {
        super.onResume()
        // These companion flags are set outside this class. Both are cleared, and the hotspot
        // check starts again only while the requirements dialog is still showing.
        if (settingsOpened || appSettingsOpened) {
            settingsOpened = false
            appSettingsOpened = false
            if (scanDialog.isShowing) hotspotTimer?.start()
        }
    }

    override fun onBackPressed() {
        // Confirmation is asked for while a connection is pending, or while connected and
        // FileSendManager's static allFilesDone flag is false.
        if (isConnecting || (isConnected && !FileSendManager.allFilesDone)) {
            exitDialog.show()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(eventListener)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(progressReceiver)
        receiver?.let { unregisterReceiver(it) }
        scanCountdown?.cancel()
        shortScanCountdown?.cancel()
        hotspotTimer?.cancel()
        // When the hotspot way has taken over (launchingHotspot or hotspotStarted is set),
        // sendManager is not stopped.
        if (!launchingHotspot && !hotspotStarted) sendManager.stopSending()
        super.onDestroy()
    }

    /**
     * These flags are static and outlive any one instance. Of them, this class reads only
     * settingsOpened and appSettingsOpened, in onResume.
     */
    companion object {
        @JvmField var shouldShowSuccess = false
        @JvmField var connectionStateChecked = false
        @JvmField var isActive = false
        @JvmField var settingsOpened = false
        @JvmField var appSettingsOpened = false
        @JvmField var isSendMore = false
    }
}
