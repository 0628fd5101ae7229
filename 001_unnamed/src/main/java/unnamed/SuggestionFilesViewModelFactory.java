/*
 * Creates a SuggestionFilesViewModel from five dependencies, each behind its own provider. The
 * providers are stored at construction and resolved only in get, which reads each one once and
 * forwards the values to newInstance. newInstance calls the view model constructor directly. Every
 * get therefore builds a separate view model from whatever instances the providers return at that
 * moment.
 */
package unnamed;

import android.content.Context;

public final class SuggestionFilesViewModelFactory implements TypedProvider<SuggestionFilesViewModel> {
  public final Provider2<Context> contextProvider;

  public final Provider2<SuggestionSearchUseCase> searchUseCaseProvider;

  public final Provider2<FileStatusAssembler> fileStatusAssemblerProvider;

  public final Provider2<ContactItemMapper3> contactItemMapperProvider;

  public final Provider2<FilePreviewController> filePreviewControllerProvider;

  /**
   * Stores the providers without resolving them, so building this factory creates no dependency.
   */
  public SuggestionFilesViewModelFactory(Provider2<Context> contextProvider,
      Provider2<SuggestionSearchUseCase> searchUseCaseProvider,
      Provider2<FileStatusAssembler> fileStatusAssemblerProvider,
      Provider2<ContactItemMapper3> contactItemMapperProvider,
      Provider2<FilePreviewController> filePreviewControllerProvider) {
    this.contextProvider = contextProvider;
    this.searchUseCaseProvider = searchUseCaseProvider;
    this.fileStatusAssemblerProvider = fileStatusAssemblerProvider;
    this.contactItemMapperProvider = contactItemMapperProvider;
    this.filePreviewControllerProvider = filePreviewControllerProvider;
  }

  public static SuggestionFilesViewModelFactory create(Provider2<Context> contextProvider,
      Provider2<SuggestionSearchUseCase> searchUseCaseProvider,
      Provider2<FileStatusAssembler> fileStatusAssemblerProvider,
      Provider2<ContactItemMapper3> contactItemMapperProvider,
      Provider2<FilePreviewController> filePreviewControllerProvider) {
    return new SuggestionFilesViewModelFactory(contextProvider, searchUseCaseProvider, fileStatusAssemblerProvider,
        contactItemMapperProvider, filePreviewControllerProvider);
  }

  /**
   * Parameter order mirrors the view model constructor, and no null checks are done here.
   */
  public static SuggestionFilesViewModel newInstance(Context context, SuggestionSearchUseCase searchUseCase,
      FileStatusAssembler fileStatusAssembler, ContactItemMapper3 contactItemMapper,
      FilePreviewController filePreviewController) {
    return new SuggestionFilesViewModel(context, searchUseCase, fileStatusAssembler, contactItemMapper,
        filePreviewController);
  }

  @Override
  public SuggestionFilesViewModel get() {
    // Providers are resolved left to right, context first, and each get repeats all five lookups.
    return newInstance(contextProvider.get(), searchUseCaseProvider.get(), fileStatusAssemblerProvider.get(), contactItemMapperProvider.get(), filePreviewControllerProvider.get());
  }
}
