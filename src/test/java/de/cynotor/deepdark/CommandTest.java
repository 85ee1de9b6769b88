/*
 * Drives the deepdark command from the console and from a player. It checks the help text, the
 * permission, and reload and loadDefaults for each file name. It also checks rebuilding the world
 * with refresh, and tab completion. Files are edited on disk first, and the command then reads or
 * rewrites them; results are checked in DeepDark.config or by reading the files back.
 */
package de.cynotor.deepdark;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class CommandTest extends ServerTest {

	static final String HELP = "\u00A79[DeepDark-Commands]";
	static final String SUCCESS = "\u00A72Command was successful.";

	/**
	 * The newest message the sender got; throws if it got none.
	 */
	String last(CommandSender s) {
		return s.getMessages().get(s.getMessages().size() - 1);
	}

	@Test
	void helpForNoOrUnknownArgumentsAndPermissionForTheRest() {
		console("deepdark");
		assertEquals(HELP, server.console.getMessages().get(0));
		// The help text is seven messages long, so the second help block starts at index 7.
		assertEquals(7, server.console.getMessages().size());
		console("deepdark foo");
		assertEquals(HELP, server.console.getMessages().get(7));

		Player p = server.join("Alex", Bukkit.getWorld("world").getSpawnLocation());
		server.dispatchCommand(p, "deepdark");
		// Without the permission the player gets only the refusal line, not the help text.
		assertEquals(List.of("\u00A74You don't have the permissions for this Command."), p.getMessages());
		p.addPermission(CommandHandler.permissions);
		server.dispatchCommand(p, "deepdark reload ores");
		assertEquals(SUCCESS, last(p));
	}

	@Test
	void reloadReadsTheNamedFilesAgain() throws Exception {
		edit("ores.yml", "deep_diamond.perChunk", 5);
		edit("settings.yml", "DarknessDamage.Damage", 9);
		edit("mining_hunter.yml", "minY", 77);
		edit("mobs/zombie.yml", "Spawn-Weight", 3);
		console("deepdark reload settings");
		assertEquals(SUCCESS, last(server.console));
		// Reloading settings re-reads settings.yml only: the damage edit shows, while the ore
		// count stays at its default 60 despite the earlier ores.yml edit.
		assertEquals(9, DeepDark.config.darknessDmgAmount);
		assertEquals(60, DeepDark.config.oregenerators.get(0).perchunk);
		console("deepdark reload mininghunter");
		assertEquals(77, DeepDark.config.mh_minY);
		edit("mining_hunter.yml", "minY", 78);
		// "all" reads every file, so the earlier ore and mob edits and the new minY 78 all arrive
		// at once.
		console("deepdark reload all");
		assertEquals(5, DeepDark.config.oregenerators.get(0).perchunk);
		assertEquals(3, DeepDark.config.mobdata.get(EntityType.ZOMBIE).weight);
		assertEquals(78, DeepDark.config.mh_minY);
	}

	@Test
	void loadDefaultsWritesTheDefaultsIntoTheNamedFiles() throws Exception {
		edit("ores.yml", "deep_diamond.perChunk", 5);
		edit("mining_hunter.yml", "minY", 77);
		edit("settings.yml", "World.seed", 1);
		new File(DIR, "mobs/vex.yml").delete();
		// loadDefaults ores rewrites ores.yml only: perChunk returns to 60 while the
		// mining_hunter.yml edit of 77 survives.
		console("deepdark loadDefaults ores");
		assertEquals(SUCCESS, last(server.console));
		assertEquals(60, YamlConfiguration.loadConfiguration(new File(DIR, "ores.yml")).getInt("deep_diamond.perChunk"));
		assertEquals(77, YamlConfiguration.loadConfiguration(new File(DIR, "mining_hunter.yml")).getInt("minY"));
		console("deepdark loadDefaults mininghunter");
		assertEquals(0, YamlConfiguration.loadConfiguration(new File(DIR, "mining_hunter.yml")).getInt("minY"));
		console("deepdark loadDefaults all");
		// "all" recreates the deleted mob file and restores the default seed.
		assertTrue(new File(DIR, "mobs/vex.yml").exists());
		assertEquals(12345678987654321L, YamlConfiguration.loadConfiguration(new File(DIR, "settings.yml")).getLong("World.seed", 0));
	}

	@Test
	void refreshRebuildsAnEmptyWorldFromTheCurrentSettings() throws Exception {
		World old = dark();
		DeepDarkWorld oldWorld = DeepDark.deepdark;
		edit("settings.yml", "World.seed", 99);
		console("deepdark reload settings");
		// Refresh unloads the world at once and empties the old populator list; the new world is
		// built later.
		console("deepdark refresh");
		assertNull(Bukkit.getWorld("deepdark"));
		assertTrue(oldWorld.populators.isEmpty());
		// After 19 ticks the console still holds a single message; the success line comes on tick
		// 20.
		ticks(19);
		assertEquals(1, server.console.getMessages().size());
		ticks(1);
		assertEquals(SUCCESS, last(server.console));
		World rebuilt = Bukkit.getWorld("deepdark");
		assertNotSame(old, rebuilt);
		assertSame(rebuilt, dark());
		// The rebuilt world takes the seed from the settings reloaded just before, and its
		// DeepDarkWorld again has two populators.
		assertEquals(99, rebuilt.getSeed());
		assertEquals(2, DeepDark.deepdark.populators.size());
	}

	@Test
	void refreshRefusesAWorldWithAPlayerInside() {
		World old = dark();
		joinDark();
		console("deepdark refresh");
		assertEquals("\u00A74The DeepDark is not empty. Please move all Players out of it.", last(server.console));
		// Even 25 ticks later the refused refresh has left the same world in place.
		ticks(25);
		assertSame(old, Bukkit.getWorld("deepdark"));
	}

	@Test
	void tabCompletion() {
		PluginCommand cmd = server.commands.get("deepdark");
		// The first argument offers the three subcommands, loadDefaults offers the five file
		// names, and refresh offers nothing.
		assertEquals(List.of("reload", "loadDefaults", "refresh"), cmd.getTabCompleter().onTabComplete(server.console, cmd, "deepdark", new String[] {""}));
		assertEquals(List.of("ores", "settings", "mininghunter", "mobs", "all"), cmd.getTabCompleter().onTabComplete(server.console, cmd, "deepdark", new String[] {"loadDefaults", ""}));
		assertEquals(List.of(), cmd.getTabCompleter().onTabComplete(server.console, cmd, "deepdark", new String[] {"refresh", ""}));
	}
}
