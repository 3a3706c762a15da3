/*
 * Stores the last clicked item position in a shared Ref.IntRef, so the code that created this
 * listener can read the selection later.
 */
package com.wellarix.videodownloader.activities

import com.wellarix.videodownloader.interfaces.OnItemClickListener
import kotlin.jvm.internal.Ref

class VideoPositionListener(
    private val selectedVideoPosition: Ref.IntRef
) : OnItemClickListener {

    override fun setOnItemClick(position: Int) {
        selectedVideoPosition.element = position
    }
}
