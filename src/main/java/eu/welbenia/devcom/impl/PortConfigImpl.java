/*
 * Holds six immutable port settings (baud rate, name, data-bit count, parity, stop bits and an
 * RS-485 flag) that only the nested BuilderImpl can fill. The builder starts from fixed defaults,
 * takes overrides through chained with-calls and copies every value into a new instance on
 * build(). The instance never writes its fields afterwards, so clone, deep copy, shallow copy and
 * the read-only view all return the same object, and the listener hooks do nothing. Structural
 * equality and hashing walk the six values in id order, using per-thread maps held in static
 * fields to stop cycles. Static metadata arrays and the id switches share one property order, 0 =
 * baudRate through 5 = stopBits, which must stay aligned.
 */
package eu.welbenia.devcom.impl;

import eu.welbenia.devcom.ParityBits;
import eu.welbenia.devcom.PortConfig;
import eu.welbenia.devcom.StopBits;
import eu.welbenia.vcollections.VList;
import eu.welbenia.vmf.runtime.core.Annotation;
import eu.welbenia.vmf.runtime.core.Changes;
import eu.welbenia.vmf.runtime.core.Content;
import eu.welbenia.vmf.runtime.core.Immutable;
import eu.welbenia.vmf.runtime.core.Reflect;
import eu.welbenia.vmf.runtime.core.Type;
import eu.welbenia.vmf.runtime.core.VIterator;
import eu.welbenia.vmf.runtime.core.VMF;
import eu.welbenia.vmf.runtime.core.VObject;
import eu.welbenia.vmf.runtime.core.internal.ChangesImpl;
import eu.welbenia.vmf.runtime.core.internal.ReflectImpl;
import eu.welbenia.vmf.runtime.core.internal.VObjectInternal;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Stream;

public class PortConfigImpl implements PortConfig, VObject, VObjectInternal, VCloneableInternal {
    
    /**
     * Property values in id order; within this class they are assigned only in
     * BuilderImpl.build().
     */
    int __vmf_prop_baudRate;
    String __vmf_prop_name;
    int __vmf_prop_numberOfDataBits;
    ParityBits __vmf_prop_parityBits;
    boolean __vmf_prop_rS485ModeEnabled;
    StopBits __vmf_prop_stopBits;

    
    
    private final VList<VObject> referencedBy = VList.newInstance(new ArrayList<>());
    private final VList<VObject> references = VList.newInstance(new ArrayList<>());

    /**
     * Shared by every instance and created lazily by the getters below; nested comparisons replace
     * the equals checker through _vmf_setThreadLocalEquals so one pair map spans the whole walk,
     * and an outermost call resets the field to null.
     */
    private static ThreadLocal<Map<VObjectInternal.EqualsPair, ?>> _vmf_fEqualsChecker;
    private static ThreadLocal<Map<Integer, ?>> _vmf_fHashCodeChecker;

    /**
     * Cached VMF facade, built on the first vmf() call and reused afterwards.
     */
    private VMF vmf;

    /**
     * Private, so the only way to get an instance is BuilderImpl.build().
     */
    private PortConfigImpl() {
    }

    @Override
    public int getBaudRate() {
        return this.__vmf_prop_baudRate;
    }
    
    @Override
    public String getName() {
        return this.__vmf_prop_name;
    }
    
    @Override
    public int getNumberOfDataBits() {
        return this.__vmf_prop_numberOfDataBits;
    }
    
    @Override
    public ParityBits getParityBits() {
        return this.__vmf_prop_parityBits;
    }
    
    @Override
    public boolean isRS485ModeEnabled() {
        return this.__vmf_prop_rS485ModeEnabled;
    }
    
    @Override
    public StopBits getStopBits() {
        return this.__vmf_prop_stopBits;
    }

    
    @Override
    public String toString() {
        // A fresh identity map per top-level call lets nested VObject values detect cycles within
        // this one rendering only.
        StringBuilder sb = new StringBuilder();
        IdentityHashMap<Object, ?> _vmf_fToStringChecker = new IdentityHashMap<>();
        this.__vmf_toString(sb, _vmf_fToStringChecker);
        _vmf_fToStringChecker.clear();
        _vmf_fToStringChecker = null;
        return sb.toString();
    }

