package unnamed

import com.tormetia.leader.R

/**
 * The styleable attribute arrays the custom views pass to obtainStyledAttributes; they read the
 * values by index, in the order the attrs are declared in res/values/attrs.xml.
 */
object ResourceAttrIds {
    @JvmField
    val DialpadButton: IntArray = R.styleable.DialpadButton

    @JvmField
    val MenuItemImageWithIndicatorView: IntArray = R.styleable.MenuItemImageWithIndicatorView
}
