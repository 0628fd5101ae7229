package unnamed

/**
 * The workspaces' entry in the sync's network map (EntityType.WORKSPACE). A workspace is created on
 * the server when the user makes it (WorkspaceRepository.createWorkspace) and its changes come back
 * through the stream; no entity of this type waits to be sent, so this sends nothing.
 */
class WorkspaceNetworkRepository : EntityRemover by EntityRemover.empty()
