package unnamed

import android.content.Context

/**
 * True when running as the leader app (its package, or a package built on it); the same test as
 * Context.IS_LEADER.
 */
val Context.isLeaderApp: Boolean
    @JvmName("isLeaderAppPackage")
    get() = packageName.contains("com.tormetia.leader")

fun Context.isLeaderApp(): Boolean = isLeaderApp