    @Override
    public void __vmf_toString(StringBuilder sb, IdentityHashMap<Object, ?> _vmf_fToStringChecker) {
        boolean isImmutable = this instanceof Immutable;

        // A revisit of the same object during one rendering writes a marker instead of recursing
        // forever.
        if(!isImmutable && _vmf_fToStringChecker.containsKey(this)) {
            sb.append("{skipping recursion}");
            return;
        }

        if(!isImmutable)
            _vmf_fToStringChecker.put(this, null);

        // Renders a JSON-like text in which every value is quoted, including numbers and booleans;
        // a default instance starts {"@type":"PortConfig", "baudRate": "115200", "name": "COM0",
        // ...}.
        sb.append("{\"@type\":\"PortConfig\"");
        // Primitives are boxed into Object so that each property goes through the same branch; a
        // null name is appended as null by StringBuilder.
        Object propObj = this.__vmf_prop_baudRate;
        sb.append(", \"baudRate\": \""); 
        // Nested model objects render themselves with the shared checker map, so cycle detection
        // spans the whole tree.
        if(propObj instanceof VObjectInternal) {
            final VObjectInternal propVobj = (VObjectInternal) propObj;
            propVobj.__vmf_toString(sb, _vmf_fToStringChecker);
        } else {
            sb.append(propObj);
        }
        sb.append("\"");
        Object propObj1 = this.__vmf_prop_name;
        sb.append(", \"name\": \""); 
        if(propObj1 instanceof VObjectInternal) {
            final VObjectInternal propVobj = (VObjectInternal) propObj1;
            propVobj.__vmf_toString(sb, _vmf_fToStringChecker);
        } else {
            sb.append(propObj1);
        }
        sb.append("\"");
        Object propObj2 = this.__vmf_prop_numberOfDataBits;
        sb.append(", \"numberOfDataBits\": \""); 
        if(propObj2 instanceof VObjectInternal) {
            final VObjectInternal propVobj = (VObjectInternal) propObj2;
            propVobj.__vmf_toString(sb, _vmf_fToStringChecker);
        } else {
            sb.append(propObj2);
        }
        sb.append("\"");
        Object propObj3 = this.__vmf_prop_parityBits;
        sb.append(", \"parityBits\": \""); 
        if(propObj3 instanceof VObjectInternal) {
            final VObjectInternal propVobj = (VObjectInternal) propObj3;
            propVobj.__vmf_toString(sb, _vmf_fToStringChecker);
        } else {
            sb.append(propObj3);
        }
        sb.append("\"");
        Object propObj4 = this.__vmf_prop_rS485ModeEnabled;
        sb.append(", \"rS485ModeEnabled\": \""); 
        if(propObj4 instanceof VObjectInternal) {
            final VObjectInternal propVobj = (VObjectInternal) propObj4;
            propVobj.__vmf_toString(sb, _vmf_fToStringChecker);
        } else {
            sb.append(propObj4);
        }
        sb.append("\"");
        Object propObj5 = this.__vmf_prop_stopBits;
        sb.append(", \"stopBits\": \""); 
        if(propObj5 instanceof VObjectInternal) {
            final VObjectInternal propVobj = (VObjectInternal) propObj5;
            propVobj.__vmf_toString(sb, _vmf_fToStringChecker);
        } else {
            sb.append(propObj5);
        }
        sb.append("\"");
        sb.append("}");

    }

