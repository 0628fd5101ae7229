/*
 * Renders PDF pages or page slices to bitmaps on a Handler's looper thread and hands each result
 * back to the PDFView. requestRender queues a RenderTask as a message with what set to 1.
 * handleMessage runs renderPage, then posts the page to pdfView.S on the view's thread, or posts a
 * PageRenderingException to pdfView.T. While paused, finished bitmaps are recycled instead of
 * delivered. The matrix and rect fields are reused for every task, since messages are handled one
 * at a time on the looper.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.os.Message

import com.ahmer.pdfviewer.PDFView
import com.ahmer.pdfviewer.exception.PageRenderingException
import io.sentry.android.core.c2
import kotlin.math.roundToInt

class PdfPageRenderer(looper: Looper, private val pdfView: PDFView) : Handler(looper) {
    private val pageBounds = RectF()
    private val matrix = Matrix()
    private val roundedBounds = Rect()
    private var isPaused = false

    fun requestRender(
        page: Int,
        width: Float,
        height: Float,
        roundedRect: RectF,
        isThumbnail: Boolean,
        cacheOrder: Int,
        bestQuality: Boolean,
        annotation: Boolean
    ) {
        sendMessage(
            obtainMessage(
                1,
                RenderTask(
                    page,
                    width,
                    height,
                    roundedRect,
                    isThumbnail,
                    cacheOrder,
                    bestQuality,
                    annotation
                )
            )
        )
    }

    @Throws(PageRenderingException::class)
    fun renderPage(task: RenderTask): RenderedPage? {
        // If no PDF file is loaded yet, the task is dropped without any callback to the view.
        val pdfFile = pdfView.getPdfFile() ?: return null
        pdfFile.openPage(task.pageIndex)

        val pageWidth = task.pageWidth.roundToInt()
        val pageHeight = task.pageHeight.roundToInt()
        // A size that rounds to 0, such as 0.4f, or a page that failed to open ends the task with
        // null, which handleMessage ignores.
        if (pageWidth == 0 || pageHeight == 0 || !pdfFile.isPageOpened(task.pageIndex)) {
            return null
        }

        val bitmap = try {
            Bitmap
                .createBitmap(pageWidth, pageHeight, bitmapConfig(task.bestQuality))
        } catch (e: IllegalArgumentException) {
            // A failed bitmap allocation is logged and treated like an empty render, so no error
            // reaches the view.
            c2.f("AhmerPdfium", "Cannot create bitmap", e)
            return null
        }

        // This fills roundedBounds, which tells the renderer where the whole page lies relative to
        // this bitmap.
        applySlice(pageWidth, pageHeight, task.bounds)

        pdfFile.renderPageBitmap(task.pageIndex, bitmap, roundedBounds, task.annotation)

        // When pdfView.t() returns true, the bitmap is swapped for an inverted grayscale copy and
        // the original is recycled.
        val resolvedBitmap = if (pdfView.t()) {
            invertBitmap(bitmap, task.bestQuality)
        } else {
            bitmap
        }

        return RenderedPage(task.pageIndex, resolvedBitmap, task.bounds, task.thumbnail, task.cacheOrder)
    }

    fun pause() {
        isPaused = true
    }

    fun resume() {
        isPaused = false
    }

    /**
     * The bounds are fractions of the page, and the bitmap holds only that slice. For example,
     * with rect (0.5, 0, 1, 0.5) and a 200x100 bitmap, the translation by (-100, 0) and scale by
     * (2, 2) map the bitmap rect to (-200, 0, 400, 200). The full page is drawn at 400x200,
     * shifted so that only its top-right quarter lands inside the bitmap.
     */
    fun applySlice(pageWidth: Int, pageHeight: Int, rect: RectF) {
        matrix.reset()
        matrix.postTranslate(-rect.left * pageWidth, -rect.top * pageHeight)
        matrix.postScale(1f / rect.width(), 1f / rect.height())

        pageBounds.set(0f, 0f, pageWidth.toFloat(), pageHeight.toFloat())
        matrix.mapRect(pageBounds)

        pageBounds.round(roundedBounds)
    }

    /**
     * ARGB_8888 uses 4 bytes per pixel with alpha, while RGB_565 uses 2 bytes and has no alpha.
     */
    fun bitmapConfig(bestQuality: Boolean): Bitmap.Config {
        return if (bestQuality) {
            Bitmap.Config.ARGB_8888
        } else {
            Bitmap.Config.RGB_565
        }
    }


    /**
     * The page goes to pdfView only while isPaused is not set. Otherwise its bitmap is recycled here.
     */
    override fun handleMessage(message: Message) {
        val task = message.obj as RenderTask
        try {
            val renderedPage = renderPage(task)
            if (renderedPage == null) {
                return
            }
            if (!isPaused) {
                pdfView.post {
                    pdfView.S(renderedPage)
                }
                return
            }
            val bitmap = renderedPage.bitmap
            // The bitmap is recycled because nothing else will receive it while paused.
            bitmap?.recycle()
        } catch (e: PageRenderingException) {
            pdfView.post { pdfView.T(e) }
        }
    }

    class RenderTask(
        val pageIndex: Int,
        val pageWidth: Float,
        val pageHeight: Float,
        val bounds: RectF,
        val thumbnail: Boolean,
        val cacheOrder: Int,
        val bestQuality: Boolean,
        val annotation: Boolean
    )

    companion object


    /**
     * The saturation matrix first makes the colour gray. The inverse matrix then maps each RGB
     * channel c to 255 - c and keeps alpha, so a gray value of 200 becomes 55. The source is
     * recycled, so callers must use only the returned bitmap.
     */
    fun invertBitmap(source: Bitmap, bestQuality: Boolean): Bitmap {
        val bitmap = Bitmap.createBitmap(source.width, source.height, bitmapConfig(bestQuality))
        val paint = Paint()
        val colorMatrix = ColorMatrix()
        val gray = ColorMatrix().apply { setSaturation(0f) }
        colorMatrix.postConcat(gray)
        val inverse = ColorMatrix(
            floatArrayOf(
                -1f, 0f, 0f, 0f, 255f,
                0f, -1f, 0f, 0f, 255f,
                0f, 0f, -1f, 0f, 255f,
                0f, 0f, 0f, 1f, 0f
            )
        )
        colorMatrix.postConcat(inverse)
        paint.setColorFilter(ColorMatrixColorFilter(colorMatrix))
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(source, 0f, 0f, paint)
        source.recycle()
        return bitmap
    }
}
