/*
 * Checks the /joineffects command: version, permission-guarded reload, preview and its errors, and
 * actions registered through the API; each test types console lines into a fresh server and
 * searches the printed lines.
 */
package com.rennolin.joineffects;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class CommandTest extends ServerTest {
    @Test
    void showsTheVersion() throws Exception {
        start();
        run(0, "joineffects");
        assertTrue(printed("[CONSOLE] JoinEffects v1.0.0"));
    }

    @Test
    void reloadNeedsPermissionAndRereadsTheFiles() throws Exception {
        start();
        // Steve has no permissions, so his reload is refused; the console's reload then drops the
        // deleted default and loads the new file.
        run(0, "join Steve", "as Steve joineffects reload");
        assertTrue(printed("[Steve] You don't have permission."));
        effectFile("default").delete();
        writeEffect("new", "sequence: []");
        run(0, "joineffects reload");
        assertNull(effect("default"));
        assertNotNull(effect("new"));
    }

    @Test
    void previewPlaysANamedEffectOnThePlayer() throws Exception {
        start();
        // Console preview is refused, a bare one prints usage, and nope and DEFAULT both miss, so
        // preview ids are case-sensitive.
        run(0, "joineffects preview default", "join Steve", "as Steve joineffects preview",
                "as Steve joineffects preview nope", "as Steve joineffects preview DEFAULT");
        assertTrue(printed("[CONSOLE] Only players can do this."));
        assertTrue(printed("[Steve] Usage: /joineffects preview <effect>"));
        assertEquals(2, server.lines.stream().filter(line -> line.equals("[Steve] Effect not found.")).count());
        // Alex holds the default permission, so his title shows twice: once on joining, once from
        // the preview.
        run(3, "as Steve joineffects preview default", "join Alex joineffects.effect.default", "as Alex joineffects preview default");
        assertTrue(printed("[Steve] You don't have permission.") && printed("[Alex] Playing effect: Default"));
        assertFalse(printed("[Steve] title:"));
        assertEquals(2, server.lines.stream().filter(line -> line.startsWith("[Alex] title: Welcome")).count());
    }

    @Test
    void registeredActionsAreFoundInAnyCaseAndReplaceBuiltIns() throws Exception {
        // GREET and TITLE reach actions registered as greet and Title, whose custom title replaces
        // the built-in one.
        writeEffect("x", "sequence: [GREET, TITLE]\ngreet: {word: hello}\ntitle: {title: Big}");
        start();
        JoinEffectsPlugin.getInstance().getApi().registerCustomAction("greet", (player, config) -> player.sendMessage(config.getString("word")));
        JoinEffectsPlugin.getInstance().getApi().registerCustomAction("Title", (player, config) -> player.sendMessage("custom " + config.getString("title")));
        run(3, "join Steve joineffects.effect.x");
        assertTrue(printed("[Steve] hello") && printed("[Steve] custom Big"));
        assertFalse(printed("[Steve] title:"));
    }
}
