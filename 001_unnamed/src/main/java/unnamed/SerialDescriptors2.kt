/*
 * Returns a descriptor's element names as a set, delegating to toElementNameSet.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

fun SerialDescriptor.elementNameSet(): Set<String> = toElementNameSet()
