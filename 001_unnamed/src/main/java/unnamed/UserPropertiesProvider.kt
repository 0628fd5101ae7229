package unnamed

interface UserPropertiesProvider {

    /** One workspace is Individual, more is Collaboration; the name is what analytics sends. */
    enum class AccountType {
        Individual,
        Collaboration;

        fun analyticsName(): String = name
    }
}
