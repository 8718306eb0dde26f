// Stand-in for the Paper server, not a game server: it loads plugins, runs their tasks on ticks, and takes console
// lines that join and quit players and run commands; what players receive is printed.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Server {
    /** Every line printed, in order. */
    public final List<String> lines = new ArrayList<>();
    public final Map<String, Player> players = new HashMap<>();
    private final File folder;
    private final PluginManager pluginManager = new PluginManager();
    private final CommandSender console = new CommandSender("CONSOLE", null);
    private final World world = new World("world");
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<BukkitRunnable, Long> tasks = new LinkedHashMap<>();
    private long tick;

    /** The server lives in folder; the names given are counted as enabled plugins, e.g. PlaceholderAPI. */
    public Server(File folder, String... enabledPlugins) {
        this.folder = folder;
        pluginManager.enabled.addAll(List.of(enabledPlugins));
        Bukkit.server = this;
    }

    /** Starts the server in the working folder with each jar in plugins/ enabled, and reads console lines. */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), args);
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
        }
        BlockingQueue<String> input = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            new BufferedReader(new InputStreamReader(System.in)).lines().forEach(input::add);
            input.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        while (true) {
            server.tick();
            for (String line; (line = input.poll()) != null; ) {
                try {
                    if (!server.handle(line)) return;
                } catch (Exception e) {
                    server.out("Error: " + e);
                }
            }
            Thread.sleep(50);
        }
    }

    /** Enables the plugin whose plugin.yml the loader holds, with the data folder plugins/<name>/. */
    public void load(ClassLoader loader) throws Exception {
        PluginDescriptionFile description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new PluginDescriptionFile(in);
        }
        for (String name : description.getCommands().keySet()) commands.put(name, new PluginCommand());
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getConstructor().newInstance();
        plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
        plugins.add(plugin);
        plugin.onEnable();
        pluginManager.enabled.add(description.getName());
    }

    /** Handles one console line; false once the server has stopped. */
    public boolean handle(String line) throws Exception {
        String[] words = line.trim().split("\\s+");
        switch (words[0]) {
            case "stop" -> {
                for (JavaPlugin plugin : plugins) plugin.onDisable();
                return false;
            }
            case "join" -> {
                Player player = new Player(words[1], List.of(words).subList(2, words.length), new Location(world, 0, 64, 0));
                players.put(player.getName(), player);
                out(player.getName() + " joined the game");
                pluginManager.callEvent(new PlayerJoinEvent(player));
            }
            case "quit" -> {
                // Quitting fires no PlayerQuitEvent in this stub, unlike Paper; plugins only see
                // isOnline turn false.
                players.remove(words[1]).online = false;
                out(words[1] + " left the game");
            }
            case "as" -> dispatchCommand(players.get(words[1]), line.trim().split("\\s+", 3)[2]);
            case "" -> { }
            default -> dispatchCommand(console, line.trim());
        }
        return true;
    }

    /** Runs the tasks that are due at the next tick. */
    public void tick() {
        tick++;
        List<BukkitRunnable> due = new ArrayList<>();
        tasks.entrySet().removeIf(task -> task.getValue() <= tick && due.add(task.getKey()));
        for (BukkitRunnable task : due) {
            try {
                task.run();
            } catch (RuntimeException e) {
                out("A task failed: " + e);
            }
        }
    }

    /**
     * Scheduling an already queued task here just moves its due tick, whereas Bukkit's
     * BukkitRunnable throws IllegalStateException when scheduled twice.
     */
    public void schedule(BukkitRunnable task, long delay) {
        tasks.put(task, tick + Math.max(1, delay));
    }

    public void cancel(BukkitRunnable task) {
        tasks.remove(task);
    }

    public void out(String line) {
        System.out.println(line);
        lines.add(line);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        out(sender.getName() + " issued command: /" + commandLine);
        String[] words = commandLine.trim().split("\\s+");
        // Only names listed under commands in plugin.yml are found here; Bukkit also accepts their
        // aliases and the plugin-name prefix.
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return false;
        }
        // The executor's result is returned as is; Bukkit's PluginCommand would first check the
        // command's permission and send the usage message when the executor returns false.
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
