/*
 * Binds the ActivityProviders base to FilesIssuesActivity and adds no members of its own.
 */
package unnamed

import ai.sync.calls.file.feature.issues.FilesIssuesActivity

class FilesIssuesPresenter : ActivityProviders<FilesIssuesActivity>()
