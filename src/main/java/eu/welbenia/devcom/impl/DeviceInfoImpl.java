/*
 * Holds four string properties of a device record, filled in only through the nested BuilderImpl,
 * which copies its own values into a new instance through the private constructor. toString,
 * _vmf_equals and _vmf_hashCode walk the properties in the same fixed order. They use per-call
 * identity maps or class-wide ThreadLocal maps to track objects already visited, so nested object
 * graphs do not recurse forever. Copy methods and clone hand back the same instance. vmf() lazily
 * builds a facade for content iteration, change tracking and reflection. Static arrays and switch
 * statements map the property ids 0 to 3 to names, type names, defaults and annotations.
 */
package eu.welbenia.devcom.impl;

import eu.welbenia.devcom.DeviceInfo;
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

/**
 * This class has no setter, so property values come only from BuilderImpl.build or from code in
 * the same package that writes the fields.
 */
public class DeviceInfoImpl implements DeviceInfo, VObject, VObjectInternal, VCloneableInternal {

	/**
	 * Property storage, in the same order as the ids 0 to 3 used by _VMF_PROPERTY_NAMES and the
	 * id-based switches below.
	 */
	String __vmf_prop_device;
	String __vmf_prop_deviceClass;
	String __vmf_prop_mCUType;
	String __vmf_prop_serialNumber;
	private final VList<VObject> referencedBy = VList.newInstance(
			new ArrayList<VObject>()
	);
	private final VList<VObject> references = VList.newInstance(
			new ArrayList<VObject>()
	);

	/**
	 * These are static, so one checker of each kind is shared by every instance of the class; the
	 * getters below create them on first use.
	 */
	private static ThreadLocal<Map<VObjectInternal.EqualsPair, ?>> _vmf_fEqualsChecker;
	private static ThreadLocal<Map<Integer, ?>> _vmf_fHashCodeChecker;

	private DeviceInfoImpl() {
		// must be empty
	}

	@Override
	public String getDevice() {

		return __vmf_prop_device;
	}

	@Override
	public String getDeviceClass() {

		return __vmf_prop_deviceClass;
	}

	@Override
	public String getMCUType() {

		return __vmf_prop_mCUType;
	}

	@Override
	public String getSerialNumber() {

		return __vmf_prop_serialNumber;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		// Records each object already printed, so a cyclic graph prints "{skipping recursion}"
		// instead of looping.
		IdentityHashMap<Object, ?> _vmf_fToStringChecker = new IdentityHashMap<Object, Object>();

		__vmf_toString(sb, _vmf_fToStringChecker);

		_vmf_fToStringChecker.clear();
		_vmf_fToStringChecker = null;

		return sb.toString();
	}

	@Override
	public void __vmf_toString(final StringBuilder sb, final IdentityHashMap<Object, ?> _vmf_fToStringChecker) {
		// Instances of Immutable are neither looked up nor recorded in the checker.
		boolean isImmutable = this instanceof Immutable;
		if (!isImmutable) {
			if (_vmf_fToStringChecker.containsKey(this)) {
				sb.append("{skipping recursion}");
				return;
			}
		}

		if (!isImmutable) {
			_vmf_fToStringChecker.put(
					this,
					null
			);
		}

		// For example, device "A" and null elsewhere gives {"@type":"DeviceInfo", "device": "A",
		// "deviceClass": "null", ...}, because StringBuilder.append(Object) writes null as "null".
		sb.append("{\"@type\":\"DeviceInfo\"");

		Object propObj = __vmf_prop_device;
		sb.append(", \"device\": \"");
		// A property that is itself a model object prints itself with the same checker; any other
		// value is appended as is.
		if (propObj instanceof VObjectInternal) {
			VObjectInternal propVobj = (VObjectInternal) propObj;

			propVobj.__vmf_toString(sb, _vmf_fToStringChecker);
		} else {
			sb.append(propObj);
		}
		sb.append("\"");

		propObj = __vmf_prop_deviceClass;
		sb.append(", \"deviceClass\": \"");
		if (propObj instanceof VObjectInternal) {
			VObjectInternal propVobj = (VObjectInternal) propObj;

			propVobj.__vmf_toString(sb, _vmf_fToStringChecker);
		} else {
			sb.append(propObj);
		}
		sb.append("\"");

		propObj = __vmf_prop_mCUType;
		sb.append(", \"mCUType\": \"");
		if (propObj instanceof VObjectInternal) {
			VObjectInternal propVobj = (VObjectInternal) propObj;

			propVobj.__vmf_toString(sb, _vmf_fToStringChecker);
		} else {
			sb.append(propObj);
		}
		sb.append("\"");

		propObj = __vmf_prop_serialNumber;
		sb.append(", \"serialNumber\": \"");
		if (propObj instanceof VObjectInternal) {
			VObjectInternal propVobj = (VObjectInternal) propObj;

			propVobj.__vmf_toString(sb, _vmf_fToStringChecker);
		} else {
			sb.append(propObj);
		}
		sb.append("\"");

		sb.append("}");
	}

