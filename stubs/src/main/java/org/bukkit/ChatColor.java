// Stand-in for the Bukkit API.
package org.bukkit;

public enum ChatColor {
    AQUA('b'), DARK_AQUA('3'), GOLD('6'), GREEN('a'), RED('c');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "§" + code;
    }

    //Turns altChar followed by a colour or format code into § and that code
    public static String translateAlternateColorCodes(char altChar, String text) {
        // Keeps the code's case; Bukkit lowercases it.
        return text.replaceAll(java.util.regex.Pattern.quote("" + altChar) + "(?=[0-9a-fk-orA-FK-OR])", "§");
    }
}
