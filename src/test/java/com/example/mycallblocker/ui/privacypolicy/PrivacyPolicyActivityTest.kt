/*
 * Checks the privacy-policy screen: its WebView has JavaScript enabled and loads the policy page.
 * Its WebViewClient handles another link by loading it in the same WebView.
 */
package com.example.mycallblocker.ui.privacypolicy

import android.webkit.WebView
import com.example.mycallblocker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PrivacyPolicyActivityTest {
    @Test
    fun loadsThePolicyWithJavaScriptAndKeepsLinksInside() {
        val activity = Robolectric.buildActivity(PrivacyPolicyActivity::class.java).setup().get()
        val web = activity.findViewById<WebView>(R.id.webview)
        assertTrue(web.settings.javaScriptEnabled)
        assertEquals("https://policies.example/privacy-policy.html", shadowOf(web).lastLoadedUrl)

        val link = "https://policies.example/terms.html"
        // Returning true means the client handled the URL itself, and lastLoadedUrl then shows it
        // loaded in this WebView.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, link))
        assertEquals(link, shadowOf(web).lastLoadedUrl)
    }
}
