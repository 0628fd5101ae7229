/*
 * Merges SearchInputContract and Clearable into a single type and adds no members of its own.
 */
package unnamed

interface CombinedCallbacks : SearchInputContract, Clearable {}
