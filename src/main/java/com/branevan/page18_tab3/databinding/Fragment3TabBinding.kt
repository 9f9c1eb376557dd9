/*
 * Holds Tab 3's list together with the title and text views of the content shown beside it.
 * bindView reaches this class through its static bind.
 */
package com.branevan.page18_tab3.databinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branevan.page18_tab3.R

/** Views of fragment_3_tab, written by hand in place of a generated binding. */
class Fragment3TabBinding(val root: View) {
    /**
     * Each !! throws at bind time when the id is absent from root.
     */
    val listView: RecyclerView = root.findViewById(R.id.list_view)!!
    val contentTitle: TextView = root.findViewById(R.id.content_title)!!
    val contentText: TextView = root.findViewById(R.id.content_text)!!

    companion object {
        @JvmStatic
        fun bind(root: View) = Fragment3TabBinding(root)
    }
}
