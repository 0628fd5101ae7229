package unnamed

import javax.inject.Scope

/** Dagger scope: one instance per activity component. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
