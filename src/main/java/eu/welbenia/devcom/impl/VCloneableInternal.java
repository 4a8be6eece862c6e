package eu.welbenia.devcom.impl;

import java.util.IdentityHashMap;

/**
 * Copy operations of the model objects. The identity map maps originals to their copies.
 */
public interface VCloneableInternal {

    /**
     * IdentityHashMap matches keys by ==, so equal but distinct originals are separate entries.
     */
    Object _vmf_deepCopy(IdentityHashMap<Object, Object> identityMap);

    Object _vmf_shallowCopy(IdentityHashMap<Object, Object> identityMap);
}
