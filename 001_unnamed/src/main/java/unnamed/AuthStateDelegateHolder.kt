/*
 * Returns no auth state delegate: getAuthStateDelegate always gives null.
 */
package unnamed

import ai.sync.fullreport.person_details.abstractions.IAuthStateDelegate

class AuthStateDelegateHolder {

    fun getAuthStateDelegate(): IAuthStateDelegate? {
        return null
    }
}
