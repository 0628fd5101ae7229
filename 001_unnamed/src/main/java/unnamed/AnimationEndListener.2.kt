/*
 * Single-method callback interface whose implementers react through onAnimationEnd.
 */
package unnamed

interface AnimationEndListener {
    fun onAnimationEnd()
}
