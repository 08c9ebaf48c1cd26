// Stand-in for the Bukkit API: only the members that the StaffChat plug-ins and the stand-in server use.
package org.bukkit;

public enum ChatColor {
    DARK_PURPLE('5'), GOLD('6'), GRAY('7'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), BOLD('l');

    private static final char SECTION = '\u00a7';
    private static final String CODES = "0123456789abcdefklmnor";
    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return SECTION + String.valueOf(code);
    }

    /** Turns altColorChar followed by a colour or format code character into the section sign and that character. */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        StringBuilder text = new StringBuilder(textToTranslate);
        for (int i = 0; i + 1 < text.length(); i++) {
            if (text.charAt(i) == altColorChar && CODES.indexOf(Character.toLowerCase(text.charAt(i + 1))) >= 0) {
                text.setCharAt(i, SECTION);
            }
        }
        return text.toString();
    }
}
