package unnamed

import android.animation.AnimatorListenerAdapter

/** Callers name the no-op animator listener, whose callbacks they override as needed, SimpleAnimatorListener. */
typealias SimpleAnimatorListener = AnimatorListenerAdapter
