/*
 * Runs one sequence step for a player, given that step's config section.
 */
package com.rennolin.joineffects.api.effect;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public interface EffectAction {
    void execute(Player player, ConfigurationSection config);
}
