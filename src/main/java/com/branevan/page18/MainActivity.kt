/*
 * Shows one page at a time in R.id.container. Each launcher button builds a fresh fragment through
 * its factory lambda and replaces whatever is shown. The first creation also shows Tab 1.
 */
package com.branevan.page18

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.branevan.page18_tab1.Tab1Fragment
import com.branevan.page18_tab2.Tab2Fragment
import com.branevan.page18_tab3.Tab3Fragment
import com.common.game.web.CommonWebFragment

/** The launcher: one button per page, each swapping its fragment into the container. */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        onClick(R.id.tab1_button) { Tab1Fragment() }
        onClick(R.id.tab2_button) { Tab2Fragment() }
        onClick(R.id.tab3_button) { Tab3Fragment() }
        onClick(R.id.web_button) { CommonWebFragment.newInstance("file:///android_asset/game.html") }
        // This runs only on a fresh start. After recreation, the fragment manager restores the
        // shown fragment itself, and replacing it here would discard that fragment.
        if (savedInstanceState == null) show(Tab1Fragment())
    }

    private fun onClick(buttonId: Int, page: () -> Fragment) {
        // The lambda runs on every click, so each tap shows a new instance. A button id missing
        // from the layout gets no listener.
        findViewById<View>(buttonId)?.setOnClickListener { show(page()) }
    }

    private fun show(fragment: Fragment) {
        // replace removes any fragment already in the container. Nothing is added to the back
        // stack, so Back leaves the activity instead of returning to the previous page.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }
}
