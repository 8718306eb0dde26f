/*
 * Handles /joineffects: with no arguments it shows the version, 'reload' rereads the effect files,
 * and 'preview' plays a named effect on the sending player. Every path returns true, so Bukkit
 * never prints the command's usage text, and an unknown subcommand does nothing.
 */
package com.rennolin.joineffects.command;

import com.rennolin.joineffects.JoinEffectsPlugin;
import com.rennolin.joineffects.api.effect.Effect;
import com.rennolin.joineffects.manager.SequenceExecutor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class JoinEffectsCommand implements CommandExecutor {
    private final JoinEffectsPlugin plugin;
    private final SequenceExecutor sequenceExecutor;

    public JoinEffectsCommand(JoinEffectsPlugin plugin) {
        this.plugin = plugin;
        this.sequenceExecutor = new SequenceExecutor(plugin);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 0) {
            sender.sendMessage("§aJoinEffects v" + plugin.getDescription().getVersion());
            return true;
        }

        if (args[0].equalsIgnoreCase("reload")) {
            if (!sender.hasPermission("joineffects.reload")) {
                sender.sendMessage("§cYou don't have permission.");
                return true;
            }
            // Clears and refills the shared store, so the join listener and previews use the new
            // effects right away.
            plugin.getApi().getEffectManager().loadEffects();
            sender.sendMessage("§aJoinEffects reloaded.");
            return true;
        }

        if (args[0].equalsIgnoreCase("preview")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage("§cOnly players can do this.");
                return true;
            }
            if (args.length < 2) {
                sender.sendMessage("§cUsage: /joineffects preview <effect>");
                return true;
            }
            // Lookup is an exact, case-sensitive match on the file name without .yml, e.g. 'vip'
            // for vip.yml.
            Effect effect = plugin.getApi().getEffectManager().getEffect(args[1]);
            if (effect == null) {
                sender.sendMessage("§cEffect not found.");
                return true;
            }
            // Preview uses the effect's own permission, so a player can preview only effects that
            // could also play on their join.
            if (!sender.hasPermission(effect.getPermission())) {
                sender.sendMessage("§cYou don't have permission.");
                return true;
            }
            sequenceExecutor.playEffect((Player) sender, effect);
            sender.sendMessage("§aPlaying effect: " + effect.getName());
            return true;
        }

        // Unrecognised subcommands end here with no message.
        return true;
    }
}
