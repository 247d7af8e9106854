/*
 * Runs the receiving side of a hotspot transfer. onCreate builds two countdowns and the exit and
 * success dialogs, wires the buttons, and registers a progress receiver whose end event shows the
 * success dialog. It then starts the first attempt through the retry listener. startLocalHotspot
 * gets the hotspot's credentials, through hotspotCallback from API 26 and by reflection below it,
 * and showBarcode hands them to a HotspotReceiver task. The guide and off-hotspot dialogs are
 * rebuilt on each show. resumedFlag, a companion flag shared across instances, holds back the
 * checkTimer's navigation while a settings screen opened from the guide is up. onDestroy releases
 * the timers, the receiver, the job, the reservation and the server.
 */
package com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.hotspot.ui.HotspotReceiver
import app.hotspot.ui.ReceiveBackListener
import app.hotspot.ui.ReceiveBackPressListener
import app.hotspot.ui.ReceiveCancelListener
import app.hotspot.ui.ReceiveDismissFinishListener
import app.hotspot.ui.ReceiveDismissListener
import app.hotspot.ui.ReceiveDoneTextListener
import app.hotspot.ui.ReceiveHotspotCloseListener
import app.hotspot.ui.ReceiveHotspotCountdown
import app.hotspot.ui.ReceiveLocationSettingsListener
import app.hotspot.ui.ReceiveReloadListener
import app.hotspot.ui.ReceiveRetryListener
import app.hotspot.ui.ReceiveSheetDismissListener
import app.hotspot.ui.ReceiveWifiSettingsListener
import app.receiver.ui.FileReceiveHandler
import app.ui.hotspot.ReceiverHotspotBinding
import com.airbnb.lottie.LottieAnimationView
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locReceiver.LocReceiverScan
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locReceiver.ReceiveProgressReceiver
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Receives over a local-only hotspot: the hotspot's name and password are shown as a QR code for
 * the sender to scan (HotspotReceiver), and FileReceiveHandler listens on port 8888. The "other
 * way" button leads back to the Wi-Fi Direct screen through the guide dialog.
 */
class LocReceiveHotspot : AppCompatActivity() {

    @JvmField var qrCodeSize = 400
    @JvmField var checkTimer: CountDownTimer? = null
    @JvmField var scanTimer: CountDownTimer? = null
    lateinit var wifiDialog: AlertDialog
    lateinit var backDialog: AlertDialog
    lateinit var successDialog: AlertDialog
    lateinit var offHotDialog: AlertDialog
    lateinit var offHotspotRel: View
    lateinit var onWifiRel: View
    lateinit var locOnRel: View
    lateinit var offHotAllow: TextView
    lateinit var turnWifiOn: TextView
    lateinit var locOnAllow: TextView
    /**
     * Held from onStarted until startLocalHotspot or onDestroy closes it; closing it releases the
     * local-only hotspot.
     */
    @JvmField var hotspotReservation: WifiManager.LocalOnlyHotspotReservation? = null
    @JvmField var wifiManager: WifiManager? = null
    /**
     * This code and settingsRequestCode are the two that onActivityResult matches to restart the
     * polling.
     */
    @JvmField var wifiSettingsRequestCode = 21
    @JvmField var settingsRequestCode = 22
    @JvmField var hotspotReceiver: HotspotReceiver? = null
    val dataReceiverClass = FileReceiveHandler()
    var receiverData = ""
    private lateinit var binding: ReceiverHotspotBinding
    /**
     * The isFinishing check is there because showing a dialog on a finishing activity can throw.
     */
    private val progress = ReceiveProgressReceiver(this) { if (!isFinishing) successDialog.show() }

