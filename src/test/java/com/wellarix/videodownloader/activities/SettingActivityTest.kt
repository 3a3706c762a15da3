/*
 * Checks the settings screen. The stories checkbox is stored in the "tikVideoDownloader"
 * preferences. The day/night button cycles its label and writes MyThemePreferences. The store,
 * share, mail and policy rows start intents, with fallbacks when no app handles one, and there are
 * also the about screen and the back row. Night mode is process-wide, so the @Before and @After
 * methods keep one test's mode and activities from reaching the next.
 */
package com.wellarix.videodownloader.activities

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import com.wellarix.videodownloader.R
import com.wellarix.videodownloader.click
import com.wellarix.videodownloader.idleFor
import com.wellarix.videodownloader.latestToast
import com.wellarix.videodownloader.utils.MyThemePreferences
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    private fun open() = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    /**
     * nextStartedActivity takes the intent out of the shadow's queue, so each call returns the
     * next activity started.
     */
    private fun SettingActivity.next(): Intent = shadowOf(this).nextStartedActivity

    /**
     * AppCompat keeps every live activity in a static set, which in this JVM still holds those of
     * earlier tests, whose loopers are gone; a night-mode change would recreate them too.
     */
    @Before
    fun forgetActivitiesOfEarlierTests() {
        // getDeclaredField reads a private static field by name and throws NoSuchFieldException if
        // AppCompat no longer has it.
        val delegates = AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates")
        delegates.isAccessible = true
        (delegates.get(null) as MutableCollection<*>).clear()
    }

    @After
    fun followSystemTheme() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    @Test
    fun storiesToggleIsStoredAndShownAgain() {
        open().click(R.id.chkdownloadFbstories)
        // Mode 0 is Context.MODE_PRIVATE, the same file that the screen writes.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("tikVideoDownloader", 0)
        assertTrue(prefs.getBoolean("csRunning", false))
        val again = open()
        assertTrue(again.findViewById<CheckBox>(R.id.chkdownloadFbstories)!!.isChecked)
        again.click(R.id.chkdownloadFbstories)
        // The default of true means this passes only if false was really stored.
        assertFalse(prefs.getBoolean("csRunning", true))
    }

    @Test
    fun dayNightSwitchSavesTheChoiceAndTheAppStartAppliesIt() {
        var activity = open()
        val label = { activity.findViewById<TextView>(R.id.tvSelectedTheme)!!.text.toString() }
        // Nothing has been saved yet, so the label shows the unset choice.
        assertEquals("System default", label())

        // The first click moves from unset to dark, stores 0 and sets MODE_NIGHT_YES; idleFor
        // gives the work the click posts 300 ms of looper time.
        activity.click(R.id.btnDayNight)
        idleFor(300)
        assertEquals(0, MyThemePreferences(activity).darkMode)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        activity = open()
        assertEquals("Dark", label())

        // A second click moves from dark to day and stores 1.
        activity.click(R.id.btnDayNight)
        idleFor(300)
        assertEquals(1, MyThemePreferences(activity).darkMode)
        assertEquals("Day", label())

        // Resetting to follow-system and then starting MainActivity shows that the app start reads
        // the saved 1 and applies MODE_NIGHT_NO.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun storeAndContactRowsStartTheirIntents() {
        val activity = open()
        activity.click(R.id.moreapps)
        // The google_developer_id string from the resources is appended to the developer page
        // link.
        assertEquals(
            "https://play.google.com/store/apps/developer?id=" + activity.getString(R.string.google_developer_id),
            activity.next().dataString
        )
        activity.click(R.id.ratetheapp)
        assertEquals("market://details?id=com.wellarix.videodownloader", activity.next().dataString)
        activity.click(R.id.shareapp)
        // Share and mail wrap their real intent in a chooser, so it is read from EXTRA_INTENT.
        val share = activity.next().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Try This Amazing App"))
        activity.click(R.id.mailussuggsions)
        val mail = activity.next().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(activity.getString(R.string.supportemail), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
        assertEquals(activity.getString(R.string.suggs), mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals(activity.getString(R.string.entermesss), mail.getStringExtra(Intent.EXTRA_TEXT))
        activity.click(R.id.privacypolicy)
        assertEquals(activity.getString(R.string.privacy_policy_url), activity.next().dataString)
    }

    @Test
    fun withoutAnAppForTheIntentTheErrorToastShowsOrTheWebPageOpens() {
        val activity = open()
        // checkActivities(true) makes startActivity throw ActivityNotFoundException for any intent
        // that no activity resolves, so these rows reach their error toast.
        shadowOf(activity.application).checkActivities(true)
        val errorText = activity.getString(R.string.error_occ)
        for (row in listOf(R.id.moreapps, R.id.mailussuggsions, R.id.privacypolicy)) {
            activity.click(row)
            assertEquals(errorText, latestToast())
        }
        // Only this web URL is made resolvable. The rate row's market link still has no handler,
        // so the row falls back to this page.
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.wellarix.videodownloader"))
        shadowOf(activity.packageManager).addResolveInfoForIntent(web, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })
        activity.click(R.id.ratetheapp)
        assertEquals(web.dataString, activity.next().dataString)
    }

    @Test
    fun aboutUsOpensTheAboutScreen() {
        val activity = open()
        activity.click(R.id.aboutuspage)
        val intent = activity.next()
        assertEquals(ComponentName(activity, AboutUsActivity::class.java), intent.component)
        val about = Robolectric.buildActivity(AboutUsActivity::class.java, intent).setup().get()
        val text = (about.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as TextView).text
        // The about text starts with the name and version lines and ends with about_text.
        assertTrue(text.startsWith("Video Downloader\nVersion 1.0\n"))
        assertTrue(text.endsWith(about.getString(R.string.about_text)))
    }

    @Test
    fun adSlotStaysEmptyAndBackOpensHome() {
        val activity = open()
        // The native ad container stays empty here.
        assertEquals(0, activity.findViewById<FrameLayout>(R.id.nativeContainer)!!.childCount)
        activity.click(R.id.back)
        assertEquals(ComponentName(activity, MainActivity::class.java), activity.next().component)
    }
}
