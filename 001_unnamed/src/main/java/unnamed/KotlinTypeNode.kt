/*
 * Chains a KotlinType to an optional parent node; the root node has a null parent.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.KotlinType

internal class KotlinTypeNode(
    val type: KotlinType,
    val parent: KotlinTypeNode?
)
