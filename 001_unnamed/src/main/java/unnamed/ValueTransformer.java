/*
 * A single-method contract that maps one TransformableValue to another.
 */
package unnamed;

public interface ValueTransformer
{
    public TransformableValue transform(TransformableValue src);
}
