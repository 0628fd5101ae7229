package unnamed

import ai.sync.calls.file.feature.suggestion.SuggestedFilesActivity

/**
 * Binds ActivityProviders to SuggestedFilesActivity and adds no members of its own.
 */
class SuggestedFilesRoute : ActivityProviders<SuggestedFilesActivity>()
