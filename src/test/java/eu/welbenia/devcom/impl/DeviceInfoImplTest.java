/*
 * Tests the device description builder. Getters return what was set, applyFrom copies all four
 * properties from an existing object, and toString and the internal hash handle unset properties.
 */
package eu.welbenia.devcom.impl;

import eu.welbenia.devcom.DeviceInfo;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class DeviceInfoImplTest {

    @Test
    void describesDevice() {
        DeviceInfo info = new DeviceInfoImpl.BuilderImpl()
                .withDevice("arm")
                .withDeviceClass("controller")
                .withMCUType("STM32F4")
                .withSerialNumber("SN-42")
                .build();
        assertEquals("arm", info.getDevice());
        assertEquals("controller", info.getDeviceClass());
        assertEquals("STM32F4", info.getMCUType());
        assertEquals("SN-42", info.getSerialNumber());

        DeviceInfoImpl.BuilderImpl builder = new DeviceInfoImpl.BuilderImpl();
        assertEquals("STM32F4", builder.applyFrom(info).build().getMCUType());
        // Reusing the builder shows that applyFrom replaces every property instead of merging. The
        // serial number from the first copy is gone because the gripper source leaves it null.
        DeviceInfo copy = builder.applyFrom(new DeviceInfoImpl.BuilderImpl().withDevice("gripper").build()).build();
        assertEquals("gripper", copy.getDevice());
        assertNull(copy.getSerialNumber());
        assertThrows(NullPointerException.class, () -> new DeviceInfoImpl.BuilderImpl().applyFrom(null));
    }

    @Test
    void printsTextForm() {
        // An unset property prints as the quoted text null, the same way as any set value.
        assertEquals("{\"@type\":\"DeviceInfo\", \"device\": \"X\", \"deviceClass\": \"null\", "
                + "\"mCUType\": \"null\", \"serialNumber\": \"null\"}",
                new DeviceInfoImpl.BuilderImpl().withDevice("X").build().toString());
    }

    @Test
    void hashesNullsByValue() {
        // A fixed expected value means an instance with all properties null hashes the same way
        // every time, not by identity.
        assertEquals(923521, ((DeviceInfoImpl) new DeviceInfoImpl.BuilderImpl().build())._vmf_hashCode());
    }
}
