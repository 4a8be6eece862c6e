/*
 * Stand-in for the model runtime, which no registry serves: written from the callers in this
 * project, with only the members that they use.
 */
package eu.welbenia.vmf.runtime.core;

/**
 * A model object.
 */
public interface VObject {

    /**
     * @return the facade of this object's runtime functions
     */
    VMF vmf();
}
