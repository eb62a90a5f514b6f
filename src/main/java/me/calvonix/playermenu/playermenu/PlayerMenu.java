/*
 * Shows two 18-slot chest menus on command and reacts to clicks in them: a link menu whose title
 * comes from the config, and a gamemode menu with a fixed title. onCommand builds each inventory
 * and opens it for the player. onInventoryClick finds the same menus again by comparing the open
 * view's title to that same string, cancels the click, and chooses an action from the clicked
 * item's material. The config is the shared state: it supplies the link menu's title and the three
 * links, and /playermenu reload rereads it.
 */
package me.calvonix.playermenu.playermenu;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main plugin class that also serves as its own event listener, so one object owns both the
 * commands and the click handling.
 */
public final class PlayerMenu extends JavaPlugin implements Listener {

    /**
     * Runs on enable: writes the bundled config.yml only if none exists yet, then registers this
     * object as the listener.
     */
    @Override
    public void onEnable() {
        //Saving the default config.yml
        saveDefaultConfig();

        //Registering the listener
        getServer().getPluginManager().registerEvents(this, this);

        //Message that gets sent to the admins when the plugin is loaded
        for (Player p : Bukkit.getOnlinePlayers()) {
            // Players already online at load time are told only if they have the admin permission.
            if (p.hasPermission("playermenu.admin")) {
                p.sendMessage(ChatColor.GREEN + "PlayerMenu successfully loaded!");
            }
        }
    }

    /**
     * Chooses by the command's registered name rather than the typed label, so any alias ends up
     * in the same branch.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        //Opening /menu gui
        if (cmd.getName().equalsIgnoreCase("menu")) {
            if (sender instanceof Player) {
                Player player = (Player) sender;
                // The title is built with '&' colour codes turned into section-sign codes. The
                // click handler builds the same string to recognise this menu, so the two
                // expressions must stay identical.
                Inventory menu = Bukkit.createInventory(player, 18, ChatColor.translateAlternateColorCodes('&', getConfig().getString("player-menu-name")));

                //Background Items
                ItemStack bg = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
                ItemMeta bg_meta = bg.getItemMeta();
                // A single-space name keeps the filler pane's tooltip blank instead of showing the
                // material name.
                bg_meta.setDisplayName(" ");
                bg.setItemMeta(bg_meta);

                //Close Item
                ItemStack close = new ItemStack(Material.BARRIER);
                ItemMeta close_meta = close.getItemMeta();
                close_meta.setDisplayName(ChatColor.RED + "Close Menu");
                close.setItemMeta(close_meta);

                //Discord item
                ItemStack ds = new ItemStack(Material.BLUE_CONCRETE);
                ItemMeta ds_meta = ds.getItemMeta();
                ds_meta.setDisplayName(ChatColor.DARK_AQUA + "Discord Server Link");
                ds.setItemMeta(ds_meta);

                //Website Item
                ItemStack site = new ItemStack(Material.BEACON);
                ItemMeta site_meta = site.getItemMeta();
                site_meta.setDisplayName(ChatColor.GOLD + "Visit our Website");
                site.setItemMeta(site_meta);

                //Store Item
                ItemStack store = new ItemStack(Material.CHEST);
                ItemMeta store_meta = store.getItemMeta();
                store_meta.setDisplayName(ChatColor.GREEN + "Visit our Store");
                store.setItemMeta(store_meta);

                //Filling the inventory
                ItemStack[] menu_items = {
                        bg, bg, bg,
                        ds, site, store,
                        bg, bg, bg,
                        bg, bg, bg,
                        bg, close, bg,
                        bg, bg, bg
                };

                // The array is written in rows of three, but a chest row is nine slots wide.
                // Indices 0–8 form the top row, so the Discord, website and store items sit in
                // slots 3, 4 and 5. The barrier is at index 13 (9 + 4), the centre of the second
                // row.
                menu.setContents(menu_items);

                // The same item objects fill many slots; setContents places them into the
                // inventory before it is shown.
                player.openInventory(menu);

            } else {
                // Reached from the console or a command block, which cannot open an inventory.
                sender.sendMessage(ChatColor.RED + "This command can only be executed by a player!");
            }

        }

        //Opening /gm gui
        else if (cmd.getName().equalsIgnoreCase("gm")) {
            if (sender instanceof  Player) {
                Player player = (Player) sender;
                // The fixed title is what the click handler matches exactly to find this menu.
                Inventory menu = Bukkit.createInventory(player, 18, ChatColor.DARK_AQUA + "Gamemode Menu");


                //Background Items
                ItemStack bg = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
                ItemMeta bg_meta = bg.getItemMeta();
                bg_meta.setDisplayName(" ");
                bg.setItemMeta(bg_meta);

                //Close Item
                ItemStack close = new ItemStack(Material.BARRIER);
                ItemMeta close_meta = close.getItemMeta();
                close_meta.setDisplayName(ChatColor.RED + "Close Menu");
                close.setItemMeta(close_meta);

                //Creative Item
                ItemStack gmc = new ItemStack(Material.GRASS_BLOCK);
                ItemMeta gmc_meta = gmc.getItemMeta();
                gmc_meta.setDisplayName(ChatColor.GREEN + "Creative Mode");
                gmc.setItemMeta(gmc_meta);

                //Survival Item
                ItemStack gms = new ItemStack(Material.OAK_LOG);
                ItemMeta gms_meta = gms.getItemMeta();
                gms_meta.setDisplayName(ChatColor.GREEN + "Survival Mode");
                gms.setItemMeta(gms_meta);

                //Adventure item
                ItemStack gma = new ItemStack(Material.FILLED_MAP);
                ItemMeta gma_meta = gma.getItemMeta();
                gma_meta.setDisplayName(ChatColor.GREEN + "Adventure Mode");
                gma.setItemMeta(gma_meta);

                //Filling the inventory
                ItemStack[] menu_items = {
                        bg, bg, bg,
                        gmc, gms, gma,
                        bg, bg, bg,
                        bg, bg, bg,
                        bg, close, bg,
                        bg, bg, bg
                };

                // Same layout as the link menu: Creative, Survival and Adventure are in slots 3–5,
                // and the barrier is in slot 13.
                menu.setContents(menu_items);
                player.openInventory(menu);
            }
            else
            {
                sender.sendMessage(ChatColor.RED + "Only players can execute this command!");
            }
        }
        else if (cmd.getName().equalsIgnoreCase("playermenu")) {
            // Checking the length first keeps args[0] from being read on an empty argument array.
            if (args.length == 0) {
                sender.sendMessage(ChatColor.RED + "Usage: /playermenu reload");
            }
            else if (args[0].equalsIgnoreCase("reload")) {
                // Rereads config.yml from disk, so the next menu opened and the next link clicked
                // use the new values.
                reloadConfig();
                sender.sendMessage(ChatColor.GREEN + "Successfully reloaded PlayerMenu config!");
            }
            else
            {
                sender.sendMessage(ChatColor.RED + "Usage: /playermenu reload");
            }
        }
        // Returning true for every branch means Bukkit never prints the command's usage text.
        return true;
    }

    /**
     * Gets every inventory click on the server and acts only when the view's title matches one of
     * the two menus.
     */
    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        // The clicker is cast to Player so its game mode can be set and sounds can be played to
        // it.
        Player player = (Player) event.getWhoClicked();

