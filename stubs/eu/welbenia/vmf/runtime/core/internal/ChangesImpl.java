/*
 * Stand-in for the model runtime, which no registry serves: written from the callers in this
 * project, with only the members that they use.
 */
package eu.welbenia.vmf.runtime.core.internal;

import eu.welbenia.vmf.runtime.core.Changes;
import eu.welbenia.vmf.runtime.core.VObject;

/**
 * The changes facade of one model object.
 */
public class ChangesImpl implements Changes {

    private VObject model;

    public void setModel(VObject model) {
        this.model = model;
    }
}
