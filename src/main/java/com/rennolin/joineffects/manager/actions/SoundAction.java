/*
 * Plays one configured sound to the joining player alone on the MASTER source; a key without a
 * namespace, such as block.note_block.pling, is read as minecraft:block.note_block.pling.
 */
package com.rennolin.joineffects.manager.actions;

import com.rennolin.joineffects.api.effect.EffectAction;

import net.kyori.adventure.key.Key;
import net.kyori.adventure.sound.Sound;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class SoundAction implements EffectAction {
    @Override
    public void execute(Player player, ConfigurationSection config) {
        // No section means the effect sets no sound step, so nothing plays.
        if (config == null) return;
        // "sound" is a sound key such as entity.player.levelup; volume and pitch default to 1.
        player.playSound(Sound.sound(Key.key(config.getString("sound")), Sound.Source.MASTER,
                (float) config.getDouble("volume", 1), (float) config.getDouble("pitch", 1)));
    }
}
