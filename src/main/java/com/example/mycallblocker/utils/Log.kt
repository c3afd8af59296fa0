/*
 * Wraps android.util.Log and standard output behind one switch, so every call is dropped unless
 * isLogEnabled is true.
 */
package com.example.mycallblocker.utils

object Log {
    /**
     * Private, and nothing in this object assigns it, so as written every method here returns
     * without output.
     */
    private var isLogEnabled: Boolean = false

    fun d(logTag: String, logText: String) {
        // Fully qualified so the call reaches the platform Log rather than this object of the same
        // simple name, which would call itself.
        if (isLogEnabled) android.util.Log.d(logTag, logText)
    }

    fun e(logTag: String, logText: String) {
        if (isLogEnabled) android.util.Log.e(logTag, logText)
    }

    fun e(logTag: String, logText: String, exception: Throwable) {
        if (isLogEnabled) android.util.Log.e(logTag, logText, exception)
    }

    fun w(logTag: String, logText: String) {
        if (isLogEnabled) android.util.Log.w(logTag, logText)
    }

    fun w(logTag: String, logText: String, exception: Throwable) {
        if (isLogEnabled) android.util.Log.w(logTag, logText, exception)
    }

    fun v(logTag: String, logText: String) {
        if (isLogEnabled) android.util.Log.v(logTag, logText)
    }

    fun i(logTag: String, logText: String) {
        if (isLogEnabled) android.util.Log.i(logTag, logText)
    }

    fun printStackTrace(exception: Throwable) {
        if (isLogEnabled) exception.printStackTrace()
    }

    fun out(message: String) {
        if (isLogEnabled) println(message)
    }

    fun err(message: String) {
        if (isLogEnabled) System.err.println(message)
    }

}
