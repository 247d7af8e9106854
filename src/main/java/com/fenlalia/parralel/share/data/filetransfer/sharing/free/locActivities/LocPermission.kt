package com.fenlalia.parralel.share.data.filetransfer.sharing.free.locActivities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.os.Build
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
        if (requestCode != 1) return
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

        /** From API 33 the storage permissions are never granted, so only location is required there. */
        @JvmStatic
        fun permissionsGranted(context: Context): Boolean {
            val required = if (Build.VERSION.SDK_INT >= 33) PERMISSIONS.copyOfRange(0, 2) else PERMISSIONS
            return required.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        }
    }
}
