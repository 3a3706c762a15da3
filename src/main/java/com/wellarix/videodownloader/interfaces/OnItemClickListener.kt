/*
 * Implementers get the clicked position through setOnItemClick, their one method.
 */
package com.wellarix.videodownloader.interfaces

/** Told which item of a list was clicked. */
interface OnItemClickListener {
    fun setOnItemClick(position: Int)
}
