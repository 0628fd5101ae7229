/*
 * Builds ExportContactsScheduler instances for dependency injection from three providers: a
 * context, a TagBoardRepository and the export use case. get asks each provider for a value on
 * every call and hands the values to newInstance, so every call returns a new scheduler.
 */
package unnamed;

import ai.sync.calls.phonebook.ExportContactsScheduler;
import ai.sync.calls.phonebook.ExportContactsToPhoneBookUseCase;

import android.content.Context;

public final class ExportContactsToPhoneBookFactory implements TypedProvider<ExportContactsScheduler> {
    public final Provider2<Context> contextProvider;
    public final Provider2<TagBoardRepository> dataProvider;
    public final Provider2<ExportContactsToPhoneBookUseCase> exportUseCaseProvider;

    public ExportContactsToPhoneBookFactory(Provider2<Context> contextProvider,
            Provider2<TagBoardRepository> dataProvider,
            Provider2<ExportContactsToPhoneBookUseCase> exportUseCaseProvider) {
        this.contextProvider = contextProvider;
        this.dataProvider = dataProvider;
        this.exportUseCaseProvider = exportUseCaseProvider;
    }

    @Override
    public ExportContactsScheduler get() {
        // The providers are read in the same order as the scheduler's constructor parameters.
        return newInstance(contextProvider.get(), dataProvider.get(), exportUseCaseProvider.get());
    }

    /**
     * Only stores the providers; none is read until get is called.
     */
    public static ExportContactsToPhoneBookFactory create(Provider2<Context> contextProvider,
            Provider2<TagBoardRepository> dataProvider,
            Provider2<ExportContactsToPhoneBookUseCase> exportUseCaseProvider) {
        return new ExportContactsToPhoneBookFactory(contextProvider, dataProvider, exportUseCaseProvider);
    }

    /**
     * Lets callers that already hold the three dependencies build a scheduler without going
     * through providers.
     */
    public static ExportContactsScheduler newInstance(Context context,
            TagBoardRepository dataProvider,
            ExportContactsToPhoneBookUseCase exportUseCase) {
        return new ExportContactsScheduler(context, dataProvider, exportUseCase);
    }
}
