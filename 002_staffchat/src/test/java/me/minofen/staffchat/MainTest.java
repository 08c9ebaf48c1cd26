package me.minofen.staffchat;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import standin.StandinServer;

/** Drives StaffChat 2.0 on the stand-in server with console lines, as a server owner would. */
class MainTest {

    /** What the server prints for these console lines, with this module's classes as the plug-in. */
    private static String run(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StandinServer.run(new File("classes"), new BufferedReader(new StringReader(String.join("\n", lines))),
                new PrintStream(out, true, "UTF-8"));
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Whether the output holds this whole line, written with '&' for the section sign. */
    private static boolean shows(String out, String line) {
        return Arrays.asList(out.split("\n")).contains(line.replace('&', '\u00a7'));
    }

    @Test
    void noArgumentListsTheSubCommands() throws Exception {
        String out = run("join Ann staffchat.command", "Ann /staffchat", "Ann /sc admin", "Ann /sc");
        assertTrue(shows(out, "[Ann] &bStaffChat commands:"));
        assertTrue(shows(out, "[Ann] &6/staffchat admin&r - Toggles admin chat"));
        assertTrue(shows(out, "[Ann] &6/staffchat info&r - Plugin info"));
        assertFalse(shows(out, "[Ann] /staffchat <chat> or /sc <chat>"), "no usage text after a command that ran");
    }

    @Test
    void eachChatTogglesForHoldersOfItsPermissionOnly() throws Exception {
        String[] chats = {"admin", "mod", "helper", "developer"};
        String[] names = {"joined &cAdmin", "joined &6Mod", "Joined &1Helper", "joined &9Developer"};
        for (int i = 0; i < chats.length; i++) {
            String out = run("join Ann staffchat.command staffchat." + chats[i], "join Bob staffchat.command",
                    "Ann /sc " + chats[i], "Ann /sc " + chats[i], "Bob /sc " + chats[i]);
            assertTrue(shows(out, "[Ann] &b&lStaffChat&5&l>>&r &aYou have " + names[i] + " chat&a!"));
            assertTrue(shows(out, "[Ann] &b&lStaffChat&5&l>>&r &aYou have left " + names[i].substring(7) + " chat&a!"));
            assertTrue(shows(out, "[Bob] &b&lStaffChat&5&l>>&r &cYou don't have permission to join this chat!"));
        }
    }

    @Test
    void aPlayerInAChatCannotJoinAnother() throws Exception {
        String out = run("join Ann staffchat.command staffchat.admin staffchat.mod", "Ann /sc admin", "Ann /sc mod", "Ann hi");
        assertTrue(shows(out, "[Ann] &b&lStaffChat&5&l>>&r &cYou are already in a chat!"));
        assertTrue(shows(out, "[Ann] &f[&cAdminChat&f]&aAnn &5>> &rhi"));
    }

    @Test
    void infoShowsOnlyToHoldersOfItsPermission() throws Exception {
        String out = run("join Ann staffchat.command staffchat.info", "join Bob staffchat.command",
                "Ann /sc info", "Bob /sc info");
        assertTrue(shows(out, "[Ann] &6Creator - &aexampledev"));
        assertTrue(shows(out, "[Ann] &6Version - &a2.0"));
        assertFalse(out.contains("[Bob]"));
    }

    @Test
    void anUnknownSubCommandGetsTheUsageLine() throws Exception {
        String out = run("join Ann staffchat.command", "Ann /sc everyone");
        assertTrue(shows(out, "[Ann] &b&lStaffChat&5&l>>&r &cUsage: /staffchat <chat> or /sc <chat>"));
    }

    @Test
    void playersWithoutTheCommandPermissionAndTheConsoleAreRefused() throws Exception {
        String out = run("join Ann staffchat.admin", "Ann /sc admin", "/sc admin");
        assertTrue(shows(out, "[Ann] &b&lStaffChat&5&l>>&r &cYou don't have permission to use this command!"));
        assertTrue(shows(out, "[console] &b&lStaffChat&5&l>>&r &cOnly players can use this command!"));
    }

    @Test
    void chatGoesOnlyToHoldersOfItsPermission() throws Exception {
        String out = run("join Ann staffchat.command staffchat.developer", "join Bob staffchat.developer", "join Cid",
                "Ann /sc developer", "Ann hello", "Cid hi");
        assertTrue(shows(out, "[Ann] &f[&9DevChat&f]&aAnn &5>> &rhello"));
        assertTrue(shows(out, "[Bob] &f[&9DevChat&f]&aAnn &5>> &rhello"));
        assertFalse(out.contains("[Cid]"));
        assertFalse(out.contains("<Ann>"));
        assertTrue(shows(out, "<Cid> hi"));
    }

    @Test
    void quittingClearsThePlayersChat() throws Exception {
        String out = run("join Ann staffchat.command staffchat.helper staffchat.mod", "Ann /sc helper", "quit Ann",
                "join Ann staffchat.command staffchat.helper staffchat.mod", "Ann hi", "Ann /sc mod");
        assertTrue(shows(out, "<Ann> hi"));
        assertTrue(shows(out, "[Ann] &b&lStaffChat&5&l>>&r &aYou have joined &6Mod chat&a!"));
    }
}
