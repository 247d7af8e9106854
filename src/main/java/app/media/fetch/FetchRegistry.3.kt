package app.media.fetch

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.text.format.Formatter
import android.util.Log
import app.filelist.event.AppsEvent
import app.filelist.model.FileItem
import app.media.TransferState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * Starts and cancels the background fetchers for apps, images, video, audio and other files, and
 * holds their results and per-kind status strings ("stop", "process", "done") in companion fields.
 */
class FetchRegistry {

    companion object {
        lateinit var tempFile: File
        private lateinit var jobGlobal: Job
        private var superJob: Job? = null
        private lateinit var imgJobGlobal: Job
        private lateinit var vidJobGlobal: Job
        private lateinit var audJobGlobal: Job
        private lateinit var otherJobGlobal: Job
        private lateinit var coroutinesScope: CoroutineScope
        private lateinit var secCoroutinesScope: CoroutineScope
        private lateinit var imgCoroutinesScope: CoroutineScope
        private lateinit var vidCoroutinesScope: CoroutineScope
        private lateinit var audCoroutinesScope: CoroutineScope
        private lateinit var otherCoroutinesScope: CoroutineScope
        var imageItems: ArrayList<FileItem> = ArrayList<FileItem>()
        var videoItems: ArrayList<FileItem> = ArrayList<FileItem>()
        var audioItems: ArrayList<FileItem> = ArrayList<FileItem>()
        var userApps: ArrayList<FileItem> = ArrayList()
        var imageTransfers: ArrayList<TransferState> = ArrayList<TransferState>()
        var transferStates: ArrayList<TransferState> = ArrayList<TransferState>()
        var imgStatus: String = "stop"
        var vidStatus: String = "stop";
        var audStatus: String = "stop";
        var appStatus: String = "stop";
        var otherStatus: String = "stop"

        var pendingApps: ArrayList<FileItem> = ArrayList()
        var pendingOthers: java.util.ArrayList<FileItem> = ArrayList()


        /**
         * Each job is cancelled only if it was ever assigned, so this may be called before
         * startFetcher without throwing.
         */
        internal fun stopAll() {
            if (this::jobGlobal.isInitialized) {

                Log.i(
                    "applicationErError",
                    "getUsers: super job canceled " + "onJobDestroy "
                )

                appStatus = "stop"
                jobGlobal.cancel()
            } else {
                Log.i(
                    "applicationErError",
                    "getUsers: super job not initialize " + "onJobDestroy "
                )
            }
            superJob?.cancel()
            if (this::imgJobGlobal.isInitialized) {
                imgStatus = "stop"
                imgJobGlobal.cancel()
            }
            if (this::vidJobGlobal.isInitialized) {
                vidStatus = "stop"
                vidJobGlobal.cancel()
            }
            if (this::audJobGlobal.isInitialized) {
                audStatus = "stop"
                audJobGlobal.cancel()
            }

            // The "other" fetcher exists only below Android 11 (R), matching the checks in
            // startFetcher.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && this::otherJobGlobal.isInitialized) {
                otherStatus = "stop"
                otherJobGlobal.cancel()
            }

        }

        fun startFetcher(mContext: Context) {
            transferStates.clear()
            val path =
                mContext.filesDir.toString() + "/apkShareAll/ShareAll.apk"
            tempFile = File(path)
            imgStatus = "process"
            vidStatus = "process";
            audStatus = "process";
            appStatus = "process";
            otherStatus = "process";

            jobGlobal = Job();

            coroutinesScope = CoroutineScope(jobGlobal + Dispatchers.IO)

            audJobGlobal = Job();

            audCoroutinesScope = CoroutineScope(audJobGlobal + Dispatchers.IO)

            vidJobGlobal = Job();

            vidCoroutinesScope = CoroutineScope(vidJobGlobal + Dispatchers.IO)

            imgJobGlobal = Job();

            imgCoroutinesScope = CoroutineScope(imgJobGlobal + Dispatchers.IO)

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                otherJobGlobal = Job()
                otherCoroutinesScope = CoroutineScope(otherJobGlobal + Dispatchers.IO)
            }

            superJob = Job();

            // This scope takes the Job created above, before jobGlobal is replaced by the launched
            // job below, so superJob runs under that first Job.
            secCoroutinesScope = CoroutineScope(jobGlobal + Dispatchers.IO)


            var superRetrieveItem: Deferred<ArrayList<FileItem>>? = null
            // These locals shadow the companion lists of the same names; they hold deferreds, not
            // results.
            var audioItems: Deferred<ArrayList<FileItem>>? = null
            var videoItems: Deferred<ArrayList<FileItem>>? = null
            var imageItems: Deferred<ArrayList<FileItem>>? = null

            var otherItems: Deferred<ArrayList<TransferState>>? = null

            jobGlobal = coroutinesScope.launch {

                runStartFetcher(mContext, this)
            }


            audJobGlobal = audCoroutinesScope.launch {

                audioItems = async { runStartFetch(mContext) }
            }

            vidJobGlobal = vidCoroutinesScope.launch {

                videoItems = async { runVideoStartFetch(mContext) }
            }

            imgJobGlobal = imgCoroutinesScope.launch {

                imageItems = async { runImgStartFetch(mContext) }
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                otherJobGlobal = otherCoroutinesScope.launch {

                    otherItems = async { runOtherStartFetch(mContext) }
                }
            }



