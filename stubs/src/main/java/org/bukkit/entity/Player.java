// Stand-in for the Paper API: a player of the stand-in server; it keeps and prints what it receives.
package org.bukkit.entity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.kyori.adventure.audience.Audience;
import net.kyori.adventure.sound.Sound;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import net.kyori.adventure.title.Title;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender implements Audience {
    public final List<Object> received = new ArrayList<>();
    public boolean online = true;
    public Location location;

    public Player(String name, Collection<String> permissions, Location location) {
        super(name, permissions);
        this.location = location;
    }

    public boolean isOnline() {
        return online;
    }

    public World getWorld() {
        return location.world();
    }

    public Location getLocation() {
        return location;
    }

    @Override
    public void sendMessage(Component message) {
        receive(message, plain(message));
    }

    @Override
    public void showTitle(Title title) {
        Title.Times times = title.times();
        receive(title, "title: " + plain(title.title()) + " | subtitle: " + plain(title.subtitle()) + " | ticks: "
                + ticks(times.fadeIn()) + " " + ticks(times.stay()) + " " + ticks(times.fadeOut()));
    }

    @Override
    public void playSound(Sound sound) {
        receive(sound, "sound: " + sound.name().asString() + " volume " + sound.volume() + " pitch " + sound.pitch());
    }

    /**
     * A message, title or sound is only recorded in received and printed as a plain-text line
     * here, whereas Paper sends it to the player's game client.
     */
    private void receive(Object what, String line) {
        received.add(what);
        Bukkit.getServer().out("[" + getName() + "] " + line);
    }

    private static String plain(Component text) {
        return PlainTextComponentSerializer.plainText().serialize(text);
    }

    private static long ticks(Duration duration) {
        return duration.toMillis() / 50;
    }
}
