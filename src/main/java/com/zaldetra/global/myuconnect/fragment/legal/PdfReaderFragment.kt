package com.zaldetra.global.myuconnect.fragment.legal

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.zaltetor.ui.BaseFragment
import com.zaldetra.global.myuconnect.databinding.FragmentPdfReaderBinding
import java.io.File

/**
 * PdfActivity's page: renders each page of the PDF file named by the start argument [ARG_FILE]
 * (a path, or a file name under the app's files) one under the other.
 */
class PdfReaderFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentPdfReaderBinding.inflate(inflater, container, false)
        arguments?.getString(ARG_FILE)?.let { name ->
            val file = File(name).takeIf { it.isAbsolute } ?: File(inflater.context.filesDir, name)
            if (file.exists()) renderPages(file, binding.pdfPages)
        }
        return binding.root
    }

    private fun renderPages(file: File, pages: LinearLayout) {
        PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)).use { renderer ->
            for (index in 0 until renderer.pageCount) {
                renderer.openPage(index).use { page ->
                    val bitmap = Bitmap.createBitmap(page.width * 2, page.height * 2, Bitmap.Config.ARGB_8888)
                    bitmap.eraseColor(Color.WHITE)
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    pages.addView(ImageView(pages.context).apply {
                        adjustViewBounds = true
                        setImageBitmap(bitmap)
                    })
                }
            }
        }
    }

    companion object {
        const val ARG_FILE = "file"
    }
}