	@Override
	public boolean _vmf_equals(Object o) {
		// The map is empty only when this call is the outermost comparison on this thread.
		boolean entry = _vmf_getThreadLocalEquals().get().isEmpty();

		try {
			boolean isImmutable = o instanceof Immutable;
			if (!isImmutable) {
				// If this pair is already present, the comparison is in progress further up the
				// stack, and returning true treats the cycle as equal.
				if (_vmf_getThreadLocalEquals().get().containsKey(
						new VObjectInternal.EqualsPair(this, o))) {
					return true;
				}

				_vmf_getThreadLocalEquals().get().put(
						new VObjectInternal.EqualsPair(this, o),
						null);
			}

			entry = true;

			if (o == null) {
				return false;
			}

			if (this == o) {
				return true;
			}

			// The class must match exactly, so an instance of any subclass never compares equal.
			if (o.getClass() == DeviceInfoImpl.class) {
				DeviceInfoImpl other = (DeviceInfoImpl) o;

				// The && chain stops at the first property that differs.
				return _vmf_equals_helper(_vmf_getThreadLocalEquals(), this.__vmf_prop_device, other.__vmf_prop_device) && _vmf_equals_helper(_vmf_getThreadLocalEquals(), this.__vmf_prop_deviceClass, other.__vmf_prop_deviceClass) && _vmf_equals_helper(_vmf_getThreadLocalEquals(), this.__vmf_prop_mCUType, other.__vmf_prop_mCUType) && _vmf_equals_helper(_vmf_getThreadLocalEquals(), this.__vmf_prop_serialNumber, other.__vmf_prop_serialNumber);
			} else {
				return false;
			}
		} finally {
			if (entry) {
				_vmf_getThreadLocalEquals().get().clear();
				_vmf_fEqualsChecker = null;
			}
		}
	}

	/**
	 * A null and an empty VList count as equal. A VList and a non-VList that are both non-null
	 * count as unequal. Model objects compare with _vmf_equals, and anything else with
	 * Objects.equals.
	 */
	private static boolean _vmf_equals_helper(
			ThreadLocal<Map<VObjectInternal.EqualsPair, ?>> threadLocalEqualsMap,
			Object first,
			Object second) {
		boolean oneAndOnlyOneIsNull = (first == null) != (second == null);
		boolean firstIsCollectionType = first instanceof VList;
		boolean secondIsCollectionType = second instanceof VList;

		if (firstIsCollectionType != secondIsCollectionType && first != null && second != null) {
			return false;
		}

		// Example: first is null and second is an empty VList. Then oneAndOnlyOneIsNull and
		// collectionType are both true, so the result is second.isEmpty(), which is true.
		boolean collectionType = firstIsCollectionType && secondIsCollectionType || (firstIsCollectionType || secondIsCollectionType) && oneAndOnlyOneIsNull;

		if (oneAndOnlyOneIsNull && collectionType) {

			if (first == null) {
				return ((VList<?>) second).isEmpty();
			} else {
				return ((VList<?>) first).isEmpty();
			}
		}

		// The caller's ThreadLocal is handed to each nested model object, and to each model
		// element of a list, so the whole comparison tracks pairs in one map.
		if (first instanceof VObjectInternal) {
			VObjectInternal firstVObj = (VObjectInternal) first;
			firstVObj._vmf_setThreadLocalEquals(threadLocalEqualsMap);
		}

		if (second instanceof VObjectInternal) {
			VObjectInternal secondVObj = (VObjectInternal) second;
			secondVObj._vmf_setThreadLocalEquals(threadLocalEqualsMap);
		}

		if (firstIsCollectionType) {
			VList<?> firstList = (VList<?>) first;
			firstList.stream().
					filter(entry -> entry instanceof VObjectInternal).
					forEach(entry -> {
						VObjectInternal vObjInt = (VObjectInternal) entry;
						vObjInt._vmf_setThreadLocalEquals(threadLocalEqualsMap);
					});
		}

		if (secondIsCollectionType) {
			VList<?> secondList = (VList<?>) second;
			secondList.stream().
					filter(entry -> entry instanceof VObjectInternal).
					forEach(entry -> {
						VObjectInternal vObjInt = (VObjectInternal) entry;
						vObjInt._vmf_setThreadLocalEquals(threadLocalEqualsMap);
					});
		}

		boolean useVMFEquals = first instanceof VObjectInternal && second instanceof VObjectInternal;

		if (useVMFEquals) {
			return ((VObjectInternal) first)._vmf_equals(second);
		} else {

			// Both null gives true; for the String properties here this is ordinary string
			// equality.
			return Objects.equals(first, second);
		}
	}