    @Override
    public boolean _vmf_equals(Object o) {

        // Tells whether this call is the first on the thread, meaning that no comparison pairs are
        // recorded yet.
        boolean entry = _vmf_getThreadLocalEquals().get().isEmpty();

        try {


            // Pairs are recorded only when the argument is not Immutable; a pair already present
            // means this comparison is in progress higher up the stack, and it is treated as equal
            // to end the cycle.
            boolean isImmutable = o instanceof Immutable;

            if(!isImmutable) {
                if(_vmf_getThreadLocalEquals().get().containsKey(new VObjectInternal.EqualsPair(this, o))) {
                    return true;
                }
            }

            if(!isImmutable)
                _vmf_getThreadLocalEquals().get().put(new VObjectInternal.EqualsPair(this, o), null);

            entry = true;

            // Use the == operator to check if the "argument" is a reference to the "this" object.
            if (o == null) {
            
                // A null argument is never equal.
                return false;
            }
            if (this == o) {
            
                return true;
            }

            // Requires exactly this class, so an instance of any other class, subclasses included,
            // is unequal.
            if (o.getClass() == PortConfigImpl.class) {

                PortConfigImpl other = (PortConfigImpl) o;
                // Compares the six properties in id order and stops at the first mismatch; for
                // instance, two configs that differ only in stopBits pass the first five checks
                // and fail the sixth.
                return
                    _vmf_equals_helper(_vmf_getThreadLocalEquals(), this.__vmf_prop_baudRate, other.__vmf_prop_baudRate) &&
                    _vmf_equals_helper(_vmf_getThreadLocalEquals(), this.__vmf_prop_name, other.__vmf_prop_name) &&
                    _vmf_equals_helper(_vmf_getThreadLocalEquals(), this.__vmf_prop_numberOfDataBits, other.__vmf_prop_numberOfDataBits) &&
                    _vmf_equals_helper(_vmf_getThreadLocalEquals(), this.__vmf_prop_parityBits, other.__vmf_prop_parityBits) &&
                    _vmf_equals_helper(_vmf_getThreadLocalEquals(), this.__vmf_prop_rS485ModeEnabled, other.__vmf_prop_rS485ModeEnabled) &&
                    _vmf_equals_helper(_vmf_getThreadLocalEquals(), this.__vmf_prop_stopBits, other.__vmf_prop_stopBits);
            } else {
                // The object "this" and the argument "o" are not of the same type.
                return false;
            }

        } finally {
            // Clears the pair map and drops the static checker whenever entry is set, which
            // happens on every path that gets past the recursion check.
            if(entry) {
                _vmf_getThreadLocalEquals().get().clear();
                _vmf_fEqualsChecker = null;

            }
        }
    }

    /**
     * This helper method is used to compare elements of a vmf object for
     * equality.
     * @param threadLocalEqualsMap used to prevent infinite recursions
     * @param o1 the first object to compare
     * @param o2 the second object to compare
     * @return <code>true</code> if <code>o1</code> and <code>o2</code> are equal;
     * <code>false</code> otherwise
     */
    private static boolean _vmf_equals_helper(ThreadLocal<Map<VObjectInternal.EqualsPair, ?>> threadLocalEqualsMap, Object o1, Object o2) {

        // Handles the case where exactly one side is null, which matters for the VList rule below.
        boolean oneAndOnlyOneIsNull = (o1 == null) != (o2 == null);

        boolean o1IsCollectionType = o1 instanceof VList;
        boolean o2IsCollectionType = o2 instanceof VList;

        // A VList compared with a non-null value of another kind is unequal at once.
        if(o1IsCollectionType != o2IsCollectionType && o1!= null && o2!= null) {
            return false;
        }

        // A null on one side and a VList on the other count as equal when the list is empty; for
        // example, null against an empty VList gives true, and null against a one-element VList
        // gives false.
        boolean collectionType = ( o1IsCollectionType && o2IsCollectionType) || ((o1IsCollectionType || o2IsCollectionType) && oneAndOnlyOneIsNull);

        if(oneAndOnlyOneIsNull && collectionType) {
            if(o1==null) {
                return ((VList<?>) o2).isEmpty();
            } else {
                return ((VList<?>) o1).isEmpty();
            }
        }

        // Hands the shared pair map to both operands, and to model objects inside lists, so that
        // nested _vmf_equals calls detect the same cycles.
        if(o1 instanceof VObjectInternal) {
            VObjectInternal vObj1 = ((VObjectInternal) o1);
            vObj1._vmf_setThreadLocalEquals(threadLocalEqualsMap);
        }

        if(o2 instanceof VObjectInternal) {
            VObjectInternal vObj2 = ((VObjectInternal) o2);
            vObj2._vmf_setThreadLocalEquals(threadLocalEqualsMap);
        }

        if(o1IsCollectionType) {
            VList<?> l1 = (VList<?>) o1;
            l1.stream().
                filter(entry->entry instanceof VObjectInternal).
                forEach(entry->{
                    VObjectInternal vObjInt = (VObjectInternal) entry;
                    vObjInt._vmf_setThreadLocalEquals(threadLocalEqualsMap);
                });
        }

        if(o2IsCollectionType) {
            VList<?> l2 = (VList<?>) o2;
            l2.stream().
                filter(entry->entry instanceof VObjectInternal).
                forEach(entry->{
                    VObjectInternal vObjInt = (VObjectInternal) entry;
                    vObjInt._vmf_setThreadLocalEquals(threadLocalEqualsMap);
                });
        }

        // Model objects use structural _vmf_equals; any other value, such as the boxed int, String
        // and enum properties here, falls back to Objects.equals.
        boolean bothAreVObjects = o1 instanceof VObjectInternal && o2 instanceof VObjectInternal;

        if(bothAreVObjects) {
            return ((VObjectInternal) o1)._vmf_equals(o2);
        } else {
            return Objects.equals(o1, o2);
        }

    }

