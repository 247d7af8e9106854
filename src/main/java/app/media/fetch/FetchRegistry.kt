/*
 * Runs one scan of installed user apps, images, video, audio and, below Android R, document, ebook
 * and archive files on Dispatchers.IO, and posts each result as a sticky EventBus event.
 * startFetcher must run first. It sets the statuses to "process", builds one Job and scope per
 * kind and launches each fetch. It also launches a combining job that joins all the others, then
 * merges apps, audio, video, image and other lists into fileItems and keeps one item per path in
 * allFileItems. Results and statuses live in this object's mutable fields, which every fetcher
 * shares. stopAll cancels whichever jobs exist and resets their statuses to "stop".
 */
package app.media.fetch

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.provider.MediaStore
import android.text.format.Formatter
import android.util.Log
import app.coroutines.util.FileTypeChecker
import app.filelist.event.AppsEvent
import app.filelist.event.ImageBucketList
import app.filelist.event.ImageListEvent
import app.filelist.event.OtherListEvent
import app.filelist.model.FileItem
import app.media.TransferState
import app.filelist.event.AllFilesEvent
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import org.greenrobot.eventbus.EventBus

/**
 * Starts and cancels the background fetchers for apps, images, video, audio and other files, and
 * holds their results and per-kind status strings ("stop", "process", "done") in its fields.
 */
object FetchRegistry {
        /**
         * Target of the APK copy, set by startFetcher to filesDir/apkShareAll/ShareAll.apk;
         * runStartFetcher copies only when this file is missing, so a finished copy is reused on
         * later runs.
         */
        lateinit var tempFile: File
        /**
         * Holds a plain Job only until startFetcher replaces it with the launched apps job;
         * fetcherStarter and stopAll see the launched one.
         */
        private lateinit var jobGlobal: Job
        /**
         * Combining job; stopAll cancels it directly because it is not a child of the apps job
         * that jobGlobal ends up holding.
         */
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
        /**
         * Result lists below are read by userFetchStep only after every fetch job has been joined.
         */
        var imageItems: ArrayList<FileItem> = ArrayList<FileItem>()
        var videoItems: ArrayList<FileItem> = ArrayList<FileItem>()
        var audioItems: ArrayList<FileItem> = ArrayList<FileItem>()
        /**
         * getUsers replaces this list as a whole instead of filling it, so references taken
         * earlier keep the old contents.
         */
        var userApps: ArrayList<FileItem> = ArrayList()
        var imageTransfers: ArrayList<TransferState> = ArrayList<TransferState>()
        /**
         * Replaced by OtherFetchCoroutine with a list of at most one TransferState.
         */
        @JvmField var transferStates: ArrayList<TransferState> = ArrayList<TransferState>()
        /**
         * Status values seen here are "stop", "process", "done", and "Try again" for image and
         * other fetches that throw.
         */
        @JvmField var imgStatus: String = "stop"
        var vidStatus: String = "stop";
        var audStatus: String = "stop";
        var appStatus: String = "stop";
        var otherStatus: String = "stop"

        var pendingApps: ArrayList<FileItem> = ArrayList()
        var pendingOthers: java.util.ArrayList<FileItem> = ArrayList()

        // Every kind in fetch order, and the same list with one item per path.
        var fileItems: ArrayList<FileItem> = ArrayList()
        var allFileItems: ArrayList<FileItem> = ArrayList()

        /** Called by CrashHandler: the fetchers are stopped as on destroy. */
        fun onCrash() = stopAll()

        /**
         * Feeds the audio deferred: runs StartFetchTask, then returns whatever the audioItems
         * field holds once it finishes.
         */
        private suspend fun runStartFetch(context: Context): ArrayList<FileItem> {
            StartFetchTask(context).run()
            return audioItems
        }

        private suspend fun runVideoStartFetch(context: Context): ArrayList<FileItem> {
            // The Ref starts empty; the result is the videoItems field as it stands after the
            // call.
            VideoFetchStarter(Ref.ObjectRef(), context)
            return videoItems
        }

