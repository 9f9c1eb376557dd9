/*
 * Wraps Tab 1's list view. The static bind(View) is the entry the reflective bindView calls.
 */
package com.branevan.page18_tab1.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.branevan.page18_tab1.R

/** Views of fragment_1_tab, written by hand in place of a generated binding. */
class Fragment1TabBinding(val root: View) {
    val listView: RecyclerView = root.findViewById(R.id.list_view)!!

    companion object {
        @JvmStatic
        fun bind(root: View) = Fragment1TabBinding(root)
    }
}
