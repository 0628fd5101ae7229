/*
 * Combines Attachment and ContactCardProvider into one type, adding no members of its own.
 */
package unnamed

interface PriceProposalCallbacks : Attachment, ContactCardProvider
