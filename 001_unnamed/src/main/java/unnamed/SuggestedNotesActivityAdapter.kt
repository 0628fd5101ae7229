/*
 * Specializes ActivityProviders for SuggestedNotesActivity and adds no members of its own.
 */
package unnamed

import ai.sync.calls.search.suggestion.notes.SuggestedNotesActivity

class SuggestedNotesActivityAdapter : ActivityProviders<SuggestedNotesActivity>()