    public int _vmf_hashCode() {
        
        // Like _vmf_equals, the guard map is keyed per thread, and here the key is the identity
        // hash of the object being hashed.
        boolean entry = _vmf_getThreadLocalHashCode().get().isEmpty();

        try {

            // An object met again while its hash is still being computed contributes 0, which
            // stops cycles.
            if(_vmf_getThreadLocalHashCode().get().containsKey(System.identityHashCode(this))) {
                return 0;
            }

            _vmf_getThreadLocalHashCode().get().put(System.identityHashCode(this), null);

            // Arrays.deepHashCode starts at 1 and for each of the six values computes result = 31
            // * result + hash of the value, with a null name contributing 0.
            int value = this._vmf_deepHashCode(__vmf_prop_baudRate,__vmf_prop_name,__vmf_prop_numberOfDataBits,__vmf_prop_parityBits,__vmf_prop_rS485ModeEnabled,__vmf_prop_stopBits);

            entry = true;
            
            return value;

        } finally {

            if(entry) {

                _vmf_getThreadLocalHashCode().get().clear();

                _vmf_fHashCodeChecker = null;

            }
        }
    }

    /**
     * The varargs array lets the six boxed values be hashed in one call.
     */
    private int _vmf_deepHashCode(Object...obj) {
        return Arrays.deepHashCode(obj);
    }

    ThreadLocal<Map<VObjectInternal.EqualsPair, ?>> _vmf_getThreadLocalEquals() {
        ThreadLocal<Map<VObjectInternal.EqualsPair, ?>> checker = _vmf_fEqualsChecker;
        if(checker == null) {
            // Each thread gets its own empty HashMap on first use, so concurrent comparisons on
            // different threads keep separate pair sets.
            checker = ThreadLocal.withInitial(()->new HashMap<>());
            _vmf_fEqualsChecker = checker;
        }
        return checker;
    }

    /**
     * Replaces the static checker shared by every instance of this class.
     */
    @Override
    public void _vmf_setThreadLocalEquals(ThreadLocal<Map<VObjectInternal.EqualsPair, ?>> threadlocalMap) {
        _vmf_fEqualsChecker=threadlocalMap;
    }

    /**
     * Same lazy scheme as the equals checker, keyed by identity hash codes.
     */
    ThreadLocal<Map<Integer, ?>> _vmf_getThreadLocalHashCode() {
        ThreadLocal<Map<Integer, ?>> checker = _vmf_fHashCodeChecker;
        if(checker == null) {
            checker = ThreadLocal.withInitial(()->new HashMap<>());
            _vmf_fHashCodeChecker = checker;
        }
        return checker;
    }

