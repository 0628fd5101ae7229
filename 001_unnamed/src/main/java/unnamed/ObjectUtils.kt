/*
 * Builds a className@hashCode label and a KClassKey for any non-null object.
 */
package unnamed

fun <T : Any> describeObject(obj: T): String {
    return "${getName(obj::class)}@${obj.hashCode()}"
}

fun <T : Any> typeInfoOf(o: T): KClassKey {
    return KClassKey(o::class)
}
