/*
 * Shows the terms screen for a first start: it loads the app-private preferences named after the
 * package and wires the accept and privacy policy buttons. Both buttons are found through a per-id
 * view cache, and their listeners get this activity, so they can reach prefs and the permission
 * check.
 */
package com.fenlalia.parralel.share.data.filetransfer.sharing.free.locActivities

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.listeners.AcceptTermsClickListener
import app.listeners.PrivacyPolicyClickListener
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R

/**
 * Shown on the first start until the terms are accepted (the firstTimeInside preference).
 */
class LocTermsConditions : AppCompatActivity() {

    @JvmField
    var prefs: SharedPreferences? = null
    private val viewCache = HashMap<Int, View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.locactivity_terms)
        prefs = getSharedPreferences(packageName, Context.MODE_PRIVATE)
        findViewCached(R.id.acceptTerms).setOnClickListener(AcceptTermsClickListener(this))
        findViewCached(R.id.privacyPolicy).setOnClickListener(PrivacyPolicyClickListener(this))
    }

    /**
     * The first lookup of an id calls findViewById and stores the view; later calls with the same
     * id return the stored view.
     */
    fun findViewCached(id: Int): View = viewCache.getOrPut(id) { findViewById(id) }

    fun hasAllPermissions(): Boolean = LocPermission.permissionsGranted(this)
}
