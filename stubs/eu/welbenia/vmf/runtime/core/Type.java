/*
 * Stand-in for the model runtime, which no registry serves: written from the callers in this
 * project, with only the members that they use.
 */
package eu.welbenia.vmf.runtime.core;

/**
 * Names a model type by the full name of its interface.
 */
public final class Type {

    private final String name;

    public Type(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
