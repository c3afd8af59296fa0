// Stand-in for the device's hidden ITelephony interface, with the endCall() that PhoneStateReceiver
// calls before Android 9 (the copy in android-all 15 has none). The phone provides the real one.
package com.android.internal.telephony

interface ITelephony {
    fun endCall(): Boolean
}