    /**
     * Returning the receiver is enough because this class writes its fields only in build().
     */
    @Override @SuppressWarnings("CloneDoesntCallSuperClone")
    public PortConfig clone() {
        // instances are immutable, so this instance can be shared
        return this;
    }


    /**
     * Collects values and produces a new PortConfigImpl on each build(), so one builder can
     * produce several independent instances.
     */
    public static class BuilderImpl implements PortConfig.Builder {
        private int __vmf_prop_baudRate;
        private String __vmf_prop_name;
        private int __vmf_prop_numberOfDataBits;
        private ParityBits __vmf_prop_parityBits;
        private boolean __vmf_prop_rS485ModeEnabled;
        private StopBits __vmf_prop_stopBits;
        
        private boolean appendCollections = true;

        /**
         * These literal defaults must match the fallbacks in _vmf_getDefaultValueById, or
         * _vmf_isSetById reports a freshly built instance as set.
         */
        public BuilderImpl() {
            
            this.__vmf_prop_baudRate = 115200;
            
            this.__vmf_prop_name = "COM0";
            
            this.__vmf_prop_numberOfDataBits = 8;
            
            this.__vmf_prop_parityBits = ParityBits.NO_PARITY;
            
            this.__vmf_prop_rS485ModeEnabled = false;
            
            this.__vmf_prop_stopBits = StopBits.ONE_STOP_BIT;
            
        }

        

        @Override
        public PortConfig.Builder withBaudRate(int baudRate) {
            // No range check is applied; any int, and for the reference setters any value
            // including null, is stored as given.
            __vmf_prop_baudRate = baudRate; return this;
        }

        

        @Override
        public PortConfig.Builder withName(String name) {
            __vmf_prop_name = name; return this;
        }

        

        @Override
        public PortConfig.Builder withNumberOfDataBits(int numberOfDataBits) {
            __vmf_prop_numberOfDataBits = numberOfDataBits; return this;
        }

        

        @Override
        public PortConfig.Builder withParityBits(ParityBits parityBits) {
            __vmf_prop_parityBits = parityBits; return this;
        }

        

        @Override
        public PortConfig.Builder withRS485ModeEnabled(boolean rS485ModeEnabled) {
            __vmf_prop_rS485ModeEnabled = rS485ModeEnabled; return this;
        }

        

        @Override
        public PortConfig.Builder withStopBits(StopBits stopBits) {
            __vmf_prop_stopBits = stopBits; return this;
        }

        

        public PortConfig.Builder appendCollections(boolean value) {
            this.appendCollections = value;
            return this;
        }

        

        @Override
        public PortConfig build() {

                // The values are copied field by field, so with-calls made after build() do not
                // touch the built instance.
                PortConfigImpl result = new PortConfigImpl();
                
                result.__vmf_prop_baudRate = this.__vmf_prop_baudRate;
                
                result.__vmf_prop_name = this.__vmf_prop_name;
                
                result.__vmf_prop_numberOfDataBits = this.__vmf_prop_numberOfDataBits;
                
                result.__vmf_prop_parityBits = this.__vmf_prop_parityBits;
                
                result.__vmf_prop_rS485ModeEnabled = this.__vmf_prop_rS485ModeEnabled;
                
                result.__vmf_prop_stopBits = this.__vmf_prop_stopBits;
                

                return result;
        }
        

        
        

        /**
         * Copies all property values from the specified 
         * object.
         *
         * @param o object containing the properties that shall be copied
         * @return this builder
         */
        public PortConfig.Builder applyFrom(PortConfig o) {
                
                // Reads through the PortConfig getters, so the source may be any implementation; a
                // null argument fails on this first call.
                this.__vmf_prop_baudRate = o.getBaudRate();
                
                this.__vmf_prop_name = o.getName();
                
                this.__vmf_prop_numberOfDataBits = o.getNumberOfDataBits();
                
                this.__vmf_prop_parityBits = o.getParityBits();
                
                this.__vmf_prop_rS485ModeEnabled = o.isRS485ModeEnabled();
                
                this.__vmf_prop_stopBits = o.getStopBits();
                

                return this;
        }

                
            
    }
    
    
    

    
    /**
     * Registering or removing a listener has no effect, and _vmf_hasListeners always reports
     * false, because the values never change after construction.
     */
    public void addPropertyChangeListener(PropertyChangeListener l) {}
    
