package unnamed

/**
 * The provider that modules and view-model binders take to build an instance on demand; it is the
 * tree's [Provider3] (javax.inject.Provider) under the name those files give it.
 */
typealias InstanceProvider<T> = Provider3<T>
