/*
 * Checks that Config behaves as a value: its text form, and equality and hash code that depend on
 * both the enable flag and the timeout.
 */
package config2;

import static org.junit.Assert.*;

import org.junit.Test;

public class ConfigTest {

    @Test
    public void valueSemanticsAndText() {
        Config config = new Config(true, 5000L);
        assertEquals("Config(enable=true, timeout=5000)", config.toString());
        assertEquals(new Config(true, 5000L), config);
        assertEquals(new Config(true, 5000L).hashCode(), config.hashCode());
        assertNotEquals(new Config(false, 5000L), config);
        assertNotEquals(new Config(true, 1L), config);
    }
}
