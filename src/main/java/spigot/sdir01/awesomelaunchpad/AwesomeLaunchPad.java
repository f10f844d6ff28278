/*
 * Launch-pad plugin: when a player stands on a wooden or stone pressure plate, the material under
 * the plate selects a "Launch-pads.<MATERIAL>" config section and a matching
 * "awesomelaunchpad.use.<MATERIAL>" permission. A matched pad sets the player's vertical speed,
 * plays the configured particles and sound, then runs the numbered message and command events. The
 * move handler marks the player in a shared weak map, and the damage handler consumes that mark to
 * cancel the next damage event. Startup copies the bundled config, hooks Vault's economy if
 * present, then registers both handlers.
 */
package spigot.sdir01.awesomelaunchpad;

import java.io.File;
import java.util.WeakHashMap;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class AwesomeLaunchPad extends JavaPlugin implements Listener {

    //Storing boolean for users who were launched by launch-pads
    private WeakHashMap<Player, Boolean> launchPadUsers = new WeakHashMap<Player, Boolean>();

    @Override
    public void onEnable() {
        //Make logs
        getLogger().info("[ Loading... ]");
        // Checks only that the data folder exists, not config.yml itself. The false flag keeps
        // saveResource from overwriting a file already on disk.
        if (!new File(getDataFolder().toString()).exists()) {
            saveResource("config.yml", false);
            getLogger().info("[ Configuration not founded. ]");
            getLogger().info("[ Configuration created. ]");
        } else getLogger().info("[ Configuration founded. ]");
        getLogger().info("[ Trying to hook with Vault ]");
        Plugin vault = getServer().getPluginManager().getPlugin("Vault");
        if (vault != null && vault.isEnabled()) {
            getLogger().info("[ Successful hooked with Vault ]");
            // The boolean result is ignored. The static economy field stays null when no Economy
            // provider is registered.
            setupEconomy();
        } else getLogger().info("[ Vault not found! Balance type will not work! ]");
        getLogger().info("[ Initialization was success. ]");
        //Register events for pressure plates
        getServer().getPluginManager().registerEvents(this, this);
    }

    @Override
    public void onDisable() {

    }

    public static Economy economy = null;

    /**
     * Takes the Economy implementation registered with the services manager and returns whether
     * one was found.
     */
    private Boolean setupEconomy() {
        RegisteredServiceProvider<Economy> economyProvider = this.getServer().getServicesManager().getRegistration(Economy.class);
        if (economyProvider != null) {
            AwesomeLaunchPad.economy = economyProvider.getProvider();
        }

        return (AwesomeLaunchPad.economy != null);
    }

    /**
     * Runs on every move, so each config lookup below repeats per movement. Cancelled moves are
     * skipped.
     */
    @EventHandler(ignoreCancelled = true)
    public void checkIfPlateWasPressed(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        Block block = event.getTo().getBlock();
        // The block under the plate names the pad. For a stone plate on SPONGE this checks
        // permission "awesomelaunchpad.use.SPONGE" and reads section "Launch-pads.SPONGE".
        Block down_block = block.getRelative(BlockFace.DOWN); //Get the correct block for pressure plate checking

        if (player.hasPermission("awesomelaunchpad.use." + down_block.getType())) { //Checking for user permission
            if (block.getType() == Material.WOOD_PLATE || block.getType() == Material.STONE_PLATE || (block.getRelative(BlockFace.DOWN).getType().equals(getConfig().getString("Launch-pads." + down_block.getRelative(BlockFace.DOWN).getType())))) { //Checking if block-material are pressure plate
                  // A pad without a boost key does nothing at all: no launch, no effects, no
                  // events, and no damage immunity.
                  if (getConfig().getString("Launch-pads." + down_block.getType() + ".boost") != null) {
                    // Only Y changes, so horizontal momentum is kept. With boost 1.5 a walking
                    // player keeps their X/Z speed and rises at 1.5.
                    player.setVelocity(player.getVelocity().setY(getConfig().getDouble("Launch-pads." + down_block.getType() + ".boost", 1))); //Boost player
                    // Clears fall distance accumulated before the launch.
                    player.setFallDistance(0.0f);

                    //Particles configuration
                    if (getConfig().getString("Launch-pads." + down_block.getType() + ".options.particle-effect") != null) {
                        int particles = getConfig().getInt("Launch-pads." + down_block.getType() + ".options.particles-count", 5); //Get count of particles from configuration
                        for (int i = 0; i < particles; i++) {
                            // The effect name must match an Effect constant, or valueOf throws. It
                            // plays particles-count times (default 5) at the plate with data value
                            // 4.
                            block.getWorld().playEffect(block.getLocation(), Effect.valueOf(getConfig().getString("Launch-pads." + down_block.getType() + ".options.particle-effect")), 4); //Generating some particles
                        }
                    }

                    //Sound configuration
                    if (getConfig().getString("Launch-pads." + down_block.getType() + ".options.play-sound") != null) {
                        // Format is "SOUND;volume;pitch". For example "LEVEL_UP;1;1.5" plays
                        // LEVEL_UP at volume 1.0 and pitch 1.5. The name is upper-cased first.
                        String[] data = getConfig().getString("Launch-pads." + down_block.getType() + ".options.play-sound").split(";");
                        block.getWorld().playSound(block.getLocation(), Sound.valueOf(data[0].toUpperCase()), Float.valueOf(data[1]), Float.valueOf(data[2]));
                    }

                    //Add player to launch-pad users
                    launchPadUsers.put(event.getPlayer(), true);

                    //Events configuration
                    for (int i = 1; getConfig().getString("Launch-pads." + down_block.getType() + ".events." + i) != null; i++) {
                        if (getConfig().getString("Launch-pads." + down_block.getType() + ".events." + i + ".type").equalsIgnoreCase("message"))
                            player.sendMessage(getConfig().getString("Launch-pads." + down_block.getType() + ".events." + i + ".data").replaceAll("%player", event.getPlayer().getDisplayName()).replaceAll("&", "§")); //Send message and replace %player to player name
                        else if (getConfig().getString("Launch-pads." + down_block.getType() + ".events." + i + ".type").equalsIgnoreCase("commands")) { //Execute commands || events (section: Launch-pads.MATERIAL.events)
                            // Several commands may share one event, separated by ";". For example,
                            // "/give %player diamond 1;/say hi" runs two console commands. Every
                            // "/" is removed, not only the leading one.
                            String[] commands = getConfig().getString("Launch-pads." + down_block.getType() + ".events." + i + ".data").split(";");
                            for (String command : commands) {
                                this.getServer().dispatchCommand(this.getServer().getConsoleSender(), command.replaceAll("/", "").replace("%player", event.getPlayer().getName()));
                            }
                        }
                    }
                  }
            } else return; //Pressure plate not founded
        } else return; //User have not permission
    }

    @EventHandler
    public void checkPlayerDamage(EntityDamageEvent event) {
        // Only players can have a launch mark, so other entities are ignored.
        if (event.getEntity() instanceof Player) {
            Player p = (Player) event.getEntity();

            //Cancel the first damage after a launch-pad usage
            if (launchPadUsers.get(p) != null) {
                // Any cause of damage counts, and only the first one is cancelled because the mark
                // is removed right after.
                event.setCancelled(true);
                launchPadUsers.remove(p);
            }
        }
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Matches the label the sender typed against these aliases.
        if(label.equalsIgnoreCase("awesomelaunchpad") || label.equalsIgnoreCase("alp") || label.equalsIgnoreCase("pad") || label.equalsIgnoreCase("launchpad") || label.equalsIgnoreCase("launchpads") || label.equalsIgnoreCase("launch")) {
            if(args.length == 0) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&6&mX======================================X"));
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&6AwesomeLaunchPad (1.0) &fpowered by &6&oexampledev&6."));
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&6Type &f/" + label + " help &6for commands."));
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&6&mX======================================X"));
            } else if(args.length == 1) {
                if(args[0].equalsIgnoreCase("reload")) {
                    sender.sendMessage("§6AwesomeLaunchPad | §aConfiguration reloaded from disk!");
                    // The confirmation message is sent before the file is actually re-read.
                    reloadConfig();
                } else if(args[0].equalsIgnoreCase("help")) {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&6&mX======================================X"));
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6&f/" + label + " reload &6for configuration reloading."));
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&6&mX======================================X"));
                }
            }
        }
        // Returning true even for unknown arguments means Bukkit never shows a usage message.
        return true;
    }
}
