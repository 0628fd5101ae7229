package ai.sync.fullreport.common.ui.router;

import android.content.Context;

import unnamed.pe6;
import unnamed.szc;

public final class ShowOrganizationRouter_Factory implements pe6<ShowOrganizationRouter> {
    private final szc<Context> contextProvider;

    private ShowOrganizationRouter_Factory(szc<Context> provider) {
        this.contextProvider = provider;
    }

    public static ShowOrganizationRouter_Factory create(szc<Context> provider) {
        return new ShowOrganizationRouter_Factory(provider);
    }

    public static ShowOrganizationRouter newInstance(Context context) {
        return new ShowOrganizationRouter(context);
    }

    /**
     * Builds a new router on every call from whatever context the provider returns at that moment;
     * nothing is cached here.
     */
    public ShowOrganizationRouter get() {
        return newInstance(this.contextProvider.get());
    }
}
