/*
 * Wraps Tab 2's list view. The static bind(View) is the entry the reflective bindView calls.
 */
package com.branevan.page18_tab2.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.branevan.page18_tab2.R

/** Views of fragment_2_tab, written by hand in place of a generated binding. */
class Fragment2TabBinding(val root: View) {
    val listView: RecyclerView = root.findViewById(R.id.list_view)!!

    companion object {
        @JvmStatic
        fun bind(root: View) = Fragment2TabBinding(root)
    }
}
