/*
 * Bootstraps the plugin on enable: it publishes the static instance, builds the action registry
 * and the API (which owns the effect store), loads effects, then wires up the join listener and
 * the /joineffects command that read them.
 */
package com.rennolin.joineffects;

import com.rennolin.joineffects.api.JoinEffectsAPI;
import com.rennolin.joineffects.command.JoinEffectsCommand;
import com.rennolin.joineffects.listener.JoinListener;
import com.rennolin.joineffects.manager.ActionManager;

import org.bukkit.plugin.java.JavaPlugin;

public class JoinEffectsPlugin extends JavaPlugin {
    /**
     * Assigned in onEnable, so getInstance returns null before enable.
     */
    private static JoinEffectsPlugin instance;
    private JoinEffectsAPI api;
    private ActionManager actionManager;

    @Override
    public void onEnable() {
        instance = this;
        
        this.actionManager = new ActionManager(this);
        this.api = new JoinEffectsAPI(this);
        
        // Runs after the API exists, since the effect store lives inside it, and before the
        // listener is registered, so the first join sees loaded effects.
        this.api.getEffectManager().loadEffects();
        
        getServer().getPluginManager().registerEvents(new JoinListener(this), this);
        getCommand("joineffects").setExecutor(new JoinEffectsCommand(this));
        
        getLogger().info("JoinEffects enabled successfully!");
    }

    @Override
    public void onDisable() {
        getLogger().info("JoinEffects disabled successfully!");
    }

    public static JoinEffectsPlugin getInstance() {
        return instance;
    }

    public JoinEffectsAPI getApi() {
        return api;
    }

    public ActionManager getActionManager() {
        return actionManager;
    }
}
