/*
 * Tests the serial port configuration through its builder and the internal members that the
 * runtime reads. The tests cover defaults, independence from the builder after build, value
 * equality and hashing, including from many threads, and property lookup by name and id. They also
 * cover the runtime facade reached through vmf(). The chosen helper returns an unbuilt builder, so
 * each test can override one property before calling build.
 */
package eu.welbenia.devcom.impl;

import eu.welbenia.devcom.DeviceInfo;
import eu.welbenia.devcom.ParityBits;
import eu.welbenia.devcom.PortConfig;
import eu.welbenia.devcom.StopBits;
import eu.welbenia.vmf.runtime.core.Content;
import eu.welbenia.vmf.runtime.core.VMF;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

class PortConfigImplTest {

    /**
     * Every property here differs from its default, so each test can tell explicit values from
     * defaults.
     */
    private static PortConfig.Builder chosen() {
        return new PortConfigImpl.BuilderImpl()
                .withBaudRate(9600)
                .withName("/dev/ttyUSB0")
                .withNumberOfDataBits(7)
                .withParityBits(ParityBits.EVEN_PARITY)
                .withRS485ModeEnabled(true)
                .withStopBits(StopBits.TWO_STOP_BITS);
    }

    @Test
    void configuresSerialPort() {
        PortConfig defaults = new PortConfigImpl.BuilderImpl().build();
        assertEquals(115200, defaults.getBaudRate());
        assertEquals("COM0", defaults.getName());
        assertEquals(8, defaults.getNumberOfDataBits());
        assertEquals(ParityBits.NO_PARITY, defaults.getParityBits());
        assertFalse(defaults.isRS485ModeEnabled());
        assertEquals(StopBits.ONE_STOP_BIT, defaults.getStopBits());

        // Changing the builder after build must leave the built object unchanged, because the
        // object holds its own values.
        PortConfig.Builder builder = chosen();
        PortConfig config = builder.build();
        builder.withBaudRate(300).withName("COM9");
        assertEquals(9600, config.getBaudRate());
        assertEquals("/dev/ttyUSB0", config.getName());
        assertEquals(7, config.getNumberOfDataBits());
        assertEquals(ParityBits.EVEN_PARITY, config.getParityBits());
        assertTrue(config.isRS485ModeEnabled());
        assertEquals(StopBits.TWO_STOP_BITS, config.getStopBits());

        // A builder filled by applyFrom produces an object equal by value to its source.
        PortConfig copy = new PortConfigImpl.BuilderImpl().applyFrom(config).build();
        assertTrue(((PortConfigImpl) copy)._vmf_equals(config));
    }

    @Test
    void printsTextForm() {
        assertEquals("{\"@type\":\"PortConfig\", \"baudRate\": \"9600\", \"name\": \"/dev/ttyUSB0\", "
                + "\"numberOfDataBits\": \"7\", \"parityBits\": \"EVEN_PARITY\", "
                + "\"rS485ModeEnabled\": \"true\", \"stopBits\": \"TWO_STOP_BITS\"}", chosen().build().toString());
    }

    @Test
    void comparesByValue() {
        // Two separate builds with the same values are distinct objects but must compare equal and
        // hash alike.
        PortConfigImpl first = (PortConfigImpl) chosen().build();
        PortConfigImpl second = (PortConfigImpl) chosen().build();
        assertTrue(first._vmf_equals(second));
        assertEquals(first._vmf_hashCode(), second._vmf_hashCode());
        // A difference in one property, here the stop bits, is enough to make the objects unequal.
        assertFalse(first._vmf_equals(chosen().withStopBits(StopBits.ONE_STOP_BIT).build()));
        assertFalse(first._vmf_equals(null));
        // An object of another model type is never equal, even though both are built objects.
        assertFalse(first._vmf_equals(new DeviceInfoImpl.BuilderImpl().build()));
    }

    @Test
    void comparesOnManyThreads() throws Exception {
        PortConfigImpl first = (PortConfigImpl) chosen().build();
        PortConfigImpl second = (PortConfigImpl) chosen().build();
        ExecutorService pool = Executors.newFixedThreadPool(4);
        try {
            List<Future<Boolean>> results = new ArrayList<>();
            // Eight tasks on four threads run 20,000 comparisons each, so comparisons on the same
            // pair of objects overlap in time.
            for (int task = 0; task < 8; task++) {
                results.add(pool.submit(() -> {
                    boolean same = true;
                    for (int i = 0; i < 20_000; i++) {
                        // The &= keeps any single failure. Because && short-circuits, the hashes
                        // are compared only when equals succeeds.
                        same &= first._vmf_equals(second) && first._vmf_hashCode() == second._vmf_hashCode();
                    }
                    return same;
                }));
            }
            for (Future<Boolean> result : results) {
                assertTrue(result.get());
            }
        } finally {
            // This runs in finally so the pool is stopped even when an assertion or get throws.
            pool.shutdownNow();
        }
    }

    @Test
    void describesProperties() {
        PortConfigImpl config = (PortConfigImpl) chosen().withBaudRate(115200).build();
        // Property ids follow this declaration order, from 0 for baudRate to 5 for stopBits.
        assertArrayEquals(new String[]{"baudRate", "name", "numberOfDataBits", "parityBits", "rS485ModeEnabled", "stopBits"},
                config._vmf_getPropertyNames());
        assertEquals(4, config._vmf_getPropertyIdByName("rS485ModeEnabled"));
        // Name lookup is case-sensitive, and both a wrongly cased name and an unknown name give
        // -1.
        assertEquals(-1, config._vmf_getPropertyIdByName("RS485ModeEnabled"));
        assertEquals(-1, config._vmf_getPropertyIdByName("flowControl"));
        assertEquals("/dev/ttyUSB0", config._vmf_getPropertyValueById(1));
        // Id 6 is past the last property: reading its value gives null, but reading its
        // annotations throws.
        assertNull(config._vmf_getPropertyValueById(6));
        assertEquals(ParityBits.NO_PARITY, config._vmf_getDefaultValueById(3));
        // Here the baud rate was set explicitly to 115200, its default, yet it reads as not set.
        // In chosen() it is 9600, which reads as set.
        assertFalse(config._vmf_isSetById(0));
        assertTrue(((PortConfigImpl) chosen().build())._vmf_isSetById(0));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> config._vmf_getPropertyAnnotationsById(6));
    }

    @Test
    void reachesRuntimeFacade() {
        PortConfig config = chosen().build();
        VMF vmf = config.vmf();
        Content content = vmf.content();
        // The content of this object holds only the object itself, because no property holds
        // another model object.
        assertEquals(List.of(config), content.stream().collect(Collectors.toList()));
        assertEquals(List.of(config), content.stream(PortConfig.class).collect(Collectors.toList()));
        assertEquals(0, content.stream(DeviceInfo.class).count());
        // Deep copy returns the same instance rather than a new one.
        assertSame(config, content.deepCopy());
        assertSame(config, config.asReadOnly());
        // Each facade is returned as the same instance on repeated calls.
        assertSame(vmf.changes(), vmf.changes());
        assertSame(vmf.reflect(), vmf.reflect());
        // Asking which objects reference this one is not supported and throws.
        assertThrows(UnsupportedOperationException.class, content::referencedBy);
        assertEquals("eu.welbenia.devcom.PortConfig", ((PortConfigImpl) config)._vmf_getType().getName());
    }
}
