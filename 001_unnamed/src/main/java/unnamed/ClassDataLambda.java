/*
 * Function0 that, when invoked, passes its stored KClassImpl.Data to KClassImpl.Data.k and returns
 * the result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KClassImpl;

public class ClassDataLambda implements Function0 {
    public final KClassImpl.Data $data;

    public ClassDataLambda(KClassImpl.Data $proto) {
        this.$data = $proto;
    }

    @Override
    public Object invoke() {
        return KClassImpl.Data.k(this.$data);
    }
}
