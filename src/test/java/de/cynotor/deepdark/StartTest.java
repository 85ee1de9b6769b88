/*
 * Checks what the first start creates: seven mob files, default ore, hunter and settings files,
 * and the deep dark world with its seed, height, spawn and command. It also checks that a restart
 * keeps edited values and reads the mob folder as it stands, and that stopping the server empties
 * every bar.
 */
package de.cynotor.deepdark;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_20_R1.CraftWorld;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class StartTest extends ServerTest {

	@Test
	void firstStartWritesTheDefaultsAndBuildsTheWorld() {
		for(String mob : new String[] {"zombie", "spider", "skeleton", "cave_spider", "creeper", "enderman", "vex"}) {
			assertTrue(new File(DIR, "mobs/" + mob + ".yml").exists(), mob);
		}
		assertEquals(7, DeepDark.config.mobdata.size());
		// ores.yml holds 20 top-level entries.
		assertEquals(20, YamlConfiguration.loadConfiguration(new File(DIR, "ores.yml")).getKeys(false).size());
		assertEquals(30, YamlConfiguration.loadConfiguration(new File(DIR, "mining_hunter.yml")).getInt("spawnCooldown"));
		assertEquals("deepdark", YamlConfiguration.loadConfiguration(new File(DIR, "settings.yml")).getString("World.Worldname"));
		assertTrue(DeepDark.config.darknessDMG);

		World w = Bukkit.getWorld("deepdark");
		assertSame(w, dark());
		assertEquals(12345678987654321L, w.getSeed());
		// The world reaches from -640 up to 160, 800 blocks in all.
		assertEquals(-640, w.getMinHeight());
		assertEquals(160, w.getMaxHeight());
		// Unlike the main world, the deep dark does not keep its spawn loaded.
		assertFalse(((CraftWorld) w).getKeepSpawnInMemory());
		assertTrue(((CraftWorld) Bukkit.getWorld("world")).getKeepSpawnInMemory());
		assertEquals(8, w.getSpawnLocation().getBlockX());
		assertEquals(101, w.getSpawnLocation().getBlockY());
		assertEquals(8, w.getSpawnLocation().getBlockZ());
		assertTrue(server.commands.get("deepdark").getExecutor() instanceof CommandHandler);

		Player p = joinDark();
		ticks(40);
		// Forty unpadded ticks keep the measured rate above 19.
		assertTrue(Lag.getTPS() > 19);
		assertTrue(bar(p).getProgress() > 0);
	}

	@Test
	void aSecondStartKeepsEditedValues() throws Exception {
		edit("settings.yml", "World.Worldname", "abyss");
		edit("settings.yml", "World.seed", 42);
		// minY -128 and height 320 give a top of -128 + 320 = 192.
		edit("settings.yml", "World.minY", -128);
		edit("settings.yml", "World.height", 320);
		restart();
		World w = Bukkit.getWorld("abyss");
		assertEquals(42, w.getSeed());
		assertEquals(-128, w.getMinHeight());
		assertEquals(192, w.getMaxHeight());
		// The restart does not write the default seed back over the edit.
		assertEquals(42, YamlConfiguration.loadConfiguration(new File(DIR, "settings.yml")).getInt("World.seed"));
	}

	@Test
	void aMobFolderIsReadAsItStandsAndUnknownMobsAreSkipped() throws Exception {
		// All mob files but zombie.yml are deleted, and that one is renamed to a name that is no
		// entity type.
		for(File f : new File(DIR, "mobs").listFiles()) {
			if(!f.getName().equals("zombie.yml")) f.delete();
		}
		new File(DIR, "mobs/zombie.yml").renameTo(new File(DIR, "mobs/notamob.yml"));
		// Creates husk.yml holding only a spawn weight.
		edit("mobs/husk.yml", "Spawn-Weight", 7);
		restart();
		// Only the husk is loaded; the unknown name is skipped and the deleted files are not
		// written again.
		assertEquals(Set.of(EntityType.HUSK), DeepDark.config.mobdata.keySet());
		assertEquals(7, DeepDark.config.mobdata.get(EntityType.HUSK).weight);
	}

	@Test
	void stopEmptiesEveryDarknessBar() {
		Player p = joinDark();
		ticks(15);
		assertNotNull(bar(p));
		server.stop();
		// After the stop no bar holds the player any more.
		assertNull(bar(p));
	}
}
