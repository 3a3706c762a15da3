/*
 * Once a full-screen ad is dismissed, replaces homeWrapper with a new WhatsAppBusinessFragment and
 * adds the transaction to the back stack; unlike the browse callbacks, no shared URL is set here.
 */
package com.wellarix.videodownloader.activities

import com.wellarix.videodownloader.R
import com.wellarix.videodownloader.fragments.WhatsAppBusinessFragment
import com.google.android.gms.ads.FullScreenContentCallback

class AdDismissWhatsAppCallback(private val activity: MainActivity) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.homeWrapper, WhatsAppBusinessFragment())
            .addToBackStack(null).commit()
    }
}
