/*
 * Runs MainActivity with BlockListFragment in its first tab against the app database and works the
 * list as a user would. Rows are written and read through the DAO via offMain. start builds and
 * settles the activity, row waits for a RecyclerView child showing a number, and pick walks the
 * add chooser through its permission request. The list's buttons ignore a second tap within a
 * second, so the tests advance the main looper's clock with waitASecond before tapping them. Each
 * test drops the database afterwards.
 */
package com.example.mycallblocker.ui.blockList

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.amulyakhare.textdrawable.TextDrawable
import com.example.mycallblocker.R
import com.example.mycallblocker.idleUntil
import com.example.mycallblocker.offMain
import com.example.mycallblocker.model.Contact
import com.example.mycallblocker.resetDatabase
import com.example.mycallblocker.room.CallblockerDatabase
import com.example.mycallblocker.settle
import com.example.mycallblocker.ui.addNumber.AddNumberActivity
import com.example.mycallblocker.ui.contactlist.ContactListActivity
import com.example.mycallblocker.ui.home.MainActivity
import com.example.mycallblocker.ui.phoneCallLog.PhoneCallLogActiviity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The block list as tab 1 of MainActivity. */
@RunWith(RobolectricTestRunner::class)
class BlockListFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val dao = CallblockerDatabase.getDatabase(app).callDao
    private lateinit var main: MainActivity
    /**
     * Looked up on every read, because the fragment and its view exist only once start has run.
     */
    private val root get() = main.supportFragmentManager.fragments.first { it is BlockListFragment }.requireView()
    private val list get() = root.findViewById<RecyclerView>(R.id.rvBlockList)

    @After
    fun tearDown() = resetDatabase()

    private fun insert(vararg contacts: Contact) = offMain { contacts.forEach(dao::insertBlockContact) }

    private fun stored(): List<Contact> = offMain { dao.allBlockListSingleTime }

    private fun start() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
    }

    /** Lets the one-second guard against double taps pass. */
    private fun waitASecond() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))

    private fun row(number: String): View {
        // Only rows that are laid out count as children. Polling covers the delay before LiveData
        // fills the list after an insert.
        idleUntil { (0 until list.childCount).any { list.getChildAt(it).text(R.id.tvNumber) == number } }
        return (0 until list.childCount).map { list.getChildAt(it) }.first { it.text(R.id.tvNumber) == number }
    }

    /**
     * Taps [option] in the add chooser and answers its [permission] request with [result]. Returns the
     * screens started; the permission request itself names none.
     */
    private fun pick(option: Int, permission: String, result: Int): List<String> {
        // Clears the tap guard so the add button opens the chooser.
        waitASecond()
        root.findViewById<View>(R.id.btnAddNumber).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(option).performClick()
        val ask = shadowOf(main).lastRequestedPermission
        // Each chooser option asks for exactly one permission.
        assertEquals(listOf(permission), ask.requestedPermissions.toList())
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(result))
        // nextStartedActivity pops one recorded intent per call and returns null when none are
        // left, which ends the sequence.
        return generateSequence { shadowOf(main).nextStartedActivity }.mapNotNull { it.component?.className }.toList()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun showsStoredEntriesOrTheNoDataText() {
        start()
        // With an empty database the list shows only the no-data text.
        idleUntil { root.findViewById<View>(R.id.tvNoData).visibility == View.VISIBLE }
        // Rows inserted after start still appear, because the list follows the database.
        insert(Contact("+4412345", "Alice", "1", id = "1"), Contact("999", "Bob", "3", id = "2"))
        val alice = row("+4412345")
        assertEquals(listOf("Alice", "Exact number"), listOf(alice.text(R.id.tvName), alice.text(R.id.tvDescription)))
        // The icon shows the first two characters of the number: "+4412345" gives "+4".
        assertEquals("+4", (alice.findViewById<ImageView>(R.id.ivIcon).drawable as TextDrawable).text)
        assertEquals("Ends with", row("999").text(R.id.tvDescription))
        assertEquals(View.GONE, root.findViewById<View>(R.id.tvNoData).visibility)
    }

    @Test
    fun deletesOneAndAllAfterConfirming() {
        // Inserted before start, so the list opens with both rows.
        insert(Contact("+4412345", "Alice", "1", id = "1"), Contact("999", "Bob", "3", id = "2"))
        start()
        waitASecond()
        row("999").findViewById<View>(R.id.ivDelete).performClick()
        val confirm = ShadowAlertDialog.getLatestAlertDialog()
        // The single-delete confirmation is titled with the row's number.
        assertEquals("999", shadowOf(confirm).title)
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { list.adapter!!.itemCount == 1 }
        assertEquals(listOf("+4412345"), stored().map { it.number })

        // Delete all is reached through the toolbar menu and has its own confirmation.
        root.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.deleteAll, 0)
        val confirmAll = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(main.getString(R.string.delete_all_message), shadowOf(confirmAll).title)
        confirmAll.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { root.findViewById<View>(R.id.tvNoData).visibility == View.VISIBLE }
        assertTrue(stored().isEmpty())
    }

    @Test
    fun editValidatesRefusesAnotherRowsNumberAndUpdatesTheRow() {
        insert(Contact("12345", "Alice", "3", id = "1"), Contact("+4400", "Bob", "1", id = "2"))
        start()
        waitASecond()
        row("12345").findViewById<View>(R.id.ivEdit).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val name = dialog.findViewById<EditText>(R.id.edtName)
        val number = dialog.findViewById<EditText>(R.id.edtNumber)
        // A type "3" row opens with the ends-with hint and its current values filled in.
        assertEquals(listOf("Alice", "12345", main.getString(R.string.edtEndNumberHint)),
            listOf(name.text.toString(), number.text.toString(), number.hint.toString()))
        fun submit(value: String) {
            number.setText(value)
            dialog.findViewById<View>(R.id.btnSubmit).performClick()
        }
        // "5" fails the ends-with rule; the dialog stays open with the message.
        submit("5")
        assertEquals(main.getString(R.string.validate_contains_number), dialog.findViewById<TextView>(R.id.tvNumberError).text)
        assertTrue(dialog.isShowing)
        // +4400 belongs to Bob. The duplicate is refused with a toast, the dialog closes and
        // neither row changes.
        submit("+4400")
        idleUntil { ShadowToast.getTextOfLatestToast() == main.getString(R.string.number_already_exist) }
        assertFalse(dialog.isShowing)
        assertEquals(setOf("12345", "+4400"), stored().map { it.number }.toSet())

        // A second tap within a second is dropped.
        row("12345").findViewById<View>(R.id.ivEdit).performClick()
        // No new dialog was shown, so the latest is still the old one.
        assertSame(dialog, ShadowDialog.getLatestDialog())
        waitASecond()
        row("12345").findViewById<View>(R.id.ivEdit).performClick()
        val again = ShadowDialog.getLatestDialog()
        again.findViewById<EditText>(R.id.edtName).setText("Alice B")
        again.findViewById<EditText>(R.id.edtNumber).setText("777")
        again.findViewById<View>(R.id.btnSubmit).performClick()
        assertEquals("Alice B", row("777").text(R.id.tvName))
        // The edit keeps the row's id and type and replaces only its name and number.
        assertEquals(Contact("777", "Alice B", "3", id = "1"), stored().single { it.id == "1" })

        // The row's own number is no duplicate: a name-only edit is stored.
        waitASecond()
        row("777").findViewById<View>(R.id.ivEdit).performClick()
        val nameOnly = ShadowDialog.getLatestDialog()
        nameOnly.findViewById<EditText>(R.id.edtName).setText("Alice C")
        nameOnly.findViewById<View>(R.id.btnSubmit).performClick()
        // The row's own number does not count as a duplicate, so a name-only edit goes through.
        idleUntil { row("777").text(R.id.tvName) == "Alice C" }
    }

    @Test
    fun addButtonOffersManualEntryContactsAndTheCallLog() {
        start()
        waitASecond()
        root.findViewById<View>(R.id.btnAddNumber).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvEnterManually).performClick()
        // Manual entry needs no permission and opens AddNumberActivity directly.
        assertEquals(AddNumberActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        assertEquals(listOf(ContactListActivity::class.java.name),
            pick(R.id.tvContacts, Manifest.permission.READ_CONTACTS, PackageManager.PERMISSION_GRANTED))
        // A denied call-log permission opens nothing and shows a toast.
        assertEquals(emptyList<String>(), pick(R.id.tvCallLog, Manifest.permission.READ_CALL_LOG, PackageManager.PERMISSION_DENIED))
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(PhoneCallLogActiviity::class.java.name), pick(R.id.tvCallLog, Manifest.permission.READ_CALL_LOG, PackageManager.PERMISSION_GRANTED))
    }
}
