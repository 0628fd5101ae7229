package unnamed

/**
 * A fragment that injects its children through dagger.android: it hands out its
 * DispatchingAndroidInjector from androidInjector().
 */
typealias AndroidInjectorHost = dagger.android.HasAndroidInjector
