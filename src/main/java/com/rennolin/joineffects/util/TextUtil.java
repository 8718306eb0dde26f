/*
 * Turns configured text into an Adventure component: PlaceholderAPI placeholders are filled in for
 * the player when that plugin is enabled, then the result is read as MiniMessage markup.
 */
package com.rennolin.joineffects.util;

import me.clip.placeholderapi.PlaceholderAPI;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class TextUtil {

    private static final MiniMessage MINIMESSAGE = MiniMessage.miniMessage();

    public static Component parse(Player player, String text) {
        if (text == null) return Component.empty();

        String processedText = text;

        // With no player, or with PlaceholderAPI disabled, placeholders are left as literal text
        // before MiniMessage parsing.
        if (Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI") && player != null) {
            processedText = PlaceholderAPI.setPlaceholders(player, text);
        }

        return MINIMESSAGE.deserialize(processedText);
    }
}
