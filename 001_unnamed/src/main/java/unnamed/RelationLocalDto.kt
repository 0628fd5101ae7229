package unnamed

/**
 * The DAOs' and mappers' name for RelationLocalDTO, the relation a price proposal belongs to.
 */
typealias RelationLocalDto = RelationLocalDTO
