/*
 * Checks the home fragment's link field, which fetches a post's JSON and queues its media with
 * DownloadManager. A MockWebServer serves the queued responses in order. Each test types a server
 * URL into the field and uses waitUntil until the background fetch posts its result back. The
 * checks cover the request path and User-Agent header, how single, sidecar and failed posts become
 * downloads and file names, the progress bar and dialog, and the private-post login whose cookies
 * are sent on the retry.
 */
package com.wellarix.videodownloader.fragments

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import com.wellarix.videodownloader.R
import com.wellarix.videodownloader.activities.InstagramLoginActivity
import com.wellarix.videodownloader.activities.MainActivity
import com.wellarix.videodownloader.click
import com.wellarix.videodownloader.downloads
import com.wellarix.videodownloader.idleFor
import com.wellarix.videodownloader.latestToast
import com.wellarix.videodownloader.models.storymodels.ModelInstagramResponse
import com.wellarix.videodownloader.utils.iUtils
import com.wellarix.videodownloader.waitUntil
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DownloadMainFragmentTest {
    private val server = MockWebServer()
    /**
     * Created for each test instance, so every test starts with a new MainActivity whose home is
     * the download fragment.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    /**
     * The fragment is looked up on each use rather than kept in a field.
     */
    private val fragment get() = activity.supportFragmentManager.findFragmentById(R.id.homeWrapper) as DownloadMainFragment

    /**
     * A sidecar post with two children: a video, and a photo with two sizes, of which only the
     * last src is expected to be downloaded.
     */
    private val sidecar = """{"graphql":{"shortcode_media":{"is_video":false,"edge_sidecar_to_children":{"edges":[
        {"node":{"is_video":true,"video_url":"https://cdn.example.com/v/clip.mp4?x=1"}},
        {"node":{"is_video":false,"display_resources":[{"src":"https://cdn.example.com/small.jpg"},
        {"src":"https://cdn.example.com/big.jpg?y=2"}]}}]}}}}"""

    @After
    fun stop() {
        server.shutdown()
        // The static cookie field is cleared so that a login from one test does not reach the
        // requests of the next.
        iUtils.myInstagramTempCookies = ""
    }

    /**
     * The default link carries an igsh query, which the fetch replaces with its own query.
     */
    private fun typeLink(link: String = server.url("/p/ABC/?igsh=1").toString()) {
        activity.findViewById<EditText>(R.id.linkEdit)!!.setText(link)
        activity.findViewById<View>(R.id.downloadBtn)!!.performClick()
    }

    @Test
    fun anEmptyFieldToastsAndStartsNothing() {
        activity.click(R.id.downloadBtn)
        assertEquals(activity.getString(R.string.enter_link), latestToast())
        assertEquals(View.GONE, fragment.binding.progressLoadingBar.visibility)
        // No request reached the server.
        assertEquals(0, server.requestCount)
    }

    @Test
    fun aSidecarPostDownloadsEveryChild() {
        server.enqueue(MockResponse().setBody(sidecar))
        typeLink()
        assertEquals(View.VISIBLE, fragment.binding.progressLoadingBar.visibility)
        assertTrue(fragment.progressDralogGenaratinglink.isShowing)
        waitUntil { downloads(activity).size == 2 && !fragment.progressDralogGenaratinglink.isShowing }
        val request = server.takeRequest()
        // "/p/ABC/?igsh=1" is fetched as "/p/ABC/?__a=1&__d=dis".
        assertEquals("/p/ABC/?__a=1&__d=dis", request.path)
        assertTrue(request.getHeader("User-Agent") in iUtils.UserAgentsList)
        assertEquals(listOf("https://cdn.example.com/v/clip.mp4?x=1", "https://cdn.example.com/big.jpg?y=2"),
            downloads(activity).map { it.url })
        // Names are the URLs' last segments without the query, and the photo's jpg becomes png:
        // big.jpg?y=2 is saved as big.png.
        assertEquals(listOf("clip.mp4", "big.png"), downloads(activity).map { it.name })
    }

    @Test
    fun aSingleVideoOrPhotoPostDownloadsItsMedia() {
        server.enqueue(MockResponse().setBody("""{"graphql":{"shortcode_media":{"is_video":true,"video_url":"https://cdn.example.com/one.mp4"}}}"""))
        server.enqueue(MockResponse().setBody("""{"graphql":{"shortcode_media":{"is_video":false,"display_resources":[
            {"src":"https://cdn.example.com/s.jpg"},{"src":"https://cdn.example.com/large.jpg"}]}}}"""))
        typeLink()
        // The second lookup starts only after the first download is queued, so each lookup gets
        // the response queued for it.
        waitUntil { downloads(activity).size == 1 }
        typeLink()
        waitUntil { downloads(activity).size == 2 && !fragment.progressDralogGenaratinglink.isShowing }
        // The single photo post takes its last display_resources entry, so large.jpg is saved as
        // large.png.
        assertEquals(listOf("one.mp4", "large.png"), downloads(activity).map { it.name })
    }

    @Test
    fun malformedJsonOrANetworkFailureHidesTheBarAndTheDialog() {
        // A body that is not JSON hides the bar and the dialog and queues no download.
        server.enqueue(MockResponse().setBody("<html>not json</html>"))
        typeLink()
        waitUntil { fragment.binding.progressLoadingBar.visibility == View.GONE }
        assertFalse(fragment.progressDralogGenaratinglink.isShowing)
        assertEquals(0, downloads(activity).size)

        val unreachable = server.url("/p/ABC/").toString()
        // With the server shut down the connection fails. The dialog shows at first, then the
        // failure hides it and shows the error_occ toast.
        server.shutdown()
        typeLink(unreachable)
        assertTrue(fragment.progressDralogGenaratinglink.isShowing)
        waitUntil { fragment.binding.progressLoadingBar.visibility == View.GONE }
        assertFalse(fragment.progressDralogGenaratinglink.isShowing)
        assertEquals(activity.getString(R.string.error_occ), latestToast())
    }

    @Test
    fun aPrivatePostAsksForTheLoginAndIsTriedAgainWithItsCookies() {
        // A 404 makes the post count as private, and the second queued response serves the retry
        // after login.
        server.enqueue(MockResponse().setResponseCode(404))
        server.enqueue(MockResponse().setBody(sidecar))
        typeLink()
        waitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.urlisprivate), dialog.findViewById<TextView>(android.R.id.message)!!.text)
        assertEquals(activity.getString(R.string.cancel), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).text)
        assertEquals(View.GONE, fragment.binding.progressLoadingBar.visibility)
        assertFalse(fragment.progressDralogGenaratinglink.isShowing)

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleFor(0)
        // The login activity is started for a result, which the main activity later receives.
        val login = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(InstagramLoginActivity::class.java.name, login.component!!.className)
        val loginActivity = Robolectric.buildActivity(InstagramLoginActivity::class.java, login).setup().get()
        val web = loginActivity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView
        assertEquals(InstagramLoginActivity.LOGIN_PAGE, shadowOf(web).lastLoadedUrl)
        // The first page finish has no session cookie yet, so the login screen stays open.
        shadowOf(web).webViewClient.onPageFinished(web, InstagramLoginActivity.LOGIN_PAGE)
        assertFalse(loginActivity.isFinishing)
        CookieManager.getInstance().setCookie("https://www.instagram.com", "sessionid=s3cret")
        // Once a sessionid cookie is set for instagram.com, the next page finish ends the login
        // with RESULT_OK.
        shadowOf(web).webViewClient.onPageFinished(web, InstagramLoginActivity.LOGIN_PAGE)
        assertTrue(loginActivity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(loginActivity).resultCode)

        // Delivering the result to the main activity starts the retry of the same link.
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null)
        waitUntil { downloads(activity).size == 2 }
        // The first request taken is the one that got the 404; the retry's Cookie header must
        // carry the session.
        server.takeRequest()
        assertTrue(server.takeRequest().getHeader("Cookie")!!.contains("sessionid=s3cret"))
    }

    @Test
    fun bothTypeTokensReadThePostJson() {
        // Each TypeToken subclass's type must let Gson read the same post JSON into
        // ModelInstagramResponse with both children intact.
        for (type in listOf(OldRunListType().type, OnResponseListType().type)) {
            val post: ModelInstagramResponse = Gson().fromJson(sidecar, type)
            val children = post.modelGraphshortcode.shortcode_media.edge_sidecar_to_children.modelEdNodes
            assertEquals("https://cdn.example.com/v/clip.mp4?x=1", children[0].modelNode.video_url)
            assertEquals("https://cdn.example.com/big.jpg?y=2", children[1].modelNode.display_resources[1].src)
        }
    }
}
