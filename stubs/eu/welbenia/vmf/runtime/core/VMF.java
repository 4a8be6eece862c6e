/*
 * Stand-in for the model runtime, which no registry serves: written from the callers in this
 * project, with only the members that they use.
 */
package eu.welbenia.vmf.runtime.core;

/**
 * Runtime functions of one model object.
 */
public interface VMF {

    Content content();

    Changes changes();

    Reflect reflect();
}
