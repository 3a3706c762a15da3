/*
 * Reacts to the close of a full-screen ad shown from a video-info bottom sheet. It loads the next
 * interstitial and closes the sheet. It then stores the video's URL in the shared
 * Constants.browseURL and swaps a new BrowseFragment into homeWrapper, adding the change to the
 * back stack.
 */
package com.wellarix.videodownloader.activities

import android.app.Dialog
import com.wellarix.browserdownloader.Fragments.BrowseFragment
import com.wellarix.browserdownloader.Model.NewApiModelclass
import com.wellarix.browserdownloader.Util.Constants
import com.wellarix.videodownloader.R
import com.wellarix.videodownloader.utils.AdmobHelper
import com.google.android.gms.ads.FullScreenContentCallback

class AdDismissBottomSheetCallback(
    private val activity: MainActivity,
    private val bottomSheetDialog: Dialog,
    private val completeVideoInfo: NewApiModelclass,
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        AdmobHelper.getInstance().loadInterstitial(activity)
        bottomSheetDialog.dismiss()
        Constants.browseURL = completeVideoInfo.url
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.homeWrapper, BrowseFragment())
            .addToBackStack(null).commit()
    }
}
