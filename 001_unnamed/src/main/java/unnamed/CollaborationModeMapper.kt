/*
 * Maps an integer to an account type for Rx streams: values above 1 mean Collaboration, and 1, 0
 * or negatives mean Individual.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

object CollaborationModeMapper : Function<Int, UserPropertiesProvider.AccountType> {
    fun toMode(integer: Int): UserPropertiesProvider.AccountType {
        return if (integer > 1) UserPropertiesProvider.AccountType.Collaboration else UserPropertiesProvider.AccountType.Individual
    }

    override fun apply(t: Int): UserPropertiesProvider.AccountType {
        return toMode(t)
    }
}
