package unnamed

// Status code 2 marks a deleted item
fun SyncStatusDTO.isDeleted(): Boolean = syncStatusCode == 2
