/*
 * Supplies an UploadFileResult for injection: get() takes a MatchFieldFragment from the importer
 * provider and passes it to provideImporter, which returns the module's readKeyFields result
 * passed through Preconditions3.checkNotNull.
 */
package unnamed;

public final class ImportCsvFactory implements TypedProvider<UploadFileResult>
{
     public final ImportCsvViewModelProvider module;
     public final Provider2<ai.sync.calls.import_csv.MatchFieldFragment> importer;

    public ImportCsvFactory(ImportCsvViewModelProvider module, Provider2<ai.sync.calls.import_csv.MatchFieldFragment> importer)
    {
        this.module = module;
        this.importer = importer;
    }

    public static ImportCsvFactory create(ImportCsvViewModelProvider module, Provider2<ai.sync.calls.import_csv.MatchFieldFragment> importer)
    {
        return new ImportCsvFactory(module, importer);
    }

    public static UploadFileResult provideImporter(ImportCsvViewModelProvider module, ai.sync.calls.import_csv.MatchFieldFragment importer)
    {
        return Preconditions3.checkNotNull(module.readKeyFields(importer));
    }

    @Override
    public UploadFileResult get()
    {
        // Each get() fetches a fragment from the provider and calls readKeyFields again; nothing
        // is cached here.
        return provideImporter(module, importer.get());
    }
    }
