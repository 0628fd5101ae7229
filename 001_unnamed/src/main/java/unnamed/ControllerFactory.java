/*
 * Assembles a ContactFilesViewModel from twelve dependencies, keeping one provider per dependency.
 * get asks every provider for its value and hands all twelve, in a fixed order, to the static
 * provide. provide passes them unchanged to the ViewModel constructor. create is a static
 * equivalent of the constructor and takes the same providers in the same order. Nothing is cached
 * here, so each get builds a new ViewModel and calls every provider again.
 */
package unnamed;

import android.content.Context;

public final class ControllerFactory implements TypedProvider<ContactFilesViewModel> {
    public final Provider2<Context> context;

    public final Provider2<ContactLinkChanges> contactLinkChanges;

    public final Provider2<FileRepository2> fileRepository;

    public final Provider2<ShareIntentBuilder> shareIntentBuilder;

    public final Provider2<OpenWithUseCase> openWithUseCase;

    public final Provider2<FileRemover> fileRemover;

    public final Provider2<DeleteFileUseCase> deleteFileUseCase;

    public final Provider2<FileSyncService> fileSyncService;

    public final Provider2<ContactSourceRepository> contactSourceRepository;

    public final Provider2<FileUploadPresenter> fileUploadPresenter;

    public final Provider2<FilePreviewController> filePreviewController;

    public final Provider2<EventTracker2> eventTracker;

    /**
     * Only stores the providers and calls none of them, so no dependency is requested until get
     * runs.
     */
    public ControllerFactory(Provider2<Context> context, Provider2<ContactLinkChanges> contactLinkChanges,
            Provider2<FileRepository2> fileRepository, Provider2<ShareIntentBuilder> shareIntentBuilder,
            Provider2<OpenWithUseCase> openWithUseCase, Provider2<FileRemover> fileRemover,
            Provider2<DeleteFileUseCase> deleteFileUseCase, Provider2<FileSyncService> fileSyncService,
            Provider2<ContactSourceRepository> contactSourceRepository,
            Provider2<FileUploadPresenter> fileUploadPresenter, Provider2<FilePreviewController> filePreviewController,
            Provider2<EventTracker2> eventTracker) {
        this.context = context;
        this.contactLinkChanges = contactLinkChanges;
        this.fileRepository = fileRepository;
        this.shareIntentBuilder = shareIntentBuilder;
        this.openWithUseCase = openWithUseCase;
        this.fileRemover = fileRemover;
        this.deleteFileUseCase = deleteFileUseCase;
        this.fileSyncService = fileSyncService;
        this.contactSourceRepository = contactSourceRepository;
        this.fileUploadPresenter = fileUploadPresenter;
        this.filePreviewController = filePreviewController;
        this.eventTracker = eventTracker;
    }

    /**
     * Static entry point with the same twelve providers, in the same order as the constructor.
     */
    public static ControllerFactory create(Provider2<Context> context,
            Provider2<ContactLinkChanges> contactLinkChanges, Provider2<FileRepository2> fileRepository,
            Provider2<ShareIntentBuilder> shareIntentBuilder, Provider2<OpenWithUseCase> openWithUseCase,
            Provider2<FileRemover> fileRemover, Provider2<DeleteFileUseCase> deleteFileUseCase,
            Provider2<FileSyncService> fileSyncService, Provider2<ContactSourceRepository> contactSourceRepository,
            Provider2<FileUploadPresenter> fileUploadPresenter, Provider2<FilePreviewController> filePreviewController,
            Provider2<EventTracker2> eventTracker) {
        return new ControllerFactory(context, contactLinkChanges, fileRepository, shareIntentBuilder, openWithUseCase, fileRemover,
                deleteFileUseCase, fileSyncService, contactSourceRepository, fileUploadPresenter, filePreviewController, eventTracker);
    }

    /**
     * Works on values that are already resolved and forwards them in the same order to the
     * ContactFilesViewModel constructor. It can be used without any providers.
     */
    public static ContactFilesViewModel provide(Context context, ContactLinkChanges contactLinkChanges,
            FileRepository2 fileRepository, ShareIntentBuilder shareIntentBuilder, OpenWithUseCase openWithUseCase,
            FileRemover fileRemover, DeleteFileUseCase deleteFileUseCase, FileSyncService fileSyncService,
            ContactSourceRepository contactSourceRepository, FileUploadPresenter fileUploadPresenter,
            FilePreviewController filePreviewController, EventTracker2 eventTracker) {
        return new ContactFilesViewModel(context, contactLinkChanges, fileRepository, shareIntentBuilder, openWithUseCase,
                fileRemover, deleteFileUseCase, fileSyncService, contactSourceRepository, fileUploadPresenter, filePreviewController, eventTracker);
    }

    @Override
    public ContactFilesViewModel get() {
        // Java evaluates these arguments left to right, so context is requested first and
        // eventTracker last. A provider that throws stops the later providers from being called.
        return provide(context.get(), contactLinkChanges.get(), fileRepository.get(), shareIntentBuilder.get(),
                openWithUseCase.get(), fileRemover.get(), deleteFileUseCase.get(), fileSyncService.get(),
                contactSourceRepository.get(), fileUploadPresenter.get(), filePreviewController.get(), eventTracker.get());
    }
}
