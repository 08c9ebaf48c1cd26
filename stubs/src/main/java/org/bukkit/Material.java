// Stand-in for the Bukkit API: only the members that the StaffChat plug-ins and the stand-in server use.
package org.bukkit;

public enum Material {
    ANVIL, ARROW, BEACON, BOOK, BRICK, GOLDEN_APPLE, MAP, PAPER, STAINED_CLAY, WOOL
}
