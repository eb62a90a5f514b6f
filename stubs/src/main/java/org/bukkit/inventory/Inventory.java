// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
    private ItemStack[] items;
    private final String title;

    public Inventory(int size, String title) {
        items = new ItemStack[size];
        this.title = title;
    }

    public void setContents(ItemStack[] contents) {
        // Overlong arrays are cut here; Bukkit throws instead.
        items = Arrays.copyOf(contents, items.length);
    }

    public ItemStack getItem(int slot) {
        return slot >= 0 && slot < items.length ? items[slot] : null;
    }

    public int getSize() {
        return items.length;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "\"" + title + "\" " + Arrays.toString(items);
    }
}
