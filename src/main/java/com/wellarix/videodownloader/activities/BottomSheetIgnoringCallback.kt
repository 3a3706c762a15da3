/*
 * Bottom-sheet callback whose state and slide hooks are both empty, for places that must pass a
 * callback but react neither to state changes nor to dragging.
 */
package com.wellarix.videodownloader.activities

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetIgnoringCallback : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Do nothing
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Do nothing
    }
}
