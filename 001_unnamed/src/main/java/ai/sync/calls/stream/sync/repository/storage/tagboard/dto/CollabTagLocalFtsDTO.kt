/*
 * Declares an empty class with no properties or members.
 */
package ai.sync.calls.stream.sync.repository.storage.tagboard.dto

class CollabTagLocalFtsDTO
