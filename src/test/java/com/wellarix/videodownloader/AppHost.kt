/*
 * Builds MainActivity through its full lifecycle in a Robolectric JVM, so the app can be looked at
 * without a device. It drains the main looper, walks the decor view tree depth-first, and then
 * draws that same view into an ARGB bitmap that is saved as a PNG. NATIVE graphics mode makes the
 * Canvas drawing produce real pixels instead of an empty image.
 */
package com.wellarix.videodownloader

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.wellarix.videodownloader.activities.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's host here: starts MainActivity under Robolectric, prints the words on its screen and
 * writes a picture of it to target/MainActivity.png. Run by the README's start command only.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idling runs the posted layout and fragment work, so the screen has content and a size
        // before it is read; a zero width or height would make createBitmap throw.
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.window.decorView
        printWords(screen)
        val picture = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(picture))
        // The path is relative to the working directory, and the target folder must already exist
        // or opening the stream throws.
        File("target/MainActivity.png").outputStream().use {
            picture.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        println("Picture of the screen: target/MainActivity.png")
    }

    private fun printWords(view: View) {
        // An invisible or gone view skips its whole subtree, children included.
        if (view.visibility != View.VISIBLE) return
        // An empty text view prints its hint instead, or an empty line when it has no hint.
        if (view is TextView) println(view.text.ifEmpty { view.hint ?: "" })
        if (view is ViewGroup) (0 until view.childCount).forEach { printWords(view.getChildAt(it)) }
    }
}
