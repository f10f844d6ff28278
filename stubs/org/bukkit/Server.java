// Stand-in for a Minecraft server: loads the plug-in from plugin.yml, driven by console lines.
package org.bukkit;

import java.io.File;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final CommandSender console = message -> System.out.println("[Console] " + message);
    private final World world = new World();
    private final Map<String, Player> players = new HashMap<>();
    private Map<String, Map<String, List<String>>> commands;
    private JavaPlugin plugin;

    public PluginManager getPluginManager() { return pluginManager; }
    public ServicesManager getServicesManager() { return servicesManager; }
    public CommandSender getConsoleSender() { return console; }

    /**
     * Unlike Bukkit, enables plugin.yml's main class at once, with data folder pluginsFolder/name.
     */
    public void load(File pluginsFolder) throws Exception {
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        commands = (Map) description.get("commands");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.enable(this, new File(pluginsFolder, (String) description.get("name")));
    }

    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" +");
        for (String name : commands.keySet()) {
            if (name.equalsIgnoreCase(words[0]) || commands.get(name).get("aliases").stream().anyMatch(words[0]::equalsIgnoreCase)) {
                return plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
            }
        }
        sender.sendMessage("Unknown command: " + line);
        return false;
    }

    private Location at(String[] words, int first) {
        return new Location(world, Integer.parseInt(words[first]), Integer.parseInt(words[first + 1]), Integer.parseInt(words[first + 2]));
    }

    /**
     * Unlike Bukkit's console, this also takes script lines. Block and player lines set up the
     * world. Move and damage lines fire events and print the outcome, and a move is cancelled when
     * its line ends in " cancelled". Any other line has a leading slash dropped and goes to
     * dispatchCommand.
     */
    public void run(Scanner in) throws Exception {
        while (in.hasNextLine()) {
            String line = in.nextLine().trim();
            String[] words = line.split(" +");
            switch (words[0]) {
                case "block":
                    world.types.put(at(words, 1).toString(), Material.valueOf(words[4]));
                    break;
                case "player":
                    players.put(words[1], new Player(words[1], Arrays.asList(words).subList(2, words.length)));
                    break;
                case "move":
                    Player player = players.get(words[1]);
                    PlayerMoveEvent move = new PlayerMoveEvent(player, at(words, 2));
                    move.setCancelled(line.endsWith(" cancelled"));
                    pluginManager.callEvent(move);
                    System.out.println(words[1] + " velocity Y " + player.getVelocity().getY() + ", fall distance " + player.getFallDistance());
                    break;
                case "damage":
                    EntityDamageEvent damage = new EntityDamageEvent(players.get(words[1]));
                    pluginManager.callEvent(damage);
                    System.out.println(words[1] + " damage cancelled: " + damage.isCancelled());
                    break;
                default:
                    dispatchCommand(console, line.replaceFirst("^/", ""));
            }
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.load(new File("plugins"));
        server.run(new Scanner(System.in));
    }
}
