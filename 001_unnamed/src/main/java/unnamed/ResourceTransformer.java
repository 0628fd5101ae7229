/*
 * Converts a recyclable resource of Z into one of R, using the given options.
 */
package unnamed;

public interface ResourceTransformer<Z, R> {
    RecyclableResource<R> transform(RecyclableResource<Z> resource, Options options);
}
