/*
 * Shared helpers for the Robolectric tests. They read what was queued with DownloadManager, drive
 * clicks and the main looper, read the latest toast, and answer a WebView's script calls. All of
 * them work through Robolectric shadows of the single main looper, so they are called from the
 * test thread.
 */
package com.wellarix.videodownloader

import android.app.Activity
import android.app.DownloadManager
import android.os.Looper
import android.view.View
import android.webkit.WebView
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** A download handed to DownloadManager: its URL and the file name it is saved under. */
data class Download(val url: String, val name: String)

fun downloads(activity: Activity): List<Download> {
    val manager = shadowOf(activity.getSystemService(DownloadManager::class.java))
    /**
     * Each index from 0 to requestCount - 1 is looked up as a request id. The saved name is the
     * last segment of the destination URI, and !! fails the call if that segment is missing.
     */
    return (0 until manager.requestCount).map {
        val request = shadowOf(manager.getRequest(it.toLong()))
        Download(request.uri.toString(), request.destination.lastPathSegment!!)
    }
}

/**
 * Advances the main looper's clock by millis and runs every task that falls due within that time,
 * such as delayed polls.
 */
fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** Runs the main looper until condition holds, for work that a background thread posts. */
fun waitUntil(condition: () -> Boolean) {
    // 400 rounds of 25 ms give the background work about ten seconds before the test fails.
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        // idle only runs what is already queued, so the sleep gives the background thread time to
        // post its result.
        Thread.sleep(25)
    }
    fail("timed out")
}

fun Activity.click(id: Int) {
    findViewById<View>(id)!!.performClick()
    // Idling afterwards runs whatever the click posted, so the caller sees its effects at once.
    shadowOf(Looper.getMainLooper()).idle()
}

fun latestToast(): String? = ShadowToast.getTextOfLatestToast()

/** Answers the last evaluateJavascript call as a WebView does: with the JSON encoding of its value. */
fun WebView.answerScript(jsonValue: String) =
    shadowOf(this).lastEvaluatedJavascriptCallback.onReceiveValue(jsonValue)
