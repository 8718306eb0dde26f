/*
 * Holds the effect store and a registry of actions added by other plugins; ActionManager checks
 * this registry before its built-ins.
 */
package com.rennolin.joineffects.api;

import com.rennolin.joineffects.JoinEffectsPlugin;
import com.rennolin.joineffects.api.effect.EffectAction;
import com.rennolin.joineffects.manager.EffectManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class JoinEffectsAPI {
    private final JoinEffectsPlugin plugin;
    private final EffectManager effectManager;
    private final Map<String, EffectAction> customActions = new ConcurrentHashMap<>();

    public JoinEffectsAPI(JoinEffectsPlugin plugin) {
        this.plugin = plugin;
        this.effectManager = new EffectManager(plugin);
    }

    public void registerCustomAction(String id, EffectAction action) {
        // Ids are upper-cased on put and get, so 'fly' and 'FLY' are one key and a later
        // registration replaces the earlier; a null id or action throws.
        customActions.put(id.toUpperCase(), action);
    }

    public EffectAction getCustomAction(String id) {
        return customActions.get(id.toUpperCase());
    }

    public EffectManager getEffectManager() {
        return effectManager;
    }
}
