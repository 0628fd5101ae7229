/*
 * A registry of ResourceConverters, looked up by type compatibility of source and target classes
 * rather than by exact match. Entries keep their registration order and lookups scan them in that
 * order. All three public methods synchronize on the table, so registration and lookup never
 * interleave.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class TranscoderTable {
    public final List<Entry<?, ?>> entries = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public synchronized <Z, R> ResourceConverter<Z, R> get(Class<Z> resourceClass, Class<R> transcodedClass) {
        // When the target is already a supertype of the source, no conversion is needed, so the
        // identity converter is returned before any entry is checked.
        if (transcodedClass.isAssignableFrom(resourceClass)) {
            return IdentityConverter.get();
        }
        // The first match wins, so an earlier registration shadows later ones that handle the same
        // pair.
        for (Entry<?, ?> entry : entries) {
            if (entry.handles(resourceClass, transcodedClass)) {
                return (ResourceConverter<Z, R>) entry.transcoder;
            }
        }
        throw new IllegalArgumentException("No transcoder registered to transcode from " + resourceClass + " to " + transcodedClass);
    }

    @SuppressWarnings("unchecked")
    public synchronized <Z, R> List<Class<R>> getTranscodeClasses(Class<Z> resourceClass, Class<R> transcodedClass) {
        List<Class<R>> list = new ArrayList<>();
        if (transcodedClass.isAssignableFrom(resourceClass)) {
            list.add(transcodedClass);
            return list;
        }
        for (Entry<?, ?> entry : entries) {
            // Repeats are skipped, so entries sharing a target class yield one element. No match
            // yields an empty list.
            if (entry.handles(resourceClass, transcodedClass) && !list.contains(entry.toClass)) {
                list.add((Class<R>) entry.toClass);
            }
        }
        return list;
    }

    public synchronized <Z, R> void register(Class<Z> resourceClass, Class<R> transcodedClass, ResourceConverter<Z, R> transcoder) {
        entries.add(new Entry<>(resourceClass, transcodedClass, transcoder));
    }

    public static final class Entry<Z, R> {
        public final Class<Z> fromClass;
        public final Class<R> toClass;
        public final ResourceConverter<Z, R> transcoder;

        public Entry(Class<Z> fromClass, Class<R> toClass, ResourceConverter<Z, R> transcoder) {
            this.fromClass = fromClass;
            this.toClass = toClass;
            this.transcoder = transcoder;
        }

        public boolean handles(Class<?> resourceClass, Class<?> transcodedClass) {
            // Matches when the entry accepts a supertype of the resource and produces a subtype of
            // the target. For example, an Object-to-String entry handles an
            // Integer-to-CharSequence request.
            return fromClass.isAssignableFrom(resourceClass) && transcodedClass.isAssignableFrom(toClass);
        }
    }
}
