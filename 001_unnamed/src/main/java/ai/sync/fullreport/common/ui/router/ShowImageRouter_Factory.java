/*
 * Builds ShowImageRouter objects from a Context provider. create stores the provider, and each get
 * call reads one Context from it and passes it to newInstance, where the constructor is called.
 */
package ai.sync.fullreport.common.ui.router;

import android.content.Context;

import unnamed.TypedProvider;
import unnamed.Provider2;

public final class ShowImageRouter_Factory implements TypedProvider<ShowImageRouter> {
    private final Provider2<Context> contextProvider;

    private ShowImageRouter_Factory(Provider2<Context> provider) {
        this.contextProvider = provider;
    }

    public static ShowImageRouter_Factory create(Provider2<Context> provider) {
        return new ShowImageRouter_Factory(provider);
    }

    /**
     * Lets a caller that already holds a Context build a router without going through a provider.
     */
    public static ShowImageRouter newInstance(Context context) {
        return new ShowImageRouter(context);
    }

    public ShowImageRouter get() {
        return newInstance(this.contextProvider.get());
    }
}
