/*
 * Declares a device description with four text properties that has no setters. All values are
 * supplied through the Builder before build creates the instance.
 */
package eu.welbenia.devcom;

import eu.welbenia.vmf.runtime.core.Immutable;
import eu.welbenia.vmf.runtime.core.Type;
import eu.welbenia.vmf.runtime.core.VObject;

/**
 * Immutable description of a connected device.
 */
public interface DeviceInfo extends VObject, Immutable {

    String getDevice();

    String getDeviceClass();

    String getMCUType();

    String getSerialNumber();

    DeviceInfo asReadOnly();

    /**
     * Returns a new Type on every call, named by the full name of this interface.
     */
    static Type type() {
        return new Type(DeviceInfo.class.getName());
    }

    interface Builder {

        Builder withDevice(String device);

        Builder withDeviceClass(String deviceClass);

        Builder withMCUType(String mCUType);

        Builder withSerialNumber(String serialNumber);

        DeviceInfo build();
    }
}
