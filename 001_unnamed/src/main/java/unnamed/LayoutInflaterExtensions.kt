package unnamed

import android.content.Context
import android.view.LayoutInflater

/** The layout inflater of this context. */
val Context.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(this)