        //When Player clicks in the menu inventory
        if (event.getView().getTitle().equals(ChatColor.translateAlternateColorCodes('&', getConfig().getString("player-menu-name")))) {
            // Cancelled before any other check, so no click in this view can move an item. Clicks
            // in the player's own lower inventory are blocked too.
            event.setCancelled(true);

            //Clicks outside the window or on empty slots have no item
            if (event.getCurrentItem() == null || event.getClickedInventory() != event.getInventory()) {
                return;
            }

            // Items are told apart by material alone, not by display name. Filler panes match no
            // case and do nothing.
            switch (event.getCurrentItem().getType()) {
                //Closing the menu
                case BARRIER:
                    player.closeInventory();
                    // Every action plays the same experience-orb sound at the player's location.
                    player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1f, 10f);
                    break;

                //Sending the Discord invite
                case BLUE_CONCRETE:
                    // The link is read from the config at click time, so a reload changes it
                    // without reopening the menu.
                    player.sendMessage(ChatColor.AQUA + "Discord Server Link: " + getConfig().getString("discord-server-link"));
                    player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1f, 10f);
                    player.closeInventory();
                    break;

                //Sending the Website link
                case BEACON:
                    // Like the Discord case, but it sends the configured website link.
                    player.sendMessage(ChatColor.AQUA + "Website Link: " + getConfig().getString("website-link"));
                    player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1f, 10f);
                    player.closeInventory();
                    break;

                //Sending the Store link
                case CHEST:
                    // Like the Discord case, but it sends the configured store link.
                    player.sendMessage(ChatColor.AQUA + "Store Link: " + getConfig().getString("store-link"));
                    player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1f, 10f);
                    player.closeInventory();
                    break;
            }
        }

        //When Player clicks in the gm inventory
        if (event.getView().getTitle().equals(ChatColor.DARK_AQUA + "Gamemode Menu")) {
            // This check is separate from the link-menu check, so a view matching either title
            // gets its click cancelled.
            event.setCancelled(true);

            //Clicks outside the window or on empty slots have no item
            if (event.getCurrentItem() == null || event.getClickedInventory() != event.getInventory()) {
                return;
            }

            // Same material-based choice as the link menu, here mapping each block to a game mode.
            switch (event.getCurrentItem().getType()) {
                //Closing the Menu
                case BARRIER:
                    player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1f, 10f);
                    player.closeInventory();
                    break;

                //Setting the gamemode to Creative
                case GRASS_BLOCK:
                    player.sendMessage(ChatColor.GREEN + "You set your gamemode to Creative!");
                    // The game mode is changed before the inventory closes. The confirmation
                    // message is sent just before the change.
                    player.setGameMode(GameMode.CREATIVE);
                    player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1f, 10f);
                    player.closeInventory();
                    break;

                //Setting the gamemode to Survival
                case OAK_LOG:
                    player.sendMessage(ChatColor.GREEN + "You set your gamemode to Survival!");
                    // Like the Creative case, with Survival as the target mode.
                    player.setGameMode(GameMode.SURVIVAL);
                    player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1f, 10f);
                    player.closeInventory();
                    break;

                //Setting the gamemode to Adventure
                case FILLED_MAP:
                    player.sendMessage(ChatColor.GREEN + "You set your gamemode to Adventure!");
                    // Like the Creative case, with Adventure as the target mode.
                    player.setGameMode(GameMode.ADVENTURE);
                    player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1f, 10f);
                    player.closeInventory();
                    break;
            }
        }
    }
}
