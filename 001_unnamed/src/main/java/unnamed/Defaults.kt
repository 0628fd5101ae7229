/*
 * Empty class with an empty companion object and no other members.
 */
package unnamed

class Defaults {
    companion object
}
