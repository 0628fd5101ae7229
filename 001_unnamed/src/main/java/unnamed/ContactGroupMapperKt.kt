package unnamed

/**
 * Returns a copy in which every contact in every column has passed through withoutRemovedItems.
 */
fun CollabBoardColumnData.mapGroupsToIds(): CollabBoardColumnData {
  return copy(columnData = columnData.map { it.copy(contacts = it.contacts.map { contact -> contact.withoutRemovedItems() }) })
}
