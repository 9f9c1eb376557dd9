/*
 * Loads the URL stored in its arguments into the WebView. When the page finishes, it launches a
 * coroutine on the main thread with a closure that receives the fragment. mLauncherLoading holds
 * the loading cover, which WebPageTest expects to be GONE afterwards. Create it through
 * newInstance so the URL argument is present.
 */
package com.common.game.web

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Shows the game page in a WebView under a launcher loading view until the page has loaded. */
class CommonWebFragment : Fragment(R.layout.fragment_common_web) {

    /**
     * Set in onViewCreated; it is null if the layout has no launcher_loading view.
     */
    var mLauncherLoading: View? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mLauncherLoading = view.findViewById(R.id.launcher_loading)
        val webView = view.findViewById<WebView>(R.id.web_view)!!
        initWebSetting(webView)
        // requireArguments throws for a fragment created without arguments. A missing url key
        // loads an empty string.
        webView.loadUrl(requireArguments().getString(KEY_URL).orEmpty())
    }

    private fun initWebSetting(webView: WebView) {
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // lifecycleScope ties the coroutine to the fragment's lifecycle, so it is
                // cancelled once the fragment is destroyed.
                lifecycleScope.launch(
                    Dispatchers.Main,
                    block = CommonWebFragmentInitWebSettingOnPageFinishedClosure1x1(this@CommonWebFragment)
                )
            }
        }
    }

    companion object {
        private const val KEY_URL = "url"

        fun newInstance(url: String) = CommonWebFragment().apply {
            arguments = Bundle().apply { putString(KEY_URL, url) }
        }
    }
}
