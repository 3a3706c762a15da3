/*
 * When a full-screen ad is dismissed, closes the copied-URL dialog and puts the copied URL into
 * the shared Constants.browseURL. It then replaces homeWrapper's content with a new
 * BrowseFragment, adding the transaction to the back stack so Back returns to the previous screen.
 */
package com.wellarix.videodownloader.activities

import android.app.AlertDialog
import com.wellarix.browserdownloader.Fragments.BrowseFragment
import com.wellarix.browserdownloader.Util.Constants
import com.wellarix.videodownloader.R
import com.google.android.gms.ads.FullScreenContentCallback

class AdDismissCopiedUrlCallback(
    private val dialog: AlertDialog,
    private val copiedUrl: String,
    private val activity: MainActivity
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        dialog.dismiss()
        Constants.browseURL = copiedUrl
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.homeWrapper, BrowseFragment())
            .addToBackStack(null).commit()
    }
}