	public int _vmf_hashCode() {
		boolean entry = _vmf_getThreadLocalHashCode().get().isEmpty();

		try {
			// Keyed by identity hash; an object reached again contributes 0 instead of recursing.
			if (_vmf_getThreadLocalHashCode().get().containsKey(
					System.identityHashCode(this))) {
				return 0;
			}

			_vmf_getThreadLocalHashCode().get().put(
					System.identityHashCode(this),
					null);

			// Arrays.deepHashCode starts at 1 and computes 31*result + element hash for each
			// field, with null hashing to 0. With all four fields null the result is 31^4 =
			// 923521.
			final int value = _vmf_deepHashCode(
					__vmf_prop_device,
					__vmf_prop_deviceClass,
					__vmf_prop_mCUType,
					__vmf_prop_serialNumber
			);

			entry = true;

			return value;
		} finally {
			if (entry) {
				_vmf_getThreadLocalHashCode().get().clear();
				_vmf_fHashCodeChecker = null;
			}
		}
	}

	private int _vmf_deepHashCode(Object... fields) {
		return Arrays.deepHashCode(fields);
	}

	ThreadLocal<Map<VObjectInternal.EqualsPair, ?>> _vmf_getThreadLocalEquals() {

		// Created lazily; each thread gets its own HashMap through withInitial.
		ThreadLocal<Map<VObjectInternal.EqualsPair, ?>> checker = _vmf_fEqualsChecker;
		if (checker == null) {
			checker = ThreadLocal.withInitial(() -> new HashMap<>());
			_vmf_fEqualsChecker = checker;
		}

		return checker;
	}

	@Override
	public void _vmf_setThreadLocalEquals(
			ThreadLocal<Map<VObjectInternal.EqualsPair, ?>> threadlocalMap) {
		// Because the field is static, this replaces the checker used by every DeviceInfoImpl.
		_vmf_fEqualsChecker = threadlocalMap;
	}

	ThreadLocal<Map<Integer, ?>> _vmf_getThreadLocalHashCode() {

		ThreadLocal<Map<Integer, ?>> checker = _vmf_fHashCodeChecker;
		if (checker == null) {
			checker = ThreadLocal.withInitial(() -> new HashMap<>());
			_vmf_fHashCodeChecker = checker;
		}

		return checker;
	}

	/**
	 * clone hands back the same instance, not a new one.
	 */
	@Override
	public DeviceInfo clone() {
		return this;
	}

	/**
	 * Unset fields stay null. Each build call creates a new DeviceInfoImpl from the builder's
	 * current values, so one builder can produce several instances.
	 */
	public static class BuilderImpl implements Builder {

		private String __vmf_prop_device;
		private String __vmf_prop_deviceClass;
		private String __vmf_prop_mCUType;
		private String __vmf_prop_serialNumber;

		private boolean appendCollections = true;

		@Override
		public Builder withDevice(String device) {
			this.__vmf_prop_device = device;
			return this;
		}

		@Override
		public Builder withDeviceClass(String deviceClass) {
			this.__vmf_prop_deviceClass = deviceClass;
			return this;
		}

		@Override
		public Builder withMCUType(String mCUType) {
			this.__vmf_prop_mCUType = mCUType;
			return this;
		}

		@Override
		public Builder withSerialNumber(String serialNumber) {
			this.__vmf_prop_serialNumber = serialNumber;
			return this;
		}

		public Builder appendCollections(boolean value) {
			appendCollections = value;
			return this;
		}

		@Override
		public DeviceInfo build() {
			// The private constructor leaves every field null until the four assignments below.
			DeviceInfoImpl result = new DeviceInfoImpl();

			result.__vmf_prop_device = this.__vmf_prop_device;
			result.__vmf_prop_deviceClass = this.__vmf_prop_deviceClass;
			result.__vmf_prop_mCUType = this.__vmf_prop_mCUType;
			result.__vmf_prop_serialNumber = this.__vmf_prop_serialNumber;

			return result;
		}

