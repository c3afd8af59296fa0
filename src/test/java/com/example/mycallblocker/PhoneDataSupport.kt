package com.example.mycallblocker

import android.content.ContentProvider
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import org.robolectric.Robolectric
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone

/** The phone's contacts or call log: one in-memory SQLite table behind an authority, queried as the real provider is. */
class TableProvider : ContentProvider() {
    val db: SQLiteDatabase = SQLiteDatabase.create(null)
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?) =
        db.query("t", projection, selection, args, null, null, sortOrder)
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

/** Registers a [TableProvider] for [authority] holding [rows] under [columns] (e.g. "name, number"). */
fun fakeProvider(authority: String, columns: String, vararg rows: Array<Any?>) {
    val db = Robolectric.setupContentProvider(TableProvider::class.java, authority).db
    db.execSQL("CREATE TABLE t ($columns)")
    rows.forEach { db.execSQL("INSERT INTO t VALUES (${it.joinToString { "?" }})", it) }
}

/**
 * Makes it noon on the 15th of this month in the default time zone, whatever the real date, so that the
 * date labels always have a yesterday and an earlier day in this month. Restore the zone in @After.
 */
fun pinNoonOnThe15th() {
    val now = System.currentTimeMillis()
    val noon = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
        timeInMillis = now
        set(Calendar.DAY_OF_MONTH, 15); set(Calendar.HOUR_OF_DAY, 12); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0)
    }
    TimeZone.setDefault(SimpleTimeZone((noon.timeInMillis - now).toInt(), "noon-15th"))
}

/**
 * After [pinNoonOnThe15th]: a time for each kind of date label (today, yesterday, earlier this month,
 * another month of this year, another year), each with the label it must get.
 */
fun dateLabelCases(): List<Pair<Long, String>> {
    fun at(change: Calendar.() -> Unit) = Calendar.getInstance().apply(change).timeInMillis
    fun month(t: Long) = SimpleDateFormat("MMMM").format(t)
    val otherMonth = at { add(Calendar.MONTH, if (get(Calendar.MONTH) == Calendar.JANUARY) 1 else -1) }
    val lastYear = at { add(Calendar.YEAR, -1) }
    val tenth = at { set(Calendar.DAY_OF_MONTH, 10) }
    return listOf(
        at {} to "Today at 12:00 PM",
        at { add(Calendar.DATE, -1) } to "Yesterday at 12:00 PM",
        tenth to "${month(tenth)} 10, 12:00 PM",
        otherMonth to "${month(otherMonth)} 15, 12:00 PM",
        lastYear to "${month(lastYear)} 15 ${SimpleDateFormat("yyyy").format(lastYear)}, 12:00 PM",
    )
}

/** The texts of view [id] in the rows the list shows, top to bottom. */
fun RecyclerView.rowTexts(id: Int): List<String> =
    (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }

/** Runs [block] on a worker thread, as Room wants for its blocking queries, and returns its result. */
fun <T> offMain(block: () -> T): T {
    var result: Result<T>? = null
    kotlin.concurrent.thread { result = runCatching(block) }.join()
    return result!!.getOrThrow()
}
