package com.rennolin.joineffects.manager.actions;

import com.rennolin.joineffects.api.effect.EffectAction;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class LightningAction implements EffectAction {
    @Override
    public void execute(Player player, ConfigurationSection config) {
        // The section holds no keys; it only has to be present, e.g. "lightning: {}".
        if (config == null) return;
        // Only the effect is struck, so nobody is harmed.
        player.getWorld().strikeLightningEffect(player.getLocation());
    }
}
