/*
 * Forwards all FileEventListener calls to the given object and is also an EventMarker.
 */
package unnamed

class ContactFileListDelegate(contactFileListNavigation: FileEventListener) : FileEventListener by contactFileListNavigation,
  EventMarker