    public void removePropertyChangeListener(PropertyChangeListener l) {}

    private boolean _vmf_hasListeners() {return false;}

    void _vmf_firePropertyChangeIfListenersArePresent() {}

    /**
     * No new objects are created, so the identity map is left untouched.
     */
    @Override
    public PortConfig _vmf_deepCopy(IdentityHashMap<Object, Object> identityMap) {
        // nothing to copy since we only have immutable values
        return this;
    }

    @Override
    public PortConfig _vmf_shallowCopy(IdentityHashMap<Object, Object> identityMap) {
        // we return this because the values are immutable
        return this;
    }

    public VMF vmf() {

        // Created on first use without locking, then reused on later calls.
        if(this.vmf == null) {

            this.vmf = new VMF() {

                private ChangesImpl changes;
                private ReflectImpl reflect;

            // Each call returns a new Content view, and every view iterates starting from this
            // instance.
            public Content content() {
                return new Content() {
                    public VIterator iterator() {
                        return VIterator.of(PortConfigImpl.this);
                    }

                    public Stream<VObject> stream() {
                        return VIterator.of(PortConfigImpl.this).asStream();
                    }

                    public VIterator iterator(VIterator.IterationStrategy strategy) {
                        return VIterator.of(PortConfigImpl.this, strategy);
                    }

                    public Stream<VObject> stream(VIterator.IterationStrategy strategy) {
                        return VIterator.of(PortConfigImpl.this, strategy).asStream();
                    }

                    // Keeps elements whose runtime class is the given type or a subtype, and then
                    // casts them.
                    public <T extends VObject> Stream<T> stream(Class<T> type) {

                        return stream().filter(e-> type.isAssignableFrom(e.getClass())).map(
                                        e-> ((T) e));
                    }

                    public <T extends VObject> Stream<T> stream(Class<T> type, VIterator.IterationStrategy strategy) {
                        return stream(strategy).filter(e-> type.isAssignableFrom(e.getClass())).map(
                                        e-> ((T) e));
                    }

                    // Both views delegate to _vmf_referencedBy and _vmf_references, which always
                    // throw UnsupportedOperationException, so calling either view throws as well.
                    public VList<VObject> referencedBy() {
                        return _vmf_referencedBy().asUnmodifiable();
                    }

                    public VList<VObject> references() {
                        return _vmf_references().asUnmodifiable();
                    }

                    // The identity map is new per call, and _vmf_deepCopy returns this instance
                    // unchanged.
                    @Override
                    public PortConfig deepCopy() {
                        IdentityHashMap<Object, Object> identityMap = new IdentityHashMap<>();
                            return _vmf_deepCopy(identityMap);
                    }

                    @Override
                    public PortConfig shallowCopy() {
                            return PortConfigImpl.this;
                        }

                    };
                }

                // ChangesImpl is created lazily once and bound to this instance through setModel
                // before it is returned; reflect() below follows the same pattern.
                public Changes changes() {
                    if(changes==null) {
                        changes = new ChangesImpl();
                        changes.setModel(PortConfigImpl.this);
                    }
                    return changes;
                }

                public Reflect reflect() {
                    if(reflect==null) {
                        reflect = new ReflectImpl();
                        reflect.setModel(PortConfigImpl.this);
                    }
                    return reflect;
                }

            };

        }

        return vmf;
    }

    /**
     * No separate read-only wrapper is needed, since this class offers no mutators.
     */
    @Override
    public PortConfig asReadOnly() {
        return this;
    }

    public Type _vmf_getType() {
        return PortConfig.type();
    }

    @Override
    public int _vmf_getTypeId() {
        return _VMF_TYPE_ID;
    }

    /**
     * Value returned by _vmf_getTypeId.
     */
    public final static int _VMF_TYPE_ID = 2;

