/*
 * Builds a WebView in code as the fragment's whole view, turns JavaScript on and loads whatever
 * address Constants.browseURL holds at that moment.
 */
package com.wellarix.browserdownloader.Fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.wellarix.browserdownloader.Util.Constants

/** A browser that opens Constants.browseURL and follows its links inside itself. */
class BrowseFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val webView = WebView(requireContext())
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        // browseURL is read each time a view is created, so changing it affects only views built
        // afterwards.
        webView.loadUrl(Constants.browseURL)
        return webView
    }
}
