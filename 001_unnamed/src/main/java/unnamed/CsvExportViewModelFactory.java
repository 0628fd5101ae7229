/*
 * Factory that builds a new CsvExportViewModel on every get call. The exporter and the Context are
 * resolved at once, while the CompositeDisposable provider is passed along unresolved. The view
 * model can then fetch disposables later, each time it asks for them.
 */
package unnamed;

import android.content.Context;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public final class CsvExportViewModelFactory implements TypedProvider<CsvExportViewModel> {
    public final Provider2<ContactsExporter> exporterProvider;
    public final Provider2<Context> contextProvider;
    public final Provider2<CompositeDisposable> disposablesProvider;

    public CsvExportViewModelFactory(Provider2<ContactsExporter> exporterProvider, Provider2<Context> contextProvider, Provider2<CompositeDisposable> provider3) {
        this.exporterProvider = exporterProvider;
        this.contextProvider = contextProvider;
        this.disposablesProvider = provider3;
    }

    @Override
    public CsvExportViewModel get() {
        // The third argument is the provider itself, not a value from it, so resolving disposables
        // is left to the view model.
        return newInstance(this.exporterProvider.get(), this.contextProvider.get(), this.disposablesProvider);
    }

    public static CsvExportViewModelFactory create(Provider2<ContactsExporter> exporterProvider, Provider2<Context> contextProvider, Provider2<CompositeDisposable> provider3) {
        return new CsvExportViewModelFactory(exporterProvider, contextProvider, provider3);
    }

    public static CsvExportViewModel newInstance(ContactsExporter contactsExporter, Context context, Provider3<CompositeDisposable> disposables) {
        // The method reference disposables::get adapts the provider to the constructor's parameter
        // type. Each call the view model makes on it reaches the provider again.
        return new CsvExportViewModel(contactsExporter, context, disposables::get);
    }
}
