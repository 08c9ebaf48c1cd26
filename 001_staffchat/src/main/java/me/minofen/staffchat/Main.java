package me.minofen.staffchat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    /**
     * Each list holds player names currently routed into that chat. The onClick branches keep a
     * name in at most one of these five lists: joining a second chat goes through the leave menu,
     * which removes the old membership before adding the new one.
     */
    List<String> AdminChat = new CopyOnWriteArrayList<String>();
    List<String> ModChat = new CopyOnWriteArrayList<String>();
    List<String> HelperChat = new CopyOnWriteArrayList<String>();
    List<String> DevChat = new CopyOnWriteArrayList<String>();
    List<String> BuilderChat = new CopyOnWriteArrayList<String>();

    /**
     * The t lists mark a player as switching into that chat while the leave menu is open; the
     * confirm click reads them to know the destination.
     */
    ArrayList<String> tAdminChat = new ArrayList<String>();
    ArrayList<String> tModChat = new ArrayList<String>();
    ArrayList<String> tHelperChat = new ArrayList<String>();
    ArrayList<String> tDevChat = new ArrayList<String>();
    ArrayList<String> tBuilderChat = new ArrayList<String>();

    /**
     * The l lists mark a player as leaving that chat while the leave menu is open; the confirm
     * click checks them before any t list, so a leave request wins if both are set.
     */
    ArrayList<String> lAdminChat = new ArrayList<String>();
    ArrayList<String> lModChat = new ArrayList<String>();
    ArrayList<String> lHelperChat = new ArrayList<String>();
    ArrayList<String> lDevChat = new ArrayList<String>();
    ArrayList<String> lBuilderChat = new ArrayList<String>();

    /**
     * Static and keyed by name; filled on join for holders of staffchat.staff and emptied on quit.
     */
    public static ArrayList<String> onlinestaff = new ArrayList<String>();

    public void onEnable() {
        PluginManager pm = Bukkit.getServer().getPluginManager();
        pm.registerEvents(this, this);
        // Writes the bundled config.yml only when none exists, so the getString lookups below have
        // keys; a missing key yields null, which is concatenated as the text "null".
        saveDefaultConfig();

        ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
        console.sendMessage(ChatColor.AQUA + "-+-+-+-+-+-+-+-+");
        console.sendMessage(ChatColor.GOLD + "  StaffChat  ");
        console.sendMessage(ChatColor.LIGHT_PURPLE + "      4.0       ");
        console.sendMessage(ChatColor.GREEN + "  Activated   ");
        console.sendMessage(ChatColor.AQUA + "-+-+-+-+-+-+-+-+");
    }

    public void onDisable() {
        ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
        console.sendMessage(ChatColor.AQUA + "-+-+-+-+-+-+-+-+");
        console.sendMessage(ChatColor.GOLD + "  StaffChat  ");
        console.sendMessage(ChatColor.LIGHT_PURPLE + "      4.0       ");
        console.sendMessage(ChatColor.RED + " Deactivated   ");
        console.sendMessage(ChatColor.AQUA + "-+-+-+-+-+-+-+-+");
    }

    /**
     * One shared inventory object is opened for every player, so all viewers see the same item
     * instances; it is built once when the class loads, before onEnable runs.
     */
    public static Inventory cInv = Bukkit.createInventory(null, 36, ChatColor.AQUA + "StaffChat");

    static {
        //Create an item for admin chat
        ItemStack admin = new ItemStack(Material.BEACON, 1);
        ItemMeta admin_meta = admin.getItemMeta();
        admin_meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&4AdminChat"));
        List<String> admin_lore = new ArrayList<String>();
        admin_lore.add(ChatColor.GRAY + "Click to join this chat!");
        admin_meta.setLore(admin_lore);
        admin.setItemMeta(admin_meta);

        //Create the mod chat item
        ItemStack mod = new ItemStack(Material.ANVIL, 1);
        ItemMeta mod_meta = mod.getItemMeta();
        mod_meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&6ModChat"));
        List<String> mod_lore = new ArrayList<String>();
        mod_lore.add(ChatColor.GRAY + "Click to join this chat!");
        mod_meta.setLore(mod_lore);
        mod.setItemMeta(mod_meta);

        //Create the helper chat item
        ItemStack helper = new ItemStack(Material.GOLDEN_APPLE, 1);
        ItemMeta helper_meta = helper.getItemMeta();
        helper_meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&2HelperChat"));
        List<String> helper_lore = new ArrayList<String>();
        helper_lore.add(ChatColor.GRAY + "Click to join this chat!");
        helper_meta.setLore(helper_lore);
        helper.setItemMeta(helper_meta);

        //Create the dev chat item
        ItemStack dev = new ItemStack(Material.MAP, 1);
        ItemMeta dev_meta = dev.getItemMeta();
        dev_meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&9DevChat"));
        List<String> dev_lore = new ArrayList<String>();
        dev_lore.add(ChatColor.GRAY + "Click to join this chat!");
        dev_meta.setLore(dev_lore);
        dev.setItemMeta(dev_meta);

        //Create the builder chat item
        ItemStack builder = new ItemStack(Material.BRICK, 1);
        ItemMeta builder_meta = builder.getItemMeta();
        builder_meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&5BuilderChat"));
        List<String> builder_lore = new ArrayList<String>();
        builder_lore.add(ChatColor.GRAY + "Click to join this chat!");
        builder_meta.setLore(builder_lore);
        builder.setItemMeta(builder_meta);

        //Create the close item for the menu
        ItemStack close = new ItemStack(Material.ARROW, 1);
        ItemMeta close_meta = close.getItemMeta();
        close_meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&cClose Menu"));
        List<String> close_lore = new ArrayList<String>();
        close_lore.add(ChatColor.GRAY + "Click to close this menu!");
        close_meta.setLore(close_lore);
        close.setItemMeta(close_meta);

        //Create the staff availibility item for the menu
        ItemStack online = new ItemStack(Material.PAPER, 1);
        ItemMeta online_meta = online.getItemMeta();
        online_meta.setDisplayName(ChatColor.GREEN + "Online Staff");
        List<String> onlinelore = new ArrayList<String>();
        //The count is brought up to date each time the menu is opened
        onlinelore.add(ChatColor.GRAY + "There are" + ChatColor.GREEN + " " + onlinestaff.size() + ChatColor.GRAY + " staff online!");
        online_meta.setLore(onlinelore);
        online.setItemMeta(online_meta);

        //Create the plugin info item
        ItemStack info = new ItemStack(Material.BOOK);
        ItemMeta info_meta = info.getItemMeta();
        info_meta.setDisplayName(ChatColor.BLUE + "Plugin Info");
        List<String> info_lore = new ArrayList<String>();
        info_lore.add(ChatColor.translateAlternateColorCodes('&', "&6Plugin: &aStaffChat"));
        info_lore.add(ChatColor.translateAlternateColorCodes('&', "&6Author: &aplugindev"));
        info_lore.add(ChatColor.translateAlternateColorCodes('&', "&6Version: &a4.0"));
        info_lore.add(ChatColor.translateAlternateColorCodes('&', "&6Creator: &aSample Works"));
        info_meta.setLore(info_lore);
        info.setItemMeta(info_meta);


        //Set the items to certain slots in the inventory
        cInv.setItem(11, admin);
        cInv.setItem(12, mod);
        cInv.setItem(13, helper);
        cInv.setItem(14, dev);
        cInv.setItem(15, builder);
        cInv.setItem(30, online);
        cInv.setItem(31, close);
        cInv.setItem(32, info);
    }

    /**
     * Shared confirmation menu opened both for leaving a chat and for switching chats; which
     * action it performs is decided by the l and t lists, not by the menu itself.
     */
    public static Inventory lInv = Bukkit.createInventory(null, 36, ChatColor.RED + "Leave Confirmation");

    static {
        //Create the 'Are you sure' Item
        ItemStack leave = new ItemStack(Material.BOOK, 1);
        ItemMeta leave_meta = leave.getItemMeta();
        leave_meta.setDisplayName(ChatColor.DARK_PURPLE + "Are you sure?");
        List<String> leave_lore = new ArrayList<String>();
        leave_lore.add(ChatColor.GRAY + "Are you sure you want");
        leave_lore.add(ChatColor.GRAY + "to leave this chat?");
        leave_meta.setLore(leave_lore);
        leave.setItemMeta(leave_meta);

        //Create the 'yes' item
        ItemStack yes = new ItemStack(Material.STAINED_CLAY, 1, (short) 13);
        ItemMeta yes_meta = yes.getItemMeta();
        yes_meta.setDisplayName(ChatColor.GREEN + "" + ChatColor.BOLD + "Yes");
        yes.setItemMeta(yes_meta);

        //Create the 'no' item
        ItemStack no = new ItemStack(Material.WOOL, 1, (short) 14);
        ItemMeta no_meta = no.getItemMeta();
        no_meta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "No");
        no.setItemMeta(no_meta);

        //Create the close item
        ItemStack leave_close = new ItemStack(Material.ARROW, 1);
        ItemMeta leave_close_meta = leave_close.getItemMeta();
        leave_close_meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&cClose Menu"));
        List<String> leave_close_lore = new ArrayList<String>();
        leave_close_lore.add(ChatColor.GRAY + "Click to close this menu!");
        leave_close_meta.setLore(leave_close_lore);
        leave_close.setItemMeta(leave_close_meta);

        //Set the items to certain slots in the inventory
        lInv.setItem(13, leave);
        lInv.setItem(21, yes);
        lInv.setItem(23, no);
        lInv.setItem(31, leave_close);
    }


    /**
     * Routes clicks in both menus. Items are recognized by material alone, so a player's own items
     * of the same material in the lower inventory of an open menu trigger the same actions.
     */
    @EventHandler
    public void onClick(InventoryClickEvent e) {
        // Assumes only players click inventories; a non-player HumanEntity would fail this cast.
        Player p = (Player) e.getWhoClicked();
        ItemStack clicked = e.getCurrentItem();
        Inventory inv = e.getInventory();
        //Clicks outside the inventory have no item
        if (clicked == null) {
            return;
        }

        // Menus are told apart only by title string, so this text must match the title given to
        // cInv exactly, color code included; renaming one without the other makes every click in
        // the menu fall through unhandled.
        if (inv.getTitle().equals(ChatColor.AQUA + "StaffChat")) {
            //A click here starts a new request, so marks left by a leave menu closed with Escape are dropped
            for (List<String> mark : Arrays.asList(tAdminChat, lAdminChat, tModChat, lModChat, tHelperChat, lHelperChat, tDevChat, lDevChat, tBuilderChat, lBuilderChat)) {
                mark.remove(p.getName());
            }
            if (clicked.getType() == Material.BEACON) {
                e.setCancelled(true);
                //Player clicked to join admin chat
                if (p.hasPermission("staffchat.admin")) {
                    // Already in another chat: the join is deferred to the leave menu rather than
                    // applied now, keeping membership to one chat at a time.
                    if (ModChat.contains(p.getName()) || HelperChat.contains(p.getName()) || DevChat.contains(p.getName()) || BuilderChat.contains(p.getName())) {
                        //Opened leave menu and marked the player as switching to admin chat
                        tAdminChat.add(p.getName());
                        p.openInventory(lInv);
                    } else if (!AdminChat.contains(p.getName())) {
                        //Added to admin chat
                        AdminChat.add(p.getName());
                        p.closeInventory();
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("adminjoin")));
                        p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 2, 1);
                    } else {
                        //Opened leave menu and set the chat they are leaving to true
                        lAdminChat.add(p.getName());
                        p.openInventory(lInv);
                    }
                } else {
                    p.closeInventory();
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("nopermissionchat")));
                    p.playSound(p.getLocation(), Sound.ENTITY_BLAZE_DEATH, 2, 1);
                }
            }
            else if (clicked.getType() == Material.ANVIL) {
                e.setCancelled(true);
                //Player clicked to join mod chat
                if (p.hasPermission("staffchat.mod")) {
                    if (AdminChat.contains(p.getName()) || HelperChat.contains(p.getName()) || DevChat.contains(p.getName()) || BuilderChat.contains(p.getName())) {
                        //Opened leave menu and marked the player as switching to mod chat
                        tModChat.add(p.getName());
                        p.openInventory(lInv);
                    } else if (!ModChat.contains(p.getName())) {
                        //Added to mod chat
                        ModChat.add(p.getName());
                        p.closeInventory();
                        p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 2, 1);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("modjoin")));
                    } else {
                        //Opened leave menu and set the chat they are leaving to true
                        lModChat.add(p.getName());
                        p.openInventory(lInv);
                    }
                } else {
                    p.closeInventory();
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("nopermissionchat")));
                    p.playSound(p.getLocation(), Sound.ENTITY_BLAZE_DEATH, 2, 1);
                }
            }
            else if (clicked.getType() == Material.GOLDEN_APPLE) {
                e.setCancelled(true);
                //Player clicked to join helper chat
                if (p.hasPermission("staffchat.helper")) {
                    if (AdminChat.contains(p.getName()) || ModChat.contains(p.getName()) || DevChat.contains(p.getName()) || BuilderChat.contains(p.getName())) {
                        //Opened leave menu and marked the player as switching to helper chat
                        tHelperChat.add(p.getName());
                        p.openInventory(lInv);
                    } else if (!HelperChat.contains(p.getName())) {
                        //Added to helper chat
                        HelperChat.add(p.getName());
                        p.closeInventory();
                        p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 2, 1);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("helperjoin")));
                    } else {
                        //Opened leave menu and set the chat they are leaving to true
                        lHelperChat.add(p.getName());
                        p.openInventory(lInv);
                    }
                } else {
                    p.closeInventory();
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("nopermissionchat")));
                    p.playSound(p.getLocation(), Sound.ENTITY_BLAZE_DEATH, 2, 1);
                }
            }
            else if (clicked.getType() == Material.MAP) {
                e.setCancelled(true);
                //Player clicked to join dev chat
                if (p.hasPermission("staffchat.developer")) {
                    if (AdminChat.contains(p.getName()) || ModChat.contains(p.getName()) || HelperChat.contains(p.getName()) || BuilderChat.contains(p.getName())) {
                        //Opened leave menu and marked the player as switching to dev chat
                        tDevChat.add(p.getName());
                        p.openInventory(lInv);
                    } else if (!DevChat.contains(p.getName())) {
                        //Added to dev chat
                        DevChat.add(p.getName());
                        p.closeInventory();
                        p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 2, 1);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("devjoin")));
                    } else {
                        //Opened leave menu and set the chat they are leaving to true
                        lDevChat.add(p.getName());
                        p.openInventory(lInv);
                    }
                } else {
                    p.closeInventory();
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("nopermissionchat")));
                    p.playSound(p.getLocation(), Sound.ENTITY_BLAZE_DEATH, 2, 1);
                }
            }
            else if (clicked.getType() == Material.BRICK) {
                e.setCancelled(true);
                //Player clicked to join builder chat
                if (p.hasPermission("staffchat.builder")) {
                    if (AdminChat.contains(p.getName()) || ModChat.contains(p.getName()) || HelperChat.contains(p.getName()) || DevChat.contains(p.getName())) {
                        //Opened leave menu and marked the player as switching to builder chat
                        tBuilderChat.add(p.getName());
                        p.openInventory(lInv);
                    } else if (!BuilderChat.contains(p.getName())) {
                        //Added to builder chat
                        BuilderChat.add(p.getName());
                        p.closeInventory();
                        p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 2, 1);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("builderjoin")));
                    } else {
                        //Opened leave menu and set the chat they are leaving to true
                        lBuilderChat.add(p.getName());
                        p.openInventory(lInv);
                    }
                } else {
                    p.closeInventory();
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("nopermissionchat")));
                    p.playSound(p.getLocation(), Sound.ENTITY_BLAZE_DEATH, 2, 1);
                }
            }
            else if (clicked.getType() == Material.ARROW) {
                e.setCancelled(true);
                //Clicked to close menu
                p.closeInventory();
            }
            else if (clicked.getType() == Material.PAPER) {
                e.setCancelled(true);
            }
            else if (clicked.getType() == Material.BOOK) {
                e.setCancelled(true);
            }
        } else if (inv.getTitle().equals(ChatColor.RED + "Leave Confirmation")) {
            if (clicked.getType() == Material.BOOK) {
                e.setCancelled(true);
            }
            //If clicked on item.STAINED_CLAY yes was clicked to leave
            else if (clicked.getType() == Material.STAINED_CLAY) {
                e.setCancelled(true);
                // Leave requests are checked before switch requests; a pending leave is completed
                // and any t mark for this player stays set until No, close, quit or the next click in
                // the StaffChat menu clears it.
                if (lAdminChat.contains(p.getName())) {
                    //Removed player from admin chat storage and closed inventory
                    AdminChat.remove(p.getName());
                    p.closeInventory();
                    lAdminChat.remove(p.getName());
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("adminleave")));
                } else if (lModChat.contains(p.getName())) {
                    //Removed player from mod chat storage and closed inventory
                    ModChat.remove(p.getName());
                    p.closeInventory();
                    lModChat.remove(p.getName());
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("modleave")));
                } else if (lHelperChat.contains(p.getName())) {
                    //Removed player from helper chat storage and closed inventory
                    HelperChat.remove(p.getName());
                    p.closeInventory();
                    lHelperChat.remove(p.getName());
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("helperleave")));
                } else if (lDevChat.contains(p.getName())) {
                    //Removed player from dev chat storage and closed inventory
                    DevChat.remove(p.getName());
                    p.closeInventory();
                    lDevChat.remove(p.getName());
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("devleave")));
                } else if (lBuilderChat.contains(p.getName())) {
                    //Removed player from builder chat storage and closed inventory
                    BuilderChat.remove(p.getName());
                    p.closeInventory();
                    lBuilderChat.remove(p.getName());
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("builderleave")));
                }
                //Not leaving one of the other chat so checks if player was trying to switch
                else if (tAdminChat.contains(p.getName())) {
                    if (ModChat.contains(p.getName())) {
                        //Removed player from mod chat storage and closed inventory
                        p.closeInventory();
                        tAdminChat.remove(p.getName());
                        ModChat.remove(p.getName());
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("modleave")));
                        //Added player to admin chat storage and closed inventory
                        AdminChat.add(p.getName());
                        p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 2 ,1);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("adminjoin")));
                    } else if (HelperChat.contains(p.getName())) {
                        //Removed player from helper chat storage and closed inventory
                        p.closeInventory();
                        tAdminChat.remove(p.getName());
                        HelperChat.remove(p.getName());
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("helperleave")));
                        //Added player to admin chat storage and closed inventory
                        AdminChat.add(p.getName());
                        p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 2 ,1);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("adminjoin")));
                    } else if (DevChat.contains(p.getName())) {
                        //Removed player from dev chat storage and closed inventory
                        p.closeInventory();
                        tAdminChat.remove(p.getName());
                        DevChat.remove(p.getName());
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("devleave")));
                        //Added player to admin chat storage and closed inventory
                        AdminChat.add(p.getName());
                        p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 2 ,1);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("adminjoin")));
                    } else if (BuilderChat.contains(p.getName())) {
                        //Removed player from builder chat storage and closed inventory
                        p.closeInventory();
                        tAdminChat.remove(p.getName());
                        BuilderChat.remove(p.getName());
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("builderleave")));
                        //Added player to admin chat storage and closed inventory
                        AdminChat.add(p.getName());
                        p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 2 ,1);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("adminjoin")));
                    }
                }
                else if (tModChat.contains(p.getName())) {
                    if (AdminChat.contains(p.getName())) {
                        //Removed player from admin chat storage and closed inventory
                        p.closeInventory();
                        tModChat.remove(p.getName());
                        AdminChat.remove(p.getName());
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("adminleave")));
                        //Added player to mod chat storage and closed inventory
                        ModChat.add(p.getName());
                        p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 2 ,1);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("modjoin")));
                    } else if (HelperChat.contains(p.getName())) {
                        //Removed player from helper chat storage and closed inventory
                        p.closeInventory();
                        tModChat.remove(p.getName());
                        HelperChat.remove(p.getName());
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("helperleave")));
                        //Added player to mod chat storage and closed inventory
                        ModChat.add(p.getName());
                        p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 2 ,1);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("modjoin")));
                    } else if (DevChat.contains(p.getName())) {
                        //Removed player from dev chat storage and closed inventory
                        p.closeInventory();
                        tModChat.remove(p.getName());
                        DevChat.remove(p.getName());
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("devleave")));
                        //Added player to mod chat storage and closed inventory
                        ModChat.add(p.getName());
                        p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 2 ,1);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("modjoin")));
                    } else if (BuilderChat.contains(p.getName())) {
                        //Removed player from builder chat storage and closed inventory
                        p.closeInventory();
                        tModChat.remove(p.getName());
                        BuilderChat.remove(p.getName());
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("builderleave")));
                        //Added player to mod chat storage and closed inventory
                        ModChat.add(p.getName());
                        p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 2 ,1);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("modjoin")));
                    }
                }
                else if (tHelperChat.contains(p.getName())) {
                    if (AdminChat.contains(p.getName())) {
                        //Removed player from admin chat storage and closed inventory
                        p.closeInventory();
                        tHelperChat.remove(p.getName());
                        AdminChat.remove(p.getName());
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("adminleave")));
                        //Added player to helper chat storage and closed inventory
                        HelperChat.add(p.getName());
                        p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 2 ,1);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("helperjoin")));
                    } else if (ModChat.contains(p.getName())) {
                        //Removed player from mod chat storage and closed inventory
                        p.closeInventory();
                        tHelperChat.remove(p.getName());
                        ModChat.remove(p.getName());
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("modleave")));
                        //Added player to helper chat storage and closed inventory
                        HelperChat.add(p.getName());
                        p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 2 ,1);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("helperjoin")));
                    } else if (DevChat.contains(p.getName())) {
                        //Removed player from dev chat storage and closed inventory
                        p.closeInventory();
                        tHelperChat.remove(p.getName());
                        DevChat.remove(p.getName());
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("devleave")));
                        //Added player to helper chat storage and closed inventory
                        HelperChat.add(p.getName());
                        p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 2 ,1);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("helperjoin")));
                    } else if (BuilderChat.contains(p.getName())) {
                        //Removed player from builder chat storage and closed inventory
                        p.closeInventory();
                        tHelperChat.remove(p.getName());
                        BuilderChat.remove(p.getName());
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("builderleave")));
                        //Added player to helper chat storage and closed inventory
                        HelperChat.add(p.getName());
                        p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 2 ,1);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("helperjoin")));
                    }
                }
                else if (tDevChat.contains(p.getName())) {
                    if (AdminChat.contains(p.getName())) {
                        //Removed player from admin chat storage and closed inventory
                        p.closeInventory();
                        tDevChat.remove(p.getName());
                        AdminChat.remove(p.getName());
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("adminleave")));
                        //Added player to dev chat storage and closed inventory
                        DevChat.add(p.getName());
                        p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 2 ,1);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("devjoin")));
                    } else if (ModChat.contains(p.getName())) {
                        //Removed player from mod chat storage and closed inventory
                        p.closeInventory();
                        tDevChat.remove(p.getName());
                        ModChat.remove(p.getName());
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("modleave")));
                        //Added player to dev chat storage and closed inventory
                        DevChat.add(p.getName());
                        p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 2 ,1);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("devjoin")));
                    } else if (HelperChat.contains(p.getName())) {
                        //Removed player from helper chat storage and closed inventory
                        p.closeInventory();
                        tDevChat.remove(p.getName());
                        HelperChat.remove(p.getName());
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("helperleave")));
                        //Added player to dev chat storage and closed inventory
                        DevChat.add(p.getName());
                        p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 2 ,1);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("devjoin")));
                    } else if (BuilderChat.contains(p.getName())) {
                        //Removed player from builder chat storage and closed inventory
                        p.closeInventory();
                        tDevChat.remove(p.getName());
                        BuilderChat.remove(p.getName());
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("builderleave")));
                        //Added player to dev chat storage and closed inventory
                        DevChat.add(p.getName());
                        p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 2 ,1);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("devjoin")));
                    }
                }
                else if (tBuilderChat.contains(p.getName())) {
                    if (AdminChat.contains(p.getName())) {
                        //Removed player from admin chat storage and closed inventory
                        p.closeInventory();
                        tBuilderChat.remove(p.getName());
                        AdminChat.remove(p.getName());
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("adminleave")));
                        //Added player to builder chat storage and closed inventory
                        BuilderChat.add(p.getName());
                        p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 2 ,1);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("builderjoin")));
                    } else if (ModChat.contains(p.getName())) {
                        //Removed player from mod chat storage and closed inventory
                        p.closeInventory();
                        tBuilderChat.remove(p.getName());
                        ModChat.remove(p.getName());
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("modleave")));
                        //Added player to builder chat storage and closed inventory
                        BuilderChat.add(p.getName());
                        p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 2 ,1);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("builderjoin")));
                    } else if (HelperChat.contains(p.getName())) {
                        //Removed player from helper chat storage and closed inventory
                        p.closeInventory();
                        tBuilderChat.remove(p.getName());
                        HelperChat.remove(p.getName());
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("helperleave")));
                        //Added player to builder chat storage and closed inventory
                        BuilderChat.add(p.getName());
                        p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 2 ,1);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("builderjoin")));
                    } else if (DevChat.contains(p.getName())) {
                        //Removed player from dev chat storage and closed inventory
                        p.closeInventory();
                        tBuilderChat.remove(p.getName());
                        DevChat.remove(p.getName());
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("devleave")));
                        //Added player to builder chat storage and closed inventory
                        BuilderChat.add(p.getName());
                        p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 2 ,1);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("builderjoin")));
                    }
                }
            }
            else if (clicked.getType() == Material.WOOL) {
                e.setCancelled(true);
                //No was clicked, nothing happens just close the inventory
                tAdminChat.remove(p.getName());
                lAdminChat.remove(p.getName());
                tModChat.remove(p.getName());
                lModChat.remove(p.getName());
                tHelperChat.remove(p.getName());
                lHelperChat.remove(p.getName());
                tDevChat.remove(p.getName());
                lDevChat.remove(p.getName());
                tBuilderChat.remove(p.getName());
                lBuilderChat.remove(p.getName());
                p.closeInventory();
            }
            else if (clicked.getType() == Material.ARROW) {
                e.setCancelled(true);
                //Leave menu was closed by clicking the close item
                p.closeInventory();
                tAdminChat.remove(p.getName());
                lAdminChat.remove(p.getName());
                tModChat.remove(p.getName());
                lModChat.remove(p.getName());
                tHelperChat.remove(p.getName());
                lHelperChat.remove(p.getName());
                tDevChat.remove(p.getName());
                lDevChat.remove(p.getName());
                tBuilderChat.remove(p.getName());
                lBuilderChat.remove(p.getName());
            }
        }
    }

    /**
     * Runs off the main server thread, so these lists are read here while onClick and onQuit may
     * change them on the main thread; being copy-on-write lists, they are safe to read so. Only the
     * first matching chat handles the message, checked in admin, mod, helper, dev, builder order.
     */
    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        //Checks to see if the player is in admin chat
        if (AdminChat.contains(p.getName())) {
            // Cancelling stops the message from reaching public chat; it is then delivered only to
            // holders of the matching permission, whether or not they joined that chat.
            e.setCancelled(true);
            //Sends the message to anyone with admin chat permission
            for (Player pls : Bukkit.getServer().getOnlinePlayers()) {
                if (pls.hasPermission("staffchat.admin")) {
                    // The player's message is concatenated before color translation, so '&' codes
                    // typed by the sender are turned into colors as well.
                    pls.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("adminprefix") + "&a" + p.getName() + "&5>>&r " + e.getMessage()));
                }
            }
        }
        //Checks to see if the player is in mod chat
        else if (ModChat.contains(p.getName())) {
            e.setCancelled(true);
            //Sends the message to anyone with mod chat permission
            for (Player pls : Bukkit.getServer().getOnlinePlayers()) {
                if (pls.hasPermission("staffchat.mod")) {
                    pls.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("modprefix") + "&a" + p.getName() + "&5>>&r " + e.getMessage()));
                }
            }
        }
        //Checks to see if the player is in helper chat
        else if (HelperChat.contains(p.getName())) {
            e.setCancelled(true);
            //Sends the message to anyone with helper chat permission
            for (Player pls : Bukkit.getServer().getOnlinePlayers()) {
                if (pls.hasPermission("staffchat.helper")) {
                    pls.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("helperprefix") + "&a" + p.getName() + "&5>>&r " + e.getMessage()));
                }
            }
        }
        //Checks to see if the player is in dev chat
        else if (DevChat.contains(p.getName())) {
            e.setCancelled(true);
            //Sends the message to anyone with dev chat permission
            for (Player pls : Bukkit.getServer().getOnlinePlayers()) {
                if (pls.hasPermission("staffchat.developer")) {
                    pls.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("devprefix") + "&a" + p.getName() + "&5>>&r " + e.getMessage()));
                }
            }
        }
        //Checks to see if the player is in builder chat
        else if (BuilderChat.contains(p.getName())) {
            e.setCancelled(true);
            //Sends the message to anyone with builder chat permission
            for (Player pls : Bukkit.getServer().getOnlinePlayers()) {
                if (pls.hasPermission("staffchat.builder")) {
                    pls.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("builderprefix") + "&a" + p.getName() + "&5>>&r " + e.getMessage()));
                }
            }
        }
    }

    /**
     * Names are the keys, so every list must be purged here; otherwise a rejoining player would
     * still be routed into staff chat or have a stale pending switch.
     */
    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        Player p = e.getPlayer();
        //Remove players name so when they join they arent still in chat
        AdminChat.remove(p.getName());
        tAdminChat.remove(p.getName());
        lAdminChat.remove(p.getName());

        ModChat.remove(p.getName());
        tModChat.remove(p.getName());
        lModChat.remove(p.getName());

        HelperChat.remove(p.getName());
        tHelperChat.remove(p.getName());
        lHelperChat.remove(p.getName());

        DevChat.remove(p.getName());
        tDevChat.remove(p.getName());
        lDevChat.remove(p.getName());

        BuilderChat.remove(p.getName());
        tBuilderChat.remove(p.getName());
        lBuilderChat.remove(p.getName());

        // Removing a name that was never added is a no-op, so non-staff quitting is harmless.
        onlinestaff.remove(p.getName());
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();

        //if player joins add them to online staff array
        if (p.hasPermission("staffchat.staff")) {
            onlinestaff.add(p.getName());
        }
    }

    /**
     * Returns true so the server never adds the command's usage text to what this method sent.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if (!(sender instanceof Player)) {
            //Player didnt send command
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cOnly players can use this command!"));
            return true;
        }
        Player p = (Player) sender;
        //Checks to see if players sent /staffchat
        if (cmd.getName().equalsIgnoreCase("staffchat")) {
            if (p.hasPermission("staffchat.command")) {
                //Show the current number of online staff on the Online Staff item
                ItemStack online = cInv.getItem(30);
                ItemMeta online_meta = online.getItemMeta();
                online_meta.setLore(Arrays.asList(ChatColor.GRAY + "There are" + ChatColor.GREEN + " " + onlinestaff.size() + ChatColor.GRAY + " staff online!"));
                online.setItemMeta(online_meta);
                p.openInventory(cInv);
            }
            else {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("staffchatprefix") + "&5>>&r " + getConfig().getString("nopermission")));
            }
        }
        return true;
    }
}
