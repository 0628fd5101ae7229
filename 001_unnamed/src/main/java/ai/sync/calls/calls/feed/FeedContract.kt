package ai.sync.calls.calls.feed

import unnamed.ContactAssignmentApi

/** What the feed's contact dialogs (move, assign, archive) call on the feed's view model. */
interface FeedContract : ContactAssignmentApi
