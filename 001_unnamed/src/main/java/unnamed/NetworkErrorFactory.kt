package unnamed

import android.content.Context
import com.tormetia.leader.R
import java.io.IOException

/** The "no network" error the sign-in screens report; its message is the no-internet text. */
object NetworkErrorFactory {
    fun create(context: Context): Throwable = IOException(context.getString(R.string.text_error_no_internet))
}
