// Stand-in for the Bukkit API: only the members that the StaffChat plug-ins and the stand-in server use.
package org.bukkit;

/** A place in a world; the stand-in server has no worlds, so no Location is ever made. */
public class Location {
}
