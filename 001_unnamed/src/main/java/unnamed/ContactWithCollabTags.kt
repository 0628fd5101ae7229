/*
 * Pairs one Contact with lists of CollabTag2 tags and CollabTagLink links.
 */
package unnamed

data class ContactWithCollabTags(
  val contact: Contact,
  val tags: List<CollabTag2>,
  val tagLinks: List<CollabTagLink>)
