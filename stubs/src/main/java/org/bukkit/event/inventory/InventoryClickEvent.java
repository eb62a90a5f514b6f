// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
    private final Player player;
    private final Inventory view;
    private final int slot;
    private boolean cancelled;

    public InventoryClickEvent(Player player, int slot) {
        this.player = player;
        view = player.getOpenInventory();
        this.slot = slot;
    }

    public Player getWhoClicked() {
        return player;
    }

    public Inventory getView() {
        return view;
    }

    public Inventory getInventory() {
        return view;
    }

    //Players here carry no items
    public Inventory getClickedInventory() {
        // Slots beyond the open inventory give null here; Bukkit returns the player's own
        // inventory for those.
        return slot >= 0 && slot < view.getSize() ? view : null;
    }

    public ItemStack getCurrentItem() {
        return view.getItem(slot);
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