        private suspend fun runImgStartFetch(context: Context): ArrayList<FileItem> {
            // The fetch fills ref.element with its deferred; the returned value is the imageItems
            // field.
            ImageFetchLauncher(Ref.ObjectRef(), context)
            return imageItems
        }

        private suspend fun runOtherStartFetch(context: Context): ArrayList<TransferState> {
            // Only started below Android R; returns the transferStates list that
            // OtherFetchCoroutine replaces.
            OtherFetchLauncher(Ref.ObjectRef(), context)
            return transferStates
        }

        // The other-files deferred carries TransferStates, so it takes fetcherStarter's last slot.
        private suspend fun runSuperStartFetch(
            aud: Deferred<ArrayList<FileItem>>?, vid: Deferred<ArrayList<FileItem>>?,
            img: Deferred<ArrayList<FileItem>>?, other: Deferred<ArrayList<TransferState>>?
        ): ArrayList<FileItem> {
            // Wrapping in coroutineScope makes this return only after fetcherStarter and any
            // children it starts have finished, so allFileItems is complete when read.
            coroutineScope { fetcherStarter(this, aud, vid, img, null, other) }
            return allFileItems
        }

        /**
         * Wraps one list in a single AllFilesEvent; callers iterate the result and append that
         * event's files.
         */
        private fun startMultipleEvent(items: ArrayList<FileItem>) = listOf(AllFilesEvent(items))


