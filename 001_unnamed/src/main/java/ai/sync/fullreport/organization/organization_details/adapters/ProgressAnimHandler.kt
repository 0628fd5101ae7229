/*
 * Drives a looping loading screen for a full report. A 4-second linear ValueAnimator fills a
 * progress bar, cross-fades four images between two stacked image views and swaps the matching
 * subtitle each quarter of the cycle. animateProgress wires the views and starts the animator. On
 * each frame, the update listener follows the animator value while measuring the average gain per
 * frame; past 75% or after the first repeat, it slows the bar so it creeps on without ever showing
 * full. notifyLoadingCompleted sets a shared flag that lets the bar run out at full step, after
 * which the listener fires onAnimationEnd and clearAnimation tears the animator down.
 */
package ai.sync.fullreport.organization.organization_details.adapters

import ai.sync.fullreport.R
import ai.sync.fullreport.common.LogTag.ANIM
import ai.sync.fullreport.common.entities.FullReportType
import ai.sync.fullreport.common.entities.FullReportType.ALL
import ai.sync.fullreport.common.entities.FullReportType.ORGANIZATION
import ai.sync.fullreport.common.entities.FullReportType.PERSON
import ai.sync.calls.logging.ErrorLogger
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import unnamed.AnimationEndListener
import unnamed.fadeIn
import unnamed.fadeOut
import unnamed.getLocalizedString
import unnamed.log

