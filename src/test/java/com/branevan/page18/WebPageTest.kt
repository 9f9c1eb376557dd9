/*
 * Opens the web page through MainActivity's button. It checks that the loading cover stays visible
 * until the WebViewClient reports the page finished, then becomes GONE.
 */
package com.branevan.page18

import android.view.View
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebPageTest {
    @Test
    fun coverShowsUntilThePageHasLoaded() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.web_button)!!.performClick()
        var web: WebView? = null
        // The fragment appears only once its transaction runs on the looper; the lookup also keeps
        // the WebView in web.
        waitUntil { activity.findViewById<WebView>(R.id.web_view).also { web = it } != null }
        val cover = activity.findViewById<View>(R.id.launcher_loading)!!
        val page = shadowOf(web)
        assertEquals("file:///android_asset/game.html", page.lastLoadedUrl)
        assertEquals(View.VISIBLE, cover.visibility)

        // Robolectric's shadow WebView loads nothing and never calls the client, so the test calls
        // onPageFinished itself.
        page.webViewClient.onPageFinished(web, page.lastLoadedUrl)
        // Hiding the cover happens in a coroutine on the main dispatcher, so the looper must run
        // before the cover becomes GONE.
        waitUntil { cover.visibility == View.GONE }
    }
}
