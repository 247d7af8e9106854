/*
 * Runs the sending side of a hotspot transfer in four stages. A camera preview decodes QR frames,
 * onBarcodeText parses the receiver's credentials, joinHotspot asks the system to join that Wi-Fi,
 * and startSendFiles hands the file list to FileSendManager once a DHCP server address is known.
 * The selection arrives as a sticky EventBus event, so it may come before or after the connection;
 * during send more it is appended and sent at once. Progress comes back as local broadcasts that
 * update per-file rows and a byte total. Listener and timer classes share state through the public
 * fields, and onDestroy undoes every registration, including the process-wide network binding.
 */
package com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.hardware.Camera
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.text.format.Formatter
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.TransferRow
import app.sender.adapter.SenderFileAdapter
import java.io.File
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.filelist.FileInfo
import app.filetransfer.sender.FileSendManager
import app.hotspot.ui.HotConnectClockTimer
import app.hotspot.ui.HotSendClockTimer
import app.hotspot.ui.HotspotBackClickListener
import app.hotspot.ui.HotspotFinishClickListener
import app.hotspot.ui.HotspotSendMoreClickListener
import app.hotspot.ui.HotspotBackOnClickListener
import app.hotspot.ui.HotspotClickListener
import app.hotspot.ui.HotspotDismissClickListener
import app.hotspot.ui.HotspotNetworkCallback
import app.hotspot.ui.HotspotPermDialogDismissClickListener
import app.hotspot.ui.HotspotRetryClickListener
import app.hotspot.ui.HotspotScanCountdown
import app.hotspot.ui.HotspotSuccessDialogDismissClickListener
import app.hotspot.ui.SendAppSettingsListener
import app.hotspot.ui.SendBackPressListener
import app.hotspot.ui.SendConnectingUiRunnable
import app.hotspot.ui.SendDisableOtherWifiRunnable
import app.hotspot.ui.SendServerAddressRunnable
import app.ui.hotspot.SenderHotspotBinding
import com.airbnb.lottie.LottieAnimationView
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The sender's hotspot way: the camera reads the receiver's QR code (`name|LUKO|pass|LukoMac|mac`),
 * the phone joins that hotspot and sends the selected files to its DHCP server address on port 8888.
 */
class LocSendHotspot : AppCompatActivity(), SurfaceHolder.Callback, SenderFileAdapter.FileSendCallback {

    lateinit var binding: SenderHotspotBinding
    fun getViewBinding(): View = binding.rootView

    /**
     * Incremented once per accepted QR code, so it counts join attempts.
     */
    @JvmField var connectAttempts = 0
    /**
     * Together with isConnecting, this makes onBarcodeText ignore further frames once a code is
     * accepted; startSendFiles clears only isConnecting.
     */
    @JvmField var barcodeHandled = false
    @JvmField var isConnecting = false
    /**
     * When set, the next read that passes the first two checks is dropped whatever its text, and
     * the flag clears.
     */
    @JvmField var ignoreNextBarcode = false
    @JvmField var isSendPending = false
    /**
     * When true and serverIp is known, the next selection is appended and sent at once;
     * onFilesSelected then clears it.
     */
    @JvmField var isSendingMore = false
    @JvmField var scanTimer: CountDownTimer? = null
    @JvmField var sendTimeoutTimer: CountDownTimer? = null
    @JvmField var connectTimer: CountDownTimer? = null
    @JvmField var fileList: ArrayList<FileInfo>? = null
    @JvmField var wifiManager: WifiManager? = null
    @JvmField var bottomSheet: BottomSheetBehavior<View>? = null
    /**
     * Request codes 21 and 22 are for the Wi-Fi and the location settings screens.
     */
    @JvmField val wifiSettingsRequestCode = 21
    @JvmField val locationSettingsRequestCode = 22

    lateinit var wifiDialog: AlertDialog
    lateinit var backDialog: AlertDialog
    lateinit var successDialog: AlertDialog
    lateinit var permDialog: AlertDialog
    lateinit var turnWifiOn: TextView
    lateinit var locOnAllow: TextView
    lateinit var onWifiRel: View
    lateinit var locOnRel: View
    lateinit var offHotspotRel: View

