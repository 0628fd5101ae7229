/*
 * Kotlin Function0 adapter: each invoke passes the held SubstitutingScope to the static method
 * SubstitutingScope.j and returns the result unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.SubstitutingScope;

public class ScopeSupplier implements Function0 {

    public final SubstitutingScope scope;

    public ScopeSupplier(SubstitutingScope scope) {
        this.scope = scope;
    }

    @Override
    public Object invoke() {
        return SubstitutingScope.j(this.scope);
    }
}
