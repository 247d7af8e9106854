/*
 * Shows a screen whose button asks for four permissions, then decides where to go from the
 * request's result. The result handler ignores the per-permission results and rechecks all four
 * through permissionsGranted, which LocSplash and LocTermsConditions also call. A full grant opens
 * LocSplash and closes this screen. Anything less shows a dialog offering the app settings or a
 * dismissal, and that dialog is built anew on each refusal.
 */
package com.fenlalia.parralel.share.data.filetransfer.sharing.free.locActivities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.listeners.OpenAppSettingsClickListener
import app.listeners.PermissionClickListener
import app.listeners.PermissionDismissClickListener
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R

/**
 * Asks for the location and storage permissions. Once they are granted the splash opens; a
 * refusal offers the app's settings page.
 */
class LocPermission : AppCompatActivity() {

    lateinit var permissionDialog: AlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.locactivity_permission)
        findViewById<View>(R.id.allowPermission).setOnClickListener(PermissionClickListener(this))
    }

    fun hasAllPermissions(): Boolean = permissionsGranted(this)

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request with code 1 is handled; results for any other code are dropped.
        if (requestCode != 1) return
        // Rechecks all four instead of reading grantResults, so granting only the two location
        // permissions still counts as a refusal.
        if (hasAllPermissions()) {
            startActivity(Intent(this, LocSplash::class.java))
            finish()
        } else {
            showPermissionDialog()
        }
    }

    private fun showPermissionDialog() {
        val dialogLayout = layoutInflater.inflate(R.layout.locpermission_dialog, null)
        permissionDialog = AlertDialog.Builder(this).setView(dialogLayout).setCancelable(true).create()
        // A transparent window background, so only the inflated layout's own shape shows.
        permissionDialog.window?.setBackgroundDrawable(ColorDrawable(0))
        dialogLayout.findViewById<View>(R.id.openSettings).setOnClickListener(OpenAppSettingsClickListener(this))
        dialogLayout.findViewById<View>(R.id.permissionCancel).setOnClickListener(PermissionDismissClickListener(this))
        permissionDialog.show()
    }

    companion object {
        /** The permissions that PermissionClickListener asks for. */
        @JvmField
        val PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
        )

        /** Every permission that PermissionClickListener asks for, on every version (the app targets SDK 29). */
        @JvmStatic
        fun permissionsGranted(context: Context): Boolean {
            // all() is true on an empty array, but PERMISSIONS holds four, so each of the four
            // must be PERMISSION_GRANTED.
            return PERMISSIONS.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        }
    }
}
