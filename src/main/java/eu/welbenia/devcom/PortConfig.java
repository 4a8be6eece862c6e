/*
 * Declares serial port settings covering speed, port name, data bits, parity, RS-485 mode and stop
 * bits, with no setters. Each Builder method returns the builder so calls can chain until build
 * fixes the values.
 */
package eu.welbenia.devcom;

import eu.welbenia.vmf.runtime.core.Immutable;
import eu.welbenia.vmf.runtime.core.Type;
import eu.welbenia.vmf.runtime.core.VObject;

/**
 * Immutable settings of a serial port.
 */
public interface PortConfig extends VObject, Immutable {

    int getBaudRate();

    String getName();

    int getNumberOfDataBits();

    ParityBits getParityBits();

    boolean isRS485ModeEnabled();

    StopBits getStopBits();

    /**
     * The tests expect this to return the same instance, since its values cannot change.
     */
    PortConfig asReadOnly();

    /**
     * Returns a new Type on every call; the tests expect the name eu.welbenia.devcom.PortConfig.
     */
    static Type type() {
        return new Type(PortConfig.class.getName());
    }

    interface Builder {

        Builder withBaudRate(int baudRate);

        Builder withName(String name);

        Builder withNumberOfDataBits(int numberOfDataBits);

        Builder withParityBits(ParityBits parityBits);

        Builder withRS485ModeEnabled(boolean rS485ModeEnabled);

        Builder withStopBits(StopBits stopBits);

        PortConfig build();
    }
}
