package unnamed

import ai.sync.calls.common.data.contacts.local.ContactNumberDTO
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

fun ContactNumberDao.findByPhones(phones: List<String>): Single<List<ContactNumberDTO>> {
    // Lookups run in chunks of at most 999 phones whose results are concatenated. For example,
    // 2500 phones take three queries of 999, 999 and 502; if nothing is emitted, the result is an
    // empty list.
    return if (phones.size > 999) {
        Observable.fromIterable(phones.chunked(999))
            .k0 { findByPhonesList(it) }
            .reduce { l1, l2 -> l1 + l2 }
            .toSingleOrDefault(listOf())
    } else {
        findByPhonesList(phones)
    }
}
