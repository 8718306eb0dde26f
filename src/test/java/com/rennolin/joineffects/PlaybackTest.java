/*
 * Plays effects on joining players and checks what reaches them: priority choice among held
 * permissions, delays, quitting, skipped bad lines, each built-in action and PlaceholderAPI
 * expansion.
 */
package com.rennolin.joineffects;

import static org.junit.jupiter.api.Assertions.*;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class PlaybackTest extends ServerTest {
    @Test
    void highestPriorityHeldEffectPlaysOnJoin() throws Exception {
        writeEffect("low", "permission: a\npriority: 1\nsequence: [MESSAGE]\nmessage: {messages: [low]}");
        writeEffect("high", "permission: b\npriority: 5\nsequence: [MESSAGE]\nmessage: {messages: [high]}");
        writeEffect("top", "permission: c\npriority: 9\nsequence: [MESSAGE]\nmessage: {messages: [top]}");
        start();
        // Steve holds a and b, so low (1) and high (5) qualify and high wins; top needs c, and
        // Alex, holding nothing, gets no effect.
        run(5, "join Steve a b", "join Alex");
        assertTrue(printed("[Steve] high"));
        assertFalse(printed("[Steve] low") || printed("[Steve] top") || printed("[Alex]"));
    }

    @Test
    void delayWaitsBeforeTheRest() throws Exception {
        start();
        run(3, "join Steve joineffects.effect.default");
        // The first steps have run by tick 3; the message is absent at tick 40 but present at 45,
        // so the default effect's delay ends between them.
        assertTrue(printed("[Steve] title:") && printed("[Steve] sound:"));
        run(37);
        assertFalse(printed("[Steve] Welcome to the server"));
        run(5);
        assertTrue(printed("[Steve] Welcome to the server"));
    }

    @Test
    void quittingDuringADelayStopsTheSequence() throws Exception {
        start();
        run(3, "join Steve joineffects.effect.default");
        // Steve leaves at tick 3 and 50 more ticks pass, well past tick 45, when the message would
        // have come.
        run(50, "quit Steve");
        assertFalse(printed("[Steve] Welcome"));
    }

    @Test
    void badDelayUnknownLineAndMissingSectionAreSkipped() throws Exception {
        // 'delay: 40' is a bad delay, BOGUS names no action and LIGHTNING has no section; all are
        // skipped, so the message arrives within 4 ticks.
        writeEffect("x", "sequence: ['delay: 40', BOGUS, LIGHTNING, MESSAGE]\nmessage: {messages: [done]}");
        start();
        run(4, "join Steve joineffects.effect.x");
        assertTrue(printed("[Steve] done"));
        assertFalse(printed("[world]"));
    }

    @Test
    void builtInActions() throws Exception {
        writeEffect("x", """
                sequence: [MESSAGE, TITLE, SOUND, LIGHTNING, COMMAND]
                message: {messages: ['<red>Hi']}
                title: {title: Big, subtitle: Small, fade-in: 1, stay: 2, fade-out: 3}
                sound: {sound: block.note_block.pling, volume: 0.5, pitch: 2}
                lightning: {}
                command: {commands: ['say hi %player%']}
                """);
        start();
        run(0, "join Steve joineffects.effect.x");
        Player steve = server.players.get("Steve");
        // Moving Steve after the join but before any tick shows the actions run on later ticks,
        // striking lightning at the new spot.
        steve.location = new Location(steve.getWorld(), 5, 70, -3);
        run(3);
        assertEquals(NamedTextColor.RED, ((Component) steve.received.get(0)).color());
        assertTrue(printed("[Steve] title: Big | subtitle: Small | ticks: 1 2 3"));
        assertTrue(printed("[Steve] sound: minecraft:block.note_block.pling volume 0.5 pitch 2.0"));
        assertTrue(printed("[world] lightning effect at 5.0, 70.0, -3.0"));
        assertTrue(printed("CONSOLE issued command: /say hi Steve"));
    }

    @Test
    void placeholdersExpandOnlyWithPlaceholderApi() throws Exception {
        writeEffect("x", "sequence: [MESSAGE]\nmessage: {messages: ['Hi %player_name%']}");
        // The first server counts PlaceholderAPI as enabled; the second, started on the same
        // folder without it, leaves the placeholder as written.
        start("PlaceholderAPI");
        run(3, "join Steve joineffects.effect.x");
        assertTrue(printed("[Steve] Hi Steve"));
        start();
        run(3, "join Steve joineffects.effect.x");
        assertTrue(printed("[Steve] Hi %player_name%"));
    }
}
