/*
 * Stand-in for the model runtime, which no registry serves: written from the callers in this
 * project, with only the members that they use.
 */
package eu.welbenia.vmf.runtime.core;

import eu.welbenia.vmf.runtime.core.internal.VObjectInternal;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/**
 * Walks the object graph of a model object: the root first, then every model object reached
 * through its properties, each once by identity. Lists are entered element by element.
 */
public final class VIterator implements Iterator<VObject> {

    public enum IterationStrategy {
        /** Follows every property whose type or element type is a model type. */
        ALL_MODEL_PROPERTIES,
        /** Follows the properties that hold children only. */
        CHILDREN_ONLY
    }

    private final IterationStrategy strategy;
    private final Deque<VObject> pending = new ArrayDeque<>();
    private final Set<Object> visited = Collections.newSetFromMap(new IdentityHashMap<>());

    private VIterator(VObject root, IterationStrategy strategy) {
        this.strategy = strategy;
        enqueue(root);
    }

    public static VIterator of(VObject root) {
        return of(root, IterationStrategy.ALL_MODEL_PROPERTIES);
    }

    public static VIterator of(VObject root, IterationStrategy strategy) {
        return new VIterator(root, strategy);
    }

    @Override
    public boolean hasNext() {
        return !pending.isEmpty();
    }

    @Override
    public VObject next() {
        VObject current = pending.removeFirst();
        if (current instanceof VObjectInternal) {
            VObjectInternal internal = (VObjectInternal) current;
            int[] propertyIds = strategy == IterationStrategy.CHILDREN_ONLY
                    ? internal._vmf_getChildrenIndices()
                    : internal._vmf_getIndicesOfPropertiesWithModelTypeOrElementTypes();
            for (int propertyId : propertyIds) {
                Object value = internal._vmf_getPropertyValueById(propertyId);
                if (value instanceof List) {
                    ((List<?>) value).forEach(this::enqueue);
                } else {
                    enqueue(value);
                }
            }
        }
        return current;
    }

    public Stream<VObject> asStream() {
        return StreamSupport.stream(Spliterators.spliteratorUnknownSize(this, Spliterator.ORDERED), false);
    }

    private void enqueue(Object value) {
        if (value instanceof VObject && visited.add(value)) {
            pending.addLast((VObject) value);
        }
    }
}
