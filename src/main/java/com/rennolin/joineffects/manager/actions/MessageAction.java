/*
 * Sends a player every string in the "messages" list of an effect's configuration section, in list
 * order, each rendered through TextUtil.parse.
 */
package com.rennolin.joineffects.manager.actions;

import com.rennolin.joineffects.api.effect.EffectAction;
import com.rennolin.joineffects.util.TextUtil;

import java.util.List;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class MessageAction implements EffectAction {
    @Override
    public void execute(Player player, ConfigurationSection config) {
        // A null section sends nothing, and a missing key gives an empty list, so nothing is sent.
        if (config == null) return;
        List<String> messages = config.getStringList("messages");
        for (String msg : messages) {
            player.sendMessage(TextUtil.parse(player, msg));
        }
    }
}