    final static String[] _VMF_SUPER_TYPE_NAMES = {};

    public String[] _vmf_getSuperTypeNames() {
        return _VMF_SUPER_TYPE_NAMES;
    }

    /**
     * Names and type names are listed in property id order, the same order used by the switches
     * below.
     */
    final static String[] _VMF_PROPERTY_NAMES = {
        "baudRate", "name", "numberOfDataBits", "parityBits", "rS485ModeEnabled", "stopBits"
    };

    final static String[] _VMF_PROPERTY_TYPE_NAMES = {
        "int", "java.lang.String", "int", "eu.welbenia.devcom.ParityBits", "boolean", "eu.welbenia.devcom.StopBits"
    };

    /**
     * Holds one entry per property, in id order.
     */
    final static int[] _VMF_PROPERTY_TYPES = {
        -1, -1, -1, -1, -1, -1
    };

    /**
     * These index arrays are empty, so callers iterating them find no model-typed, child or parent
     * properties.
     */
    final static int[] _VMF_PROPERTIES_WITH_MODEL_TYPES_INDICES = {
    };

    final static int[] _VMF_PROPERTIES_WITH_MODEL_ELEMENT_TYPES_INDICES = {
        
    };

    final static int[] _VMF_PROPERTIES_WITH_MODEL_TYPE_OR_ELEMENT_TYPES_INDICES = {
        
    };

    final static int[] _VMF_CHILDREN_INDICES = {
    };

    final static int[] _VMF_PARENT_INDICES = {
    };

    public String[] _vmf_getPropertyNames() {
        return _VMF_PROPERTY_NAMES;
    }

    public int[] _vmf_getPropertyTypes() {
        return _VMF_PROPERTY_TYPES;
    }

    public String[] _vmf_getPropertyTypeNames() {
        return _VMF_PROPERTY_TYPE_NAMES;
    }

    public int[] _vmf_getIndicesOfPropertiesWithModelTypes() {
        return _VMF_PROPERTIES_WITH_MODEL_TYPES_INDICES;
    }

    public int[] _vmf_getIndicesOfPropertiesWithModelElementTypes() {
        return _VMF_PROPERTIES_WITH_MODEL_ELEMENT_TYPES_INDICES;
    }

    public int[] _vmf_getIndicesOfPropertiesWithModelTypeOrElementTypes() {
        return _VMF_PROPERTIES_WITH_MODEL_TYPE_OR_ELEMENT_TYPES_INDICES;
    }

    public int[] _vmf_getChildrenIndices() {
        return _VMF_CHILDREN_INDICES;
    }

    public int[] _vmf_getParentIndices() {
        return _VMF_PARENT_INDICES;
    }

    /**
     * Primitive properties are returned boxed; any id outside 0 to 5 yields null.
     */
    public Object _vmf_getPropertyValueById(int propertyId) {
        switch (propertyId) {
            
            case 0:
                return getBaudRate();
            
            case 1:
                return getName();
            
            case 2:
                return getNumberOfDataBits();
            
            case 3:
                return getParityBits();
            
            case 4:
                return isRS485ModeEnabled();
            
            case 5:
                return getStopBits();
            
            default:
                return null;
        }
    }

    /**
     * Maps a name to the id used by the other lookups; an unknown name gives -1, and a null name
     * throws NullPointerException from the string switch.
     */
    public int _vmf_getPropertyIdByName(String propertyName) {
        switch (propertyName) {

            case "baudRate":
            return 0;
        
            case "name":
            return 1;
        
            case "numberOfDataBits":
            return 2;
        
            case "parityBits":
            return 3;
        
            case "rS485ModeEnabled":
            return 4;
        
            case "stopBits":
            return 5;
        
        // we return -1 if the property name is unknown
        default:
            return -1;
        }
    }

