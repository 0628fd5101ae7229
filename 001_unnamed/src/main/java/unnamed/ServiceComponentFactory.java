/*
 * Dagger factory for FileDownloadManager, built from a message remote source, a file manager and a
 * use case that gets file download links. get calls the three providers in that order on every
 * request and passes the results to newInstance. newInstance simply constructs the manager, so a
 * new FileDownloadManager comes back each time.
 */
package unnamed;

import dagger.internal.Factory;

public final class ServiceComponentFactory implements Factory<FileDownloadManager> {
  public final Provider2<MessageRemoteSource> messageRemoteSourceProvider;

  public final Provider2<FileManager2> fileManagerProvider;

  public final Provider2<GetFileDownloadLinkUseCase> getFileDownloadLinkUseCaseProvider;

  public ServiceComponentFactory(Provider2<MessageRemoteSource> messageRemoteSourceProvider,
      Provider2<FileManager2> fileManagerProvider,
      Provider2<GetFileDownloadLinkUseCase> getFileDownloadLinkUseCaseProvider) {
    this.messageRemoteSourceProvider = messageRemoteSourceProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.getFileDownloadLinkUseCaseProvider = getFileDownloadLinkUseCaseProvider;
  }

  public static ServiceComponentFactory create(Provider2<MessageRemoteSource> messageRemoteSourceProvider,
      Provider2<FileManager2> fileManagerProvider,
      Provider2<GetFileDownloadLinkUseCase> getFileDownloadLinkUseCaseProvider) {
    return new ServiceComponentFactory(messageRemoteSourceProvider, fileManagerProvider,
        getFileDownloadLinkUseCaseProvider);
  }

  /**
   * Static, so code that already holds the three dependencies can construct a manager without any
   * providers; get goes through here too.
   */
  public static FileDownloadManager newInstance(MessageRemoteSource messageRemoteSource,
      FileManager2 fileManager, GetFileDownloadLinkUseCase getFileDownloadLinkUseCase) {
    return new FileDownloadManager(messageRemoteSource, fileManager, getFileDownloadLinkUseCase);
  }

  @Override
  public FileDownloadManager get() {
    return newInstance(messageRemoteSourceProvider.get(), fileManagerProvider.get(),
        getFileDownloadLinkUseCaseProvider.get());
  }
}
