/*
 * Builds a new BoardColumnSync for injection from a BaseListProvider, a BoardApi and a
 * UserSessionStorage, each drawn from its own provider on every get(). There is no module here:
 * newInstance calls the constructor directly, and get() only supplies its three arguments.
 */
package unnamed;

public final class ProviderFactory3 implements TypedProvider<BoardColumnSync>
{
     public final Provider2<BaseListProvider> firstProvider;
     public final Provider2<BoardApi> secondProvider;
     public final Provider2<UserSessionStorage> thirdProvider;

    public ProviderFactory3(Provider2<BaseListProvider> firstProvider, Provider2<BoardApi> secondProvider, Provider2<UserSessionStorage> thirdProvider)
    {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public static ProviderFactory3 create(Provider2<BaseListProvider> firstProvider, Provider2<BoardApi> secondProvider, Provider2<UserSessionStorage> thirdProvider)
    {
        return new ProviderFactory3(firstProvider, secondProvider, thirdProvider);
    }

    /**
     * A plain constructor call, so no null check is needed: new never yields null.
     */
    public static BoardColumnSync newInstance(BaseListProvider firstProvider, BoardApi secondProvider, UserSessionStorage thirdProvider)
    {
        return new BoardColumnSync(firstProvider, secondProvider, thirdProvider);
    }

    @Override
    public BoardColumnSync get()
    {
        // The three providers are queried left to right, so if the BaseListProvider throws, the
        // other two are never fetched.
        return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
    }
    }
