package unnamed

/**
 * The component side that injects the classes which reach it through App.component
 * (views, receivers and workers that Dagger does not create); each such class adds its inject
 * method here as it joins the build.
 */
interface InjectorComponent
