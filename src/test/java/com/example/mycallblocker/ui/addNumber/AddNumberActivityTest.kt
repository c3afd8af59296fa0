/*
 * Tests the manual add screen. Each row of AddNumberActivity opens a dialog whose hint and number
 * rule depend on the row. Submit either shows a message in tvNumberError or stores the entry and
 * finishes with RESULT_OK. open taps a row and takes the newest dialog, submit fills the fields
 * and reports the shown message, and stored reads the block list through the DAO off the main
 * thread. A fresh activity is built per test instance, and the database is dropped afterwards.
 */
package com.example.mycallblocker.ui.addNumber

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.example.mycallblocker.R
import com.example.mycallblocker.idleUntil
import com.example.mycallblocker.offMain
import com.example.mycallblocker.model.Contact
import com.example.mycallblocker.resetDatabase
import com.example.mycallblocker.room.CallblockerDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AddNumberActivityTest {
    private val activity = Robolectric.buildActivity(AddNumberActivity::class.java).setup().get()

    @After
    fun tearDown() = resetDatabase()

    private fun open(row: Int): Dialog {
        activity.findViewById<View>(row).performClick()
        return ShadowDialog.getLatestDialog()
    }

    /** Types name and number, taps Submit and returns the message shown, or null when there is none. */
    private fun submit(dialog: Dialog, name: String, number: String): String? {
        dialog.findViewById<EditText>(R.id.edtName).setText(name)
        dialog.findViewById<EditText>(R.id.edtNumber).setText(number)
        dialog.findViewById<View>(R.id.btnSubmit).performClick()
        val error = dialog.findViewById<TextView>(R.id.tvNumberError)
        // Visibility decides: whatever text a hidden error view holds is ignored.
        return if (error.visibility == View.VISIBLE) error.text.toString() else null
    }

    private fun stored(): List<Contact> = offMain { CallblockerDatabase.getDatabase(activity).callDao.allBlockListSingleTime }

    @Test
    fun validEntryIsStoredAndClosesWithOk() {
        val dialog = open(R.id.llStartWith)
        // +1555 passes the starts-with rule, so there is no message and the dialog and activity
        // close.
        assertEquals(null, submit(dialog, "Spam", "+1555"))
        assertTrue(!dialog.isShowing && activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        idleUntil { stored().isNotEmpty() }
        val row = stored().single()
        // A starts-with entry is stored with type "2".
        assertEquals(listOf("Spam", "+1555", "2"), listOf(row.name, row.number, row.type))
    }

    @Test
    fun eachRowHasItsHintAndValidationMessage() {
        fun text(id: Int) = activity.getString(id)
        // row -> hint, a number its rule refuses, the message
        listOf(
            Triple(R.id.llExactNumber, R.string.edtExactNumberHint, "15551234567" to R.string.validate_number),
            Triple(R.id.llStartWith, R.string.edtStartNumberHint, "1555" to R.string.validate_start_number),
            Triple(R.id.llEndWith, R.string.edtEndNumberHint, "7" to R.string.validate_contains_number),
            Triple(R.id.llContains, R.string.edtContainNumberHint, "5" to R.string.validate_contains_number),
        ).forEach { (row, hint, refused) ->
            val dialog = open(row)
            // Each row sets its own hint on the number field.
            assertEquals(text(hint), dialog.findViewById<EditText>(R.id.edtNumber).hint.toString())
            // An empty name or an empty number gets the shared message before any number rule is
            // applied.
            assertEquals(text(R.string.validate_name_number), submit(dialog, "", "+1555"))
            assertEquals(text(R.string.validate_name_number), submit(dialog, "Spam", ""))
            // Each row refuses its own sample number. Ends with and contains share one message.
            assertEquals(text(refused.second), submit(dialog, "Spam", refused.first))
            // A lone "+" is refused by every row, with that row's rule message.
            assertEquals(text(refused.second), submit(dialog, "Spam", "+"))
            // Refusals keep the dialog open; only Cancel closes it.
            assertTrue(dialog.isShowing)
            dialog.findViewById<View>(R.id.btnCancel).performClick()
            assertTrue(!dialog.isShowing)
        }
        // Cancelling never finishes the activity or stores anything.
        assertTrue(!activity.isFinishing && stored().isEmpty())
    }
}
