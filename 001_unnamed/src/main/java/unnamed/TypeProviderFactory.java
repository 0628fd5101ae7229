/*
 * Builds a DiffAdapter by calling buildAdapterView on the given view model with the list, then
 * passing the result through ProvisionChecks.checkProvided.
 */
package unnamed;

public final class TypeProviderFactory implements TypedProvider<DiffAdapter> {
    public static DiffAdapter provide(AdapterViewModelProvider genericViewModel,
            KeepShowingItem list) {
        return ProvisionChecks.checkProvided(genericViewModel.buildAdapterView(list));
    }
}
