/*
 * Declares a subscription that calls back when the given Member relation changes.
 */
package unnamed

interface RelationObserver2 {

    fun subscribeToRelation(relation: Member, changed: (Member) -> Unit)
}
