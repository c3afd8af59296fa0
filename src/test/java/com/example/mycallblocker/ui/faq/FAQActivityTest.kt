/*
 * Checks the FAQ screen against the raw faq JSON resource. The list shows the question of each
 * entry in the "data" array, in order. Tapping a question row toggles its answer between GONE and
 * VISIBLE and swaps its arrow between ic_down and ic_up.
 */
package com.example.mycallblocker.ui.faq

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.example.mycallblocker.R
import com.example.mycallblocker.rowTexts
import com.example.mycallblocker.settle
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FAQActivityTest {
    @Test
    fun showsTheQuestionsAndTapTogglesAnAnswer() {
        val activity = Robolectric.buildActivity(FAQActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvFAQList)
        settle()
        // Reads the same raw resource the screen uses, so the expected questions follow the file's
        // content.
        val data = JSONObject(activity.resources.openRawResource(R.raw.faq).bufferedReader().readText()).getJSONArray("data")
        assertEquals((0 until data.length()).map { data.getJSONObject(it).getString("question") }, list.rowTexts(R.id.tvQuestion))

        // Each pair is one laid-out row's answer visibility and the resource its arrow drawable
        // came from.
        fun answers() = (0 until list.childCount).map {
            val row = list.getChildAt(it)
            row.findViewById<View>(R.id.tvAnswer).visibility to shadowOf(row.findViewById<ImageView>(R.id.ivArrow).drawable).createdFromResId
        }
        val closed = View.GONE to R.drawable.ic_down
        list.getChildAt(1).findViewById<View>(R.id.llQuestion).performClick()
        settle()
        // Only the tapped second row opens and shows its answer; the first and third stay closed.
        assertEquals(listOf(closed, View.VISIBLE to R.drawable.ic_up, closed), answers().take(3))
        assertEquals(data.getJSONObject(1).getString("answer"), list.rowTexts(R.id.tvAnswer)[1])

        // A second tap on the same row closes it again, leaving all three rows closed.
        list.getChildAt(1).findViewById<View>(R.id.llQuestion).performClick()
        settle()
        assertEquals(listOf(closed, closed, closed), answers().take(3))
    }
}
