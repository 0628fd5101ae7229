/*
 * Immutable description of a named transform layer, holding two TransformValue parts,
 * TransformOptions and an enabled flag, all exposed through getters. createContent turns it into
 * renderable content by building a TransformContent from the target, the fetch options and this
 * model.
 */
package unnamed;

public class RenderingTransformFactory implements ContentModel {

    public final String name;
    public final TransformValue firstTransform;
    public final TransformValue secondTransform;
    public final TransformOptions options;
    public final boolean enabled;

    public RenderingTransformFactory(String name, TransformValue firstTransform, TransformValue secondTransform,
            TransformOptions options, boolean enabled) {
        this.name = name;
        this.firstTransform = firstTransform;
        this.secondTransform = secondTransform;
        this.options = options;
        this.enabled = enabled;
    }

    @Override
    public Content createContent(RenderTarget target, RenderRequest request, FetchOptions fetchOptions) {
        // Each call yields a new TransformContent, so content objects are not shared between
        // targets.
        return new TransformContent(target, fetchOptions, this);
    }

    public TransformValue getFirstTransform() {
        return firstTransform;
    }

    public String getName() {
        return name;
    }

    public TransformValue getSecondTransform() {
        return secondTransform;
    }

    public TransformOptions getOptions() {
        return options;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
