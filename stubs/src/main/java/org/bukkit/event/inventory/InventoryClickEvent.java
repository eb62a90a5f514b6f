// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
    private final Player player;
    private final Inventory view;
    private final ItemStack item;
    private boolean cancelled;

    public InventoryClickEvent(Player player, int slot) {
        this.player = player;
        view = player.getOpenInventory();
        item = view.getItem(slot);
    }

    public Player getWhoClicked() {
        return player;
    }

    public Inventory getView() {
        return view;
    }

    public ItemStack getCurrentItem() {
        return item;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
