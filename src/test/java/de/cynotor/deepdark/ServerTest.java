/*
 * Each test gets a fresh plugins/DeepDark folder before the server starts, so the plug-in writes
 * its default files anew, and the server is stopped afterwards. Tests change behaviour by editing
 * the YAML files on disk and then running a console command or restarting. Helpers pass time with
 * ticks and reach the deep dark world and a player's bars.
 */
package de.cynotor.deepdark;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.boss.BossBar;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_20_R1.CraftServer;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the host stand-in, which enables the plug-in from plugin.yml, on a fresh plugins/DeepDark.
 */
abstract class ServerTest {

	static final File DIR = new File("plugins/DeepDark");
	CraftServer server;

	@BeforeEach
	void start() throws Exception {
		if(DIR.exists()) try(Stream<Path> files = Files.walk(DIR.toPath())) {
			// Reverse path order deletes files before their folders, since File.delete fails on a
			// folder that is not empty.
			files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
		}
		server = CraftServer.start();
	}

	@AfterEach
	void stop() {
		server.stop();
	}

	/**
	 * Needed for settings the plug-in reads only at start-up, such as the world and biome.
	 */
	void restart() throws Exception {
		server.stop();
		server = CraftServer.start();
	}

	void ticks(int n) {
		for(int i = 0; i < n; i++) server.tick();
	}

	void console(String line) {
		server.dispatchCommand(server.console, line);
	}

	/**
	 * Loads, sets and saves the file; a missing file loads as empty, so this also creates new
	 * files. Nothing takes effect until a reload or restart.
	 */
	static void edit(String file, String path, Object value) throws IOException {
		File f = new File(DIR, file);
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(f);
		cfg.set(path, value);
		cfg.save(f);
	}

	static World dark() {
		// Reads the world of the current DeepDarkWorld, so after a refresh it gives the rebuilt
		// world.
		return DeepDark.deepdark.bukkitworld;
	}

	static Material type(World w, int x, int y, int z) {
		return w.getBlockAt(x, y, z).getType();
	}

	Player joinDark() {
		return server.join("Steve", dark().getSpawnLocation());
	}

	/** The newest bar shown to the player. */
	BossBar bar(Player p) {
		// Keeps the last matching bar in the server's order; null when no bar holds the player.
		return server.bossBars.stream().filter(b -> b.getPlayers().contains(p)).reduce((a, b) -> b).orElse(null);
	}
}
