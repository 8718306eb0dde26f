/*
 * Checks startup: the default effect written to a new data folder, an existing empty folder left
 * alone, and a broken file skipped while missing keys take defaults.
 */
package com.rennolin.joineffects;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class StartTest extends ServerTest {
    @Test
    void newDataFolderGetsTheDefaultEffect() throws Exception {
        start();
        assertTrue(effectFile("default").isFile());
        assertEquals("Default", effect("default").getName());
        assertTrue(printed("INFO [JoinEffects] JoinEffects enabled successfully!"));
        run(0, "stop");
        assertTrue(printed("INFO [JoinEffects] JoinEffects disabled successfully!"));
    }

    @Test
    void existingEmptyFolderStaysEmpty() throws Exception {
        // The effects folder already exists, so no default is copied and no effect loads.
        effectFile("x").getParentFile().mkdirs();
        start();
        assertEquals(0, effectFile("x").getParentFile().list().length);
        assertTrue(JoinEffectsPlugin.getInstance().getApi().getEffectManager().getEffects().isEmpty());
    }

    @Test
    void badFileIsSkippedAndMissingKeysGetDefaults() throws Exception {
        // The unclosed list makes bad.yml fail to parse; vip, with only a sequence, takes its id
        // as name, joineffects.effect.vip as permission and priority 0.
        writeEffect("bad", "sequence: [TITLE");
        writeEffect("vip", "sequence: [TITLE]");
        start();
        assertTrue(printed("SEVERE [JoinEffects] Could not load effect: bad.yml"));
        assertNull(effect("bad"));
        assertEquals("vip", effect("vip").getName());
        assertEquals("joineffects.effect.vip", effect("vip").getPermission());
        assertEquals(0, effect("vip").getPriority());
    }
}
