/*
 * Creates the ContractDetailsAdapter through module.createAdapter with the formatter and listener,
 * and returns it through Preconditions3.checkNotNull.
 */
package unnamed;

public final class ItemFactory implements TypedProvider<ContractDetailsAdapter> {
  public static ContractDetailsAdapter provideAdapter(ContractModule module, ContactDisplayFormatter styleProvider, ProposalActionListener callback) {
    return Preconditions3.checkNotNull(module.createAdapter(styleProvider, callback));
  }
}
