/*
 * Static provision of a DelegatingDiffAdapter. ContactListAdapterFactory combines the archived
 * contact item, header and divider delegates through createConcatAdapter, and the result passes
 * through Preconditions3.checkNotNull.
 */
package unnamed;

public final class ConcatAdapterProvider implements TypedProvider<DelegatingDiffAdapter> {
    public static DelegatingDiffAdapter provide(ContactListAdapterFactory instance, ArchivedContactItem contactItemAdapter, ArchivedContactHeaderDelegate contactHeaderItemAdapter, ArchivedDividerDelegate dividerItemAdapter) {
        return Preconditions3.checkNotNull(instance.createConcatAdapter(contactItemAdapter, contactHeaderItemAdapter, dividerItemAdapter));
    }
}
