/*
 * Supplies a DateFormatter built from an Application. Each get call pulls the Application from the
 * wrapped provider and constructs a new formatter. Nothing is cached here.
 */
package unnamed;

import android.app.Application;

public final class ApplicationProvider implements TypedProvider<DateFormatter> {
    public final Provider2<Application> applicationProvider;

    public static ApplicationProvider create(Provider2<Application> provider2) {
        return new ApplicationProvider(provider2);
    }

    public static DateFormatter provide(Application application) {
        return new DateFormatter(application);
    }

    public ApplicationProvider(Provider2<Application> provider2) {
        this.applicationProvider = provider2;
    }

    @Override
    public DateFormatter get() {
        // The Application is resolved lazily, at the moment a formatter is requested.
        return provide(this.applicationProvider.get());
    }
}
