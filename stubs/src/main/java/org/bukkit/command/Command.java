// Stand-in for the Paper API: a command known to the stand-in server.
package org.bukkit.command;

public class Command {
}
