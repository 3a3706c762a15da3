/*
 * Opens GalleryActivity from the given MainActivity once the full-screen ad has been dismissed,
 * and overrides no other ad event.
 */
package com.wellarix.videodownloader.activities

import android.content.Intent
import com.google.android.gms.ads.FullScreenContentCallback

class AdDismissGalleryCallback(private val activity: MainActivity) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        activity.startActivity(Intent(activity, GalleryActivity::class.java))
    }
}
