package unnamed

import ai.sync.calls.common.data.contacts.local.ContactDTO

/** ContactDao.getContactInfos' rows: the local contact rows. */
typealias LocalContactInfo = ContactDTO