    /** The hotspot's name, password and BSSID go into the QR code. */
    @JvmField
    val hotspotCallback = object : WifiManager.LocalOnlyHotspotCallback() {
        override fun onStarted(reservation: WifiManager.LocalOnlyHotspotReservation) {
            hotspotReservation = reservation
            // API 30 added softApConfiguration. Older releases expose only the deprecated
            // WifiConfiguration, which may be null, hence the safe calls.
            if (Build.VERSION.SDK_INT >= 30) {
                val config = reservation.softApConfiguration
                @Suppress("DEPRECATION")
                showBarcode(config.ssid, config.passphrase, config.bssid?.toString())
            } else {
                @Suppress("DEPRECATION")
                val config = reservation.wifiConfiguration
                showBarcode(config?.SSID, config?.preSharedKey, config?.BSSID)
            }
        }

        override fun onFailed(reason: Int) {
            Toast.makeText(this@LocReceiveHotspot, R.string.rec_hotspot_failed, Toast.LENGTH_SHORT).show()
            // Cancels the countdown and calls onFinish directly, so the retry button appears at
            // once instead of after the remaining seconds.
            scanTimer?.run { cancel(); onFinish() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReceiverHotspotBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        // The flag lives in the companion and outlives earlier instances, so it is reset for this
        // screen.
        resumedFlag = false
        @Suppress("DEPRECATION")
        receiverData = Environment.getExternalStorageDirectory().toString() + "/lokuSHAREALL"
        wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        checkTimer = ReceiveHotspotCountdown(this)
        // Counts down 21 seconds at one tick a second. The label shows whole seconds left by
        // integer division, so 20999 ms reads 20 sec.
        scanTimer = object : CountDownTimer(21000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.rootView.findViewById<TextView>(R.id.hotRecClock).text = "${millisUntilFinished / 1000} sec"
            }

            // At the end of the wait the clock and the spinner hide and the retry button takes
            // their place.
            override fun onFinish() {
                binding.rootView.findViewById<LinearLayout>(R.id.hotRecClockLin).visibility = View.GONE
                binding.rootView.findViewById<LottieAnimationView>(R.id.lottieClockAnime).cancelAnimation()
                binding.rootView.findViewById<ProgressBar>(R.id.receiveHotProgress).visibility = View.GONE
                binding.rootView.findViewById<ImageView>(R.id.retryHotButton).visibility = View.VISIBLE
            }
        }
        // dialogOf has already created the dialog, which is why findViewById returns its views
        // before show; the !! fails loudly if a layout lacks an id.
        backDialog = dialogOf(R.layout.locexit_dialog)
        backDialog.findViewById<View>(R.id.exitConfirm)!!.setOnClickListener(ReceiveHotspotCloseListener(this))
        backDialog.findViewById<View>(R.id.exitCancel)!!.setOnClickListener(ReceiveDismissListener(this))
        successDialog = dialogOf(R.layout.locreceive_notice)
        successDialog.findViewById<TextView>(R.id.noticeText)!!.setText(R.string.rec_success)
        successDialog.findViewById<View>(R.id.noticeOk)!!.setOnClickListener(ReceiveSheetDismissListener(this))

        binding.rootView.findViewById<View>(R.id.recBackPress).setOnClickListener(ReceiveBackListener(this))
        binding.rootView.findViewById<View>(R.id.receiverScanBack).setOnClickListener(ReceiveBackPressListener(this))
        binding.rootView.findViewById<View>(R.id.otherWifiWay).setOnClickListener(ReceiveReloadListener(this))
        binding.rootView.findViewById<View>(R.id.retryHotButton).setOnClickListener(ReceiveRetryListener(this))
        // Paired with the unregister call in onDestroy.
        progress.register()
        // Runs the retry handler with a null view, so the first attempt takes the same path as a
        // tap on the retry button.
        ReceiveRetryListener(this).onClick(null)
    }

    /** The settings screens opened from the guide dialog are back: polling may navigate again. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only returns from the two settings screens opened by the guide count. Calling cancel
        // before start makes the countdown begin again from its full length.
        if (requestCode == wifiSettingsRequestCode || requestCode == settingsRequestCode) {
            resumedFlag = false
            checkTimer?.run { cancel(); start() }
        }
    }

    override fun onDestroy() {
        // The timers stop first, so no tick runs on a screen being destroyed; then the barcode
        // job, the hotspot reservation and the server are released.
        checkTimer?.cancel()
        scanTimer?.cancel()
        progress.unregister()
        hotspotReceiver?.job?.cancel()
        hotspotReservation?.close()
        dataReceiverClass.stopServer()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back never closes the screen directly: the exit dialog's confirm and cancel listeners
        // decide.
        backDialog.show()
    }

    fun getRootView(): View = binding.rootView

    fun getReceiveLayout(): View = binding.rootView

    /**
     * Also false when there is no WifiManager.
     */
    fun isWifiOn(): Boolean = wifiManager?.isWifiEnabled == true

    fun isHotspotEnabled(): Boolean = LocReceiverScan.isHotspotEnabled(wifiManager)

    fun isLocationEnabled(): Boolean = LocReceiverScan.isLocationEnabled(this)

    /** From API 26 a local-only hotspot; below, the hotspot that the user turned on in the settings. */
    fun startLocalHotspot() {
        // Any earlier reservation is released first, so at most one is held at a time.
        hotspotReservation?.close()
        hotspotReservation = null
        if (Build.VERSION.SDK_INT >= 26) {
            // The callback runs on the main looper, so onStarted may touch views and fields
            // without posting.
            wifiManager?.startLocalOnlyHotspot(hotspotCallback, Handler(mainLooper))
        } else {
            // Reflection reads the hidden getWifiApConfiguration, which gives the configuration of
            // the hotspot the user turned on; a null result leaves all three values null.
            val config = wifiManager?.javaClass?.getMethod("getWifiApConfiguration")?.invoke(wifiManager) as WifiConfiguration?
            showBarcode(config?.SSID, config?.preSharedKey, config?.BSSID)
        }
    }

    private fun showBarcode(name: String?, pass: String?, mac: String?) {
        // Cancels the previous barcode task so only the task for the newest credentials runs. Null
        // values reach HotspotReceiver as empty strings.
        hotspotReceiver?.job?.cancel()
        hotspotReceiver = HotspotReceiver(this, name ?: "", pass ?: "", mac ?: "").apply { startBarcodeTask() }
    }

    fun showHotspotOffDialog() {
        // A new dialog is built on every call and replaces the field.
        offHotDialog = dialogOf(R.layout.locreceive_notice)
        offHotDialog.findViewById<TextView>(R.id.noticeText)!!.setText(R.string.rec_hotspot_off)
        offHotDialog.findViewById<View>(R.id.noticeOk)!!.setOnClickListener(ReceiveDismissFinishListener(this))
        offHotDialog.show()
    }

    fun showWifiGuideDialog() {
        wifiDialog = dialogOf(R.layout.locreceive_guidewifi)
        // Not cancelable, so back or an outside touch cannot dismiss it; it closes only through
        // its cross or its action listeners.
        wifiDialog.setCancelable(false)
        offHotspotRel = wifiDialog.findViewById(R.id.offHotspotRel)!!
        onWifiRel = wifiDialog.findViewById(R.id.onWifiRel)!!
        locOnRel = wifiDialog.findViewById(R.id.locOnRel)!!
        offHotAllow = wifiDialog.findViewById(R.id.offHotAllow)!!
        turnWifiOn = wifiDialog.findViewById(R.id.onWifiAllow)!!
        locOnAllow = wifiDialog.findViewById(R.id.locOnAllow)!!
        wifiDialog.findViewById<View>(R.id.wifiCross)!!.setOnClickListener(ReceiveCancelListener(this))
        offHotAllow.setOnClickListener(ReceiveDoneTextListener(this))
        turnWifiOn.setOnClickListener(ReceiveWifiSettingsListener(this))
        locOnAllow.setOnClickListener(ReceiveLocationSettingsListener(this))
        wifiDialog.show()
    }

    private fun dialogOf(layout: Int): AlertDialog =
        AlertDialog.Builder(this).setView(layout).setCancelable(true).create().apply {
            window?.setBackgroundDrawable(ColorDrawable(0))
            create()
        }

    companion object {
        @JvmField var dialogPending = false

        /** Set while a settings screen opened from the guide dialog is up: the polling does not navigate. */
        @JvmField var resumedFlag = false

        /** A black on white QR code of text, width by height pixels. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun createQrBitmap(activity: LocReceiveHotspot, text: String, width: Int, height: Int): Bitmap {
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height)
            // Fills the pixels row by row: index i is column i % width and row i / width, so with
            // width 400, index 401 is (1, 1). Set modules are black and the rest are white.
            val pixels = IntArray(width * height) { if (matrix.get(it % width, it / width)) Color.BLACK else Color.WHITE }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        }
    }
}