		/**
		 * Copies all four properties through the getters, overwriting any values set earlier; a
		 * null argument throws NullPointerException.
		 */
		public Builder applyFrom(DeviceInfo o) {

			__vmf_prop_device = o.getDevice();
			__vmf_prop_deviceClass = o.getDeviceClass();
			__vmf_prop_mCUType = o.getMCUType();
			__vmf_prop_serialNumber = o.getSerialNumber();

			return this;
		}
	}

	/**
	 * The listener methods do nothing and _vmf_hasListeners always returns false, so property
	 * change events are never sent.
	 */
	public void addPropertyChangeListener(PropertyChangeListener l) {
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
	}

	private boolean _vmf_hasListeners() {
		return false;
	}

	void _vmf_firePropertyChangeIfListenersArePresent() {
	}

	/**
	 * Both copy methods return this and never touch identityMap.
	 */
	@Override
	public DeviceInfo _vmf_deepCopy(
			IdentityHashMap<Object, Object> identityMap) {
		return this;
	}

	@Override
	public DeviceInfo _vmf_shallowCopy(
			IdentityHashMap<Object, Object> identityMap) {
		return this;
	}

	/**
	 * The facade is created once and cached in the vmf field; its changes and reflect helpers are
	 * also created on first request and bound to this instance.
	 */
	public VMF vmf() {
		if (vmf == null) {
			vmf = new VMF() {

				private ChangesImpl changes;
				private ReflectImpl reflect;

				@Override
				public Content content() {
					return new Content() {
						@Override
						public VIterator iterator() {
							// Iteration always starts from this object, with the default strategy
							// or the one given.
							return VIterator.of(DeviceInfoImpl.this);
						}

						@Override
						public Stream<VObject> stream() {
							return VIterator.of(DeviceInfoImpl.this).asStream();
						}

						@Override
						public VIterator iterator(VIterator.IterationStrategy strategy) {
							return VIterator.of(DeviceInfoImpl.this, strategy);
						}

						@Override
						public Stream<VObject> stream(VIterator.IterationStrategy strategy) {
							return VIterator.of(DeviceInfoImpl.this, strategy).asStream();
						}

						@Override
						public <T extends VObject> Stream<T> stream(Class<T> type) {
							// Keeps elements whose runtime class is assignable to the requested
							// type, then casts them to it.
							return stream().
									filter(e -> type.isAssignableFrom(e.getClass())).
									map(e -> ((T) e));
						}

						@Override
						public <T extends VObject> Stream<T> stream(Class<T> type, VIterator.IterationStrategy strategy) {
							return stream(strategy).
									filter(e -> type.isAssignableFrom(e.getClass())).
									map(e -> ((T) e));
						}

						@Override
						public VList<VObject> referencedBy() {
							return _vmf_referencedBy().asUnmodifiable();
						}

						@Override
						public VList<VObject> references() {
							return _vmf_references().asUnmodifiable();
						}

						@Override
						public DeviceInfo deepCopy() {

							// The identity map passed here is ignored by _vmf_deepCopy, which
							// returns this, so deepCopy yields the same object.
							final IdentityHashMap<Object, Object> identityMap
									= new IdentityHashMap<Object, Object>();

							return _vmf_deepCopy(identityMap);
						}

						@Override
						public DeviceInfo shallowCopy() {
							// Returns the same instance, matching _vmf_shallowCopy.
							return DeviceInfoImpl.this;
						}
					};
				}

				@Override
				public Changes changes() {
					if (changes == null) {
						changes = new ChangesImpl();
						changes.setModel(DeviceInfoImpl.this);
					}
					return changes;
				}

				@Override
				public Reflect reflect() {
					if (reflect == null) {
						reflect = new ReflectImpl();
						reflect.setModel(DeviceInfoImpl.this);
					}
					return reflect;
				}
			};
		}
		return vmf;
	}

	private VMF vmf;

	public DeviceInfo asReadOnly() {
		return this;
	}

	public Type _vmf_getType() {
		return DeviceInfo.type();
	}

	/**
	 * The type id returned by _vmf_getTypeId.
	 */
	public final static int _VMF_TYPE_ID = 0;

	public int _vmf_getTypeId() {
		return _VMF_TYPE_ID;
	}

	final static String[] _VMF_SUPER_TYPE_NAMES = {};

	public String[] _vmf_getSuperTypeNames() {
		return _VMF_SUPER_TYPE_NAMES;
	}

	final static String[] _VMF_PROPERTY_NAMES = {
			"device",
			"deviceClass",
			"mCUType",
			"serialNumber"
	};

	final static String[] _VMF_PROPERTY_TYPE_NAMES = {
			"java.lang.String",
			"java.lang.String",
			"java.lang.String",
			"java.lang.String"
	};

