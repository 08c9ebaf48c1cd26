// Stand-in for the Bukkit API: only the members that the StaffChat plug-ins and the stand-in server use.
package org.bukkit;

public enum Sound {
    ENTITY_BLAZE_DEATH, ENTITY_PLAYER_LEVELUP
}
