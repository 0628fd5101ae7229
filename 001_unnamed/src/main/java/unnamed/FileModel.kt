package unnamed

/** A file attached to an item: the same model as [FileEntity2]. */
typealias FileModel = FileEntity2
