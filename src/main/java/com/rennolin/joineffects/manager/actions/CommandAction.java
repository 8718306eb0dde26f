package com.rennolin.joineffects.manager.actions;

import com.rennolin.joineffects.api.effect.EffectAction;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class CommandAction implements EffectAction {
    @Override
    public void execute(Player player, ConfigurationSection config) {
        if (config == null) return;
        // Each command runs from the console, with %player% replaced by the player's name.
        for (String command : config.getStringList("commands")) {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replace("%player%", player.getName()));
        }
    }
}
