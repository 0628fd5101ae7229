package unnamed

import com.afollestad.materialdialogs.WhichButton

/** A button of a material dialog. */
typealias DialogButton = WhichButton
