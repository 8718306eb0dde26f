/*
 * Shows the joining player a title and subtitle, each parsed by TextUtil for that player; the
 * default fade-in, stay and fade-out of 10, 70 and 20 ticks are 0.5, 3.5 and 1 second.
 */
package com.rennolin.joineffects.manager.actions;

import com.rennolin.joineffects.api.effect.EffectAction;
import com.rennolin.joineffects.util.TextUtil;

import net.kyori.adventure.title.Title;
import net.kyori.adventure.util.Ticks;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class TitleAction implements EffectAction {
    @Override
    public void execute(Player player, ConfigurationSection config) {
        // No section means no title step, so nothing is shown.
        if (config == null) return;
        // Fade-in, stay and fade-out are given in ticks.
        Title.Times times = Title.Times.times(
                Ticks.duration(config.getInt("fade-in", 10)),
                Ticks.duration(config.getInt("stay", 70)),
                Ticks.duration(config.getInt("fade-out", 20)));
        player.showTitle(Title.title(TextUtil.parse(player, config.getString("title")),
                TextUtil.parse(player, config.getString("subtitle")), times));
    }
}
