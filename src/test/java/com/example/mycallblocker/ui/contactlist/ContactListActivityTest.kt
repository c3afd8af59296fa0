/*
 * Exercises the contact picker against a fake contacts provider with a display name and a number
 * column. start seeds the provider, builds the activity and waits until the search box background
 * is shown. checkIcons reads which drawable each laid-out row's selection icon came from. One test
 * saves a tapped contact while every Dispatchers.IO worker is blocked, and checks that the row is
 * still written after the screen is destroyed. The other checks number cleaning, de-duplication,
 * sorting, search by number or by name in any case, and that a selection survives filtering.
 */
package com.example.mycallblocker.ui.contactlist

import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.example.mycallblocker.R
import com.example.mycallblocker.fakeProvider
import com.example.mycallblocker.idleUntil
import com.example.mycallblocker.offMain
import com.example.mycallblocker.resetDatabase
import com.example.mycallblocker.room.CallblockerDatabase
import com.example.mycallblocker.rowTexts
import com.example.mycallblocker.settle
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ContactListActivityTest {
    @After
    fun tearDown() = resetDatabase()

    /**
     * Each array is one provider row, in the column order of the projection string: name first,
     * then number.
     */
    private fun start(vararg contacts: Array<Any?>): ActivityController<ContactListActivity> {
        fakeProvider(ContactsContract.AUTHORITY, "${Phone.DISPLAY_NAME}, ${Phone.NUMBER}", *contacts)
        val screen = Robolectric.buildActivity(ContactListActivity::class.java).setup()
        idleUntil { screen.get().findViewById<View>(R.id.cvEdtBackground).isShown }
        return screen
    }

    private fun ContactListActivity.list() = findViewById<RecyclerView>(R.id.rvContactList)

    /**
     * createdFromResId gives the resource a drawable was built from, so each row compares as
     * ic_checked or ic_unchecked in display order.
     */
    private fun RecyclerView.checkIcons() = (0 until childCount).map {
        shadowOf(getChildAt(it).findViewById<ImageView>(R.id.ivSelected).drawable).createdFromResId
    }

    @Test
    fun savesTheTappedContactsInTheBlockList() {
        // The list sorts by name, so Alice is row 0 and Bob is row 1, the row tapped below.
        val screen = start(arrayOf("Bob", "555-0100"), arrayOf("Alice", "555-0199"))
        val activity = screen.get()
        val save = activity.findViewById<View>(R.id.btnSaveNumber)
        // Saving with nothing selected shows a toast and leaves the screen open.
        save.performClick()
        assertEquals("select something", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        activity.list().getChildAt(1).performClick()
        settle()
        assertEquals(listOf(R.drawable.ic_unchecked, R.drawable.ic_checked), activity.list().checkIcons())
        // Every IO worker is busy, so the insert is still queued when the finished screen is destroyed.
        val busy = CountDownLatch(maxOf(64, Runtime.getRuntime().availableProcessors()))
        val release = CountDownLatch(1)
        repeat(busy.count.toInt()) { GlobalScope.launch(Dispatchers.IO) { busy.countDown(); release.await() } }
        // Waits up to ten seconds for every blocking job to start before save is tapped.
        busy.await(10, TimeUnit.SECONDS)
        save.performClick()

        assertTrue(activity.isFinishing)
        // The activity is fully destroyed before the workers are freed, so the saved row appears
        // only if the insert runs in a scope that outlives the activity.
        screen.pause().stop().destroy()
        release.countDown()
        val dao = CallblockerDatabase.getDatabase(activity).callDao
        idleUntil { offMain { dao.allBlockListSingleTime }.isNotEmpty() }
        val saved = offMain { dao.allBlockListSingleTime }.single()
        // The dash is stripped from the number, so "555-0100" is stored as "5550100", with type
        // "1".
        assertEquals(listOf("Bob", "5550100", "1"), listOf(saved.name, saved.number, saved.type))
    }

    @Test
    fun numbersAreCleanedDeduplicatedSortedAndSearchable() {
        // Bob and Bobby both clean to 5551234567, so only Bob's row stays. "alice" sorts before
        // "Bob" despite its lower-case first letter. Carol keeps the leading plus and loses the
        // spaces and dashes.
        val activity = start(
            arrayOf("Carol", "+44 20-7946 0000"),
            arrayOf("Bob", "555-123 4567"),
            arrayOf("Bobby", "555 123-4567"),
            arrayOf("alice", "0700-900"),
        ).get()
        val list = activity.list()
        settle()
        assertEquals(listOf("alice", "Bob", "Carol"), list.rowTexts(R.id.tvName))
        assertEquals(listOf("0700900", "5551234567", "+442079460000"), list.rowTexts(R.id.tvNumber))

        val search = activity.findViewById<EditText>(R.id.edtSearch)
        // "0700" matches only alice's cleaned number. "BOB" then matches Bob's name regardless of
        // case, and the Bobby duplicate is already gone.
        search.setText("0700")
        settle()
        assertEquals(listOf("alice"), list.rowTexts(R.id.tvName))
        search.setText("BOB")
        settle()
        assertEquals(listOf("Bob"), list.rowTexts(R.id.tvName))

        // A tap in the filtered list selects that contact, and the mark stays once the search is cleared.
        list.getChildAt(0).performClick()
        search.setText("")
        settle()
        // After the search is cleared the order is alice, Bob, Carol, so the mark tapped on Bob's
        // filtered row shows at index 1.
        assertEquals(listOf(R.drawable.ic_unchecked, R.drawable.ic_checked, R.drawable.ic_unchecked), list.checkIcons())
    }
}
