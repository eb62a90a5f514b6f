// Stand-in for a Minecraft server: loads a plugin from its jar by plugin.yml, then runs console lines.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    final Map<String, Player> players = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    //Arguments: the plugin's jar, then the online players, @name for an operator
    public static void main(String[] args) throws Exception {
        // Bukkit's Server is an interface without main; here main creates players from args,
        // enables the plugin named in plugin.yml, then replays stdin lines as commands or clicks.
        Server server = Bukkit.server = new Server();
        for (int i = 1; i < args.length; i++) {
            boolean op = args[i].startsWith("@");
            String name = args[i].substring(op ? 1 : 0);
            server.players.put(name, new Player(name, op));
        }

        File jar = new File(args[0]).getAbsoluteFile();
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader());
        Map<String, Object> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(server, new File(jar.getParentFile(), (String) description.get("name")));
        plugin.onEnable();

        //Console lines: "/cmd args", "name /cmd args" or "name click slot"
        Map<?, ?> commands = (Map<?, ?>) description.get("commands");
        CommandSender console = System.out::println;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            CommandSender sender = words[0].startsWith("/") ? console : server.players.get(words[0]);
            int at = sender == console ? 0 : 1;
            if (sender instanceof Player && words.length == 3 && words[1].equals("click")) {
                InventoryClickEvent event = new InventoryClickEvent((Player) sender, Integer.parseInt(words[2]));
                server.pluginManager.callEvent(event);
                System.out.println(event.isCancelled() ? "click cancelled" : "click allowed");
            } else if (sender != null && words.length > at && words[at].startsWith("/")
                    && commands.containsKey(words[at].substring(1).toLowerCase())) {
                // The result of onCommand is ignored, unlike Bukkit, which shows the usage from
                // plugin.yml when it is false.
                plugin.onCommand(sender, new Command(words[at].substring(1).toLowerCase()), words[at].substring(1),
                        Arrays.copyOfRange(words, at + 1, words.length));
            } else {
                System.out.println("Unknown command: " + line);
            }
        }
    }
}
