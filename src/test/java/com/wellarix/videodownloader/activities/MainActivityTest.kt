/*
 * Drives MainActivity's home buttons and checks what each one opens. These are the browse fragment
 * for Facebook, the Instagram login and copied links, the gallery and WhatsApp Business lists
 * built from files on Robolectric's external storage, the clipboard link prompt, the interstitial
 * callback and the bottom-sheet handlers. Each test builds its own activity. The home fragment is
 * read from the homeWrapper container, and browsing is checked both in the shared browseURL
 * constant and in the URL that the fragment's WebView loaded last.
 */
package com.wellarix.videodownloader.activities

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.os.Environment
import android.webkit.WebView
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.wellarix.browserdownloader.Fragments.BrowseFragment
import com.wellarix.browserdownloader.Model.NewApiModelclass
import com.wellarix.browserdownloader.Util.Constants
import com.wellarix.videodownloader.R
import com.wellarix.videodownloader.click
import com.wellarix.videodownloader.idleFor
import com.wellarix.videodownloader.fragments.DownloadMainFragment
import com.wellarix.videodownloader.fragments.WhatsAppBusinessFragment
import com.wellarix.videodownloader.utils.AdmobHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * The !! fails the test at once if the container holds no fragment.
     */
    private fun MainActivity.home(): Fragment = supportFragmentManager.findFragmentById(R.id.homeWrapper)!!

    private fun MainActivity.assertBrowsing(url: String) {
        assertTrue(home() is BrowseFragment)
        assertEquals(url, Constants.browseURL)
        // The browse fragment's root view is the WebView itself, so its shadow shows the page that
        // was loaded.
        assertEquals(url, shadowOf(home().view as WebView).lastLoadedUrl)
    }

    /** The names a screen built by fileListView lists, or its one line of text when empty. */
    private fun listed(view: android.view.View): List<String> = when (view) {
        is ListView -> (0 until view.adapter.count).map { view.adapter.getItem(it).toString() }
        else -> listOf((view as TextView).text.toString())
    }

    private fun makeFiles(folder: File, vararg names: String) {
        // The folder is created first, because writeText throws when its parent folder is missing.
        folder.mkdirs()
        names.forEach { File(folder, it).writeText("x") }
    }

    @Test
    fun startShowsTheDownloadFieldAndAWordOnEachButton() {
        val activity = start()
        assertTrue(activity.home() is DownloadMainFragment)
        val buttons = listOf(R.id.btnFacebook, R.id.btnInstaLogin, R.id.btnGallery, R.id.btnWhatsApp,
            R.id.btnInstagram, R.id.btnDownloadLink, R.id.btnSettings)
        // isNotBlank also catches a label that resolves to whitespace only.
        buttons.forEach { assertTrue(activity.findViewById<Button>(it)!!.text.isNotBlank()) }
    }

    @Test
    fun facebookOpensTheWatchPageAfterTheAdAndBackReturns() {
        val activity = start()
        activity.click(R.id.btnFacebook)
        activity.assertBrowsing("https://www.facebook.com/watch")
        // Back pops the browse fragment; executePendingTransactions applies the pop before home()
        // is read.
        activity.onBackPressedDispatcher.onBackPressed()
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(activity.home() is DownloadMainFragment)
    }

    @Test
    fun instagramLoginOpensTheLoginPageAfterTheAd() {
        val activity = start()
        activity.click(R.id.btnInstaLogin)
        activity.assertBrowsing("https://www.instagram.com/accounts/login/")
    }

    @Test
    fun galleryOpensAfterTheAdAndListsTheDownloads() {
        val activity = start()
        activity.click(R.id.btnGallery)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ComponentName(activity, GalleryActivity::class.java), intent.component)
        // A new GalleryActivity is built on each call, so it lists the folder as it is at that
        // moment: empty at first, then with the two files.
        val gallery = { Robolectric.buildActivity(GalleryActivity::class.java, intent).setup().get() }
        val content = { a: GalleryActivity -> a.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) }
        assertEquals(listOf(activity.getString(R.string.no_downloads)), listed(content(gallery())))
        makeFiles(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "VideoDownloader"),
            "b_clip.mp4", "a_photo.png")
        // The files are listed in name order, so a_photo comes before b_clip even though it was
        // written second.
        assertEquals(listOf("a_photo.png", "b_clip.mp4"), listed(content(gallery())))
    }

    @Test
    fun whatsAppBusinessListsTheStatusesOfBothFolders() {
        var activity = start()
        activity.click(R.id.btnWhatsApp)
        assertEquals(listOf(activity.getString(R.string.no_statuses)), listed(activity.home().view!!))
        val storage = Environment.getExternalStorageDirectory()
        // The .nomedia marker is not listed. A second start is needed because the list is read
        // when the fragment is built.
        makeFiles(File(storage, "Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses"), "new.jpg", ".nomedia")
        makeFiles(File(storage, "WhatsApp Business/Media/.Statuses"), "old.mp4")
        activity = start()
        activity.click(R.id.btnWhatsApp)
        assertTrue(activity.home() is WhatsAppBusinessFragment)
        // Statuses from both the Android/media path and the older path appear in one list.
        assertEquals(listOf("new.jpg", "old.mp4"), listed(activity.home().view!!))
    }

    @Test
    fun aCopiedLinkIsOfferedOnceAndOpensInTheBrowser() {
        val clipboard = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)!!
        // Text without a link brings up no prompt.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "just words"))
        start()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        clipboard.setPrimaryClip(ClipData.newPlainText("", "watch https://example.com/v/1 now"))
        // The controller is kept so that the same activity can be paused and resumed later.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The prompt shows only the link found in the clip, without the words around it.
        assertEquals("https://example.com/v/1", shadowOf(dialog).message.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Running the looper lets the work posted by the click finish before the dialog and
        // fragment are checked.
        idleFor(0)
        assertFalse(dialog.isShowing)
        controller.get().assertBrowsing("https://example.com/v/1")

        controller.pause().resume()
        // After resuming, the latest dialog is still the same one, so the same clip is not offered
        // a second time.
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun interstitialRunsTheCallbackWhetherLoadedOrNot() {
        val activity = start()
        var closed = 0
        val callback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() { closed++ }
        }
        AdmobHelper.getInstance().showInterstitial(activity, callback) // the ad loaded at start
        AdmobHelper.getInstance().showInterstitial(activity, callback) // none loaded now
        // The dismissal callback ran for both calls, whether or not an ad was ready.
        assertEquals(2, closed)
    }

    @Test
    fun bottomSheetHandlersOpenTheVideoAndRecordTheClickedPosition() {
        val activity = start()
        val sheet = BottomSheetDialog(activity).apply { show() }
        // Gson fills only url, and every other field keeps its default.
        val video = Gson().fromJson("{\"url\":\"https://example.com/video/7\"}", NewApiModelclass::class.java)
        // Calling the dismissal directly makes the handler close the sheet and browse to the
        // video's url, as it does when the ad is closed.
        AdDismissBottomSheetCallback(activity, sheet, video).onAdDismissedFullScreenContent()
        activity.supportFragmentManager.executePendingTransactions()
        assertFalse(sheet.isShowing)
        activity.assertBrowsing("https://example.com/video/7")

        // Ref.IntRef is Kotlin's box for a captured local, passed in so that the listener can
        // write the clicked position into it.
        val position = Ref.IntRef()
        VideoPositionListener(position).setOnItemClick(3)
        assertEquals(3, position.element)
    }
}
