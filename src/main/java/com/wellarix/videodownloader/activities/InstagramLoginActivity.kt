/*
 * Loads LOGIN_PAGE in a JavaScript-enabled WebView whose client reads the cookies after every
 * finished page, so a result is set only once a login has really completed. Leaving with back sets
 * nothing, so the caller sees the default cancelled result.
 */
package com.wellarix.videodownloader.activities

import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.wellarix.videodownloader.utils.iUtils

/**
 * Instagram's login page. Once instagram.com's cookies hold a session, they are kept for the post
 * lookups and the activity returns RESULT_OK.
 */
class InstagramLoginActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        webView.settings.javaScriptEnabled = true
        // The client is set before loadUrl so that it sees the very first page finish.
        webView.webViewClient = SessionWebViewClient()
        webView.loadUrl(LOGIN_PAGE)
    }

    /**
     * Declared inner so it can call the activity's setResult and finish.
     */
    private inner class SessionWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)
            val cookies = CookieManager.getInstance().getCookie("https://www.instagram.com")
            // getCookie gives null when no cookie is stored; until the header holds the sessionid=
            // key, the WebView simply stays open for the next page.
            if (cookies != null && cookies.contains("sessionid=")) {
                iUtils.myInstagramTempCookies = cookies
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    companion object {
        const val LOGIN_PAGE = "https://www.instagram.com/accounts/login/"
    }
}
