/*
 * Receives a search key and a selected contact meeting from a search view.
 */
package unnamed

interface SearchCallbacks {
  fun onSearch(searchKey: String)
  fun onMeetingSelected(contactMeetingInfo: ContactMeetingInfo)
}
