/*
 * Looks up the detail screen's back view, title and content text once from a root view. The static
 * bind(View) is what the reflective bindView in BaseActivity.kt calls.
 */
package com.branevan.page18_tab1.databinding

import android.view.View
import android.widget.TextView
import com.branevan.page18_tab1.R

/** Views of activity_list_info_layout, written by hand in place of a generated binding. */
class ActivityListInfoLayoutBinding(val root: View) {
    val pageBack: View = root.findViewById(R.id.page_back)!!
    val title: TextView = root.findViewById(R.id.title)!!
    val contextText: TextView = root.findViewById(R.id.context_text)!!

    companion object {
        /**
         * bindView calls bind through invoke(null, root), which needs a real static method.
         */
        @JvmStatic
        fun bind(root: View) = ActivityListInfoLayoutBinding(root)
    }
}
