/*
 * Builds its view from two candidate status folders under external storage through fileListView,
 * shared with GalleryActivity. fileListView merges their file names into one sorted list or shows
 * a message.
 */
package com.wellarix.videodownloader.fragments

import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.wellarix.videodownloader.R
import java.io.File

/** Lists the WhatsApp Business statuses that the phone holds. */
class WhatsAppBusinessFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val storage = Environment.getExternalStorageDirectory()
        val folders = STATUS_FOLDERS.map { File(storage, it) }
        return fileListView(requireContext(), folders, R.string.no_statuses)
    }

    companion object {
        /**
         * Both paths are read every time; a folder that does not exist just adds no files.
         */
        val STATUS_FOLDERS = listOf(
            "Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses",
            "WhatsApp Business/Media/.Statuses"
        )
    }
}

/** A list of the names of the files in folders, or the text emptyText when there are none. */
fun fileListView(context: Context, folders: List<File>, emptyText: Int): View {
    // listFiles returns null for a missing or unreadable folder, which orEmpty turns into nothing,
    // and subfolders are skipped. With b.jpg and .nomedia in one folder and a.mp4 in the other,
    // the list shows a.mp4 then b.jpg.
    val names = folders.flatMap { it.listFiles { file -> file.isFile }.orEmpty().toList() }
        .map { it.name }.filter { it != ".nomedia" }.sorted()
    if (names.isEmpty()) {
        return TextView(context).apply { setText(emptyText); setPadding(48, 48, 48, 48) }
    }
    return ListView(context).apply {
        adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, names)
    }
}
