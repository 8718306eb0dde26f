/*
 * Resolves a sequence line's action id to an EffectAction, preferring API-registered actions over
 * the five built-ins filled in at construction.
 */
package com.rennolin.joineffects.manager;

import com.rennolin.joineffects.JoinEffectsPlugin;
import com.rennolin.joineffects.api.effect.EffectAction;
import com.rennolin.joineffects.manager.actions.CommandAction;
import com.rennolin.joineffects.manager.actions.LightningAction;
import com.rennolin.joineffects.manager.actions.MessageAction;
import com.rennolin.joineffects.manager.actions.SoundAction;
import com.rennolin.joineffects.manager.actions.TitleAction;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ActionManager {
    private final JoinEffectsPlugin plugin;
    /**
     * Keys are upper case; getAction upper-cases the id before looking here.
     */
    private final Map<String, EffectAction> builtInActions = new ConcurrentHashMap<>();

    public ActionManager(JoinEffectsPlugin plugin) {
        this.plugin = plugin;
        registerBuiltInActions();
    }

    private void registerBuiltInActions() {
        builtInActions.put("TITLE", new TitleAction());
        builtInActions.put("SOUND", new SoundAction());
        builtInActions.put("MESSAGE", new MessageAction());
        builtInActions.put("LIGHTNING", new LightningAction());
        builtInActions.put("COMMAND", new CommandAction());
    }

    /**
     * Case-insensitive on both registries, so a custom action registered as 'title' replaces
     * built-in TITLE for every effect. An unknown id returns null, which the executor skips. This
     * must not run before the plugin's API is built, since it calls getApi().
     */
    public EffectAction getAction(String id) {
        // Priorytet dla akcji rejestrowanych przez API
        EffectAction custom = plugin.getApi().getCustomAction(id);
        if (custom != null) return custom;
        
        return builtInActions.get(id.toUpperCase());
    }
}