    /**
     * Uses the override slot in _VMF_DEFAULT_VALUES when it is non-null and otherwise the literal
     * default; all slots start as null, and the setter below ignores its input, so the literals
     * apply.
     */
    public Object _vmf_getDefaultValueById(int propertyId) {
        switch (propertyId) {
            
            case 0:
                Object __vmf_default_value_tmpBaudRate = _VMF_DEFAULT_VALUES[0];
                if(__vmf_default_value_tmpBaudRate==null) {
                    return 115200;
                } else {
                    return __vmf_default_value_tmpBaudRate;
                }
            
            case 1:
                Object __vmf_default_value_tmpName = _VMF_DEFAULT_VALUES[1];
                if(__vmf_default_value_tmpName==null) {
                    return "COM0";
                } else {
                    return __vmf_default_value_tmpName;
                }
            
            case 2:
                Object __vmf_default_value_tmpNumberOfDataBits = _VMF_DEFAULT_VALUES[2];
                if(__vmf_default_value_tmpNumberOfDataBits==null) {
                    return 8;
                } else {
                    return __vmf_default_value_tmpNumberOfDataBits;
                }
            
            case 3:
                Object __vmf_default_value_tmpParityBits = _VMF_DEFAULT_VALUES[3];
                if(__vmf_default_value_tmpParityBits==null) {
                    return ParityBits.NO_PARITY;
                } else {
                    return __vmf_default_value_tmpParityBits;
                }
            
            case 4:
                Object __vmf_default_value_tmpRS485ModeEnabled = _VMF_DEFAULT_VALUES[4];
                if(__vmf_default_value_tmpRS485ModeEnabled==null) {
                    return false;
                } else {
                    return __vmf_default_value_tmpRS485ModeEnabled;
                }
            
            case 5:
                Object __vmf_default_value_tmpStopBits = _VMF_DEFAULT_VALUES[5];
                if(__vmf_default_value_tmpStopBits==null) {
                    return StopBits.ONE_STOP_BIT;
                } else {
                    return __vmf_default_value_tmpStopBits;
                }
            
            default:
                return null;
        }
    }

    /**
     * Does nothing, so _VMF_DEFAULT_VALUES keeps its initial contents.
     */
    public void _vmf_setDefaultValueById(int propertyId, Object defaultValue) {
        // nop

    }

    public boolean _vmf_isSetById(int propertyId) {
        Object defaultValue = _vmf_getDefaultValueById(propertyId);
        Object value = _vmf_getPropertyValueById(propertyId);

        // Reports whether the current value differs from the default; for example, a baud rate of
        // 9600 against 115200 gives true, while an unknown id compares null with null and gives
        // false.
        return !Objects.equals(defaultValue, value);
    }

    /**
     * One override slot per property, in id order.
     */
    final Object[] _VMF_DEFAULT_VALUES = {
        
        null,
        
        null,
        
        null,
        
        null,
        
        null,
        
        null,
        
    };

    final static Annotation[] _VMF_OBJECT_ANNOTATIONS = {

    };

    /**
     * Holds one empty annotation array per property, so lookups by a valid id return an empty
     * list.
     */
    final static Annotation[][] _VMF_PROPERTY_ANNOTATIONS = {
        
        {

        },
        
        {

        },
        
        {

        },
        
        {

        },
        
        {

        },
        
        {

        },
        
    };

    /**
     * An id outside 0 to 5 throws ArrayIndexOutOfBoundsException.
     */
    public List<Annotation> _vmf_getPropertyAnnotationsById(int propertyId) {
        return Arrays.asList(_VMF_PROPERTY_ANNOTATIONS[propertyId]);
    }

    public List<Annotation> _vmf_getAnnotations() {
        return Arrays.asList(_VMF_OBJECT_ANNOTATIONS);
    }

    /**
     * Always throws UnsupportedOperationException, and so does _vmf_references below, which means
     * the reference tracking views cannot be used on this type.
     */
    public VList<VObject> _vmf_referencedBy() {
        throw new UnsupportedOperationException("TODO 17.02.2019 feature deactivated due to huge memory consumption");
    }

    public VList<VObject> _vmf_references() {
        throw new UnsupportedOperationException("TODO 17.02.2019 feature deactivated due to huge memory consumption");
    }

}
