/*
 * Asks a ContactMessageModule to build a DelegatingDiffAdapter for a ContactBusinessCardItem,
 * returning it through Preconditions3.checkNotNull.
 */
package unnamed;

public final class ContactMessageAdapterProvider {
    public static DelegatingDiffAdapter provide(ContactMessageModule instance, ContactBusinessCardItem scope) {
        return Preconditions3.checkNotNull(instance.createAdapter(scope));
    }
}
