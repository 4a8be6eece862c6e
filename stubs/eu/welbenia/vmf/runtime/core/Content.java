/*
 * Stand-in for the model runtime, which no registry serves: written from the callers in this
 * project, with only the members that they use.
 */
package eu.welbenia.vmf.runtime.core;

import eu.welbenia.vcollections.VList;

import java.util.stream.Stream;

/**
 * The objects reachable from a model object, and copies of it.
 */
public interface Content {

    VIterator iterator();

    Stream<VObject> stream();

    VIterator iterator(VIterator.IterationStrategy strategy);

    Stream<VObject> stream(VIterator.IterationStrategy strategy);

    <T extends VObject> Stream<T> stream(Class<T> type);

    <T extends VObject> Stream<T> stream(Class<T> type, VIterator.IterationStrategy strategy);

    VList<VObject> referencedBy();

    VList<VObject> references();

    VObject deepCopy();

    VObject shallowCopy();
}
