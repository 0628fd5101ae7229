/*
 * Marks a type whose ContentType can be read and reassigned.
 */
package unnamed

interface TypeSelectable {
    var type: ContentType
}
