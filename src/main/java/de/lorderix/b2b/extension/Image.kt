/*
 * Copies the cropped planes of a YUV_420_888 image into one byte array in NV21 layout: all luma
 * bytes first, then chroma bytes interleaved as V, U. Each plane is read row by row inside its
 * crop rectangle, using that plane's row and pixel strides. The caller sizes outputBuffer and
 * passes pixelCount, the luma byte count, which is where chroma starts.
 */
package de.lorderix.b2b.extension

import android.graphics.ImageFormat
import android.graphics.Rect
import android.media.Image
import java.nio.ByteBuffer

/**
 * Copy or convert data from given image and write it to the output buffer.
 * Most common conversion is from YUV_420_888 to NV21 which is needed for frame analyzers with image configured
 * with ImageFormat.NV21
 */
fun Image.copyToByteBuffer(outputBuffer: ByteArray, pixelCount: Int) {
    if (format != ImageFormat.YUV_420_888) {
        throw IllegalStateException("Assertion failed")
    }
    for ((planeIndex, plane) in planes.withIndex()) {
        run lit@{
            val outStride: Int
            var outPos: Int = when (planeIndex) {
                0 -> {
                    outStride = 1
                    0
                }
                1 -> {
                    outStride = 2
                    // Plane 1 (U) fills odd offsets after the luma block and plane 2 (V) fills
                    // even ones, so V comes first; e.g. a 4x2 crop has pixelCount 8, so V goes to
                    // 8 and 10 and U to 9 and 11.
                    pixelCount + 1
                }
                2 -> {
                    outStride = 2
                    pixelCount
                }
                else -> {
                    return@lit
                }
            }
            val buffer: ByteBuffer = plane.buffer
            val rowStride = plane.rowStride
            val pixelStride = plane.pixelStride
            val planeCrop = if (planeIndex == 0) {
                cropRect
            } else {
                // Chroma planes have half the resolution, so the crop is halved; e.g. left 10,
                // right 30 becomes 5 to 15.
                Rect(
                    cropRect.left / 2,
                    cropRect.top / 2,
                    cropRect.right / 2,
                    cropRect.bottom / 2
                )
            }
            val planeWidth = planeCrop.width()
            val planeHeight = planeCrop.height()
            val rowBuffer = ByteArray(plane.rowStride)
            // Spans only the first to last sample, e.g. width 4 with pixelStride 2 reads 7 bytes,
            // so the last row never needs a trailing byte.
            val rowLength = if (pixelStride == 1 && outStride == 1) {
                planeWidth
            } else {
                (planeWidth - 1) * pixelStride + 1
            }
            for (row in 0 until planeHeight) {
                buffer.position((row + planeCrop.top) * rowStride + planeCrop.left * pixelStride)
                if (pixelStride == 1 && outStride == 1) {
                    buffer.get(outputBuffer, outPos, rowLength)
                    outPos += rowLength
                } else {
                    buffer.get(rowBuffer, 0, rowLength)
                    for (col in 0 until planeWidth) {
                        outputBuffer[outPos] = rowBuffer[col * pixelStride]
                        outPos += outStride
                    }
                }
            }
        }
    }
}
