package unnamed

/** The app's permission checks, under the name the use-case callers give them. */
typealias CheckPermissionUseCase = PermissionState
