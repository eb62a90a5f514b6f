// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {
    private final String name;
    private final boolean op;
    private Inventory open;

    public Player(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    /**
     * Operators hold every permission and others hold none, unlike Bukkit's per-permission
     * defaults.
     */
    public boolean hasPermission(String permission) {
        return op;
    }

    //The player's own inventory when no other is open
    public Inventory getOpenInventory() {
        return open != null ? open : new Inventory(41, "Crafting");
    }

    public void openInventory(Inventory inventory) {
        open = inventory;
        sendMessage("opens " + inventory);
    }

    public void closeInventory() {
        open = null;
        sendMessage("closes the inventory");
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sendMessage("hears " + sound);
    }

    /**
     * Only prints; the mode isn't stored, unlike Bukkit.
     */
    public void setGameMode(GameMode mode) {
        sendMessage("is now in " + mode);
    }

    public Location getLocation() {
        return new Location();
    }
}
