/*
 * Immutable holder for one effect read from a YAML file, with the whole file kept so actions can
 * later read their own sections from it.
 */
package com.rennolin.joineffects.api.effect;

import java.util.List;

import org.bukkit.configuration.ConfigurationSection;

public class Effect {
    private final String id;
    private final String name;
    private final String permission;
    /**
     * When a player holds several effect permissions, the highest priority plays on join.
     */
    private final int priority;
    /**
     * Ordered lines, each either an action id or 'delay:<ticks>'.
     */
    private final List<String> sequence;
    private final ConfigurationSection config;

    public Effect(String id, String name, String permission, int priority, List<String> sequence, ConfigurationSection config) {
        this.id = id;
        this.name = name;
        this.permission = permission;
        this.priority = priority;
        this.sequence = sequence;
        this.config = config;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public String getPermission() { return permission; }
    public int getPriority() { return priority; }
    public List<String> getSequence() { return sequence; }
    public ConfigurationSection getConfig() { return config; }
}
