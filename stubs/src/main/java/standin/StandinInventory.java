// Stand-in for a Bukkit server: a titled chest inventory of a fixed number of slots.
package standin;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

class StandinInventory implements Inventory {
    private final ItemStack[] items;
    private final String title;

    StandinInventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    public int getSize() {
        return items.length;
    }

    public String getTitle() {
        return title;
    }

    public ItemStack getItem(int index) {
        return items[index];
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }
}
