// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
    BLACK_STAINED_GLASS_PANE, BARRIER, BLUE_CONCRETE, BEACON, CHEST, GRASS_BLOCK, OAK_LOG, FILLED_MAP
}
