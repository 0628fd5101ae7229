/*
 * Produces ShowOrganizationRouter objects. The factory keeps a Context provider, and get reads one
 * Context from it on each call and forwards it to newInstance, the single place the constructor is
 * called.
 */
package ai.sync.fullreport.common.ui.router;

import android.content.Context;

import unnamed.TypedProvider;
import unnamed.Provider2;

public final class ShowOrganizationRouter_Factory implements TypedProvider<ShowOrganizationRouter> {
    private final Provider2<Context> contextProvider;

    private ShowOrganizationRouter_Factory(Provider2<Context> provider) {
        this.contextProvider = provider;
    }

    public static ShowOrganizationRouter_Factory create(Provider2<Context> provider) {
        return new ShowOrganizationRouter_Factory(provider);
    }

    public static ShowOrganizationRouter newInstance(Context context) {
        return new ShowOrganizationRouter(context);
    }

    /**
     * Reads the provider again on every call rather than caching a router.
     */
    public ShowOrganizationRouter get() {
        return newInstance(this.contextProvider.get());
    }
}
