/*
 * On each join, picks from the loaded effects those whose permission the player holds and plays
 * the one with the highest priority.
 */
package com.rennolin.joineffects.listener;

import com.rennolin.joineffects.JoinEffectsPlugin;
import com.rennolin.joineffects.api.effect.Effect;
import com.rennolin.joineffects.manager.SequenceExecutor;

import java.util.Comparator;
import java.util.Optional;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener {
    private final JoinEffectsPlugin plugin;
    private final SequenceExecutor sequenceExecutor;

    public JoinListener(JoinEffectsPlugin plugin) {
        this.plugin = plugin;
        this.sequenceExecutor = new SequenceExecutor(plugin);
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        
        // E.g. holding permissions for effects of priority 5 and 10 plays the 10. If the player
        // holds no effect permission, the Optional is empty and nothing plays. Equal priorities
        // resolve by the store's iteration order, which is unspecified.
        Optional<Effect> highestEffect = plugin.getApi().getEffectManager().getEffects().stream()
                .filter(effect -> player.hasPermission(effect.getPermission()))
                .max(Comparator.comparingInt(Effect::getPriority));

        highestEffect.ifPresent(effect -> sequenceExecutor.playEffect(player, effect));
    }
}