class ProgressAnimHandler(
    private val context: Context,
    private val fullReportType: FullReportType,
    private val onAnimationEndListener: AnimationEndListener
) {

    /**
     * Null when no animation runs; notifyLoadingCompleted relies on this to end at once instead of
     * waiting for the bar.
     */
    private var animator: ValueAnimator? = null
    /**
     * Smoothed progress gain per frame, measured during the first 75% of the first cycle and used
     * afterwards as the full step; stays null until a frame with a positive value arrives.
     */
    private var step: Int? = null
    /**
     * Set by onAnimationRepeat; from then on every frame takes the slow branch, even when the
     * animator value has wrapped back to a low number.
     */
    private var cycleCompleted = false
    private var loadingCompleted = false

    /**
     * Milliseconds of one animator cycle, also used as the animator's value range and the progress
     * bar max, so value and progress share one scale.
     */
    private val animCycleDuration = 4_000
    /**
     * holdTick counts frames whose slowed step falls below 1; every holdDivider-th such frame adds
     * 1 to progress so the bar keeps creeping.
     */
    private var holdTick = 1
    private var holdDivider = 1
    private val decelerationPercent = 0.25f
    /**
     * With 4000 and 0.25 this gives a threshold of 3000, where slowing starts, and a volume of
     * 1000, the span over which the step shrinks to zero.
     */
    private val decelerationThreshold = animCycleDuration * (1 - decelerationPercent)
    private val decelerationVolume = animCycleDuration * decelerationPercent

    fun animateProgress(progressView: View) {
        clearAnimation()
        log(ANIM, { "animateProgress start animator $animator  $this" })

        // 500 ms fades, an eighth of the cycle.
        val animDuration = animCycleDuration / 8

        val firstImageView: ImageView = progressView.findViewById(R.id.ivLoadingPlaceholder_1)
        val secondImageView: ImageView = progressView.findViewById(R.id.ivLoadingPlaceholder_2)
        val progressBar: ProgressBar = progressView.findViewById(R.id.determinateBar)
        val subtitleTextView: TextView = progressView.findViewById(R.id.description)
        progressBar.max = animCycleDuration

            // Only PERSON and ORGANIZATION have content; any other type is reported and nothing is
            // animated. Each list needs four entries, one per quarter of the cycle.
            val imageResources = when (fullReportType) {
                PERSON -> listOf(
                    // People
                    R.drawable.ic_diploma,
                    R.drawable.ic_client,
                    R.drawable.ic_digital_marketing,
                    R.drawable.ic_skyline,
                )
                ORGANIZATION -> listOf(
                    // Organization
                    R.drawable.ic_news_loading,
                    R.drawable.ic_skyline,
                    R.drawable.ic_digital_marketing,
                    R.drawable.ic_analytics
                )
                else -> {
                    ErrorLogger.report(ANIM, "not supported")
                    return
                }
            }

            val subtitles = when (fullReportType) {
                PERSON -> listOf(
                    // People
                    R.string.gathering_education,
                    R.string.gathering_info,
                    R.string.gathering_social_profiles,
                    R.string.gathering_work_history,
                )
                ORGANIZATION -> listOf(
                    // Organization
                    R.string.gathering_latest_news,
                    R.string.gathering_company_details,
                    R.string.gathering_social_profiles,
                    R.string.gathering_financials
                )
                ALL -> {
                    ErrorLogger.report(ANIM, "not supported")
                    return
                }
                else -> error("not supported")
            }

            // Tracks the image on screen so the frame code cross-fades only when the quarter
            // changes; the first image starts in the first view and the second is preloaded in the
            // other view.
            var imageRes = imageResources[0]
            fadeIn(firstImageView, animDuration)
            firstImageView.setImageResource(imageRes)
            secondImageView.setImageResource(imageResources[1])


        animator = ValueAnimator.ofInt(0, animCycleDuration).apply {
            duration = animCycleDuration.toLong()
            interpolator = LinearInterpolator()
            addUpdateListener {

                val value = it.animatedValue as Int

                log(ANIM, { "value  $value" })
                log(ANIM, { "cycleCompleted  $cycleCompleted" })
                log(ANIM, { "step  $step" })

                var progress: Int
                // Slow phase example: step 16 with the bar at 3500 gives (1 - 500/1000) * 16 = 8
                // per frame, and at 3900 it gives 1.6. Below 1, toInt drops the fraction and the
                // bar would stall, so hold steps take over.
                if (value > decelerationThreshold || cycleCompleted) {
                    if (!loadingCompleted) {
                        val decelerationStep = (1 - (progressBar.progress - decelerationThreshold) / decelerationVolume) * (step ?: 0)
                        var holdStep = 0f
                        if (decelerationStep < 1) {
                            holdTick++
                            log(ANIM, { "holdTick++  $holdTick" })
                            if (holdTick % holdDivider == 0) {
                                holdTick = 0
                                holdStep = 1f

                                // With a 20% chance per hold step the divider grows, so the 1-unit
                                // nudges come ever more rarely.
                                if (Math.random() > 0.8) {
                                    holdDivider++
                                }

                                log(ANIM, { "holdDivider++  $holdDivider" })
                            }
                        }
                        log(ANIM, { "determinateBar.progress  ${progressBar.progress}" })
                        log(ANIM, { "decelerationStep  $decelerationStep" })
                        log(ANIM, { "holdStep  $holdStep" })
                        progress = (progressBar.progress + decelerationStep + holdStep).toInt()
                    } else {
                        // Once loading completes, the bar advances at the full measured step until
                        // it passes the end.
                        progress = progressBar.progress + (step ?: 0)
                    }
                } else {
                    // Fast phase: the bar follows the animator value. The step averages the latest
                    // frame gain with the previous step; for example, step 16, bar 1000 and value
                    // 1018 give (18 + 16) / 2 = 17 with integer division.
                    if (step == null && value > 0) {
                        step = value
                    } else if (step != null) {
                        step = (value - progressBar.progress + (step ?: 0)) / 2
                    }
                    progress = value
                }

                log(ANIM, { "progress  $progress" })

                // A progress at or past the end is dropped while loading is still running, leaving
                // the bar where it was.
                if (progress < animCycleDuration) {
                    // If all items are loaded animation stops gracefully, otherwise will stay on one item
                    progressBar.progress = progress
                } else if (loadingCompleted) {
                    // The bar is pinned at max and the listener is told, then the animator is torn
                    // down so no later frame repeats the call.
                    log(ANIM, { "end animation $progress animator $animator  $this" })
                    progressBar.progress = animCycleDuration
                    onAnimationEndListener.onAnimationEnd()
                    clearAnimation()
                }

                // Image and subtitle follow the raw animator value, not the bar, so they keep
                // cycling through the quarters 0-999, 1000-1999, 2000-2999 and 3000-3999 on every
                // repeat while the bar is held.
                val (_imageRes, titleRes) = if (value < animCycleDuration / 4) {
                    imageResources[0] to subtitles[0]
                }
                else if (value < animCycleDuration / 2) {
                    imageResources[1] to subtitles[1]
                }
                else if (value < animCycleDuration / 4 * 3) {
                    imageResources[2] to subtitles[2]
                } else {
                    imageResources[3] to subtitles[3]
                }

                // Set on every frame, not only when the quarter changes.
                subtitleTextView.text = context.getLocalizedString(titleRes)
                if (imageRes != _imageRes) {
                    // Entries 0 and 2 show in the first view and entries 1 and 3 in the second, so
                    // each change cross-fades between the two views; entries are matched by
                    // resource id, so the four ids must differ.
                    if (_imageRes == imageResources[0] || _imageRes == imageResources[2]) {
                        fadeIn(firstImageView, animDuration)
                        fadeOut(secondImageView, animDuration)
                        firstImageView.setImageResource(_imageRes)
                    } else {
                        fadeIn(secondImageView, animDuration)
                        fadeOut(firstImageView, animDuration)
                        secondImageView.setImageResource(_imageRes)
                    }
                    imageRes = _imageRes
                }
            }

            // Repeats until clearAnimation cancels it.
            repeatCount = ValueAnimator.INFINITE
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator?) {
                    // Empty
                }

                override fun onAnimationEnd(animator: Animator?) {
                    // Empty
                }

                override fun onAnimationCancel(animator: Animator?) {
                    // Empty
                }

                override fun onAnimationRepeat(animation: Animator?) {
                    cycleCompleted = true
                }
            })
        }

        animator?.start()

        log(ANIM, { "animateProgress animator $animator  $this" })
    }

    /**
     * Removes the listeners before cancel so that cancelling runs no further frame or repeat
     * callbacks, then drops the reference. With no animator, only the log line runs.
     */
    fun clearAnimation() {
        log(ANIM, { "clearAnimation animator $animator  $this" })
        animator?.removeAllListeners()
        animator?.removeAllUpdateListeners()
        animator?.cancel()
        animator = null
    }

    /**
     * With no animator running, the end callback fires here; otherwise the running update listener
     * finishes the bar and fires it.
     */
    fun notifyLoadingCompleted() {
        log(ANIM, { "notifyLoadingCompleted animator $animator $this" })

        loadingCompleted = true

        if (animator == null) {
            onAnimationEndListener.onAnimationEnd()
        }
    }
}
