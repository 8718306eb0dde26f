// Stand-in for the Paper API: a world of the stand-in server; it prints each lightning struck in it.
package org.bukkit;

public record World(String name) {
    public void strikeLightningEffect(Location at) {
        Bukkit.server.out("[" + name + "] lightning effect at " + at.x() + ", " + at.y() + ", " + at.z());
    }
}
