package unnamed

/** The account entries of the sync stream as the user's profile. */
class AccountMapper {
    /** The profiles that the stream entries hold; entries holding anything else are left out. */
    fun toUserProfiles(entities: List<HasUuidAndType>): List<UserProfile> =
        entities.filterIsInstance<StreamItemDC>().mapNotNull { it.getItem() as? UserProfile }
}
