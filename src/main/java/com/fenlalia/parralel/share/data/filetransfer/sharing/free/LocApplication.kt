package com.fenlalia.parralel.share.data.filetransfer.sharing.free

import android.app.Application
import app.listeners.CrashHandler

/**
 * Installs the app's crash handler; after it the platform's own handler still ends the process.
 */
class LocApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            CrashHandler.instance.uncaughtException(thread, throwable)
            previous?.uncaughtException(thread, throwable)
        }
    }
}
