package unnamed

/**
 * A step of a workspace sync, under the name the syncers use for it: it runs for one workspace
 * and completes when that workspace is done.
 */
typealias BusinessCardSyncSource = WorkspaceCompletableAction
