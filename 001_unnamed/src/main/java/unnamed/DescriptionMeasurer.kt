/*
 * Works out a minimum height for the onboarding description holder. It puts the longest title
 * string and the longest description string into the page's own text views and sums their line
 * counts. It then maps that total to a height in dp. The result is cached in cachedMinHeight, and
 * later measurements reuse it without laying text out again. All of this runs on the main thread
 * because it changes view text and waits for layout.
 */
package unnamed

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.TextView
import com.tormetia.leader.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.kotlin.subscribeBy

class DescriptionMeasurer {

    /**
     * Set by startMeasuring; once it is non-null, measureDescription returns it without touching
     * the views.
     */
    var cachedMinHeight: Int? = null

    /**
     * Example: 2 title lines plus 3 description lines make 5, which gives 130; 6 or more gives
     * 150, and fewer than 4 gives 100.
     */
    fun minHeightFor(linesCount: Int): Int {
        return when {
            linesCount >= 6 -> 150
            linesCount >= 5 -> 130
            linesCount >= 4 -> 120
            else -> 100
        }
    }

    // Puts this text into the view to count its lines, then restores the previous text
    private fun String.countLines(textView: TextView): Single<Int> {
        return Single
            .create<Int> { emitter ->
                val previousText: CharSequence? = textView.text
                textView.text = this

                // If the view has never been laid out, or a layout is pending after the text
                // change, the line count is read in the next layout pass; otherwise it is current
                // now.
                if (!textView.isLaidOut || textView.isLayoutRequested) {
                    textView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                            // Removed first so the listener fires only once for this measurement.
                            view.removeOnLayoutChangeListener(this)
                            val lineCount = textView.lineCount
                            textView.text = previousText
                            emitter.onSuccess(lineCount)
                        }
                    })
                } else {
                    val lineCount = textView.lineCount
                    textView.text = previousText
                    emitter.onSuccess(lineCount)
                }
            }
    }

    /**
     * Null only when textIds is empty.
     */
    private fun Context.longestString(textIds: List<Int>): String? = textIds.map(::getString).maxByOrNull(String::length)

    private fun TextView.textId(textIds: List<Int>): Single<Int> = Single.defer {
        // An empty id list counts as zero lines.
        context.longestString(textIds)?.countLines(this) ?: Single.just(0)
    }

    private fun View.titleId(): Single<Int> = findViewById<TextView>(R.id.onboarding_title)
        .textId(OnboardingPagerAdapter.titleIds)
        .doOnSuccess {
            Log.v("OnBoardingViewMeasurement", "getTitleLinesCount: $it")
        }

    private fun View.descriptionId(): Single<Int> = findViewById<TextView>(R.id.onboarding_description)
        .textId(OnboardingPagerAdapter.descriptionIds)
        .doOnSuccess {
            Log.v("OnBoardingViewMeasurement", "getDescriptionLinesCount: $it")
        }

    private val measureDescription: View.() -> Single<Int> = {
        val cachedMinHeight: Int? = cachedMinHeight
        if (cachedMinHeight != null) {
            Single
                .just(cachedMinHeight)
                .doOnSuccess {
                    Log.v("OnBoardingViewMeasurement", "${this@DescriptionMeasurer.hashCode()} Cached: minHeight: ${this@DescriptionMeasurer.cachedMinHeight} :: $it")
                }
        } else {
            val titleLinesSingle = titleId()

            val descriptionLinesSingle = descriptionId()
            Singles
                .zip(titleLinesSingle, descriptionLinesSingle)
                { a, b -> a + b }
                .map {
                    val minHeight = minHeightFor(it)
                    Log.v("OnBoardingViewMeasurement", "${this@DescriptionMeasurer.hashCode()} minHeight: $minHeight :: $it")
                    minHeight
                }
        }
    }

    /**
     * Deferred so the cache is checked at subscription time. A failed measurement falls back to 0,
     * which still sets the minimum height and calls onDone. Disposing the result before layout
     * finishes means onDone is not called.
     */
    fun startMeasuring(view: View, onDone: () -> Unit): Disposable = Single
        .defer { view.measureDescription() }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(AndroidSchedulers.mainThread())
        .onErrorReturn { 0 }
        .subscribeBy(onSuccess = {
            cachedMinHeight = it
            view.findViewById<View>(R.id.descriptionHolder).minimumHeight = view.context.dpToPx(it)
            onDone()
        })

    companion object
}
