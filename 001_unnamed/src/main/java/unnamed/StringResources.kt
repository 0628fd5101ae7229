package unnamed

import com.tormetia.leader.R

/**
 * The strings that shared helpers read by code.
 */
object StringResources {
    val mapChooserTitle = R.string.open_with
}
