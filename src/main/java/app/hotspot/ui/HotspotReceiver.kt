/*
 * Builds the barcode for a receiving hotspot and then starts receiving. The secondary constructor
 * stores the hotspot name, password and MAC and resolves the activity. startBarcodeTask launches
 * on the main dispatcher, runs BarcodeGenerationCoroutine on the IO dispatcher, and back on main
 * reads the bitmap field. If that bitmap exists, it is shown with Glide and the activity's
 * receiver is started. If the bitmap is still null, neither happens.
 */
package app.hotspot.ui

import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot.LocReceiveHotspot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext

class HotspotReceiver() : CoroutineScope {
    @JvmField var bitmap: Bitmap? = null
    @JvmField var hotspotName: String? = ""
    @JvmField var hotspotPass: String? = ""
    @JvmField var hotspotMac: String? = ""
    /**
     * startBarcodeTask replaces this with the launched job, so cancelling job afterwards cancels
     * that launch.
     */
    var job: Job = Job()
    private var activityReference: WeakReference<LocReceiveHotspot>? = null
    /**
     * Only the secondary constructor sets this field. Reading it after the no-argument constructor
     * throws UninitializedPropertyAccessException.
     */
    lateinit var activity: LocReceiveHotspot

    constructor(context: LocReceiveHotspot, hotspotName: String, hotspotPass: String, hotspotMac: String) : this() {
        activityReference = WeakReference(context)
        this.hotspotName = hotspotName
        this.hotspotPass = hotspotPass
        this.hotspotMac = hotspotMac
        // The WeakReference is read at once, so the activity is then held strongly for this
        // object's lifetime.
        activity = activityReference!!.get()!!
    }

    /**
     * Reads job on each access; the launch in startBarcodeTask uses the Job held at that moment as
     * its parent.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    fun startBarcodeTask() {
        job = launch {
            // Suspends on the main coroutine until generation finishes; the returned value is not
            // used.
            val job = withContext(Dispatchers.IO) {
                BarcodeGenerationCoroutine(this@HotspotReceiver, null).invokeSuspend(Unit)
            }

            try {
                if (!activity.isFinishing) {
                    val barcode = bitmap
                    // The receiver is started only once a barcode bitmap exists
                    if (barcode != null) {
                        // A zero-width bitmap skips the image display but still starts the
                        // receiver.
                        if (barcode.width > 0) {
                            activity.getReceiveLayout().findViewById<ProgressBar>(R.id.receiveHotProgress).visibility = View.GONE
                            activity.getReceiveLayout().findViewById<ImageView>(R.id.barcodeImage).visibility = View.VISIBLE
                            Glide.with(activity).asBitmap().load(barcode)
                                .into(activity.getReceiveLayout().findViewById<ImageView>(R.id.barcodeImage))
                        }

                        activity.dataReceiverClass.startReceiver(activity, activity.receiverData, activity)
                    }
                }
            } catch (ex: java.lang.Exception) {
                // Any failure here, including one inside startReceiver, is only logged.
                Log.i("checkHotSpot", "doInBackground: $ex")
            }
        }
    }
}
