/*
 * Handles the plugin's admin command and its tab completion. Senders who are neither op nor hold
 * the permission get the no-permission message. Otherwise, no argument prints help, a single
 * "refresh" rebuilds the dark world, and a two-word form reloads or rewrites configuration parts.
 * Replies come from the shared DeepDark.config, and the refresh path works through DeepDark.main
 * and replaces DeepDark.deepdark.
 */
package de.cynotor.deepdark;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class CommandHandler implements CommandExecutor, TabCompleter {

    public static final String permissions = "deepdark.change";

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Op status alone is enough; the permission node only matters for non-ops.
        if(!sender.isOp() && !sender.hasPermission(permissions)) {
            sender.sendMessage(DeepDark.config.nopermissions);

        }else {
            if(args.length == 0) {
                sendHelp(sender);

            }else if(args.length == 1) {
                if(args[0].equalsIgnoreCase("refresh")) {
                    World world = DeepDark.deepdark.bukkitworld;
                    if(world != null) {
                        // Refresh needs the world to be empty. The unload passes true, so the
                        // world is saved before it is dropped.
                        if(world.getPlayers().size() == 0) {
                            boolean unloaded = Bukkit.unloadWorld(world, true);
                            if(unloaded) {

                                // The rebuild runs 20 ticks after the unload, about one second at
                                // full speed, not in the same tick.
                                Bukkit.getScheduler().runTaskLater(DeepDark.main, new Runnable() {
                                    @Override
                                    public void run() {
                                        // DeepDark.main.task is cancelled here every time, but a
                                        // timer is only started again below when darknessDMG is
                                        // set.
                                        DeepDark.main.task.cancel();

                                        int minY = DeepDark.config.minY;
                                        int worldHeight = DeepDark.config.height;
                                        String name = DeepDark.config.worldname;
                                        long seed = DeepDark.config.seed;

                                        // Reads the current config, so a settings reload done
                                        // first changes the name, min Y, height and seed of the
                                        // new world.
                                        DeepDark.deepdark = new DeepDarkWorld(name, minY, worldHeight, seed);

                                        // Populators are attached before createDeepDark is called,
                                        // and each enabled flag adds one fresh instance.
                                        if(DeepDark.config.deepholes) {
                                            DeepDark.deepdark.populators.add(new DeepHolePopulator());
                                        }
                                        if(DeepDark.config.columns) {
                                            DeepDark.deepdark.populators.add(new ColumnsPopulator());
                                        }
                                        DeepDark.deepdark.createDeepDark();
                                        if(DeepDark.config.darknessDMG) {
                                            DeepDark.main.startDarknessTimer();
                                        }

                                        sender.sendMessage(DeepDark.config.commandsuccess);

                                    }
                                }, 20);

                            }else {
                                // Shown when Bukkit refuses to unload the world.
                                sender.sendMessage("§cError.1 :(");
                            }
                        }else {
                            sender.sendMessage(DeepDark.config.worldnotempty);
                        }
                    }else {
                        // Shown when the stored world reference is null.
                        sender.sendMessage("§cError.2 :(");
                    }
                }else {
                    // Any single argument other than refresh also leads to the help text.
                    sendHelp(sender);
                }


            }else {
                // With two or more arguments only the first two are read. An unknown type or mode
                // sends no reply at all.
                String type = args[0];
                String mode = args[1];

                if(type.equalsIgnoreCase("loadDefaults")) {
                    if(mode.equalsIgnoreCase("ores")) {
                        DeepDark.config.loadDefaultOres();
                        sender.sendMessage(DeepDark.config.commandsuccess);

                    }else if(mode.equalsIgnoreCase("settings")) {
                        DeepDark.config.loadDefaultsSettings();
                        sender.sendMessage(DeepDark.config.commandsuccess);

                    }else if(mode.equalsIgnoreCase("mininghunter")) {
                        // The mining hunter file path is relative to the server's working
                        // directory.
                        DeepDark.config.loadDefaultMiningHunterSettings(new File(new File("plugins/DeepDark"), "mining_hunter.yml"));
                        sender.sendMessage(DeepDark.config.commandsuccess);

                    }else if(mode.equalsIgnoreCase("mobs")) {
                        DeepDark.config.loadDefaultMobs();
                        sender.sendMessage(DeepDark.config.commandsuccess);

                    }else if(mode.equalsIgnoreCase("all")) {
                        DeepDark.config.loadDefaultOres();
                        DeepDark.config.loadDefaultsSettings();
                        DeepDark.config.loadDefaultMobs();
                        DeepDark.config.loadDefaultMiningHunterSettings(new File(new File("plugins/DeepDark"), "mining_hunter.yml"));
                        sender.sendMessage(DeepDark.config.commandsuccess);
                    }

                }

                // reload handles the same five modes as loadDefaults but calls the load methods.
                // "all" runs ores, settings, mobs and then mining hunter.
                if(type.equalsIgnoreCase("reload")) {
                    if (mode.equalsIgnoreCase("ores")) {
                        DeepDark.config.loadOres();
                        sender.sendMessage(DeepDark.config.commandsuccess);

                    } else if (mode.equalsIgnoreCase("settings")) {
                        DeepDark.config.loadSettings();
                        sender.sendMessage(DeepDark.config.commandsuccess);

                    } else if (mode.equalsIgnoreCase("mininghunter")) {
                        DeepDark.config.loadMiningHunterSettings(new File(new File("plugins/DeepDark"), "mining_hunter.yml"));
                        sender.sendMessage(DeepDark.config.commandsuccess);

                    } else if (mode.equalsIgnoreCase("mobs")) {
                        DeepDark.config.loadMobs();
                        sender.sendMessage(DeepDark.config.commandsuccess);

                    } else if (mode.equalsIgnoreCase("all")) {
                        DeepDark.config.loadOres();
                        DeepDark.config.loadSettings();
                        DeepDark.config.loadMobs();
                        DeepDark.config.loadMiningHunterSettings(new File(new File("plugins/DeepDark"), "mining_hunter.yml"));
                        sender.sendMessage(DeepDark.config.commandsuccess);
                    }
                }
            }
        }

        // Always returns true, so Bukkit never prints the command's usage text, even for input
        // that matches nothing.
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
        // Suggestions are not filtered by the text already typed, and three or more arguments get
        // an empty list.
        List<String> tab = new ArrayList<>();

        if(args.length == 1) {

            tab.add("reload");
            tab.add("loadDefaults");
            tab.add("refresh");
        }else if(args.length == 2){
            // The mode suggestions are the five modes that onCommand accepts for both reload and
            // loadDefaults.
            if(args[0].equalsIgnoreCase("reload") || args[0].equalsIgnoreCase("loadDefaults")) {
                tab.add("ores");
                tab.add("settings");
                tab.add("mininghunter");
                tab.add("mobs");
                tab.add("all");
            }
        }
        return tab;
    }

    /**
     * Prints the usage lines with § colour codes; it is shown for no arguments or an unrecognised
     * single argument.
     */
    public static void sendHelp(CommandSender cs) {
        cs.sendMessage("§9[DeepDark-Commands]");
        cs.sendMessage("§6 /deepdark reload <ores/settings/mininghunter/mobs/all>");
        cs.sendMessage("§7 - Reload the configurations");
        cs.sendMessage("§6 /deepdark loadDefaults <ores/settings/mininghunter/mobs/all");
        cs.sendMessage("§7 - Load the default configurations into the files");
        cs.sendMessage("§6 /deepdark refresh");
        cs.sendMessage("§c - ! Unloads and Loads the DeepDark to refresh all Settings related to the World.");
    }
}
