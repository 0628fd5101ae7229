package unnamed

/** Archives contacts and undoes it: ArchiveContactUseCase, under the name its Kotlin callers use. */
internal typealias ContactDeletionCoordinator = ArchiveContactUseCase
