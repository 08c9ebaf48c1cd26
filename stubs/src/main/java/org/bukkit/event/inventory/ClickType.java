// Stand-in for the Bukkit API: only the members that the StaffChat plug-ins and the stand-in server use.
package org.bukkit.event.inventory;

public enum ClickType {
    LEFT
}
