package com.example.mycallblocker

import android.app.Notification
import android.app.NotificationManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import com.example.mycallblocker.model.Contact
import com.example.mycallblocker.room.CallblockerDatabase
import com.example.mycallblocker.utils.PrefManager
import kotlin.concurrent.thread
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Shared by the call-screening and phone-state tests (jobs 13 and 14).

fun setPrefs(vararg on: String) {
    val edit = PrefManager.getInstance(RuntimeEnvironment.getApplication()).prefs.edit()
    on.forEach { edit.putBoolean(it, true) }
    edit.commit()
}

/** Stores block entries "number:type" (Room refuses the main thread, which the test runs on). */
fun blockList(vararg entries: String) = thread {
    CallblockerDatabase.getDatabase(RuntimeEnvironment.getApplication()).callDao.insertContactList(
        entries.map { val (n, t) = it.split(":"); Contact(n, "", t, id = it) }
    )
}.join()

/** The numbers in the blocked-call log. */
fun loggedNumbers(): List<String> {
    val numbers = ArrayList<String>()
    thread {
        CallblockerDatabase.getDatabase(RuntimeEnvironment.getApplication()).openHelper.readableDatabase
            .query("SELECT number FROM call_log ORDER BY id").use { while (it.moveToNext()) numbers.add(it.getString(0)) }
    }.join()
    return numbers
}

fun notificationTexts(): List<String> =
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        .allNotifications.map { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() }

/** Stands in for the phone's contacts provider: these phone numbers ("name:number") are contacts. */
fun phoneContacts(vararg contacts: String) {
    PhoneContacts.rows = contacts.map { it.split(":").toTypedArray() }
    Robolectric.buildContentProvider(PhoneContacts::class.java).create(ContactsContract.AUTHORITY)
}

class PhoneContacts : ContentProvider() {
    companion object { var rows = listOf<Array<String>>() }
    override fun onCreate() = true
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER)).apply { rows.forEach { addRow(it) } }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}