	final static int[] _VMF_PROPERTY_TYPES = {
			-1,
			-1,
			-1,
			-1
	};

	/**
	 * All four properties are plain Strings, so each property-index list here is empty, as are the
	 * children and parent lists.
	 */
	final static int[] _VMF_PROPERTIES_WITH_MODEL_TYPES_INDICES = {};

	final static int[] _VMF_PROPERTIES_WITH_MODEL_ELEMENT_TYPES_INDICES = {};

	final static int[] _VMF_PROPERTIES_WITH_MODEL_TYPE_OR_ELEMENT_TYPES_INDICES = {};

	final static int[] _VMF_CHILDREN_INDICES = {};

	final static int[] _VMF_PARENT_INDICES = {};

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
	 * Ids 0 to 3 follow the property order; any other id returns null.
	 */
	public Object _vmf_getPropertyValueById(int propertyId) {
		switch (propertyId) {
			case 0:
				return this.getDevice();
			case 1:
				return this.getDeviceClass();
			case 2:
				return this.getMCUType();
			case 3:
				return this.getSerialNumber();
		}
		return null;
	}

	/**
	 * An unknown name returns -1; a null name throws NullPointerException, because a switch on a
	 * String rejects null.
	 */
	public int _vmf_getPropertyIdByName(String propertyName) {
		switch (propertyName) {
			case "device":
				return 0;
			case "deviceClass":
				return 1;
			case "mCUType":
				return 2;
			case "serialNumber":
				return 3;
		}
		return -1;
	}

	/**
	 * Each case reads _VMF_DEFAULT_VALUES at the same index; all entries are null, so this returns
	 * null for every id.
	 */
	public Object _vmf_getDefaultValueById(int propertyId) {
		switch (propertyId) {
			case 0: {
				Object __vmf_default_value_tmpDevice = _VMF_DEFAULT_VALUES[0];

				if (__vmf_default_value_tmpDevice == null) {
					return null;
				} else {
					return __vmf_default_value_tmpDevice;
				}
			}

			case 1: {
				Object __vmf_default_value_tmpDeviceClass = _VMF_DEFAULT_VALUES[1];

				if (__vmf_default_value_tmpDeviceClass == null) {
					return null;
				} else {
					return __vmf_default_value_tmpDeviceClass;
				}
			}

			case 2: {
				Object __vmf_default_value_tmpMCUType = _VMF_DEFAULT_VALUES[2];

				if (__vmf_default_value_tmpMCUType == null) {
					return null;
				} else {
					return __vmf_default_value_tmpMCUType;
				}
			}

			case 3: {
				Object __vmf_default_value_tmpSerialNumber = _VMF_DEFAULT_VALUES[3];

				if (__vmf_default_value_tmpSerialNumber == null) {
					return null;
				} else {
					return __vmf_default_value_tmpSerialNumber;
				}
			}

		}
		return null;
	}

	public void _vmf_setDefaultValueById(int propertyId, Object defaultValue) {
	}

	/**
	 * A property counts as set when its value differs from its default. For example, device "A"
	 * against default null gives true; a null device gives false.
	 */
	public boolean _vmf_isSetById(int propertyId) {
		return !Objects.equals(this._vmf_getDefaultValueById(propertyId), this._vmf_getPropertyValueById(propertyId));
	}

	/**
	 * An instance field, not static, although every instance holds the same four null entries.
	 */
	final Object[] _VMF_DEFAULT_VALUES = {
			null,
			null,
			null,
			null
	};

	final static Annotation[] _VMF_OBJECT_ANNOTATIONS = {};

	final static Annotation[][] _VMF_PROPERTY_ANNOTATIONS = {
			{},
			{},
			{},
			{}
	};

	/**
	 * Each property has an empty annotation array, so this returns an empty list; an id outside 0
	 * to 3 throws ArrayIndexOutOfBoundsException.
	 */
	public List<Annotation> _vmf_getPropertyAnnotationsById(int propertyId) {
		return Arrays.asList(_VMF_PROPERTY_ANNOTATIONS[propertyId]);
	}

	public List<Annotation> _vmf_getAnnotations() {
		return Arrays.asList(_VMF_OBJECT_ANNOTATIONS);
	}

	public VList<VObject> _vmf_referencedBy() {
		throw new UnsupportedOperationException("TODO 17.02.2019 feature deactivated due to huge memory consumption");
	}

	public VList<VObject> _vmf_references() {
		throw new UnsupportedOperationException("TODO 17.02.2019 feature deactivated due to huge memory consumption");
	}

}
