package com.rennolin.joineffects;

import com.rennolin.joineffects.api.effect.Effect;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.jupiter.api.io.TempDir;

/** Runs the stand-in server in a new folder, with the plugin found through the plugin.yml on the class path. */
abstract class ServerTest {
    @TempDir
    File folder;
    Server server;

    void start(String... enabledPlugins) throws Exception {
        server = new Server(folder, enabledPlugins);
        server.load(getClass().getClassLoader());
    }

    File effectFile(String id) {
        return new File(folder, "plugins/JoinEffects/effects/" + id + ".yml");
    }

    void writeEffect(String id, String yaml) throws Exception {
        effectFile(id).getParentFile().mkdirs();
        Files.writeString(effectFile(id).toPath(), yaml);
    }

    Effect effect(String id) {
        return JoinEffectsPlugin.getInstance().getApi().getEffectManager().getEffect(id);
    }

    /** Types console lines, then lets the given number of ticks pass. */
    void run(int ticks, String... lines) throws Exception {
        for (String line : lines) server.handle(line);
        for (int i = 0; i < ticks; i++) server.tick();
    }

    boolean printed(String start) {
        return server.lines.stream().anyMatch(line -> line.startsWith(start));
    }
}