            // The deferreds are passed as they stand when this block runs; each is null until its
            // launch above has reached its async line.
            superJob = secCoroutinesScope.launch {

                superRetrieveItem = async {
                    runSuperStartFetch(
                        audioItems,
                        videoItems, imageItems, otherItems,
                    )
                }

            }

        }
        private suspend fun runStartFetcher(
            mContext: Context,
            coroutineScope: CoroutineScope
        ) {

            // The app's own APK is copied once; an existing file at tempFile is kept as is.
            if (this@Companion::tempFile.isInitialized) if (!tempFile.exists()) {

                val cp = coroutineScope.async() {
                    try {

                        val info = mContext.packageManager.getApplicationInfo(
                            mContext.packageName,
                            0
                        )

                        val source = info.publicSourceDir
                        val file = File(source)
                        if (file.exists()) {

                            // The target folder must exist before FileOutputStream opens tempFile
                            // inside it.
                            val newFile = File(mContext.filesDir, "apkShareAll")
                            if (!newFile.exists()) {
                                newFile.mkdir()
                            }


                            val originalFileInputStream = FileInputStream(file)
                            val placedFileOutputStream = FileOutputStream(tempFile)
                            val buffer = ByteArray(64 * 1024)
                            var len: Int
                            // read returns -1 at end of stream, which ends the loop.
                            while (originalFileInputStream.read(buffer)
                                    .also { len = it } > 0
                            ) {
                                placedFileOutputStream.write(buffer, 0, len)
                            }
                            originalFileInputStream.close()
                            placedFileOutputStream.close()

                        }
                    } catch (e: Exception) {
                    }
                }
                cp.await()
            }

            // App listing runs after the APK copy has been awaited, in the same scope.
            val userAppsData = coroutineScope.async {
                getUsers(mContext)
            }
            // A failure here is only logged; the event below is still posted with whatever
            // userApps holds.
            try {
                userAppsData.await()
            } catch (e: Exception) {
                Log.i(
                    "checkSuperScope",
                    "getUsers: super empty data 222 "
                )
            }

            val appsEvent =
                AppsEvent(userApps)
            // Status is set to "done" before posting, so subscribers reading appStatus see it
            // finished.
            appStatus = "done"
            EventBus.getDefault().post(
                appsEvent
            )

        }

        private suspend fun getUsers(context: Context): ArrayList<FileItem> {
            // userApps stays empty until the filled list replaces it at the end, so readers in
            // between see no apps.
            userApps.clear()
            val apps = java.util.ArrayList<FileItem>()
            try {
                apps.clear()
                val mainIntent = Intent(Intent.ACTION_MAIN, null)
                    mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
                val appInfos = context.packageManager.queryIntentActivities(mainIntent, 0)
                var source: String? = null
                for (res in appInfos) {
                    try {
                        val logo = context.packageManager.getApplicationIcon(res.activityInfo.applicationInfo)
                        val item = res.activityInfo.applicationInfo
                        source = item.publicSourceDir
                        val packageName = item.packageName
                        // Skips system apps, Google Play services and this app itself.
                        if (item.flags and ApplicationInfo.FLAG_SYSTEM != 0
                            || packageName == "com.google.android.gms"
                            || packageName == context.packageName
                        ) {
                            continue
                        }
                        // A label that is not a String throws here; the outer catch logs it and
                        // that app is left out.
                        val appName =
                            context.packageManager.getApplicationLabel(item) as String
                        val file = File(item.publicSourceDir)
                        val length = file.length()
                        // Only APKs under /data/app/ are listed.
                        if (source!!.contains("/data/app/")) {
                            val fileItem = FileItem()
                            var bitmap: Bitmap? = null
                            try {
                                // createBitmap throws for a zero or negative intrinsic size;
                                // bitmap then stays null and the app is still added, without an
                                // icon.
                                bitmap = Bitmap.createBitmap(
                                    logo.intrinsicWidth,
                                    logo.intrinsicHeight,
                                    Bitmap.Config.ARGB_8888
                                )
                                val canvas = Canvas(bitmap)
                                logo.setBounds(0, 0, canvas.width, canvas.height)
                                logo.draw(canvas)
                            } catch (expt: java.lang.Exception) {
                            }
                            try {
                                var newBitmap: Bitmap? = null
                                if (bitmap != null && bitmap.width > 0 && bitmap.height > 0) {
                                    newBitmap = bitmap.let {
                                        // Icons are forced to 150x150 whatever their aspect ratio.
                                        Bitmap.createScaledBitmap(
                                            it,
                                            150,
                                            150,
                                            true
                                        )
                                    }
                                }
                                if (newBitmap != null && newBitmap.width > 0 && newBitmap.height > 0) {
                                    fileItem.icon = BitmapDrawable(context.resources, newBitmap)
                                }

                                fileItem.name = appName
                                fileItem.path = source
                                // mimeType carries the readable size, e.g. 12,345,678 bytes shows
                                // as about "12 MB".
                                fileItem.mimeType = Formatter.formatShortFileSize(context, length)
                                fileItem.size = length
                                fileItem.hasThumbnail = true
                                fileItem.kind = "app"
                                apps.add(fileItem)
                            } catch (expt: java.lang.Exception) {
                                Log.i(
                                    "appsAdapter",
                                    "populateItemRows: exception  ==  $expt "
                                )
                                expt.printStackTrace()
                            }
                        }
                    } catch (expt: java.lang.Exception) {
                        Log.i("appsAdapter", "populateItemRows: exception  ==  $expt ")
                        expt.printStackTrace()
                    }
                }
            } catch (expt: java.lang.Exception) {
            }
            userApps = apps
            return apps
        }

    }
}
