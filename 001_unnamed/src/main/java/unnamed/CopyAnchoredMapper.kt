/*
 * Takes a contact uuid and syncs that contact through the use case's contactInfoUseCase, with the
 * sync flag passed through. It emits the same uuid after the sync completes.
 */
package unnamed

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class CopyAnchoredMapper(
    private val copyUseCase: ContactCopyUseCase,
    private val sync: Boolean
) : Function<String, SingleSource<out String>> {
    override fun apply(t: String): SingleSource<out String> {
        val contactUuid = t
        return with(copyUseCase) {
            contactInfoUseCase.syncContactByUuid(contactUuid, sync)
                .toSingle { contactUuid }
        }
    }
}
