/*
 * Reads every .yml file in the plugin's effects folder into an Effect keyed by its file name,
 * replacing whatever was loaded before. On the first run the folder is created and a bundled
 * default.yml is copied into it. A file that throws while being read is logged and skipped, so one
 * bad file does not stop the rest.
 */
package com.rennolin.joineffects.manager;

import com.rennolin.joineffects.JoinEffectsPlugin;
import com.rennolin.joineffects.api.effect.Effect;

import java.io.File;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;

import org.bukkit.configuration.file.YamlConfiguration;

public class EffectManager {
    private final JoinEffectsPlugin plugin;
    private final Map<String, Effect> effects = new ConcurrentHashMap<>();

    public EffectManager(JoinEffectsPlugin plugin) {
        this.plugin = plugin;
    }

    // Metoda do wczytywania efektów z plików
    public void loadEffects() {
        // Clearing first makes a reload drop effects whose files were deleted; readers of the
        // concurrent map may see a partial set meanwhile.
        effects.clear();
        File effectsFolder = new File(plugin.getDataFolder(), "effects");
        if (!effectsFolder.exists()) {
            effectsFolder.mkdirs();
            plugin.saveResource("effects/default.yml", false);
        }

        // The suffix check is case-sensitive, so .YML or .yaml files are ignored.
        File[] files = effectsFolder.listFiles((dir, name) -> name.endsWith(".yml"));
        if (files == null) return;

        for (File file : files) {
            try {
                // Wczytaj konfigurację z pliku
                YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
                
                // Pobierz dane efektu
                String id = file.getName().replace(".yml", "");
                String name = config.getString("name", id);
                // The default permission derives from the id, e.g. vip.yml gives
                // joineffects.effect.vip.
                String permission = config.getString("permission", "joineffects.effect." + id);
                int priority = config.getInt("priority", 0);
                
                // Stwórz obiekt Effect i zapisz go
                Effect effect = new Effect(id, name, permission, priority, config.getStringList("sequence"), config);
                effects.put(id, effect);
            } catch (Exception e) {
                plugin.getLogger().log(Level.SEVERE, "Could not load effect: " + file.getName(), e);
            }
        }
        plugin.getLogger().info("Loaded " + effects.size() + " effects.");
    }

    // Metoda do pobierania efektu po ID
    public Effect getEffect(String id) {
        return effects.get(id);
    }

    public Collection<Effect> getEffects() {
        return effects.values();
    }
}
