/*
 * Encoder whose tags are path-like names: each element's tag joins the current tag (an empty
 * string at the top level) with the child name, both in ways the subclass chooses.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

abstract class PathNameTagger : TaggedEncoder<String>() {

    abstract fun getChildName(descriptor: SerialDescriptor, index: Int):String

    abstract fun joinNames(parentName:String, childName:String):String

    final override fun getElementName(descriptor: SerialDescriptor, index: Int): String {
        return withParentName(getChildName(descriptor, index))
    }

    fun withParentName(nestedName:String):String{
        return joinNames(currentTagOrNull()?:"", nestedName)
    }
}
