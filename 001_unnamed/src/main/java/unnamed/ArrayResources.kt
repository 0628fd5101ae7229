package unnamed

import com.tormetia.leader.R

/**
 * The arrays that shared views read by code.
 */
object ArrayResources {
    val palette = R.array.caller_image_colors
}
