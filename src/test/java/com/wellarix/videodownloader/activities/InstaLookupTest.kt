/*
 * Checks the Instagram lookup that MainActivity runs in its WebView. The download-link popup loads
 * LOOKUP_PAGE, the page client fills in the post link by script and then polls for results, and
 * the chrome client picks links out of console messages. Each test calls the clients by hand
 * through Robolectric shadows, feeds answers to the scripts and advances the looper. It then
 * inspects the DownloadManager requests, the progress dialog and the toasts.
 */
package com.wellarix.videodownloader.activities

import android.webkit.ConsoleMessage
import android.webkit.MimeTypeMap
import android.widget.EditText
import com.wellarix.videodownloader.R
import com.wellarix.videodownloader.answerScript
import com.wellarix.videodownloader.click
import com.wellarix.videodownloader.downloads
import com.wellarix.videodownloader.idleFor
import com.wellarix.videodownloader.latestToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class InstaLookupTest {
    /**
     * The scripts the page runs must contain this link, which is how the tests tell that the post
     * was filled in.
     */
    private val post = "https://www.instagram.com/p/ABC/"

    /** MainActivity with the download-link popup filled with post and sent. */
    private fun lookUp(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.click(R.id.btnDownloadLink)
        val popup = ShadowDialog.getLatestDialog()
        popup.findViewById<EditText>(R.id.down_edit)!!.setText(post)
        popup.findViewById<android.view.View>(R.id.pop_download_btn)!!.performClick()
        return activity
    }

    @Test
    fun popupWithoutALinkToastsAndWithOneStartsTheLookup() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.click(R.id.btnDownloadLink)
        // The link field is left empty here, so sending must show a toast and load no page.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.pop_download_btn)!!.performClick()
        assertEquals(activity.getString(R.string.enter_link), latestToast())
        assertNull(shadowOf(activity.webViewInsta).lastLoadedUrl)

        lookUp().let {
            assertTrue(it.progressDralogGenaratinglink.isShowing)
            assertTrue(it.webViewInsta.settings.javaScriptEnabled)
            assertTrue(shadowOf(it.webViewInsta).webViewClient is InstaLoginWebViewClient)
            assertTrue(shadowOf(it.webViewInsta).webChromeClient is InstaWebChromeClient)
            assertEquals(MainActivity.LOOKUP_PAGE, shadowOf(it.webViewInsta).lastLoadedUrl)
        }
    }

    @Test
    fun lookupPageLinksAreDownloadedOnceWithoutTheirJsonQuotes() {
        val activity = lookUp()
        val web = activity.webViewInsta
        // The shadow WebView loads nothing by itself, so the page-finished callback is called by
        // hand.
        shadowOf(web).webViewClient.onPageFinished(web, MainActivity.LOOKUP_PAGE)
        assertTrue(shadowOf(web).lastEvaluatedJavascript.contains(post))
        // "null" is the JSON encoding of a script that returned nothing, so there are no links
        // yet.
        web.answerScript("null")
        idleFor(1000)
        // A second load (the scripted click navigates) replaces the first poll.
        shadowOf(web).webViewClient.onPageFinished(web, MainActivity.LOOKUP_PAGE)
        web.answerScript("null")
        idleFor(1000)
        // After the second finish, the last script run is again the fill script with the post in
        // it.
        assertTrue(shadowOf(web).lastEvaluatedJavascript.contains(post))
        // One more second lets the scheduled poll script run; its callback is taken next.
        idleFor(1000) // the poll
        // The links arrive as one JSON string joined by "@_@". The outer quotes are stripped and
        // the middle entry is not downloaded, so only two requests follow.
        val links = "\"https://cdn.example.com/v/clip.mp4?token=abc@_@https://example.com/instagram-story-download" +
            "@_@https://scontent.cdninstagram.com/p/photo.jpg?stp=1\""
        val poll = shadowOf(web).lastEvaluatedJavascriptCallback
        poll.onReceiveValue(links)
        val saved = downloads(activity)
        assertEquals(listOf("https://cdn.example.com/v/clip.mp4?token=abc", "https://scontent.cdninstagram.com/p/photo.jpg?stp=1"),
            saved.map { it.url })
        // Names are "_instagram_", digits, "_" and the URL's base name, and the jpg photo is saved
        // as .png. For example, clip.mp4?token=abc becomes "_instagram_<digits>_clip.mp4".
        assertTrue(saved[0].name.matches(Regex("_instagram_\\d+_clip\\.mp4")))
        assertTrue(saved[1].name.matches(Regex("_instagram_\\d+_photo\\.png")))
        assertFalse(activity.progressDralogGenaratinglink.isShowing)

        // Polling has stopped, and a late answer starts nothing more.
        val lastScript = shadowOf(web).lastEvaluatedJavascript
        // Four seconds would cover several polls if any were still scheduled, so an unchanged last
        // script shows that none are.
        idleFor(4000)
        assertEquals(lastScript, shadowOf(web).lastEvaluatedJavascript)
        // Answering the old poll callback again adds no download; the count stays at two.
        poll.onReceiveValue(links)
        assertEquals(2, downloads(activity).size)
        // A load after the download started fills the page again but polls no more.
        shadowOf(web).webViewClient.onPageFinished(web, MainActivity.LOOKUP_PAGE)
        web.answerScript("null")
        idleFor(4000)
        // After four idle seconds the last script is still the fill script with the post, so no
        // poll has replaced it.
        assertTrue(shadowOf(web).lastEvaluatedJavascript.contains(post))
    }

    @Test
    fun adRequestsGetAnEmptyAnswerAndALoadErrorEndsTheWait() {
        val activity = lookUp()
        val web = activity.webViewInsta
        val client = shadowOf(web).webViewClient
        // An ad request is answered with a stream that reads -1 at once, an empty body, and the
        // tracker URL also gets a response. The lookup site's own script gets null, which lets the
        // WebView load it normally.
        assertEquals(-1, client.shouldInterceptRequest(web, "https://www.google.com/ads")!!.data.read())
        assertNotNull(client.shouldInterceptRequest(web, "https://www.facebook.com/tr"))
        assertNull(client.shouldInterceptRequest(web, "https://snapinsta.app/app.js"))
        client.onReceivedError(web, -2, "offline", MainActivity.LOOKUP_PAGE)
        // The load error closes the progress dialog and shows the error_occ toast.
        assertFalse(activity.progressDralogGenaratinglink.isShowing)
        assertEquals(activity.getString(R.string.error_occ), latestToast())
    }

    @Test
    fun consoleLinksToImagesAndTokensAreDownloadedAndAFailureLooksUpAgain() {
        // The shadow MimeTypeMap knows only the extensions it is given, so jpg is registered for
        // the console link to be recognised as an image.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg")
        val activity = lookUp()
        val chrome = shadowOf(activity.webViewInsta).webChromeClient
        // One message carries three links: a CDN image, a Play store link, and a token link with
        // an HTML-escaped "&amp;". The first is kept, the second is dropped, and the third is
        // unescaped to "&" and saved as .mp4.
        chrome.onConsoleMessage(ConsoleMessage("https://cdn.example.com/a.jpg https://play.google.com/x.jpg " +
            "https://cdn.example.com/v?token=1&amp;x=2", "", 0, ConsoleMessage.MessageLevel.LOG))
        val saved = downloads(activity)
        assertEquals(listOf("https://cdn.example.com/a.jpg", "https://cdn.example.com/v?token=1&x=2"), saved.map { it.url })
        // A console image is named "Instagram_webvv_" plus digits with its own extension, unlike
        // the names from the poll path.
        assertTrue(saved[0].name.matches(Regex("Instagram_webvv_\\d+\\.jpg")))
        assertTrue(saved[1].name.endsWith(".mp4"))

        val client = shadowOf(activity.webViewInsta).webViewClient
        // A message with null text is treated as a failure. The dialog closes, and the WebView
        // gets a new client object and loads LOOKUP_PAGE again.
        chrome.onConsoleMessage(ConsoleMessage(null, "", 0, ConsoleMessage.MessageLevel.LOG))
        assertFalse(activity.progressDralogGenaratinglink.isShowing)
        assertNotSame(client, shadowOf(activity.webViewInsta).webViewClient)
        assertEquals(MainActivity.LOOKUP_PAGE, shadowOf(activity.webViewInsta).lastLoadedUrl)
    }
}
