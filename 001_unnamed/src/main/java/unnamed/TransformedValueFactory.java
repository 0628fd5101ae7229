package unnamed;

/**
 * Provides the adapter built by the module; checkNotNull rejects a null result.
 */
public final class TransformedValueFactory implements TypedProvider<DelegatingDiffAdapter> {
  public static DelegatingDiffAdapter provideAdapter(TaskListModule module, TaskListItem callback) {
    return Preconditions3.checkNotNull(module.createAdapter(callback));
  }
}
