package me.minofen.staffchat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import standin.StandinServer;

/** Drives StaffChat 4.0 on the stand-in server with console lines, as a server owner would. */
class MainTest {

    /** What the server prints for these console lines, with this module's classes as the plug-in. */
    private static String run(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StandinServer.run(new File("classes"), new BufferedReader(new StringReader(String.join("\n", lines))),
                new PrintStream(out, true, "UTF-8"));
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** How often the output holds this whole line, written with '&' for the section sign. */
    private static int count(String out, String line) {
        int count = 0;
        for (String printed : out.split("\n")) {
            count += printed.equals(line.replace('&', '\u00a7')) ? 1 : 0;
        }
        return count;
    }

    private static boolean shows(String out, String line) {
        return count(out, line) > 0;
    }

    @Test
    void staffchatOpensTheMenuOnlyForHoldersAndPlayers() throws Exception {
        String out = run("join Ann staffchat.command", "join Bob", "Ann /staffchat", "Bob /sc", "/staffchat");
        assertTrue(shows(out, "[Ann] opens &bStaffChat"));
        assertEquals(8, out.split("\n  \\d+ ", -1).length - 1);
        assertFalse(shows(out, "[Ann] /staffchat or /sc"), "no usage text after a command that worked");
        assertTrue(shows(out, "[Bob] &b&lStaffChat&5>>&r &cYou don't have permission to use this command!"));
        assertFalse(out.contains("[Bob] opens"));
        assertTrue(shows(out, "[console] &cOnly players can use this command!"));
    }

    @Test
    void clickingAChatJoinsItForHoldersOfItsPermissionOnly() throws Exception {
        String[] chats = {"admin", "mod", "helper", "developer", "builder"};
        String[] joined = {"&4Admin", "&6Mod", "&2Helper", "&9Dev", "&5Builder"};
        for (int i = 0; i < chats.length; i++) {
            String out = run("join Ann staffchat.command staffchat." + chats[i], "join Bob staffchat.command",
                    "Ann /sc", "Ann click " + (11 + i), "Bob /sc", "Bob click " + (11 + i));
            assertTrue(shows(out, "[Ann] closes &bStaffChat"));
            assertTrue(shows(out, "[Ann] &b&lStaffChat&5>>&r &aYou have joined " + joined[i] + " chat&a!"));
            assertTrue(shows(out, "[Ann] hears ENTITY_PLAYER_LEVELUP"));
            assertTrue(shows(out, "[Bob] &b&lStaffChat&5>>&r &cYou don't have permission to join this chat!"));
            assertTrue(shows(out, "[Bob] hears ENTITY_BLAZE_DEATH"));
        }
    }

    @Test
    void clickingTheChatOneIsInAsksBeforeLeaving() throws Exception {
        String out = run("join Ann staffchat.command staffchat.admin", "join Bob staffchat.command staffchat.admin",
                "Ann /sc", "Ann click 11",
                "Ann /sc", "Ann click 11", "Ann click 23", "Ann after no",
                "Ann /sc", "Ann click 11", "Ann click 31", "Ann after close",
                "Ann /sc", "Ann click 11", "Ann click 21", "Ann after yes",
                "Bob /sc", "Bob click 11", "Bob /sc", "Bob click 11");
        assertEquals(3, count(out, "[Ann] opens &cLeave Confirmation"));
        assertTrue(shows(out, "[Ann] &f[&4AdminChat&f]&aAnn&5>>&r after no"));
        assertTrue(shows(out, "[Ann] &f[&4AdminChat&f]&aAnn&5>>&r after close"));
        assertTrue(shows(out, "[Ann] &b&lStaffChat&5>>&r &aYou have left &4Admin chat&a!"));
        assertTrue(shows(out, "<Ann> after yes"));
        assertEquals(4, count(out, "  21 STAINED_CLAY &a&lYes"), "Yes stays in the shared menu for Bob");
    }

    @Test
    void clickingAnotherChatSwitchesAfterYes() throws Exception {
        String out = run("join Ann staffchat.command staffchat.admin staffchat.helper",
                "Ann /sc", "Ann click 11", "Ann /sc", "Ann click 13", "Ann click 21", "Ann hello");
        assertTrue(shows(out, "[Ann] opens &cLeave Confirmation"));
        assertTrue(shows(out, "[Ann] &b&lStaffChat&5>>&r &aYou have left &4Admin chat&a!"));
        assertTrue(shows(out, "[Ann] &b&lStaffChat&5>>&r &aYou have joined &2Helper chat&a!"));
        assertTrue(shows(out, "[Ann] &f[&2HelperChat&f]&aAnn&5>>&r hello"));

        // a switch given up with Escape does not decide a later one
        out = run("join Ann staffchat.command staffchat.admin staffchat.mod staffchat.helper",
                "Ann /sc", "Ann click 11", "Ann /sc", "Ann click 12", "Ann close", "Ann /sc", "Ann click 13", "Ann click 21");
        assertTrue(shows(out, "[Ann] &b&lStaffChat&5>>&r &aYou have joined &2Helper chat&a!"));
        assertFalse(out.contains("Mod chat"));
    }

    @Test
    void chatGoesOnlyToHoldersOfItsPermission() throws Exception {
        String out = run("join Ann staffchat.command staffchat.mod", "join Bob staffchat.mod", "join Cid",
                "Ann /sc", "Ann click 12", "Ann hello", "Cid hi");
        assertTrue(shows(out, "[Ann] &f[&6ModChat&f]&aAnn&5>>&r hello"));
        assertTrue(shows(out, "[Bob] &f[&6ModChat&f]&aAnn&5>>&r hello"));
        assertFalse(out.contains("[Cid]"));
        assertFalse(out.contains("<Ann>"));
        assertTrue(shows(out, "<Cid> hi"));
    }

    @Test
    void onlineStaffCountsStaffOnlineWhenTheMenuOpens() throws Exception {
        String out = run("join Ann staffchat.staff", "join Bob staffchat.staff staffchat.command", "join Cid",
                "Bob /sc", "quit Ann", "Bob /sc");
        assertTrue(shows(out, "  30 PAPER &aOnline Staff | &7There are&a 2&7 staff online!"));
        assertTrue(shows(out, "  30 PAPER &aOnline Staff | &7There are&a 1&7 staff online!"));
    }

    @Test
    void closeMenuClosesItAndAnEmptySlotDoesNothing() throws Exception {
        String out = run("join Ann staffchat.command", "Ann /sc", "Ann click 0", "Ann click 31");
        // the click on slot 0 prints nothing between the menu's last slot and the close
        assertTrue(out.matches("(?s).*\n  32 BOOK [^\n]*\n\\[Ann\\] closes \u00a7bStaffChat\n.*"));
    }

    @Test
    void quittingClearsChatsAndPendingLeaves() throws Exception {
        String out = run("join Ann staffchat.command staffchat.admin staffchat.mod",
                "Ann /sc", "Ann click 11", "Ann /sc", "Ann click 11", "quit Ann",
                "join Ann staffchat.command staffchat.admin staffchat.mod", "Ann hi",
                "Ann /sc", "Ann click 12", "Ann /sc", "Ann click 12", "Ann click 21");
        assertTrue(shows(out, "<Ann> hi"));
        assertTrue(shows(out, "[Ann] &b&lStaffChat&5>>&r &aYou have left &6Mod chat&a!"));
        assertFalse(shows(out, "[Ann] &b&lStaffChat&5>>&r &aYou have left &4Admin chat&a!"));
    }
}
