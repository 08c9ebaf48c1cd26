// Stand-in for the Bukkit API: only the members that the StaffChat plug-ins and the stand-in server use.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
