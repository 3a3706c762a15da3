/*
 * Scrapes a helper page loaded in MainActivity.webViewInsta. Each finished load injects script
 * that fills the first input with postUrl and clicks the sixth button, then starts a 2-second poll
 * on the shared handler. The poll reads every anchor href and sorts the links into the caller's
 * video and photo lists. Once either list is non-empty, it hands every link to DownloadFileMain
 * and sets isDownloadStarted. The caller owns that Ref flag and both lists, and the flag both ends
 * the poll and blocks a second batch of downloads.
 */
package com.wellarix.videodownloader.activities

import android.os.Handler
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.wellarix.videodownloader.utils.DownloadFileMain
import com.wellarix.videodownloader.utils.iUtils
import java.io.ByteArrayInputStream
import java.io.InputStream
import kotlin.jvm.internal.Ref

/**
 * Drives an automated lookup page for postUrl: after each load it fills in the URL, then
 * polls the page for result links and downloads them once.
 */
class InstaLoginWebViewClient(
    private val postUrl: String,
    private val activity: MainActivity,
    private val handler: Handler,
    private val listOfLinkVideos: ArrayList<String>,
    private val listOfLinkPhotos: ArrayList<String>,
    private val isDownloadStarted: Ref.BooleanRef
) : WebViewClient() {

    /**
     * Loads every navigation in the same WebView and returns true, so the system does not hand the
     * URL to another app or browser.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.loadUrl(url)
        return true
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        super.onLoadResource(view, url)
    }

    /**
     * Runs after every finished load, including pages reached through the injected clicks, so the
     * prefill and the poll restart each time.
     */
    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        Log.e("workkkk url", "binding!!.progressBar reciveing datainsta $url")
        try {
            // Escape the URL so it stays inside the single-quoted JS string literal
            val escapedUrl = postUrl.replace("\\", "\\\\").replace("'", "\\'")
            // The input and the button are chosen by position, so the page must have at least one
            // input and six buttons; any change to the page layout changes which field is filled
            // and which button is pressed.
            val prefilCode =
                "javascript:(function() { var ell = document.getElementsByTagName('input');" +
                        "ell[0].value ='" + escapedUrl + "';" +
                        "var bbb = document.getElementsByTagName('button');" +
                        "bbb[5].click();" +
                        "})();"
            // The poll is scheduled inside this callback, so it starts only after the prefill
            // script has returned.
            activity.webViewInsta.evaluateJavascript(prefilCode) { result ->
                Log.e("workkkk0", "binding!!.progressBar reciveing data $result")
                try {
                    // Reposts itself every 2000 ms until the download has started. A later page
                    // load replaces the poll rather than starting another beside it.
                    handler.removeCallbacksAndMessages(null)
                    handler.postDelayed(object : Runnable {
                        override fun run() {
                            // Returns without reposting, which ends the poll chain for good once
                            // downloads have begun.
                            if (isDownloadStarted.element) return
                            // WebView calls must run on the UI thread, so the scrape is posted
                            // there whichever thread the handler uses.
                            activity.runOnUiThread {
                                // Joins every anchor's href with '@_@' and trims the trailing
                                // separator; hrefs a and b give 'a@_@b'. An anchor without an href
                                // adds the text 'null'.
                                activity.webViewInsta.evaluateJavascript(
                                    "(function() { var text='';" +
                                            "var aaa = document.getElementsByTagName('a');" +
                                            "for (var i = 0; i < aaa.length; i++) {  " +
                                            "text += aaa[i].getAttribute('href')+'@_@';" +
                                            "}var withoutLast3 = text.slice(0, -3);" +
                                            "return withoutLast3+'';" +
                                            " })();"
                                ) { result ->
                                    // evaluateJavascript returns a JSON-encoded string, so its
                                    // surrounding quotes are dropped before the links are split.
                                    val html: String = result.removeSurrounding("\"")
                                    Log.e("workkkk0", "binding!!.progressBar reciveing data $html")
                                    // Clicks the third button on every tick, whatever was found;
                                    // its result is only logged.
                                    activity.webViewInsta.evaluateJavascript(
                                        "javascript:(function() { var bbb = document.getElementsByTagName(\"button\");" +
                                                "bbb[2].click();" +
                                                "})();"
                                    ) { result ->
                                        Log.e("workkkk0", "binding!!.progressBar reciveing data3 $result")
                                    }
                                    // An empty result yields one empty item, which matches neither
                                    // filter below.
                                    val items = html.split("@_@").toTypedArray()
                                    for (item in items) {
                                        // Links with '?token=' count as videos unless they point
                                        // at the listed tool pages; for example 'x.mp4?token=1'
                                        // goes to the video list. The lists are not cleared
                                        // between ticks, so a link seen on several ticks is added
                                        // each time.
                                        if (item.contains("?token=") && !item.contains("/instagram-story-download")
                                            && !item.contains("/instagram-reels-video-download") && !item.contains("/instagram-photo-download")
                                            && !item.contains("/instagram-story-viewer")) {
                                            Log.d("HTML vid", "$item")
                                            listOfLinkVideos.add(item)
                                        }
                                        // Other links that mention instagram, carry no token and
                                        // avoid the same tool pages count as photos, so no link
                                        // lands in both lists.
                                        if (item.contains("instagram") && !item.contains("?token=") && !item.contains("/instagram-story-download")
                                            && !item.contains("/instagram-reels-video-download") && !item.contains("/instagram-photo-download")
                                            && !item.contains("/instagram-story-viewer")) {
                                            Log.d("HTMLimg", "$item")
                                            listOfLinkPhotos.add(item)
                                        }
                                    }
                                    // Only the first tick that finds any link gets past this
                                    // check, because the flag is set inside the block.
                                    if (!isDownloadStarted.element && (listOfLinkVideos.size > 0 || listOfLinkPhotos.size > 0)) {
                                        activity.dismissMyDialogFrag()
                                        // Cancels the repost queued at the end of run(); any tick
                                        // that still fires returns at the flag check.
                                        handler.removeCallbacksAndMessages(null)
                                        isDownloadStarted.element = true
                                        for (vid in listOfLinkVideos) {
                                            // Names join the username, '_instagram_', the current
                                            // millis and a name taken from the URL; user 'amy' at
                                            // millis 123 gives 'amy_instagram_123_<name>', with
                                            // '.mp4' passed as the extension.
                                            DownloadFileMain.startDownloading(activity, vid, activity.myInstaUsername + "_instagram_" + System.currentTimeMillis() + "_" + iUtils.getVideoFilenameFromURL(vid), ".mp4")
                                        }
                                        for (img in listOfLinkPhotos) {
                                            // Photos use the same naming, with
                                            // getImageFilenameFromURL and '.png'.
                                            DownloadFileMain.startDownloading(activity, img, activity.myInstaUsername + "_instagram_" + System.currentTimeMillis() + "_" + iUtils.getImageFilenameFromURL(img), ".png")
                                        }
                                    }
                                }
                            }
                            // Reposts right after the UI work is queued, before the page's answer
                            // arrives; the flag check at the top of run() ends the chain.
                            handler.postDelayed(this, 2000)
                        }
                    }, 2000)
                } catch (e: Exception) {
                    // A scheduling failure is passed to dismissMyDialogErrorToastFrag rather than
                    // leaving the progress dialog open.
                    e.printStackTrace()
                    activity.dismissMyDialogErrorToastFrag()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            activity.dismissMyDialogErrorToastFrag()
        }
    }

    /**
     * This is the int-code overload, which WebView calls for main-page load failures; each such
     * failure is passed to dismissMyDialogErrorToastFrag.
     */
    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        activity.dismissMyDialogErrorToastFrag()
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        return super.shouldInterceptRequest(view, request)
    }

    /**
     * Matches by substring anywhere in the URL, so any path or query that mentions google or
     * facebook is also answered with an empty text/plain body.
     */
    override fun shouldInterceptRequest(view: WebView?, url: String): WebResourceResponse? {
        // Requests to google or facebook get an empty response
        if (url.contains("google") || url.contains("facebook")) {
            val bis: InputStream = ByteArrayInputStream("".toByteArray())
            return WebResourceResponse("text/plain", "UTF-8", bis)
        }
        return super.shouldInterceptRequest(view, url)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        return super.shouldOverrideUrlLoading(view, request)
    }
}
