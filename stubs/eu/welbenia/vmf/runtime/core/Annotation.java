/*
 * Stand-in for the model runtime, which no registry serves: written from the callers in this
 * project, with only the members that they use.
 */
package eu.welbenia.vmf.runtime.core;

/**
 * An annotation of a model type or property.
 */
public interface Annotation {
}
