/*
 * Declares an empty class with no members or Room annotations.
 */
package ai.sync.calls.stream.migration.database.dao.tag.local

class TagLocalFtsDTO
