package ai.sync.fullreport.person_details.entities

/**
 * Marks an entity that a search over events may return.
 */
interface ISearchable
