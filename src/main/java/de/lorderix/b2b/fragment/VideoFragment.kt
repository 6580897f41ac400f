/*
 * Shows a web page in a WebView, with the URL taken from the fragment arguments under ARG_URL. A
 * custom client keeps link navigation inside the view and swaps the progress bar for the page once
 * loading finishes. JavaScript is turned on before the first load.
 */
package de.lorderix.b2b.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import de.lorderix.b2b.R

class VideoFragment : Fragment() {

    companion object {
        const val ARG_URL = "videoURL"
    }

    var url: String? = null
    /**
     * No context is attached while fields are initialised, so this normally yields null; onCreate
     * fills it in.
     */
    var title: String? = context?.getString(R.string.info_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = title ?: getString(R.string.info_title)
        arguments?.let {
            // With no arguments or no entry under this key, url stays null and nothing is loaded.
            url = it.getString(ARG_URL)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val root = inflater.inflate(R.layout.fragment_video, container, false)
        // The !! throws if the inflated layout lacks this id.
        val videoChatWebView = root.findViewById<WebView>(R.id.videoChatWebView)!!
        val progressBar = root.findViewById<ProgressBar>(R.id.progressBarWeb)!!

        // Keeps navigation inside the web view and hides the progress bar once a page has loaded
        videoChatWebView.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Loading the requested URL here and returning true keeps link taps inside this
                // view instead of passing them to another app.
                view?.loadUrl(request?.url.toString())
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // This runs after every finished page, including later navigations, and each time
                // leaves the page shown and the bar hidden.
                view?.visibility = View.VISIBLE
                progressBar.visibility = View.INVISIBLE
            }
        }

        videoChatWebView.settings.javaScriptEnabled = true
        videoChatWebView.settings.pluginState = WebSettings.PluginState.ON
        videoChatWebView.settings.defaultTextEncodingName = "utf-8"
        // A null url leaves the WebView empty and the progress bar visible.
        url?.let{
            videoChatWebView.loadUrl(it)
        }
        return root
    }
}
