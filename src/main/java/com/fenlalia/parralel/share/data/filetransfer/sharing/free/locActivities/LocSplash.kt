package com.fenlalia.parralel.share.data.filetransfer.sharing.free.locActivities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.listeners.AdBidListener
import app.listeners.SplashRunnable
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import com.google.android.gms.ads.MobileAds

/**
 * The launcher. It sends a first start to the terms, then to the permissions until they are
 * granted; otherwise it shows the splash, starts the ads and then opens the main screen.
 */
class LocSplash : AppCompatActivity() {

    /** Set while the splash is in front; SplashRunnable does nothing otherwise. */
    @JvmField
    var isActive = false
    private val handler = Handler(Looper.getMainLooper())
    private val splashRunnable = SplashRunnable(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!getSharedPreferences(packageName, Context.MODE_PRIVATE).getBoolean("firstTimeInside", false)) {
            startActivity(Intent(this, LocTermsConditions::class.java))
            finish()
            return
        }
        if (!LocPermission.permissionsGranted(this)) {
            startActivity(Intent(this, LocPermission::class.java))
            finish()
            return
        }
        setContentView(R.layout.locactivity_splash)
        MobileAds.initialize(this, AdBidListener(this))
    }

    override fun onResume() {
        super.onResume()
        isActive = true
        handler.postDelayed(splashRunnable, SPLASH_MILLIS)
    }

    override fun onPause() {
        super.onPause()
        isActive = false
        handler.removeCallbacks(splashRunnable)
    }

    companion object {
        const val SPLASH_MILLIS = 2500L
    }
}
