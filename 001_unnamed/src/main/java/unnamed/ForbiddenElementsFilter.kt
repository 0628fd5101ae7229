/*
 * Job node that keeps an integer bitmask given at construction.
 */
package unnamed

class ForbiddenElementsFilter(private val forbiddenElementsBitmask: Int) : JobNode()
