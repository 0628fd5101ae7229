package ai.sync.fullreport.common.ui.router;

import android.content.Context;

import unnamed.pe6;
import unnamed.szc;

public final class ShowImageRouter_Factory implements pe6<ShowImageRouter> {
    private final szc<Context> contextProvider;

    private ShowImageRouter_Factory(szc<Context> provider) {
        this.contextProvider = provider;
    }

    public static ShowImageRouter_Factory create(szc<Context> provider) {
        return new ShowImageRouter_Factory(provider);
    }

    public static ShowImageRouter newInstance(Context context) {
        return new ShowImageRouter(context);
    }

    /**
     * Each call reads the context provider and constructs a new router, so callers never share an
     * instance through this factory.
     */
    public ShowImageRouter get() {
        return newInstance(this.contextProvider.get());
    }
}
