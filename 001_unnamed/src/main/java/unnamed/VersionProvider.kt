/*
 * Exposes the fixed KotlinVersion 2.2.10, built anew on each read and also visible to Java as a
 * static getter.
 */
package unnamed

import kotlin.KotlinVersion

object VersionProvider {

    @JvmStatic
    val latest: KotlinVersion
        get() = KotlinVersion(2, 2, 10)
}
