package de.lorderix.b2b.fragment

import android.content.Context
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import de.lorderix.b2b.R
import de.lorderix.b2b.databinding.FragmentWebviewBinding

/**
 * Shows the page at argument "url", or at "offlineUrl" (a page shipped with the app) when no
 * "url" is given, under the toolbar title of argument "title".
 */
class WebViewFragment : BaseFragment<FragmentWebviewBinding>() {

    override fun getLayout() = R.layout.fragment_webview

    override fun getToolbarTitle(): CharSequence? = arguments?.getString("title")

    override fun hasToolbarUpArrow() = true

    override fun onBindingCreated(context: Context, binding: FragmentWebviewBinding) {
        super.onBindingCreated(context, binding)
        // Links open inside the web view; the progress bar goes once a page has loaded.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.progressBar.visibility = View.GONE
            }
        }
        binding.webView.settings.javaScriptEnabled = true
        (arguments?.getString("url") ?: arguments?.getString("offlineUrl"))?.let {
            binding.webView.loadUrl(it)
        }
    }
}
