/*
 * Shows the privacy policy page in a WebView below a toolbar whose back arrow closes the screen.
 */
package com.example.mycallblocker.ui.privacypolicy

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import com.example.mycallblocker.R
import com.example.mycallblocker.databinding.ActivityPrivacyPolicyBinding

class PrivacyPolicyActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var binding: ActivityPrivacyPolicyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivacyPolicyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbarLayout.toolbarTitle.text = getString(R.string.privacy_policy)
        binding.toolbarLayout.ivToolbarBack.visibility = View.VISIBLE
        binding.toolbarLayout.ivToolbarBack.setOnClickListener(this)
        loadWebview()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadWebview() {
        binding.webview.settings.javaScriptEnabled = true // enable javascript
        // Together with useWideViewPort, this zooms the page out so its full width fits the
        // screen.
        binding.webview.settings.loadWithOverviewMode = true
        binding.webview.settings.useWideViewPort = true
        binding.webview.settings.domStorageEnabled = true
        // Loading the URL into the same view and returning true keeps tapped links inside this
        // WebView instead of passing them to another app.
        binding.webview.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null) {
                    if (view != null) {
                        view.loadUrl(url)
                    }
                }
                return true
            }
        }

        binding.webview.loadUrl("https://policies.example/privacy-policy.html")
    }

    override fun onClick(v: View?) {
        if (v != null) {
            // Only the toolbar back arrow is registered with this listener, so every other view id
            // is ignored.
            if (v.id == R.id.ivToolbarBack) {
                finish()
            }
        }
    }
}
