/*
 * Top-level helpers that set up and inspect app state inside Robolectric tests. They turn
 * preference flags on, seed the block list, read back the blocked-call log, and collect
 * notification texts. They also back the phone's contacts with a fake content provider. Database
 * access goes through offMain, because Room rejects blocking queries on the main thread.
 */
package com.example.mycallblocker

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import com.example.mycallblocker.model.Contact
import com.example.mycallblocker.room.CallblockerDatabase
import com.example.mycallblocker.utils.PrefManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Shared by the call-screening and phone-state tests.

fun setPrefs(vararg on: String) {
    // Each named key is set to true; keys not named keep their current value rather than being
    // reset.
    val edit = PrefManager.getInstance(RuntimeEnvironment.getApplication()).prefs.edit()
    on.forEach { edit.putBoolean(it, true) }
    // commit writes synchronously, so the code under test sees the flags as soon as this returns.
    edit.commit()
}

/** Stores block entries "number:type". */
fun blockList(vararg entries: String) = offMain {
    // Each entry is split at its first two colon-separated parts; for example, "123:x" is stored
    // with number 123, an empty name, type x and id "123:x". Using the whole entry as id keeps
    // distinct entries as distinct rows.
    CallblockerDatabase.getDatabase(RuntimeEnvironment.getApplication()).callDao.insertContactList(
        entries.map { val (n, t) = it.split(":"); Contact(n, "", t, id = it) }
    )
}

/** The numbers in the blocked-call log. */
fun loggedNumbers(): List<String> = offMain {
    // Reads the table with raw SQL through the open helper to avoid LiveData. Ascending id gives
    // insertion order, the reverse of getAllCallLogs.
    CallblockerDatabase.getDatabase(RuntimeEnvironment.getApplication()).openHelper.readableDatabase
        .query("SELECT number FROM call_log ORDER BY id").use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }
}

/**
 * A notification without text yields the string "null", since Kotlin's toString on a null receiver
 * returns "null".
 */
fun notificationTexts(): List<String> =
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        .allNotifications.map { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() }

/** The phone's contacts: these phone numbers ("name:number") are contacts. */
fun phoneContacts(vararg contacts: String) =
    fakeProvider(ContactsContract.AUTHORITY, "${Phone.DISPLAY_NAME}, ${Phone.NUMBER}", *contacts.map { it.split(":").toTypedArray<Any?>() }.toTypedArray())
