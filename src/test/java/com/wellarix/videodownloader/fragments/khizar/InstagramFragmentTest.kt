/*
 * Drives InstagramFragment inside a Robolectric MainActivity: each test types a link, presses a
 * site button, then plays the WebView's part by hand by finishing the page, answering scripts and
 * feeding the poll callback. The assertions check which client and page are loaded and that the
 * fill script carries the post link. They also check how polled links are filtered, de-duplicated,
 * ordered, named and enqueued once. lookUp must run before firstPoll, because firstPoll finishes
 * whatever page lookUp loaded.
 */
package com.wellarix.videodownloader.fragments.khizar

import android.widget.EditText
import com.wellarix.videodownloader.R
import com.wellarix.videodownloader.activities.MainActivity
import com.wellarix.videodownloader.answerScript
import com.wellarix.videodownloader.click
import com.wellarix.videodownloader.downloads
import com.wellarix.videodownloader.idleFor
import com.wellarix.videodownloader.latestToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class InstagramFragmentTest {
    private val post = "https://www.instagram.com/p/ABC/"
    /**
     * JUnit makes a new test instance for each test method, so every test gets its own freshly
     * set-up activity.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    /**
     * Lazy, so the Instagram screen opens on first use, from lookUp, and is then reused; the ad
     * test presses both site buttons on this one fragment.
     */
    private val fragment by lazy {
        activity.click(R.id.btnInstagram)
        activity.supportFragmentManager.findFragmentById(R.id.homeWrapper) as InstagramFragment
    }
    private val web get() = fragment.webViewInsta

    private fun lookUp(button: Int, link: String = post) {
        fragment.requireView().findViewById<EditText>(R.id.instaLink)!!.setText(link)
        activity.click(button)
    }

    /** Finishes the page, answers the fill script, waits for the first poll and returns its callback. */
    private fun firstPoll(waitMillis: Long): android.webkit.ValueCallback<String> {
        // Finishes the URL that was actually loaded, so the client reacts as it would to the real
        // page.
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        assertTrue(shadowOf(web).lastEvaluatedJavascript.contains(post))
        web.answerScript("null")
        // The wait differs per caller: 2000 ms for the first site, 3000 for the second, 4000 after
        // a download has started.
        idleFor(waitMillis)
        return shadowOf(web).lastEvaluatedJavascriptCallback
    }

    /**
     * Runs of 13 digits, as in a millisecond timestamp, become T, so names compare equal on every
     * run.
     */
    private fun names() = downloads(activity).map { it.name.replace(Regex("\\d{13}"), "T") }

    @Test
    fun anEmptyLinkToastsAndLoadsNothing() {
        lookUp(R.id.btnFirstSite, "")
        assertEquals(activity.getString(R.string.enter_link), latestToast())
        assertNull(shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun firstSiteSortsItsLinksAndDownloadsOneBatch() {
        lookUp(R.id.btnFirstSite)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(shadowOf(web).webViewClient is LoginSnapIntaWebViewClient)
        assertEquals(MainActivity.LOOKUP_PAGE, shadowOf(web).lastLoadedUrl)
        val poll = firstPoll(2000)
        // The links arrive as one quoted JS string joined by @_@. The test expects the snapinsta
        // page link to be dropped, the rapidcdn link to be saved as _instagram_T_.mp4 and the jpg
        // to be saved as pic.png.
        val links = "\"https://d.rapidcdn.app/v2/?token=v1@_@https://snapinsta.app/instagram-reels-video-download" +
            "@_@https://scontent.cdninstagram.com/p/pic.jpg?stp=1\""
        poll.onReceiveValue(links)
        assertEquals(listOf("https://d.rapidcdn.app/v2/?token=v1", "https://scontent.cdninstagram.com/p/pic.jpg?stp=1"),
            downloads(activity).map { it.url })
        assertEquals(listOf("_instagram_T_.mp4", "_instagram_T_pic.png"), names())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // A second identical poll result adds nothing, so only one batch is enqueued.
        poll.onReceiveValue(links)
        assertEquals(2, downloads(activity).size)
        // A load after the download started starts no poll.
        firstPoll(4000)
        assertTrue(shadowOf(web).lastEvaluatedJavascript.contains(post))
    }

    @Test
    fun secondSiteSubmitsOnceDropsDuplicatesAndDownloadsOneBatch() {
        lookUp(R.id.btnSecondSite)
        assertTrue(shadowOf(web).webViewClient is LoginDownloadgramWebViewClient)
        assertEquals(InstagramFragment.DOWNLOADGRAM_PAGE, shadowOf(web).lastLoadedUrl)
        val poll = firstPoll(3000)
        val pollScript = shadowOf(web).lastEvaluatedJavascript
        // A further page finish must not run the fill script again, so the last script stays the
        // poll script.
        shadowOf(web).webViewClient.onPageFinished(web, InstagramFragment.DOWNLOADGRAM_PAGE)
        assertEquals(pollScript, shadowOf(web).lastEvaluatedJavascript)
        // Expected result: pic.jpg kept once, example.com/faq dropped and the fbcdn video placed
        // ahead of the image, which keeps .jpg on this site.
        val links = "\"https://dl.downloadgram.org/?f=abc@_@https://scontent.cdninstagram.com/p/pic.jpg" +
            "@_@https://scontent.cdninstagram.com/p/pic.jpg@_@https://scontent.xx.fbcdn.net/v/vid.mp4@_@https://example.com/faq\""
        poll.onReceiveValue(links)
        assertEquals(listOf("https://dl.downloadgram.org/?f=abc", "https://scontent.xx.fbcdn.net/v/vid.mp4",
            "https://scontent.cdninstagram.com/p/pic.jpg"), downloads(activity).map { it.url })
        assertEquals(listOf("_instagram_T_.mp4", "_instagram_T_vid.mp4", "_instagram_T_pic.jpg"), names())
        poll.onReceiveValue(links)
        assertEquals(3, downloads(activity).size)
    }

    @Test
    fun bothSitesBlankAdRequestsAndEndTheWaitOnALoadError() {
        for (button in listOf(R.id.btnFirstSite, R.id.btnSecondSite)) {
            lookUp(button)
            val client = shadowOf(web).webViewClient
            assertNotNull(client.shouldInterceptRequest(web, "https://www.google.com/ads"))
            // Ad hosts get a response whose body is empty, so read() gives -1 at once; a null for
            // other hosts lets the WebView fetch them itself.
            assertEquals(-1, client.shouldInterceptRequest(web, "https://connect.facebook.net/x.js")!!.data.read())
            assertNull(client.shouldInterceptRequest(web, "https://cdn.example.com/app.js"))
            // -2 is WebViewClient.ERROR_HOST_LOOKUP; the error must close the dialog and toast
            // error_occ.
            client.onReceivedError(web, -2, "offline", shadowOf(web).lastLoadedUrl)
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
            assertEquals(activity.getString(R.string.error_occ), latestToast())
        }
    }
}
