package app.coroutines.util

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.FileProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.Closeable
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Static forms of the Kotlin and kotlinx calls that the Java code makes. The Java call forms pass
 * a default mask and a marker after the real arguments; both are ignored. The thin names at the end
 * are the other names the callers use for the same calls.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
object FileUtils {

    /** Rethrows the failure that a coroutine body receives as its result, as Kotlin's own check does. */
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        Result.success(result).exceptionOrNull()?.let { throw it }
    }

    @JvmStatic
    fun createJob(): Job = Job(null)

    @JvmStatic
    fun createJob(parent: Job?): Job = Job(parent)

    @JvmStatic
    fun createJob(parent: Job?, mask: Int, marker: Any?): Job = Job(parent)

    @JvmStatic
    fun cancelJob(job: Job) = job.cancel(null)

    @JvmStatic
    fun cancelJob(job: Job, cause: CancellationException?) = job.cancel(cause)

    @JvmStatic
    fun cancelJob(job: Job, cause: CancellationException?, mask: Int, marker: Any?) = job.cancel(cause)

    @JvmStatic
    fun launch(
        scope: CoroutineScope, context: CoroutineContext?, start: Any?,
        block: Function2<CoroutineScope, Continuation<Unit>, Any?>, mask: Int, marker: Any?
    ): Job = scope.launch(context ?: EmptyCoroutineContext, block = block as suspend CoroutineScope.() -> Unit)

    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

    /** Runs a Java coroutine body (a SuspendLambda built with its scope) in the given context. */
    suspend fun withContext(context: CoroutineContext, block: Function2<CoroutineScope, Continuation<Any?>, Any?>): Any? =
        kotlinx.coroutines.withContext(context, block as suspend CoroutineScope.() -> Any?)

    /** Runs the block on the IO dispatcher; a failure reaches the caller. */
    suspend fun runInBackground(block: Runnable) = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { block.run() }

    @JvmStatic
    fun getFileUri(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".provider", file)

    @JvmStatic
    fun endsWith(text: String, suffix: String, ignoreCase: Boolean, mask: Int): Boolean = text.endsWith(suffix, ignoreCase)

    @JvmStatic
    fun startsWith(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)

    @JvmStatic
    fun startsWith(text: String, prefix: String, ignoreCase: Boolean, mask: Int): Boolean = text.startsWith(prefix, ignoreCase)

    @JvmStatic
    fun equalsIgnoreCase(text: String?, other: String?, ignoreCase: Boolean): Boolean = text.equals(other, ignoreCase)

    /** Closes the cursor after a use block; a failure while closing is added to the block's failure. */
    @JvmStatic
    fun closeCursor(closeable: Closeable?, cause: Throwable?) {
        if (closeable == null) return
        if (cause == null) return closeable.close()
        try {
            closeable.close()
        } catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }
    }

    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String?): Boolean = try {
        context.packageManager.getPackageInfo(packageName!!, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    @JvmStatic fun checkResult(result: Any?) = throwOnFailure(result)
    @JvmStatic fun newJob(): Job = createJob()
    @JvmStatic fun newJob(parent: Job?, mask: Int, marker: Any?): Job = createJob(parent)
    @JvmStatic fun delayedCancelJob(parent: Job?, mask: Int, marker: Any?): Job = createJob(parent)
    @JvmStatic fun getDefaultPath(parent: Job?, mask: Int, marker: Any?): Job = createJob(parent)
    @JvmStatic fun `createJob$default`(parent: Job?, mask: Int, marker: Any?): Job = createJob(parent)
    @JvmStatic fun cancel(job: Job, cause: CancellationException?, mask: Int, marker: Any?) = cancelJob(job, cause)
    @JvmStatic fun scanDirectory(job: Job, cause: CancellationException?, mask: Int, marker: Any?) = cancelJob(job, cause)
    @JvmStatic fun `cancelJob$default`(job: Job, cause: CancellationException?, mask: Int, marker: Any?) = cancelJob(job, cause)
    @JvmStatic fun `launch$default`(
        scope: CoroutineScope, context: CoroutineContext?, start: Any?,
        block: Function2<CoroutineScope, Continuation<Unit>, Any?>, mask: Int, marker: Any?
    ): Job = launch(scope, context, start, block, mask, marker)
    @JvmStatic fun launchCoroutine(
        scope: CoroutineScope, context: CoroutineContext?, start: Any?,
        block: Function2<CoroutineScope, Continuation<Unit>, Any?>, mask: Int, marker: Any?
    ): Job = launch(scope, context, start, block, mask, marker)
    @JvmStatic fun getUriForFile(context: Context, file: File): Uri = getFileUri(context, file)
    @JvmStatic fun getContentUri(context: Context, file: File): Uri = getFileUri(context, file)
    @JvmStatic fun isSameText(text: String?, other: String?, ignoreCase: Boolean) = equalsIgnoreCase(text, other, ignoreCase)
    @JvmStatic fun textEquals(text: String?, other: String?, ignoreCase: Boolean) = equalsIgnoreCase(text, other, ignoreCase)
    @JvmStatic fun textMatches(text: String?, other: String?, ignoreCase: Boolean) = equalsIgnoreCase(text, other, ignoreCase)
}

// Kotlin receiver forms used by the history screens.
fun newJob(): Job = FileUtils.createJob()
fun Job.cancelJob() = FileUtils.cancelJob(this)
fun Context.getFileUri(file: File): Uri = FileUtils.getFileUri(this, file)
fun String.textEquals(other: String, ignoreCase: Boolean): Boolean = FileUtils.equalsIgnoreCase(this, other, ignoreCase)
