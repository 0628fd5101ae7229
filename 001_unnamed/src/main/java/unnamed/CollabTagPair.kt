package unnamed

/** A tag board item link with its column: CollabTagLocalDTO, under the name the DAOs use. */
typealias CollabTagPair = CollabTagLocalDTO
