/*
 * Stand-in for the list library, which no registry serves: written from the callers in this
 * project, with only the members that they use.
 */
package eu.welbenia.vcollections;

import java.util.AbstractList;
import java.util.List;

/**
 * A list over another list. This stand-in gives no write access, so every VList, and the view
 * from asUnmodifiable(), is read-only.
 */
public final class VList<T> extends AbstractList<T> {

    private final List<T> list;

    private VList(List<T> list) {
        this.list = list;
    }

    public static <T> VList<T> newInstance(List<T> list) {
        return new VList<>(list);
    }

    public VList<T> asUnmodifiable() {
        return new VList<>(list);
    }

    @Override
    public T get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }
}
