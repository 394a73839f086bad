/*
 * Shows a web page inside this screen's WebView and adds a back arrow that goes through the
 * activity's back dispatcher. onCreate sets the layout first, because both getDataFromWeb and the
 * arrow lookup find their views in it.
 */
package com.zentalix.payfran.ui.activities.ui

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.zentalix.payfran.R

class FindAnAgentActivity : AppCompatActivity() {

    private lateinit var back_arrow: ImageView
    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_find_an_agent)

        getDataFromWeb()
        back_arrow = findViewById(R.id.back_arrow)
        back_arrow.setOnClickListener {
            // Going through the dispatcher lets any registered back callbacks run before the
            // default back behaviour.
            onBackPressedDispatcher.onBackPressed()
        }
    }
    /**
     * JavaScript is turned on and a plain WebViewClient is set before loading, so links keep
     * loading in this WebView.
     */
    private fun getDataFromWeb(){
        webView = findViewById(R.id.webView)
        // Enable JavaScript
        webView.settings.javaScriptEnabled = true
        // Set a WebViewClient to handle page navigation
        webView.webViewClient = WebViewClient()
        // Load the URL
        val url = "https://locator.example/app_find_agent.php"
        webView.loadUrl(url)
    }
}
