/*
 * Top-level shortcut that gets a file's Uri from FileUtils.getFileUri.
 */
package app.util

import android.content.Context
import android.net.Uri
import app.coroutines.util.FileUtils
import java.io.File

fun getContentUri(context: Context, file: File): Uri = FileUtils.getFileUri(context, file)
