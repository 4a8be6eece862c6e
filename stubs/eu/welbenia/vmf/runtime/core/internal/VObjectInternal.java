/*
 * Stand-in for the model runtime, which no registry serves: written from the callers in this
 * project, with only the members that they use.
 */
package eu.welbenia.vmf.runtime.core.internal;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Members of a model object that the runtime uses internally.
 */
public interface VObjectInternal {

    void __vmf_toString(StringBuilder sb, IdentityHashMap<Object, ?> _vmf_fToStringChecker);

    boolean _vmf_equals(Object o);

    void _vmf_setThreadLocalEquals(ThreadLocal<Map<EqualsPair, ?>> threadlocalMap);

    int _vmf_getTypeId();

    int[] _vmf_getIndicesOfPropertiesWithModelTypeOrElementTypes();

    int[] _vmf_getChildrenIndices();

    Object _vmf_getPropertyValueById(int propertyId);

    /**
     * Two objects under comparison, equal and hashed by the identity of both.
     */
    final class EqualsPair {

        private final Object first;
        private final Object second;

        public EqualsPair(Object first, Object second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof EqualsPair && ((EqualsPair) o).first == first && ((EqualsPair) o).second == second;
        }

        @Override
        public int hashCode() {
            return 31 * System.identityHashCode(first) + System.identityHashCode(second);
        }
    }
}
