/*
 * Builds a padded TextView in code, with no layout file, and fills it with the app name, the
 * formatted version line and the about text from string resources.
 */
package com.wellarix.videodownloader.activities

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.wellarix.videodownloader.R

/** Shows the app's name, its version and what it does. */
class AboutUsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Asks for this app's own package, so the version shown is the installed build's
        // versionName, which then fills the R.string.version format.
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        setContentView(TextView(this).apply {
            setPadding(48, 48, 48, 48)
            text = getString(R.string.app_name) + "\n" + getString(R.string.version, version) +
                "\n\n" + getString(R.string.about_text)
        })
    }
}
