/*
 * Builds the DelegatingDiffAdapter through module.adapterSet and returns it through
 * Preconditions3.checkNotNull.
 */
package unnamed;

public final class TransformedValueFactory {
  public static DelegatingDiffAdapter provideAdapter(TaskListModule module, TaskListItem callback) {
    return Preconditions3.checkNotNull(module.adapterSet(callback));
  }
}
