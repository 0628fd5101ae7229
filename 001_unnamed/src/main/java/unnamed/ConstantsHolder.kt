/*
 * An empty class with an empty companion object, which extension members can target.
 */
package unnamed

class ConstantsHolder {

    companion object
}
