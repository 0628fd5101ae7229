package unnamed

/**
 * Supplies TeamMembersSource as the entity class to the generic adapter factory base, returning
 * one stored Class reference.
 */
class ColumnEntityProvider : BaseAdapterFactory<PickTeamMemberFragment2, TeamMembersSource, ItemListSource>() {
    private val entityClass = TeamMembersSource::class.java
    public override fun getEntityClass(): Class<TeamMembersSource> {
        return entityClass
    }
}
