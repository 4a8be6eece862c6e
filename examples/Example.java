/*
 * Builds one serial port configuration from builder defaults, a second with four of its six
 * properties overridden, and one device description, then prints all three. The unset data bits
 * and RS-485 mode of the second port keep their default values.
 */
import eu.welbenia.devcom.DeviceInfo;
import eu.welbenia.devcom.ParityBits;
import eu.welbenia.devcom.PortConfig;
import eu.welbenia.devcom.StopBits;
import eu.welbenia.devcom.impl.DeviceInfoImpl;
import eu.welbenia.devcom.impl.PortConfigImpl;

public class Example {

    public static void main(String[] args) {
        PortConfig defaults = new PortConfigImpl.BuilderImpl().build();

        PortConfig chosen = new PortConfigImpl.BuilderImpl()
                .withBaudRate(9600)
                .withName("/dev/ttyUSB0")
                .withParityBits(ParityBits.EVEN_PARITY)
                .withStopBits(StopBits.TWO_STOP_BITS)
                .build();

        DeviceInfo device = new DeviceInfoImpl.BuilderImpl()
                .withDevice("robot-arm")
                .withDeviceClass("motor-controller")
                .withMCUType("STM32F4")
                .withSerialNumber("SN-0042")
                .build();

        // Each object prints as JSON-like text naming its type and every property, with null
        // values printed as well.
        System.out.println(defaults);
        System.out.println(chosen);
        System.out.println(device);
    }
}
