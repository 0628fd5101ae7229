/*
 * Wraps a SearchFragment as a SearchRouter and adds no members.
 */
package unnamed

import ai.sync.calls.search.base.SearchFragment

class SearchFragmentHolder(val fragment: SearchFragment) : SearchRouter
