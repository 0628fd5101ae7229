/*
 * Holds the argument key that full-report fragments read the entity id from.
 */
package ai.sync.fullreport.common.entities

const val EXTRA_ENTITY_ID = "entity_id"