    /** The receiver's hotspot read from the QR code, and its address once joined. */
    @JvmField var hotspotName = ""
    @JvmField var hotspotPass = ""
    @JvmField var hotspotMac = ""
    /**
     * Null until startSendFiles runs. A non-null value means the hotspot was joined, which
     * onBackPressed and send more rely on.
     */
    @JvmField var serverIp: String? = null
    @JvmField val sendManager = FileSendManager()
    /**
     * The one callback currently registered; joinHotspot and onDestroy unregister it.
     */
    private var networkCallback: HotspotNetworkCallback? = null
    private var camera: Camera? = null
    /**
     * A running sum of bytes from fileProgress broadcasts. It is never reset, so with send more it
     * keeps counting over the enlarged list.
     */
    private var sentBytes = 0L

    /** One row per file of the transfer, with its progress. */
    @JvmField val transferRows = ArrayList<TransferRow>()
    lateinit var senderAdapter: SenderFileAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SenderHotspotBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // A sticky subscription: the last posted selection is delivered during register, so
        // fileList may already be set before the rest of onCreate runs.
        EventBus.getDefault().register(this)
        sendTimeoutTimer = HotSendClockTimer(this)
        connectTimer = HotConnectClockTimer(this)
        scanTimer = HotspotScanCountdown(this)
        val root = getViewBinding()
        senderAdapter = SenderFileAdapter(transferRows, this).also { it.listener = this }
        root.findViewById<RecyclerView>(R.id.senderRecycler).apply {
            layoutManager = LinearLayoutManager(this@LocSendHotspot)
            adapter = senderAdapter
        }
        root.findViewById<View>(R.id.retrySendButton).setOnClickListener(HotspotRetryClickListener(this))
        root.findViewById<View>(R.id.sendHotBackPress).setOnClickListener(HotspotBackOnClickListener(this))
        root.findViewById<View>(R.id.sendBackPress).setOnClickListener(HotspotBackClickListener(this))
        root.findViewById<View>(R.id.sendDone).setOnClickListener(SendBackPressListener(this))
        root.findViewById<View>(R.id.sendMore).setOnClickListener(HotspotSendMoreClickListener(this))
        root.findViewById<View>(R.id.otherWifiWay).setOnClickListener(HotspotClickListener(this))
        backDialog = confirmDialog(getString(R.string.send_exit_prompt))
        backDialog.findViewById<View>(R.id.sendDialogYes)!!.setOnClickListener(HotspotFinishClickListener(this))
        backDialog.findViewById<View>(R.id.sendDialogNo)!!.setOnClickListener(HotspotDismissClickListener(this))
        successDialog = confirmDialog(getString(R.string.send_done))
        successDialog.findViewById<View>(R.id.sendDialogYes)!!.setOnClickListener(HotspotSuccessDialogDismissClickListener(this))
        successDialog.findViewById<View>(R.id.sendDialogNo)!!.visibility = View.GONE
        permDialog = confirmDialog(getString(R.string.send_camera_prompt))
        permDialog.findViewById<View>(R.id.sendDialogYes)!!.setOnClickListener(SendAppSettingsListener(this))
        permDialog.findViewById<View>(R.id.sendDialogNo)!!.setOnClickListener(HotspotPermDialogDismissClickListener(this))
        // One receiver handles all three actions; onDestroy unregisters it.
        val filter = IntentFilter("fileProgress").apply { addAction("alreadyFile"); addAction("allFilesDone") }
        LocalBroadcastManager.getInstance(this).registerReceiver(progressReceiver, filter)
        // The surface callback opens the camera only once the surface exists, and only with the
        // camera permission.
        root.findViewById<SurfaceView>(R.id.sendSurfaceView).holder.addCallback(this)
        // Without the camera permission the settings prompt shows, and surfaceCreated opens no
        // camera.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permDialog.show()
        }
        root.findViewById<LottieAnimationView>(R.id.hotSendLottie).playAnimation()
        root.findViewById<LottieAnimationView>(R.id.lottieClockAnime).playAnimation()
        // Runs until a QR code is accepted; onBarcodeText cancels it.
        sendTimeoutTimer?.start()
    }

    private fun confirmDialog(text: String): AlertDialog {
        val view = layoutInflater.inflate(R.layout.locsend_confirmdialog, null)
        view.findViewById<TextView>(R.id.sendDialogText).text = text
        // Not cancelable, so back or an outside touch cannot dismiss it. The second create
        // installs the content, so findViewById works before show.
        val dialog = AlertDialog.Builder(this).setView(view).setCancelable(false).create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog.create()
        return dialog
    }

    /**
     * The selection from the picker (sticky). During "send more" the new files join the sent ones
     * and are sent at once: the send manager goes on from the index where the last run ended.
     */
    @Subscribe(sticky = true)
    fun onFilesSelected(list: ArrayList<FileInfo>) {
        val ip = serverIp
        // Copied to a local so the null check still holds for the call.
        if (isSendingMore && ip != null) {
            // Send more with a connection: for example 3 sent files plus 2 new ones make 5, and
            // startSendFiles adds rows only for the last 2.
            fileList = ArrayList(fileList.orEmpty() + list)
            isSendingMore = false
            startSendFiles(ip)
        } else {
            // Otherwise the new selection replaces the old one and waits for the connection.
            fileList = list
        }
    }

    /** A QR code was read: join the hotspot it names. Other codes are ignored and scanning goes on. */
    fun onBarcodeText(text: String) {
        // Once a code is accepted, every later frame returns here until the flags are cleared.
        if (barcodeHandled || isConnecting) return
        if (ignoreNextBarcode) {
            ignoreNextBarcode = false
            return
        }
        // Text that is not the expected payload gives null, and scanning goes on.
        val payload = parsePayload(text) ?: return
        hotspotName = payload[0]
        hotspotPass = payload[1]
        hotspotMac = payload[2]
        barcodeHandled = true
        isConnecting = true
        connectAttempts++
        sendTimeoutTimer?.cancel()
        // This already runs on the UI thread, so both runnables run at once, in this order, before
        // the connect countdown and the join.
        runOnUiThread(SendConnectingUiRunnable(this))
        runOnUiThread(SendDisableOtherWifiRunnable(this))
        connectTimer?.start()
        joinHotspot()
    }

    private fun joinHotspot() {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val callback = HotspotNetworkCallback(this)
        // Unregistering a callback the system no longer holds throws IllegalArgumentException,
        // hence runCatching; a retry never leaves two callbacks registered.
        networkCallback?.let { runCatching { cm.unregisterNetworkCallback(it) } }
        networkCallback = callback
        if (Build.VERSION.SDK_INT >= 29) {
            // From API 29: a request for a WPA2 network with exactly this name, which the system
            // joins for this app.
            val specifier = WifiNetworkSpecifier.Builder().setSsid(hotspotName).setWpa2Passphrase(hotspotPass).build()
            // INTERNET is removed because a local hotspot offers none, and a request that kept it
            // would not match.
            val request = NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).setNetworkSpecifier(specifier).build()
            cm.requestNetwork(request, callback)
        } else {
            @Suppress("DEPRECATION")
            val config = WifiConfiguration().apply {
                // WifiConfiguration takes the name and the passphrase wrapped in double quotes, so
                // MyNet becomes "MyNet".
                SSID = "\"" + hotspotName + "\""
                preSharedKey = "\"" + hotspotPass + "\""
            }
            @Suppress("DEPRECATION")
            wifiManager?.let {
                // Adds the network, drops the current one, enables the new one while disabling the
                // others, then reconnects.
                val id = it.addNetwork(config)
                it.disconnect()
                it.enableNetwork(id, true)
                it.reconnect()
            }
            // This callback hears of any Wi-Fi, so isCurrentNetwork has to filter by name.
            cm.registerNetworkCallback(NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build(), callback)
        }
    }

    /** Called (off the UI thread) by SendServerAddressRunnable with the hotspot's DHCP server address. */
    fun startSendFiles(ip: String) {
        // Connected: the connect countdown stops, while barcodeHandled still blocks later QR
        // reads.
        connectTimer?.cancel()
        isConnecting = false
        serverIp = ip
        // Without a selection the address is kept and nothing is sent; onFilesSelected starts the
        // send only during send more.
        val list = fileList ?: return
        var total = 0L
        // The total of the list's sizes in bytes, shown in MB.
        list.forEach { total += it.size }
        runOnUiThread {
            getViewBinding().findViewById<TextView>(R.id.totalFileSize).text = toMb(total)
            // Rows already listed (a retry, or the files before "send more") keep their progress.
            list.drop(transferRows.size).forEach { transferRows.add(rowOf(this, it)) }
            senderAdapter.notifyDataSetChanged()
        }
        // Called right after the post, so sending can begin before the rows are on screen.
        sendManager.startSending(ip, list, this)
    }

    /**
     * Reads the int lowest byte first: 0x0101A8C0 gives 192.168.1.1.
     */
    fun intToIp(address: Int): String =
        "${address and 0xff}.${address shr 8 and 0xff}.${address shr 16 and 0xff}.${address shr 24 and 0xff}"

    fun isWifiEnabled(): Boolean = wifiManager?.isWifiEnabled == true

    fun isLocationEnabled(): Boolean {
        val lm = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Either the GPS or the network provider being on counts as location on.
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Bytes to MiB with two decimals: 1572864 gives 1.50. The decimal mark follows the default
     * locale.
     */
    private fun toMb(bytes: Long): String = String.format("%.2f", bytes / (1024.0 * 1024.0))

    /** Progress of the transfer (FileSendWriter and FileSendManager broadcasts). */
    private val progressReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val root = getViewBinding()
            // The file rows update before the totals, from the same intent.
            showFileProgress(intent, transferRows, fileList, senderAdapter)
            when (intent.action) {
                "fileProgress", "alreadyFile" -> {
                    // An alreadyFile event adds no bytes; each fileProgress adds its
                    // totalDataTransfer extra to sentBytes.
                    sentBytes += if (intent.action == "alreadyFile") 0L else intent.getLongExtra("totalDataTransfer", 0L)
                    root.findViewById<TextView>(R.id.sentFileSize).text = toMb(sentBytes)
                    var total = 0L
                    fileList?.forEach { total += it.size }
                    // A percentage of the summed list size: 5 MB sent of 20 MB gives 25. An empty
                    // or zero-size list shows 100.
                    root.findViewById<ProgressBar>(R.id.senderProgressBar).progress =
                        if (total > 0) (sentBytes * 100 / total).toInt() else 100
                }
                "allFilesDone" -> {
                    // The bar is set to 100 whatever the byte counts say. The dialog is skipped
                    // while finishing, since showing it then can fail.
                    root.findViewById<ProgressBar>(R.id.senderProgressBar).progress = 100
                    if (!isFinishing) successDialog.show()
                }
            }
        }
    }

    /** A finished row's action: the file opens (an APK installs) in the app that takes it. */
    override fun onSendFile(file: File, fileType: String) {
        val type = if (fileType == "app") "application/vnd.android.package-archive"
        else MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "*/*"
        try {
            // Builds a content URI from the app's FileProvider authority and grants the receiving
            // app read access. A file outside the provider's paths, or no app for the type,
            // throws, and the failure is only printed.
            val uri = FileProvider.getUriForFile(this, "$packageName.provider", file)
            startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, type).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // Without the permission no camera opens; the settings prompt from onCreate covers that
        // case.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) return
        try {
            @Suppress("DEPRECATION")
            val cam = Camera.open() ?: return
            camera = cam
            cam.setPreviewDisplay(holder)
            // The preview size is read once, and every frame is decoded with these dimensions.
            val size = cam.parameters.previewSize
            cam.setPreviewCallback { data, _ ->
                decodeFrame(data, size.width, size.height)?.let { text -> runOnUiThread { onBarcodeText(text) } }
            }
            cam.startPreview()
        } catch (e: Exception) {
            Log.i("checkHotSpot", "camera: $e")
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // The preview callback is cleared before stop and release, so no frame reaches a released
        // camera.
        camera?.let {
            it.setPreviewCallback(null)
            it.stopPreview()
            it.release()
        }
        camera = null
    }

    override fun onResume() {
        super.onResume()
        // Back from a settings screen: let the guide's polling move on again.
        if (wasPaused) {
            wasPaused = false
            scanTimer?.start()
        }
    }

    override fun onBackPressed() {
        // Asks for confirmation only while connected with files still going; before connecting, or
        // once all are done, back closes the screen.
        if (serverIp != null && !FileSendManager.allFilesDone) {
            backDialog.show()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(progressReceiver)
        sendTimeoutTimer?.cancel()
        connectTimer?.cancel()
        scanTimer?.cancel()
        sendManager.stopSending()
        // runCatching covers a callback the system has already released.
        networkCallback?.let {
            runCatching { (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(it) }
        }
        // bindProcessToNetwork exists from API 23. Passing null undoes the binding from
        // onWifiConnected, so the app's sockets use the default network again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).bindProcessToNetwork(null)
        }
        super.onDestroy()
    }

    companion object {
        /** Java reads the companion under this name. */
        @JvmField val companion = this
        @JvmField var wasPaused = false
        @JvmField var sendCompleteEnabled = false

        /** The transfer list's row of one file (both send screens). */
        fun rowOf(context: Context, info: FileInfo) = TransferRow().apply {
            name = info.name
            path = info.path
            size = Formatter.formatFileSize(context, info.size)
            // Directories start marked complete; files start with an empty flag.
            completeFlag = if (info.isDirectory) "true" else ""
        }

        /** A file's progress broadcast shown on its row (both send screens). */
        fun showFileProgress(intent: Intent, rows: List<TransferRow>, files: List<FileInfo>?, adapter: SenderFileAdapter) {
            // Gives -1 when the extra is missing, which matches no row and leaves everything
            // unchanged.
            val index = intent.getIntExtra("singleFileNumber", -1)
            val row = rows.getOrNull(index)
            if (row != null && intent.action != "allFilesDone") {
                val size = files?.getOrNull(index)?.size ?: 0L
                val done = intent.getLongExtra("singleFileProgress", 0L)
                // The percentage of this file: 500 of 2000 bytes gives 25, capped at 100.
                // alreadyFile, or an unknown or zero size, shows 100.
                row.status = if (intent.action == "alreadyFile" || size <= 0L) "100" else (done * 100 / size).coerceAtMost(100).toString()
                adapter.notifyItemChanged(index)
            }
        }

        /** `name|LUKO|pass|LukoMac|mac` → [name, pass, mac]; null for any other text. */
        @JvmStatic
        fun parsePayload(text: String): Array<String>? {
            // For Net|LUKO|pw|LukoMac|aa, nameEnd is 3 and passEnd is 11, so the parts are Net, pw
            // and aa; 6 and 9 are the lengths of the two separators.
            val nameEnd = text.indexOf("|LUKO|")
            val passEnd = text.indexOf("|LukoMac|", nameEnd + 1)
            // An empty name (nameEnd 0), a missing first separator (-1) or a missing second
            // separator gives null.
            if (nameEnd <= 0 || passEnd < 0) return null
            return arrayOf(text.substring(0, nameEnd), text.substring(nameEnd + 6, passEnd), text.substring(passEnd + 9))
        }

        /** Decodes a QR code from a camera preview frame (NV21: its Y plane comes first); null if none. */
        @JvmStatic
        fun decodeFrame(data: ByteArray, width: Int, height: Int): String? = try {
            // Only the first width × height bytes, the Y plane, are read; the crop is the whole
            // frame, not mirrored.
            val source = PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)
            // Looks for QR codes only, with TRY_HARDER trading speed for accuracy. Finding no code
            // throws, and the catch turns that into null.
            QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)),
                mapOf(DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE), DecodeHintType.TRY_HARDER to true)).text
        } catch (e: Exception) {
            null
        }

        /** Below API 29 the callback hears of any Wi-Fi; only the scanned hotspot counts. */
        @JvmStatic
        fun isCurrentNetwork(activity: LocSendHotspot): Boolean {
            @Suppress("DEPRECATION")
            val ssid = activity.wifiManager?.connectionInfo?.ssid ?: return false
            // The SSID comes back quoted, so the scanned name is wrapped the same way before
            // comparing.
            return ssid == "\"" + activity.hotspotName + "\""
        }

        /** The hotspot is joined: route this app's sockets over it and send to its DHCP server. */
        @JvmStatic
        fun onWifiConnected(activity: LocSendHotspot, network: Network) {
            val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Binds every socket of the process to the hotspot network, which has no internet and
            // so would not be the default; onDestroy undoes the binding.
            cm.bindProcessToNetwork(network)
            // Runs the address lookup directly on the calling thread rather than posting it.
            SendServerAddressRunnable(activity).run()
        }
    }
}
