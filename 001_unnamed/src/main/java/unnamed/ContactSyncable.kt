/*
 * Groups ContactPhoneRepository under a sync-facing name without adding members.
 */
package unnamed

interface ContactSyncable : ContactPhoneRepository