        /**
         * Each lateinit job is checked first, because reading one before startFetcher has run
         * throws UninitializedPropertyAccessException; this matters when onCrash calls in early.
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
            // superJob is nullable, so a plain safe call covers the not-started case.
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

            // The other-files job only exists below Android R, matching the same check in
            // startFetcher.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && this::otherJobGlobal.isInitialized) {
                otherStatus = "stop"
                otherJobGlobal.cancel()
            }

        }

        /**
         * Order matters: every Job and scope must exist before the launches, and jobGlobal and the
         * per-kind jobs are reassigned to their launched jobs before superJob starts, so
         * fetcherStarter joins the real work.
         */
        fun startFetcher(mContext: Context) {
            // Cleared up front so listeners never see last run's other-files result while this run
            // is in "process".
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

            // Built on the plain Job from above, captured before jobGlobal is reassigned, so
            // superJob is a sibling of the apps job, not its child.
            secCoroutinesScope = CoroutineScope(jobGlobal + Dispatchers.IO)


            var superRetrieveItem: Deferred<ArrayList<FileItem>>? = null
            // These locals shadow the registry lists of the same names; they hold deferreds, not
            // results.
            var audioItems: Deferred<ArrayList<FileItem>>? = null
            var videoItems: Deferred<ArrayList<FileItem>>? = null
            var imageItems: Deferred<ArrayList<FileItem>>? = null

            var otherItems: Deferred<ArrayList<TransferState>>? = null

            // Replaces jobGlobal with the launched job; the apps fetch and APK copy run inside it.
            jobGlobal = coroutinesScope.launch {

                runStartFetcher(mContext, this)
            }


            // Each launch only starts an async, and a launch completes only after its children, so
            // joining audJobGlobal waits for the audio fetch itself.
            audJobGlobal = audCoroutinesScope.launch {

                audioItems = async { runStartFetch(mContext) }
            }

            vidJobGlobal = vidCoroutinesScope.launch {

                videoItems = async { runVideoStartFetch(mContext) }
            }

            imgJobGlobal = imgCoroutinesScope.launch {

                imageItems = async { runImgStartFetch(mContext) }
            }

            // Other-files fetching is gated to below Android R here, in stopAll and in
            // fetcherStarter.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                otherJobGlobal = otherCoroutinesScope.launch {

                    otherItems = async { runOtherStartFetch(mContext) }
                }
            }



            // The async reads the deferred locals when its block runs; one still null because its
            // launch has not yet assigned it is skipped by the ?.await calls in userFetchStep.
            superJob = secCoroutinesScope.launch {

                superRetrieveItem = async {
                    runSuperStartFetch(
                        audioItems,
                        videoItems, imageItems, otherItems,
                    )
                }

            }

        }
        /**
         * Copies the app's own APK into tempFile if needed, then loads user apps, sets appStatus
         * to "done" and posts a sticky AppsEvent, even when loading failed.
         */
        private suspend fun runStartFetcher(
            mContext: Context,
            coroutineScope: CoroutineScope
        ) {

            // The copy runs only when tempFile has been set and the file is absent.
            if (this@FetchRegistry::tempFile.isInitialized) if (!tempFile.exists()) {

                val cp = coroutineScope.async() {
                    try {

                        val info = mContext.packageManager.getApplicationInfo(
                            mContext.packageName,
                            0
                        )

                        // publicSourceDir is the installed APK path that the copy reads from.
                        val source = info.publicSourceDir
                        val file = File(source)
                        if (file.exists()) {

                            // Creates tempFile's parent folder; mkdir makes one level, and
                            // filesDir already exists.
                            val newFile = File(mContext.filesDir, "apkShareAll")
                            if (!newFile.exists()) {
                                newFile.mkdir()
                            }


                            val originalFileInputStream = FileInputStream(file)
                            try {
                                val placedFileOutputStream = FileOutputStream(tempFile)
                                try {
                                    // Streams in 64 KiB chunks; read returns -1 at end of file,
                                    // which ends the loop.
                                    val buffer = ByteArray(64 * 1024)
                                    var len: Int
                                    while (originalFileInputStream.read(buffer)
                                            .also { len = it } > 0
                                    ) {
                                        placedFileOutputStream.write(buffer, 0, len)
                                    }
                                } finally {
                                    placedFileOutputStream.close()
                                }
                            } finally {
                                originalFileInputStream.close()
                            }

                        }
                    } catch (e: Exception) {
                        Log.i("applicationErError", "runStartFetcher: apk copy failed $e")
                        // Removes a partial copy so the exists check lets the next run retry
                        // instead of keeping a broken APK.
                        tempFile.delete()
                    }
                }
                // Waiting here makes the app list start only after the copy has finished or
                // failed.
                cp.await()
            }

            val userAppsData = coroutineScope.async {
                getUsers(mContext)
            }
            try {
                // A failure is only logged; userApps then holds whatever getUsers last assigned,
                // possibly an empty list.
                userAppsData.await()
            } catch (e: Exception) {
                Log.i(
                    "checkSuperScope",
                    "getUsers: super empty data 222 "
                )
            }

            val appsEvent =
                AppsEvent(userApps)
            appStatus = "done"
            EventBus.getDefault().postSticky(
                appsEvent
            )

        }

        /**
         * Lists launchable user apps as FileItems with a 150×150 icon. It clears userApps first
         * and assigns the new list at the end. Errors for one app skip that app, and an error in
         * the query leaves an empty list.
         */
        private suspend fun getUsers(context: Context): ArrayList<FileItem> {
            userApps.clear()
            val apps = java.util.ArrayList<FileItem>()
            try {
                apps.clear()
                val mainIntent = Intent(Intent.ACTION_MAIN, null)
                    mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
                // One entry per launcher activity, so an app with two launcher activities is added
                // twice; only allFileItems later drops the repeat by path.
                val appInfos = context.packageManager.queryIntentActivities(mainIntent, 0)
                var source: String? = null
                for (res in appInfos) {
                    try {
                        val logo = context.packageManager.getApplicationIcon(res.activityInfo.applicationInfo)
                        val item = res.activityInfo.applicationInfo
                        source = item.publicSourceDir
                        val packageName = item.packageName
                        // Skips system apps, the Google Play services package and this app itself.
                        if (item.flags and ApplicationInfo.FLAG_SYSTEM != 0
                            || packageName == "com.google.android.gms"
                            || packageName == context.packageName
                        ) {
                            continue
                        }
                        // The label is taken as plain text, whatever CharSequence it is.
                        val appName =
                            context.packageManager.getApplicationLabel(item).toString()
                        // A null publicSourceDir makes this throw; the per-app catch below then
                        // skips that app.
                        val file = File(item.publicSourceDir)
                        val length = file.length()
                        // Only APKs under /data/app/ are kept.
                        if (source!!.contains("/data/app/")) {
                            val fileItem = FileItem()
                            var bitmap: Bitmap? = null
                            try {
                                // createBitmap throws when the drawable reports no intrinsic size,
                                // such as -1; the empty catch leaves bitmap null, and the item is
                                // added without an icon.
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
                                        // Scales to a fixed 150×150 with filtering, whatever the
                                        // source aspect ratio.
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
                                // mimeType here holds readable size text, for example "2.5 MB" for
                                // 2,621,440 bytes, while size keeps the raw byte count.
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



        /**
         * Runs ImageScanner inside supervisorScope, so a failing scan surfaces only through await,
         * where it is logged. It then marks images "done" and posts the current imageItems and
         * image buckets.
         */
        private suspend fun ImageFetchCoroutine(
            ref: Ref.ObjectRef<Deferred<ArrayList<FileItem>>>,
            context: Context
        ) = supervisorScope {
            Log.i("cheNovaScope", "getUsers: Images Started ")
            ref.element = async { ImageScanner(context) }
            try {
                ref.element.await()
            } catch (e: Exception) {
                Log.i("checkSuperScope", "getUsers: super empty data ")
            }
            Log.i("cheNovaScope", "getUsers: Images End ")
            imgStatus = "done"
            // This posts the current imageItems and MediaCache.imageBuckets whether or not the scan
            // succeeded.
            EventBus.getDefault().postSticky(ImageListEvent(imageItems))
            EventBus.getDefault().postSticky(ImageBucketList(MediaCache.imageBuckets))
        }

        /**
         * Anything escaping the image coroutine sets imgStatus to "Try again" instead of
         * propagating to the launching job.
         */
        private suspend fun ImageFetchLauncher(
            ref: Ref.ObjectRef<Deferred<ArrayList<FileItem>>>,
            context: Context
        ) {
            try {
                ImageFetchCoroutine(ref, context)
            } catch (e: Exception) {
                imgStatus = "Try again"
            }
        }

        /**
         * Queries MediaStore for files with no media type, newest first. It sorts them by
         * FileTypeChecker into one TransferState and mirrors them into MediaCache.fileItems, then
         * marks others "done" and posts the result.
         */
        private suspend fun OtherFetchCoroutine(
            ref: Ref.ObjectRef<Deferred<ArrayList<TransferState>>>,
            context: Context
        ) = supervisorScope {
            Log.i("cheNovaScope", "getUsers: Other Started ")
            ref.element = async {
                transferStates.clear()

                val nameTab: ArrayList<TransferState> = ArrayList()
                // Cleared before the query, so a failed query leaves MediaCache.fileItems empty.
                MediaCache.fileItems.clear()
                var cursor: Cursor? = null
                try {
                    cursor = context.contentResolver
                        .query(
                            MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL),
                            arrayOf(MediaStore.Files.FileColumns.DATA),
                            MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_NONE,
                            null,
                            MediaStore.Images.Media.DATE_MODIFIED + " DESC"
                        )
                    if (cursor != null) {
                        // One TransferState collects every matching row; its image, video and
                        // audio lists are reused here for documents, ebooks and archives.
                        val transferState = TransferState()

                        val dataIndex: Int =
                            cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                        while (cursor.moveToNext()) {
                            // A null DATA value makes File throw, which ends the whole loop in the
                            // catch below; nameTab then stays empty while MediaCache.fileItems
                            // keeps the items added so far.
                            val filePath: String = cursor.getString(dataIndex)
                            val tempItem = FileItem()
                            val mFile: File = File(filePath)
                            val size: String =
                                Formatter.formatShortFileSize(context, mFile.length())
                            // Skip empty files
                            if(!size.equals(Formatter.formatShortFileSize(context, 0),true)) {

                                tempItem.name = mFile.name
                                tempItem.path = filePath
                                tempItem.selected = false
                                val length = mFile.length()
                                tempItem.mimeType = Formatter.formatShortFileSize(
                                    context,
                                    length
                                )
                                tempItem.size = length
                                // The first matching check wins; a file that is none of document,
                                // ebook or archive is not kept anywhere.
                                if (FileTypeChecker.isDocument(filePath)) {
                                    tempItem.isHidden = true
                                    transferState.imageFiles.add(tempItem)
                                    MediaCache.fileItems.add(tempItem)
                                } else if (FileTypeChecker.isEbook(filePath)) {
                                    tempItem.isHidden = true
                                    transferState.videoFiles.add(tempItem)
                                    MediaCache.fileItems.add(tempItem)
                                } else if (FileTypeChecker.isArchive(filePath)) {
                                    tempItem.isHidden = true

                                    transferState.audioFiles.add(tempItem)
                                    MediaCache.fileItems.add(tempItem)
                                }
                            }
                        }
                        // Added only when the cursor was non-null and the loop finished, so
                        // nameTab holds zero or one entry.
                        nameTab.add(transferState)
                    }
                } catch (e: Exception) {
                    Log.i("exceptionOther", "getLockConfirm: video count $e")
                } finally {
                    // Closed in finally so the cursor is released whether the loop finishes or
                    // throws.
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close()
                    }
                }


                // Publishes the new list even when it is empty.
                transferStates = nameTab
                nameTab
            }
            try {
                ref.element.await()
            } catch (e: Exception) {
                Log.i("checkSuperScope", "getUsers: super empty data 222 ")
            }
            Log.i("cheNovaScope", "getUsers: Other End ")
            otherStatus = "done"
            EventBus.getDefault().postSticky(OtherListEvent(transferStates))
        }

        /**
         * Anything escaping the other-files coroutine sets otherStatus to "Try again".
         */
        private suspend fun OtherFetchLauncher(
            ref: Ref.ObjectRef<Deferred<ArrayList<TransferState>>>,
            context: Context
        ) {
            try {
                OtherFetchCoroutine(ref, context)
            } catch (e: Exception) {
                otherStatus = "Try again"
            }
        }

        // Keeps the first item for each path
        private suspend fun UniqueFilesCoroutine() {
            val seen = HashSet<String>()
            val dupes = ArrayList<FileItem>()
            for (item in fileItems) {
                // HashSet.add returns true only on first sight; for paths a, b, a the result is
                // the first a, then b.
                if (seen.add(item.path)) {
                    dupes.add(item)
                }
            }
            // Replaces allFileItems with a new list, leaving any list posted earlier untouched.
            allFileItems = dupes

        }

    /**
     * Waits for the apps, audio, video, image and, below Android R, other jobs. It then runs
     * userFetchStep. Any exception, including cancellation, is swallowed here.
     */
    private suspend fun fetcherStarter(scope: CoroutineScope,
                               aud: Deferred<ArrayList<FileItem>>?,
                               vid: Deferred<ArrayList<FileItem>>?,
                               img: Deferred<ArrayList<FileItem>>?,
                               ot: Deferred<ArrayList<FileItem>>?,
                               apps: Deferred<ArrayList<TransferState>>?) {
        try {

            // These joins mean every fetch has already finished or been cancelled before any list
            // is read below.
            jobGlobal.join()
            audJobGlobal.join()
            vidJobGlobal.join()
            imgJobGlobal.join()
            // Q is the level just below R, so this matches the gate used when the other job was
            // created.
            if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q){ otherJobGlobal.join() }

            coroutineScope {
                userFetchStep(this,aud,vid,img,ot,apps)
            }

        } catch (e: Exception){}
    }

    /**
     * Rebuilds fileItems and allFileItems. Slots are filled by runSuperStartFetch with ot always
     * null. Each step awaits the deferred in the next slot and appends a list: aud before
     * userApps, vid before audioItems, img before videoItems, ot before imageItems, and apps
     * before MediaCache.fileItems. It ends by posting AllFilesEvent.
     */
    private suspend fun userFetchStep(scope: CoroutineScope,
                               aud: Deferred<ArrayList<FileItem>>?,
                               vid: Deferred<ArrayList<FileItem>>?,
                               img: Deferred<ArrayList<FileItem>>?,
                               ot: Deferred<ArrayList<FileItem>>?,
                               apps: Deferred<ArrayList<TransferState>>?) {
        Log.i("cheNovaScope", "getUsers: All Started ")
        try {
            // Cleared so a repeated run does not append onto last run's merged list.
            fileItems.clear()

            // ───────────────────────────────────────────────────────────────────────
            // 1) Apps
            // ───────────────────────────────────────────────────────────────────────
            aud?.await()
            Log.i("checkCorotune", "startFetcher: sec Apps Done ")

                // For an empty userApps the range is 0..-1, which runs no iterations.
                for (i in 0..userApps.size - 1) {
                    // Copies each app into a new FileItem; fields not set here, such as kind, keep
                    // what FileItem() gives them.
                    val newFileItem = FileItem()
                    newFileItem.name = userApps[i].name
                    newFileItem.path = userApps[i].path
                    newFileItem.selected = userApps[i].selected
                    newFileItem.hasThumbnail = userApps[i].hasThumbnail
                    newFileItem.size = userApps[i].size
                    newFileItem.mimeType = userApps[i].mimeType
                    newFileItem.category = userApps[i].category
                    newFileItem.icon = userApps[i].icon
                    fileItems.add(newFileItem)
                }

            // ───────────────────────────────────────────────────────────────────────
            // 2) Audio
            // ───────────────────────────────────────────────────────────────────────
            vid?.await()
            Log.i("checkCorotune", "startFetcher: sec Audio Done ")
            var audioEvent = startMultipleEvent(audioItems)

            audioEvent.forEach {fileItems.addAll(it.files)}

            // ───────────────────────────────────────────────────────────────────────
            // 3) Video
            // ───────────────────────────────────────────────────────────────────────
            img?.await()
            Log.i("checkCorotune", "startFetcher: sec Video Done ")
            var videoEvent = startMultipleEvent(videoItems)

            videoEvent.forEach {fileItems.addAll(it.files)}

            // ───────────────────────────────────────────────────────────────────────
            // 4) Image
            // ───────────────────────────────────────────────────────────────────────
            ot?.await()
            Log.i("checkCorotune", "startFetcher: sec Image Done ")
            var imageEvent = startMultipleEvent(imageItems)

            imageEvent.forEach {fileItems.addAll(it.files)}

            // ───────────────────────────────────────────────────────────────────────
            // 5) Other
            // ───────────────────────────────────────────────────────────────────────
            apps?.await()
            Log.i("checkCorotune", "startFetcher: sec Others Done ")
            // Other files come from MediaCache.fileItems rather than transferStates, so they
            // appear as one flat list.
            var otherEvent = startMultipleEvent(MediaCache.fileItems)

            otherEvent.forEach {fileItems.addAll(it.files)}

            // ───────────────────────────────────────────────────────────────────────
            // 6) Combined
            // ───────────────────────────────────────────────────────────────────────

            allFileItems.clear()
            // Deduplication runs as an awaited child of this scope; the sticky event below is
            // posted only after it completes.
            val conditionList = scope.async {
                UniqueFilesCoroutine()
            }
            conditionList.await()

                // Posted as sticky so subscribers that register later still receive the combined
                // list.
                val finalAll = AllFilesEvent(allFileItems)
                EventBus.getDefault().postSticky(finalAll)
                Log.i("cheNovaScope", "getUsers: All End ")
        } catch (e: Exception) {
            Log.i("checkSuperScope", "getUsers: super empty data ")
        }
    }
}
