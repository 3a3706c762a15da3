/*
 * Once a full-screen ad is dismissed, points the shared Constants.browseURL at the Instagram login
 * page and replaces homeWrapper with a new BrowseFragment. The transaction is recorded on the back
 * stack, so Back leaves the browser.
 */
package com.wellarix.videodownloader.activities

import com.wellarix.browserdownloader.Fragments.BrowseFragment
import com.wellarix.browserdownloader.Util.Constants
import com.wellarix.videodownloader.R
import com.google.android.gms.ads.FullScreenContentCallback

class AdDismissInstaLoginCallback(private val activity: MainActivity) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        Constants.browseURL = "https://www.instagram.com/accounts/login/"
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.homeWrapper, BrowseFragment())
            .addToBackStack(null).commit()
    }
}
