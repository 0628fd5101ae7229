/*
 * Builds a MediaPreviewDispatcher from a Context, a download-link use case and six image or
 * thumbnail loaders. Only the context and the use case are read from their providers in get. The
 * six loader providers are passed on unresolved, so the dispatcher decides when to obtain each
 * loader. Every get call builds a new dispatcher.
 */
package unnamed;

import android.content.Context;

public final class MediaPreviewDispatcherFactory implements TypedProvider<MediaPreviewDispatcher> {
  public final Provider2<Context> contextProvider;

  public final Provider2<GetFileDownloadLinkUseCase> getFileDownloadLinkUseCaseProvider;

  public final Provider2<ThumbnailImageLoader> thumbnailImageLoaderProvider;

  public final Provider2<FileImageLoader> fileImageLoaderProvider;

  public final Provider2<ThumbnailLoader> thumbnailLoaderProvider;

  public final Provider2<PdfThumbnailLoader> pdfThumbnailLoaderProvider;

  public final Provider2<PreviewImageLoader> previewImageLoaderProvider;

  public final Provider2<GlideImageLoader> glideImageLoaderProvider;

  /**
   * The constructor only stores the eight providers. The parameter order here must match create,
   * newInstance and get.
   */
  public MediaPreviewDispatcherFactory(Provider2<Context> contextProvider,
      Provider2<GetFileDownloadLinkUseCase> getFileDownloadLinkUseCaseProvider,
      Provider2<ThumbnailImageLoader> thumbnailImageLoaderProvider, Provider2<FileImageLoader> fileImageLoaderProvider,
      Provider2<ThumbnailLoader> thumbnailLoaderProvider, Provider2<PdfThumbnailLoader> pdfThumbnailLoaderProvider,
      Provider2<PreviewImageLoader> previewImageLoaderProvider, Provider2<GlideImageLoader> glideImageLoaderProvider) {
    this.contextProvider = contextProvider;
    this.getFileDownloadLinkUseCaseProvider = getFileDownloadLinkUseCaseProvider;
    this.thumbnailImageLoaderProvider = thumbnailImageLoaderProvider;
    this.fileImageLoaderProvider = fileImageLoaderProvider;
    this.thumbnailLoaderProvider = thumbnailLoaderProvider;
    this.pdfThumbnailLoaderProvider = pdfThumbnailLoaderProvider;
    this.previewImageLoaderProvider = previewImageLoaderProvider;
    this.glideImageLoaderProvider = glideImageLoaderProvider;
  }

  public static MediaPreviewDispatcherFactory create(Provider2<Context> contextProvider,
      Provider2<GetFileDownloadLinkUseCase> getFileDownloadLinkUseCaseProvider,
      Provider2<ThumbnailImageLoader> thumbnailImageLoaderProvider, Provider2<FileImageLoader> fileImageLoaderProvider,
      Provider2<ThumbnailLoader> thumbnailLoaderProvider, Provider2<PdfThumbnailLoader> pdfThumbnailLoaderProvider,
      Provider2<PreviewImageLoader> previewImageLoaderProvider, Provider2<GlideImageLoader> glideImageLoaderProvider) {
    return new MediaPreviewDispatcherFactory(contextProvider, getFileDownloadLinkUseCaseProvider, thumbnailImageLoaderProvider, fileImageLoaderProvider, thumbnailLoaderProvider, pdfThumbnailLoaderProvider, previewImageLoaderProvider, glideImageLoaderProvider);
  }

  /**
   * The six loader parameters are Provider3 instances, not resolved values. get passes its
   * Provider2 fields in directly, which compiles only because a Provider2 can be used as a
   * Provider3.
   */
  public static MediaPreviewDispatcher newInstance(Context context,
      GetFileDownloadLinkUseCase getFileDownloadLinkUseCase, Provider3<ThumbnailImageLoader> thumbnailImageLoaderProvider,
      Provider3<FileImageLoader> fileImageLoaderProvider, Provider3<ThumbnailLoader> thumbnailLoaderProvider,
      Provider3<PdfThumbnailLoader> pdfThumbnailLoaderProvider, Provider3<PreviewImageLoader> previewImageLoaderProvider,
      Provider3<GlideImageLoader> glideImageLoaderProvider) {
    return new MediaPreviewDispatcher(context, getFileDownloadLinkUseCase, thumbnailImageLoaderProvider, fileImageLoaderProvider, thumbnailLoaderProvider, pdfThumbnailLoaderProvider, previewImageLoaderProvider, glideImageLoaderProvider);
  }

  @Override
  public MediaPreviewDispatcher get() {
    // Only the first two providers are read here. The other six pass through untouched, so this
    // call does not create any of the loaders itself.
    return newInstance(contextProvider.get(), getFileDownloadLinkUseCaseProvider.get(), thumbnailImageLoaderProvider, fileImageLoaderProvider, thumbnailLoaderProvider, pdfThumbnailLoaderProvider, previewImageLoaderProvider, glideImageLoaderProvider);
  }
}
