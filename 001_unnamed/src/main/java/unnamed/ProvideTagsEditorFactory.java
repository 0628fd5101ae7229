/*
 * Supplies a TagsEditor for an AfterCallFragment through a FragmentModule, and passes the module's
 * result through checkNotNullFromProvides.
 */
package unnamed;

public final class ProvideTagsEditorFactory implements TypedProvider<TagsEditor> {
  public final FragmentModule module;

  public final Provider2<AfterCallFragment> fragmentProvider;

  public final Provider2<CallTagsViewModel> viewModelProvider;

  public ProvideTagsEditorFactory(FragmentModule module, Provider2<AfterCallFragment> fragmentProvider,
      Provider2<CallTagsViewModel> viewModelProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public TagsEditor get() {
    // Only the fragment is resolved here. The view-model provider is handed on unresolved, so the
    // module decides when, or whether, to obtain a CallTagsViewModel.
    return provideTagsEditor(module, fragmentProvider.get(), viewModelProvider);
  }

  public static ProvideTagsEditorFactory create(FragmentModule module,
      Provider2<AfterCallFragment> fragmentProvider, Provider2<CallTagsViewModel> viewModelProvider) {
    return new ProvideTagsEditorFactory(module, fragmentProvider, viewModelProvider);
  }

  /**
   * The parameter is typed Provider3, and the Provider2 held by the factory is accepted there as
   * is.
   */
  public static TagsEditor provideTagsEditor(FragmentModule instance, AfterCallFragment fragment,
      Provider3<CallTagsViewModel> ownerProvider) {
    return Preconditions3.checkNotNullFromProvides(instance.provideTagsEditor(fragment, ownerProvider));
  }
}
