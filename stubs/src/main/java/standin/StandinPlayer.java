// Stand-in for a Bukkit server: a player who holds the permissions named when they joined and sees what is sent to them.
package standin;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

class StandinPlayer implements Player {
    private final String name;
    private final Set<String> permissions;
    private final PrintStream out;
    private InventoryView view;

    StandinPlayer(String name, List<String> permissions, PrintStream out) {
        this.name = name;
        this.permissions = new HashSet<String>(permissions);
        this.out = out;
    }

    public String getName() {
        return name;
    }

    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public void sendMessage(String message) {
        out.println("[" + name + "] " + message);
    }

    InventoryView getOpenInventory() {
        return view;
    }

    /** Shows the inventory's title and a line for each filled slot: SLOT MATERIAL DISPLAYNAME | LORE LINE | ... */
    public InventoryView openInventory(final Inventory inventory) {
        out.println("[" + name + "] opens " + inventory.getTitle());
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                ItemMeta meta = item.getItemMeta();
                StringBuilder line = new StringBuilder("  " + slot + " " + item.getType());
                if (meta.getDisplayName() != null) {
                    line.append(' ').append(meta.getDisplayName());
                }
                if (meta.getLore() != null) {
                    for (String lore : meta.getLore()) {
                        line.append(" | ").append(lore);
                    }
                }
                out.println(line);
            }
        }
        view = new InventoryView() {
            public Inventory getTopInventory() {
                return inventory;
            }

            public HumanEntity getPlayer() {
                return StandinPlayer.this;
            }
        };
        return view;
    }

    public void closeInventory() {
        if (view != null) {
            out.println("[" + name + "] closes " + view.getTopInventory().getTitle());
            view = null;
        }
    }

    /** The stand-in server has no worlds, so a player stands nowhere. */
    public Location getLocation() {
        return null;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        out.println("[" + name + "] hears " + sound);
    }
}
