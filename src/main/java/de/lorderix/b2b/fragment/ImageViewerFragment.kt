/*
 * A full-screen dialog that shows a zoomable image with BigImageView, loaded through Glide. The
 * image comes from the ARG_IMAGE_FILE_PATH argument, and only values whose text starts with "http"
 * are shown; a missing or other value leaves the view empty.
 */
package de.lorderix.b2b.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.github.piasy.biv.BigImageViewer
import com.github.piasy.biv.loader.glide.GlideImageLoader
import com.github.piasy.biv.view.BigImageView

import de.lorderix.b2b.R

class ImageViewerFragment : DialogFragment() {
    companion object {
        const val ARG_IMAGE_FILE_PATH = "argImageFilePath"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_image_viewer, container, false)

        val bigImageView = rootView.findViewById<View>(R.id.bigImageView) as BigImageView

        val imageSource: Uri

        val arguments = arguments
        // Bundle.get returns an untyped value, so toString is used and either a String or a Uri
        // works.
        val pathOrUri = arguments?.get(ARG_IMAGE_FILE_PATH)

        // The loader is set up on each view creation before showImage, using the application
        // context.
        BigImageViewer.initialize(GlideImageLoader.with(requireContext().applicationContext))

        if (pathOrUri != null) {
            if (pathOrUri.toString().startsWith("http")) {
                imageSource = Uri.parse(pathOrUri.toString())
                bigImageView.showImage(imageSource)
            }
        }

        return rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The frameless full-screen style is set in onCreate, before the dialog is built.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Light_NoTitleBar_Fullscreen)
    }
}
