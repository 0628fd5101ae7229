/*
 * Builds BusinessCardMessageSynchronizer instances from four dependencies: a Context, user session
 * storage, the business card message API and its DAO. Each is held as a provider and resolved when
 * get runs. The constructor, create, provide and the synchronizer constructor share one parameter
 * order. A new synchronizer is returned on each call.
 */
package unnamed;

import android.content.Context;

public final class ServiceProvider implements TypedProvider<BusinessCardMessageSynchronizer> {
    public final Provider2<Context> contextProvider;
    /**
     * Despite its name, this holds the BusinessCardMessageDao provider, which is passed last to
     * the synchronizer.
     */
    public final Provider2<BusinessCardMessageDao> boardDaoProvider;
    public final Provider2<BusinessCardMessageApi> businessCardMessageApiProvider;
    public final Provider2<UserSessionStorage> userSessionStorageProvider;

    /**
     * Parameters are assigned by type rather than declaration order. The four types are distinct,
     * so a wrong order will not compile.
     */
    public ServiceProvider(Provider2<Context> provider2, Provider2<UserSessionStorage> provider22, Provider2<BusinessCardMessageApi> provider23, Provider2<BusinessCardMessageDao> provider24) {
        this.contextProvider = provider2;
        this.userSessionStorageProvider = provider22;
        this.businessCardMessageApiProvider = provider23;
        this.boardDaoProvider = provider24;
    }

    public static ServiceProvider create(Provider2<Context> provider2, Provider2<UserSessionStorage> provider22, Provider2<BusinessCardMessageApi> provider23, Provider2<BusinessCardMessageDao> provider24) {
        return new ServiceProvider(provider2, provider22, provider23, provider24);
    }

    public static BusinessCardMessageSynchronizer provide(Context context, UserSessionStorage userSessionStorage, BusinessCardMessageApi businessCardMessageApi, BusinessCardMessageDao boardDao) {
        return new BusinessCardMessageSynchronizer(context, userSessionStorage, businessCardMessageApi, boardDao);
    }

    @Override
    public BusinessCardMessageSynchronizer get() {
        // All four providers are resolved on every call, in the synchronizer's constructor order.
        return provide(this.contextProvider.get(), this.userSessionStorageProvider.get(), this.businessCardMessageApiProvider.get(), this.boardDaoProvider.get());
    }
}
