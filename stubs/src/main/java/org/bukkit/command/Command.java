// Stand-in for the Bukkit API: only the members that the StaffChat plug-ins and the stand-in server use.
package org.bukkit.command;

public abstract class Command {
    private final String name;

    protected Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
