/*
 * Keeps four staff chat channels as in-memory lists of player names and routes a member's chat to
 * staff instead of the public chat. The /staffchat subcommands toggle a player into or out of one
 * channel, and they refuse a join while the player is in another channel, so commands keep each
 * name in at most one list. The async chat handler cancels a member's public message and sends a
 * tagged copy to every online player who holds that channel's permission. The quit handler drops
 * the leaving player's name, and onEnable must register this class as a listener before either
 * handler receives events.
 */
package me.minofen.staffchat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    /**
     * Each list holds the names of players toggled into one channel, matched by exact getName()
     * string; nothing in this class saves them, so all channels start empty on each enable.
     */
    List<String> AdminChat = new CopyOnWriteArrayList<>();
    List<String> ModChat = new CopyOnWriteArrayList<>();
    List<String> HelperChat = new CopyOnWriteArrayList<>();
    List<String> DevChat = new CopyOnWriteArrayList<>();

    public void onEnable() {
        PluginManager pm = Bukkit.getServer().getPluginManager();
        // Registers this object as the listener for both @EventHandler methods; without this call
        // chat is never redirected and quitting players are never removed.
        pm.registerEvents(this,this);
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        // The checks run in a fixed order and each branch returns, so if a name ever landed in two
        // lists only the first matching channel would get the message. The event is asynchronous,
        // so these copy-on-write lists are read off the main thread while commands change them on it.
        if(AdminChat.contains(e.getPlayer().getName())) {
            // Cancelling stops the normal broadcast, so only the loop below delivers the text.
            // Recipients are chosen by permission, not by list membership, so admins who never
            // toggled in still read it. A sender who lost the permission after joining can still
            // post but will not see their own line. For sender Kai typing "hi", each recipient
            // gets "[AdminChat]Kai >> hi" with the bracket white, the tag red, the name green and
            // the text reset.
            e.setCancelled(true);
            for(Player p : Bukkit.getServer().getOnlinePlayers()) {
                if(p.hasPermission("staffchat.admin")) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&f[&cAdminChat&f]&a"+e.getPlayer().getName() +" &5>>"
                            + " &r" + e.getMessage()));
                }
            }
            return;
        }if(ModChat.contains(e.getPlayer().getName())) {
            // Same delivery as the admin branch, gated on staffchat.mod and tagged ModChat in
            // gold.
            e.setCancelled(true);
            for(Player p : Bukkit.getServer().getOnlinePlayers()) {
                if(p.hasPermission("staffchat.mod")) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f[&6ModChat&f]&a"+ e.getPlayer().getName()+" &5>>"
                            + " &r" + e.getMessage()));
                }
            }
            return;
        }if(HelperChat.contains(e.getPlayer().getName())) {
            // Same delivery gated on staffchat.helper, tagged HelperChat in dark blue.
            e.setCancelled(true);
            for(Player p : Bukkit.getServer().getOnlinePlayers()) {
                if(p.hasPermission("staffchat.helper")) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f[&1HelperChat&f]&a"+e.getPlayer().getName() + " &5>>"
                    + " &r" + e.getMessage()));
                }
            }
            return;
        }if(DevChat.contains(e.getPlayer().getName())) {
            // Same delivery gated on staffchat.developer, tagged DevChat in blue; a player in no
            // list falls past here and chats publicly.
            e.setCancelled(true);
            for(Player p : Bukkit.getServer().getOnlinePlayers()) {
                if(p.hasPermission("staffchat.developer")) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f[&9DevChat&f]&a"+e.getPlayer().getName() + " &5>>"
                            +" &r"+e.getMessage()));
                }
            }
            return;
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        // Removing the name on quit means a rejoining player starts outside every channel. The
        // else-if chain checks one list after another and removes only the first match, which is
        // enough because the join checks in onCommand keep a name in at most one list.
        Player p = e.getPlayer();
        if(AdminChat.contains(p.getName())) {
            AdminChat.remove(p.getName());
        }else if(ModChat.contains(p.getName())) {
            ModChat.remove(p.getName());
        }else if(HelperChat.contains(p.getName())) {
            HelperChat.remove(p.getName());
        }else if(DevChat.contains(p.getName())) {
            DevChat.remove(p.getName());
        }
    }

    /**
     * Handles /staffchat. Returns true so Bukkit never adds the command's usage text to what this
     * method sent.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        // The console and other non-player senders are turned away before the cast to Player
        // further down, which would otherwise throw.
        if(!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&b&lStaffChat&5&l>>&r &cOnly players can use this command!"));
            return true;
        }

        // A different command name routed to this method sends nothing and still reaches the final
        // return true.
        if(cmd.getName().equalsIgnoreCase("staffchat")) {
            Player p = (Player) sender;
            // staffchat.command gates every subcommand, including the help list; each channel then
            // needs its own permission on top.
            if(p.hasPermission("staffchat.command")) {
                // With no arguments only the help lines are shown; args[0] is read only in the
                // branches after this check, so an empty array never indexes out of range.
                if(args.length==0) {
                    p.sendMessage(ChatColor.AQUA+"StaffChat commands:");
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6/staffchat admin&r - Toggles admin chat"));
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6/staffchat mod&r - Toggles mod chat"));
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&6/staffchat helper - Toggles helper chat"));
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6/staffchat developer&r - Toggles developer chat"));
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&6/staffchat info&r - Plugin info"));
                }else if(args[0].equalsIgnoreCase("admin")) {
                    if(p.hasPermission("staffchat.admin")) {
                        // Joining is refused while the name sits in any other channel, which keeps
                        // the lists disjoint. Leaving is reached only from inside this check, so a
                        // player who is in admin chat can always toggle out, since the
                        // disjointness means the other three checks pass.
                        if(!ModChat.contains(p.getName()) && !HelperChat.contains(p.getName()) && !DevChat.contains(p.getName())) {
                            if(!AdminChat.contains(p.getName())) {
                                // The same call toggles: a player not in the list is added, a
                                // player already in it is removed on the next call.
                                AdminChat.add(p.getName());
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&b&lStaffChat&5&l>>&r &aYou have joined &cAdmin chat&a!"));
                            }else{
                                AdminChat.remove(p.getName());
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&b&lStaffChat&5&l>>&r &aYou have left &cAdmin chat&a!"));
                            }
                        }else{
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&b&lStaffChat&5&l>>&r &cYou are already in a chat!"));
                        }
                    }else{
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&b&lStaffChat&5&l>>&r &cYou don't have permission to join this chat!"));
                    }
                }else if(args[0].equalsIgnoreCase("mod")) {
                    if(p.hasPermission("staffchat.mod")) {
                        // Mod toggle, mirroring the admin branch with the other three lists as the
                        // exclusion check.
                        if(!AdminChat.contains(p.getName()) && !HelperChat.contains(p.getName()) && !DevChat.contains(p.getName())) {
                            if(!ModChat.contains(p.getName())) {
                                ModChat.add(p.getName());
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&b&lStaffChat&5&l>>&r &aYou have joined &6Mod chat&a!"));
                            }else{
                                ModChat.remove(p.getName());
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&b&lStaffChat&5&l>>&r &aYou have left &6Mod chat&a!"));
                            }
                        }else{
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&b&lStaffChat&5&l>>&r &cYou are already in a chat!"));
                        }
                    }else{
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&b&lStaffChat&5&l>>&r &cYou don't have permission to join this chat!"));
                    }
                }else if(args[0].equalsIgnoreCase("helper")) {
                    if(p.hasPermission("staffchat.helper")) {
                        // Helper toggle with the same exclusion and add-or-remove pattern.
                        if(!AdminChat.contains(p.getName()) && !ModChat.contains(p.getName()) && !DevChat.contains(p.getName())) {
                            if(!HelperChat.contains(p.getName())) {
                                HelperChat.add(p.getName());
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&b&lStaffChat&5&l>>&r &aYou have Joined &1Helper chat&a!"));
                            }else{
                                HelperChat.remove(p.getName());
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&b&lStaffChat&5&l>>&r &aYou have left &1Helper chat&a!"));
                            }
                        }else{
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&b&lStaffChat&5&l>>&r &cYou are already in a chat!"));
                        }
                    }else{
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&b&lStaffChat&5&l>>&r &cYou don't have permission to join this chat!"));
                    }
                }else if(args[0].equalsIgnoreCase("developer")) {
                    if(p.hasPermission("staffchat.developer")) {

                        // Developer toggle; its permission node is staffchat.developer, the same
                        // node the chat handler checks for DevChat recipients.
                        if(!AdminChat.contains(p.getName()) && !ModChat.contains(p.getName()) && !HelperChat.contains(p.getName())) {
                            if(!DevChat.contains(p.getName())) {
                                DevChat.add(p.getName());
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&b&lStaffChat&5&l>>&r &aYou have joined &9Developer chat&a!"));
                            }else{
                                DevChat.remove(p.getName());
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&b&lStaffChat&5&l>>&r &aYou have left &9Developer chat&a!"));
                            }
                        }else{
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&b&lStaffChat&5&l>>&r &cYou are already in a chat!"));
                        }
                    }else{
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&b&lStaffChat&5&l>>&r &cYou don't have permission to join this chat!"));
                    }
                }else if(args[0].equalsIgnoreCase("info")) {
                    // Without staffchat.info this branch sends nothing at all, not even a
                    // permission message.
                    if(p.hasPermission("staffchat.info")) {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&6Creator - &aexampledev"));
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&6Version - &a2.0"));
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6Plugin - &aStaffChat"));
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&aSample Team"));
                    }
                }else{
                    // Any unrecognised first argument, such as "admins", lands here; the
                    // subcommand match ignores case, so "ADMIN" still works.
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&b&lStaffChat&5&l>>&r &cUsage: /staffchat <chat> or /sc <chat>"));
                }
            }else{
                // Shown for every use of the command, including bare /staffchat, when the player
                // lacks staffchat.command.
                p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&b&lStaffChat&5&l>>&r &cYou don't have permission to use this command!"));
            }
        }

        // Every path ends here with true, including the refusal branches above, so Bukkit never
        // appends its own usage message after these replies.
        return true;
    }



}
