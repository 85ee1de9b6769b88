// Stand-in for the host server (CraftBukkit's CraftServer): loads the plug-in from plugin.yml, ticks 20 times a second and runs console commands.
package org.bukkit.craftbukkit.v1_20_R1;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import net.minecraft.core.IRegistryCustom;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.players.PlayerList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.boss.BossBar;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.world.WorldInitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class CraftServer {

	public final Map<String, World> worlds = new LinkedHashMap<>();
	public final List<Player> players = new ArrayList<>();
	public final BukkitScheduler scheduler = new BukkitScheduler();
	public final PluginManager pluginManager = new PluginManager();
	public final Map<String, PluginCommand> commands = new HashMap<>();
	public final List<BossBar> bossBars = new ArrayList<>();
	public final CommandSender console = new CommandSender("CONSOLE") {
		@Override
		public void sendMessage(String message) {
			super.sendMessage(message);
			System.out.println(message);
		}
	};
	private final PlayerList handle = new PlayerList(new MinecraftServer(new IRegistryCustom()));
	private Plugin plugin;

	/** Makes the main world "world" without a generator, then loads and enables the plug-in plugin.yml names. */
	public static CraftServer start() throws ReflectiveOperationException {
		CraftServer server = new CraftServer();
		server.console.setOp(true);
		Bukkit.setServer(server);
		server.addWorld(new CraftWorld("world", new Random().nextLong(), -64, 384, null, Material.AIR));
		Map<String, Object> description = new Yaml().load(CraftServer.class.getResourceAsStream("/plugin.yml"));
		for(Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			server.commands.put((String) name, new PluginCommand((String) name));
		}
		// Only onEnable runs, while Bukkit calls the plug-in's onLoad before it.
		server.plugin = (Plugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		server.plugin.onEnable();
		return server;
	}

	public void addWorld(World world) {
		worlds.put(world.getName(), world);
		pluginManager.callEvent(new WorldInitEvent(world));
	}

	public Player join(String name, Location location) {
		// No PlayerJoinEvent is fired, unlike a real join, so listeners never see the player
		// arrive.
		Player player = new Player(name, location);
		players.add(player);
		return player;
	}

	public void quit(Player player) {
		pluginManager.callEvent(new PlayerQuitEvent(player));
		players.remove(player);
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public void tick() {
		scheduler.tick();
	}

	/** Runs "label args..." through the command's executor. */
	public void dispatchCommand(CommandSender sender, String line) {
		String[] parts = line.trim().split("\\s+");
		// Only the exact command name matches, while Bukkit also resolves aliases and ignores
		// case.
		PluginCommand command = commands.get(parts[0]);
		if(command == null) {
			sender.sendMessage("Unknown command: " + parts[0]);
			return;
		}
		// The executor's result is dropped, while Bukkit sends the command's usage text to the
		// sender when it returns false.
		command.getExecutor().onCommand(sender, command, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
	}

	public PlayerList getHandle() {
		return handle;
	}

	public void stop() {
		plugin.onDisable();
	}

	/** Lines typed on standard input run on the tick thread as console commands; "stop" ends. */
	public static void main(String[] args) throws Exception {
		CraftServer server = start();
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			try(BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
				for(String line; (line = in.readLine()) != null;) lines.add(line);
			}catch(IOException e) {
				e.printStackTrace();
			}
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		long next = System.nanoTime();
		while(true) {
			for(String line; (line = lines.poll()) != null;) {
				if(line.trim().equals("stop")) {
					server.stop();
					return;
				}
				if(!line.isBlank()) server.dispatchCommand(server.console, line);
			}
			server.tick();
			next += 50_000_000L;
			long wait = next - System.nanoTime();
			if(wait > 0) {
				Thread.sleep(wait / 1_000_000, (int) (wait % 1_000_000));
			}else {
				next = System.nanoTime();
			}
		}
	}
}
