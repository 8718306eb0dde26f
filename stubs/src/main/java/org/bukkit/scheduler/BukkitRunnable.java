// Stand-in for the Paper API: a task that the stand-in server runs on a later tick; asynchronous tasks run on the ticks too.
package org.bukkit.scheduler;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    private Server server;

    public void runTask(JavaPlugin plugin) {
        runTaskLater(plugin, 0);
    }

    public void runTaskAsynchronously(JavaPlugin plugin) {
        runTaskLater(plugin, 0);
    }

    public void runTaskLater(JavaPlugin plugin, long delay) {
        server = plugin.getServer();
        server.schedule(this, delay);
    }

    public void cancel() {
        server.cancel(this);
    }
}
