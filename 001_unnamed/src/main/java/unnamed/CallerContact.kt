package unnamed

import ai.sync.calls.stream.migration.network.syncronizer.contact.ContactRemoteDTO

/**
 * Any of the three contact sources may be null; callers never is. localContact defaults to null.
 */
data class CallerContact(
  var contact: ContactRemoteDTO?,
  var callers: List<CallerInfoDTO>,
  var deviceContact: SimpleDeviceContact?,
  var localContact: ExtendedContactLocalDTO? = null,
)
