/*
 * Loads and seeds the plugin's YAML configuration under plugins/DeepDark: settings.yml for world,
 * message, darkness, food and decoration options, one file per mob in the mobs folder, ores.yml
 * for ore generators, and mining_hunter.yml. The constructor first builds in-memory default mob
 * spawners and ore generators. It then writes each default file only when that file is missing, or
 * for settings when World.Worldname is unset. Finally it reads everything into the public fields,
 * the mobdata map and the oregenerators list. Callers read those fields directly, and
 * loadSettings, loadMobs and loadOres can be called again to refresh them from disk.
 */
package de.cynotor.deepdark;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;

/**
 * All state lives in public mutable fields, and every path is relative to the process working
 * directory, so plugins/DeepDark resolves against wherever the server was started.
 */
public class ConfigHelper {

	/**
	 * Replaced with a fresh parse each time loadSettings or loadDefaultsSettings reads
	 * settings.yml.
	 */
	private FileConfiguration cfg = null;
	/**
	 * loadDefaultOres writes into this object, so the constructor must load it before calling that
	 * method.
	 */
	private FileConfiguration ore_cfg = null;
	/**
	 * Set in the constructor; loadMobs calls listFiles on it, so it must be set before that method
	 * runs.
	 */
	private File dir_mobs = null;

	/**
	 * Field initializers run before this body, so the lists and minY (-640) are ready here even
	 * though they are declared further down. Order matters: dir_mobs must be set before loadMobs,
	 * and cfg and ore_cfg must be loaded before the default writers that fill them.
	 */
	public ConfigHelper() {
		// Building default Mobdata


		default_mobspawners.add(new MobSpawning(EntityType.ZOMBIE));
		default_mobspawners.add(new MobSpawning(EntityType.SPIDER));
		default_mobspawners.add(new MobSpawning(EntityType.SKELETON));
		default_mobspawners.add(new MobSpawning(EntityType.CAVE_SPIDER));
		default_mobspawners.add(new MobSpawning(EntityType.CREEPER));
		default_mobspawners.add(new MobSpawning(EntityType.ENDERMAN));
		default_mobspawners.add(new MobSpawning(EntityType.VEX));



		// Building default OreGenerator.



		default_oregenerators.add(new OreGenerator("deep_diamond", Material.DEEPSLATE_DIAMOND_ORE, Material.DEEPSLATE, 60, minY, -2, 4));
		// Arguments are name, ore, block to replace, per-chunk count, lowest Y, highest Y and
		// size, in the order loadOres passes them; deep_diamond above thus spans Y -640 to -2 with
		// per-chunk 60 and size 4.
		default_oregenerators.add(new OreGenerator("deep_redstone", Material.DEEPSLATE_REDSTONE_ORE, Material.DEEPSLATE, 40, minY, -2, 12));
		default_oregenerators.add(new OreGenerator("deep_iron", Material.DEEPSLATE_IRON_ORE, Material.DEEPSLATE, 120, minY, -2, 12));
		default_oregenerators.add(new OreGenerator("deep_lapis", Material.DEEPSLATE_LAPIS_ORE, Material.DEEPSLATE, 40, minY, -2, 12));
		default_oregenerators.add(new OreGenerator("deep_gold", Material.DEEPSLATE_GOLD_ORE, Material.DEEPSLATE, 100, minY, -2, 12));
		default_oregenerators.add(new OreGenerator("deep_emerald", Material.DEEPSLATE_EMERALD_ORE, Material.DEEPSLATE, 150, minY, -2, 4));
		default_oregenerators.add(new OreGenerator("deep_coal", Material.DEEPSLATE_COAL_ORE, Material.DEEPSLATE, 200, minY, -2, 12));
		default_oregenerators.add(new OreGenerator("deep_copper", Material.DEEPSLATE_COPPER_ORE, Material.DEEPSLATE, 80, minY, -2, 24));


		// inside the deepslate layer

		default_oregenerators.add(new OreGenerator("deep_gravel", Material.GRAVEL, Material.DEEPSLATE, 8, minY, -2, 50));
		default_oregenerators.add(new OreGenerator("deep_diorite", Material.DIORITE, Material.DEEPSLATE, 8, minY, -2, 50));
		default_oregenerators.add(new OreGenerator("deep_granite", Material.GRANITE, Material.DEEPSLATE, 8, minY, -2, 50));
		default_oregenerators.add(new OreGenerator("deep_andesite", Material.ANDESITE, Material.DEEPSLATE, 8, minY, -2, 50));
		default_oregenerators.add(new OreGenerator("deep_cobblestone", Material.COBBLESTONE, Material.DEEPSLATE, 8, minY, -2, 50));
		default_oregenerators.add(new OreGenerator("deep_dirt", Material.DIRT, Material.DEEPSLATE, 8, minY, -2, 50));

		// upper than deepslate

		default_oregenerators.add(new OreGenerator("deep_upper_gravel", Material.GRAVEL, Material.STONE, 8, 0, 160, 50));
		default_oregenerators.add(new OreGenerator("deep_upper_diorite", Material.DIORITE, Material.STONE, 8, 0, 160, 50));
		default_oregenerators.add(new OreGenerator("deep_upper_granite", Material.GRANITE, Material.STONE, 8, 0, 160, 50));
		default_oregenerators.add(new OreGenerator("deep_upper_andesite", Material.ANDESITE, Material.STONE, 8, 0, 160, 50));
		default_oregenerators.add(new OreGenerator("deep_upper_cobblestone", Material.COBBLESTONE, Material.STONE, 8, 0, 160, 50));
		default_oregenerators.add(new OreGenerator("deep_upper_dirt", Material.DIRT, Material.STONE, 8, 0, 160, 50));



		// preparing is finished.






		// loading/ testing Configs.

		File dir = new File("plugins/DeepDark");
		// The leading slash is treated as a child path, giving plugins/DeepDark/mobs.
		this.dir_mobs = new File(dir,"/mobs");
		// Default mob files are written only when the whole folder is missing; deleting one mob
		// file from an existing folder does not bring it back.
		if( !dir_mobs.exists() ) {
			dir_mobs.mkdirs();
			// creating std. Mobfiles.
			loadDefaultMobs();
		}


		// loadConfiguration yields an empty configuration for a missing file, so a first start
		// reaches the isSet check below with nothing set.
		cfg = YamlConfiguration.loadConfiguration( new File(dir, "settings.yml") );

		File orefiles = new File(dir, "ores.yml");

		// Existence must be checked before loading, because the empty result cannot tell a missing
		// file from an empty one.
		boolean loadores = false;
		if( !orefiles.exists() ) {
			loadores = true;
		}

		ore_cfg = YamlConfiguration.loadConfiguration(orefiles);

		if( loadores ) {
			loadDefaultOres();
		}

		// World.Worldname is the marker for a populated file; if only that key is missing, every
		// default key is written over the existing values.
		if( !cfg.isSet("World.Worldname") ) {
			loadDefaultsSettings();
		}

		// The ore defaults above already used the class default minY, never the World.minY value
		// loaded here.
		loadSettings();
		loadMobs();
		loadOres();


		File mininghunter = new File(dir, "mining_hunter.yml");

		if( !mininghunter.exists() ) {
			// Defaults are written only for a missing file; a file with missing keys is read as
			// zeros by loadMiningHunterSettings.
			loadDefaultMiningHunterSettings(mininghunter);
		}
		loadMiningHunterSettings(mininghunter);
	}


	// Mining Hunter
	public int mh_minY = 0;
	/**
	 * These initial values last only until the constructor calls loadMiningHunterSettings; the
	 * file defaults come from literal copies in loadDefaultMiningHunterSettings, so changing one
	 * place needs the other.
	 */
	public int mh_spawnCooldown = 30;
	public double mh_actionChance = 0.05;
	public String mh_customname = "§6§lMining-Hunter";
	public boolean mh_customnamevisible = true;
	public int mh_armorboost = 20;
	public int mh_attackboost = 20;
	public double mh_speedboost = 0.04;
	public double mh_minDistance = 7D;
	public double mh_maxDistance = 16D;



	/**
	 * No fallback is passed, so missing numbers read as 0 or 0.0, missing booleans as false and a
	 * missing name as empty, not the field defaults above. The name is stored with '&' and turned
	 * into section-sign color codes here.
	 */
	public void loadMiningHunterSettings(File file) {
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		mh_minY = cfg.getInt("minY");
		mh_spawnCooldown = cfg.getInt("spawnCooldown");
		mh_actionChance = cfg.getDouble("actionChance");
		// translateAlternateColorCodes converts '&' only when a valid color or format code
		// follows, unlike the plain replace used for messages in loadSettings.
		mh_customname = ChatColor.translateAlternateColorCodes('&', cfg.getString("CustomName", ""));
		mh_customnamevisible = cfg.getBoolean("CustomNameVisible");
		mh_armorboost = cfg.getInt("ArmorBoost");
		mh_attackboost = cfg.getInt("AttackBoost");
		mh_speedboost = cfg.getDouble("SpeedBoost");
		mh_minDistance = cfg.getDouble("minDistance");
		mh_maxDistance = cfg.getDouble("maxDistance");
	}

	/**
	 * loadConfiguration on a missing file gives an empty configuration, which is filled and saved.
	 * If saving fails, only the trace is printed and the constructor's following load finds no
	 * file, so every value reads as zero, false or an empty name.
	 */
	public void loadDefaultMiningHunterSettings(File file) {
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		cfg.set("minY",0);
		cfg.set("spawnCooldown",30);
		cfg.set("actionChance", 0.05);
		// Stored with '&' in place of '§', and turned back by loadMiningHunterSettings.
		cfg.set("CustomName","§6§lMining-Hunter".replace("§","&"));
		cfg.set("CustomNameVisible", true);
		cfg.set("ArmorBoost", 20);
		cfg.set("AttackBoost", 20);
		cfg.set("SpeedBoost", 0.04);
		cfg.set("minDistance", 7D);
		cfg.set("maxDistance", 16D);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Built in the constructor; in this class they serve as templates for the files written by
	 * loadDefaultMobs and loadDefaultOres.
	 */
	public List<MobSpawning> default_mobspawners = new ArrayList<MobSpawning>();
	public List<OreGenerator> default_oregenerators = new ArrayList<OreGenerator>();

	/**
	 * Filled by loadMobs keyed by entity type; a second file resolving to the same type replaces
	 * the first entry.
	 */
	public HashMap<EntityType, MobSpawning> mobdata = new HashMap<EntityType, MobSpawning>();
	/**
	 * Filled by loadOres in the key order of ores.yml.
	 */
	public List<OreGenerator> oregenerators = new ArrayList<OreGenerator>();


	// world
	public String worldname = "deepdark";
	public Long seed = 12345678987654321L;
	/**
	 * The default ore generators read this before loadSettings runs, so their lower bound is
	 * always -640.
	 */
	public int minY = -640;
	public int height = 800;
	public boolean deepholes = true;
	public boolean columns = true;
	public boolean allowbeds = false;
	public boolean extraDark = false;
	public String mainworldName = "world";
	public boolean AllowTeleportToDeepDark = true;
	public boolean AllowTeleportToOverworld = true;


	// messages
	public String darknessDmg = "§4The Darkness damages you!";
	/**
	 * Held with '§' codes; loadSettings turns every '&' from the file into '§', and
	 * loadDefaultsSettings writes them back with '&'.
	 */
	public String darknessWarn = "§2The Darkness may damage you!";
	public String nopermissions = "§4You don't have the permissions for this Command.";
	public String commandsuccess = "§2Command was successful.";
	public String worldnotempty = "§4The DeepDark is not empty. Please move all Players out of it.";

	// DarknessDamage
	public boolean darknessDMG = false;
	/**
	 * darknessDMG starts false here, but loadDefaultsSettings writes DarknessDamage.Enabled as
	 * true, so a freshly written settings file turns it on.
	 */
	public int darknesstriggerlight = 7;
	public double darknessDamageAbovePerc = 0.5;
	public int darknessTime = 10;
	public int darknessDmgAmount = 3;


	// Food Exhaustion

	public boolean deepdarkExhaustion = true;
	/**
	 * Copies darknessDamageAbovePerc once at construction, which works because that field is
	 * declared earlier; later loads read FoodExhaustion.AboveDarknessPerc on its own, so the two
	 * stop tracking each other.
	 */
	public double foodexhaustionPerc = darknessDamageAbovePerc;
	public int minFoodLevel = 3;



	/**
	 * Read from the Decoration section of settings.yml, keeping the current value when a key is
	 * absent.
	 */
	public int DECO_vines = 1;
	public int DECO_lake_lava = 1;
	public int DECO_disk_clay = 1;
	public int DECO_disk_gravel = 1;
	public int DECO_disk_sand = 1;
	public int DECO_large_dripstone = 1;
	public int DECO_small_dripstone = 1;
	public int DECO_dripstone_cluster = 1;
	public int DECO_glow_lichen = 1;
	public int DECO_dripleaf = 1;

	public boolean DECO_monster_room = true;
	public boolean DECO_amethyst_geode = true;
	public boolean DECO_spore_blossom = true;
	public boolean DECO_cave_vines = true;

	public boolean DECO_canyon = true;
	public boolean DECO_cave = true;


	/**
	 * Rereads settings.yml from disk on every call. Each getter takes the current field as
	 * fallback, so an absent key keeps the value the field already has, which is the class default
	 * on the first call. A number or flag of the wrong type also falls back, since the typed
	 * getters return the default when the stored value does not fit.
	 */
	public void loadSettings() {
		cfg = YamlConfiguration.loadConfiguration( new File("plugins/DeepDark/settings.yml") );
		DECO_vines = cfg.getInt("Decoration.vines", DECO_vines);
		DECO_lake_lava = cfg.getInt("Decoration.lake_lava", DECO_lake_lava);
		DECO_disk_clay = cfg.getInt("Decoration.disk_clay", DECO_disk_clay);
		DECO_disk_gravel = cfg.getInt("Decoration.disk_gravel", DECO_disk_gravel);
		DECO_disk_sand = cfg.getInt("Decoration.disk_sand", DECO_disk_sand);
		DECO_large_dripstone = cfg.getInt("Decoration.large_dripstone", DECO_large_dripstone);
		DECO_small_dripstone = cfg.getInt("Decoration.small_dripstone", DECO_small_dripstone);
		DECO_dripstone_cluster = cfg.getInt("Decoration.dripstone_cluster", DECO_dripstone_cluster);
		DECO_glow_lichen = cfg.getInt("Decoration.glow_lichen", DECO_glow_lichen);
		DECO_cave_vines = cfg.getBoolean("Decoration.cave_vines", DECO_cave_vines);
		DECO_dripleaf = cfg.getInt("Decoration.dripleaf", DECO_dripleaf);
		DECO_monster_room = cfg.getBoolean("Decoration.monster_room", DECO_monster_room);
		DECO_amethyst_geode = cfg.getBoolean("Decoration.amethyst_geode", DECO_amethyst_geode);
		DECO_spore_blossom = cfg.getBoolean("Decoration.spore_blossom", DECO_spore_blossom);
		DECO_canyon = cfg.getBoolean("Decoration.canyon", DECO_canyon);
		DECO_cave = cfg.getBoolean("Decoration.cave", DECO_cave);




		// World
		worldname = cfg.getString("World.Worldname", worldname);
		seed = cfg.getLong("World.seed", seed);
		minY = cfg.getInt("World.minY", minY);
		height = cfg.getInt("World.height", height);
		deepholes = cfg.getBoolean("World.allowDeepHoles", deepholes);
		columns = cfg.getBoolean("World.allowColumns", columns);
		allowbeds = cfg.getBoolean("World.allowBeds", allowbeds);
		extraDark = cfg.getBoolean("World.extraDark", extraDark);
		mainworldName = cfg.getString("World.TargetMainWorld", mainworldName);

		// Food Exhaustion
		deepdarkExhaustion = cfg.getBoolean("FoodExhaustion.Enabled", deepdarkExhaustion);
		foodexhaustionPerc = cfg.getDouble("FoodExhaustion.AboveDarknessPerc", foodexhaustionPerc);
		minFoodLevel = cfg.getInt("FoodExhaustion.minFoodLevel", minFoodLevel);



		// Messages
		darknessDmg = cfg.getString("Messages.darknessDamage", darknessDmg).replace("&", "§");
		darknessWarn = cfg.getString("Messages.darknessWarning", darknessWarn).replace("&", "§");
		nopermissions = cfg.getString("Messages.CommandNoPermissions", nopermissions).replace("&", "§");
		commandsuccess = cfg.getString("Messages.CommandSuccesful", commandsuccess).replace("&", "§");
		worldnotempty = cfg.getString("Messages.WorldNotEmpty", worldnotempty).replace("&", "§");
		AllowTeleportToDeepDark = cfg.getBoolean("World.AllowTeleportToDeepDark", AllowTeleportToDeepDark);
		AllowTeleportToOverworld = cfg.getBoolean("World.AllowTeleportToOverworld", AllowTeleportToOverworld);

		// DarknessDamage
		darknessDMG = cfg.getBoolean("DarknessDamage.Enabled", darknessDMG);
		darknesstriggerlight = cfg.getInt("DarknessDamage.MinLightLevel", darknesstriggerlight);
		darknessDamageAbovePerc = cfg.getDouble("DarknessDamage.DamageAbovePerc", darknessDamageAbovePerc);
		darknessTime = cfg.getInt("DarknessDamage.MaxSeconds", darknessTime);
		darknessDmgAmount = cfg.getInt("DarknessDamage.Damage", darknessDmgAmount);

	}






	/**
	 * Clears mobdata first, so a mob whose file was removed disappears on reload. Only names
	 * ending in .yml are considered; for zombie.yml the part before the split match is zombie,
	 * which EntityType.fromName resolves to the entity type.
	 */
	public void loadMobs() {

		mobdata.clear();

		for( File file : dir_mobs.listFiles() ) {

			if( file.getName().endsWith(".yml") ) {
				String mobname = file.getName().split(".yml", 2)[0];
				if( mobname != null ) {
					EntityType entity = EntityType.fromName(mobname);
					if( entity != null ) {
						MobSpawning ms = new MobSpawning(entity);

						YamlConfiguration mob_cfg = YamlConfiguration.loadConfiguration(file);
						ms.loadData(mob_cfg);

						mobdata.put(entity,ms);

					}else {
						// Unknown names are logged and skipped, and the file is left in place.
						DeepDark.main.getLogger().log(Level.WARNING, "The Mob '"+mobname+"' was not found! \nPlease rename the config file '"+file.getName()+"' to a Mobname with '.yml' at the end.");
					}
				}
			}

		}


	}


	/**
	 * Each top-level key of ores.yml becomes one generator named after that key. Numbers have no
	 * fallback, so an absent minY, maxY, size or perChunk reads as 0.
	 */
	public void loadOres() {

		oregenerators.clear();
		ore_cfg = YamlConfiguration.loadConfiguration( new File("plugins/DeepDark/ores.yml") );

		for( String key : ore_cfg.getKeys(false)) {

			int minY = ore_cfg.getInt(""+key+".minY");
			int maxY = ore_cfg.getInt(""+key+".maxY");
			int size = ore_cfg.getInt(""+key+".size");
			int perchunk = ore_cfg.getInt(""+key+".perChunk");

			// The defaults store plain keys such as deepslate_diamond_ore, which matchMaterial
			// maps back to the material; a name it cannot resolve gives null, which is passed on
			// to OreGenerator.
			Material ore = Material.matchMaterial(ore_cfg.getString(key+".OreMaterial"));
			Material replace = Material.matchMaterial(ore_cfg.getString(key+".ToReplace"));

			oregenerators.add(new OreGenerator(key, ore, replace, perchunk, minY, maxY, size));

		}


	}


	/**
	 * Writes into the already loaded cfg, so keys it does not name survive and every key it names
	 * is overwritten. World and DarknessDamage values are literals, while message, food and
	 * decoration values come from the current fields, with messages converted from '§' to '&'.
	 * After a successful save cfg is reparsed from the file; a failed save only prints the trace.
	 */
	public void loadDefaultsSettings() {
		cfg.set("World.Worldname", "deepdark");
		cfg.set("World.seed", 12345678987654321L);
		cfg.set("World.minY", -640);
		cfg.set("World.height", 800);
		cfg.set("World.allowDeepHoles", true);
		cfg.set("World.allowColumns", true);
		cfg.set("World.allowBeds", false);
		cfg.set("World.extraDark", false);
		cfg.set("World.TargetMainWorld", "world");
		cfg.set("World.AllowTeleportToDeepDark", true);
		cfg.set("World.AllowTeleportToOverworld", true);

		cfg.set("Messages.darknessDamage", this.darknessDmg.replace("§", "&"));
		cfg.set("Messages.darknessWarning", this.darknessWarn.replace("§", "&"));
		cfg.set("Messages.CommandNoPermissions", this.nopermissions.replace("§", "&"));
		cfg.set("Messages.CommandSuccesful", this.commandsuccess.replace("§", "&"));
		cfg.set("Messages.WorldNotEmpty", this.worldnotempty.replace("§", "&"));

		// DarknessDamage
		cfg.set("DarknessDamage.Enabled", true);
		cfg.set("DarknessDamage.MinLightLevel", 7);
		cfg.set("DarknessDamage.DamageAbovePerc", 0.5);
		cfg.set("DarknessDamage.MaxSeconds", 10);
		cfg.set("DarknessDamage.Damage", 3);

		// FoodExhaustion
		cfg.set("FoodExhaustion.Enabled", this.deepdarkExhaustion);
		cfg.set("FoodExhaustion.AboveDarknessPerc", this.foodexhaustionPerc);
		cfg.set("FoodExhaustion.minFoodLevel", this.minFoodLevel);


		cfg.set("Decoration.vines", this.DECO_vines);
		cfg.set("Decoration.lake_lava", this.DECO_lake_lava);
		cfg.set("Decoration.disk_clay", this.DECO_disk_clay);
		cfg.set("Decoration.disk_gravel", this.DECO_disk_gravel);
		cfg.set("Decoration.disk_sand", this.DECO_disk_sand);
		cfg.set("Decoration.large_dripstone", this.DECO_large_dripstone);
		cfg.set("Decoration.small_dripstone", this.DECO_small_dripstone);
		cfg.set("Decoration.dripstone_cluster", this.DECO_dripstone_cluster);
		cfg.set("Decoration.glow_lichen", this.DECO_glow_lichen);
		cfg.set("Decoration.cave_vines", this.DECO_cave_vines);
		cfg.set("Decoration.dripleaf", this.DECO_dripleaf);

		cfg.set("Decoration.monster_room", this.DECO_monster_room);
		cfg.set("Decoration.amethyst_geode", this.DECO_amethyst_geode);
		cfg.set("Decoration.spore_blossom", this.DECO_spore_blossom);
		cfg.set("Decoration.canyon", this.DECO_canyon);
		cfg.set("Decoration.cave", this.DECO_cave);



		// save
		try {
			// Same file the constructor opened as dir/settings.yml.
			cfg.save(new File("plugins/DeepDark/settings.yml"));
			// reload
			cfg = YamlConfiguration.loadConfiguration( new File("plugins/DeepDark/settings.yml") );
		} catch (Exception e) {
			e.printStackTrace();
		}

	}



	/**
	 * Each default generator becomes a section under its name, holding the keys loadOres reads
	 * back; the 20 defaults write 20 sections, and a repeated name would overwrite the earlier
	 * one. Save errors are only printed.
	 */
	public void loadDefaultOres(){

		for( OreGenerator og : default_oregenerators ) {

			HashMap<String, Object> data = new HashMap<String, Object>();
			data.put("minY", og.minY);
			data.put("maxY", og.maxY);
			data.put("size", og.size);
			data.put("perChunk", og.perchunk);
			// getKey().getKey() drops the namespace, leaving the plain material key.
			data.put("OreMaterial", og.ore.getKey().getKey());
			data.put("ToReplace", og.toreplace.getKey().getKey());

			ore_cfg.set(og.name, data);
		}
		// save
		try {
			ore_cfg.save(new File("plugins/DeepDark/ores.yml"));
			// reload
			ore_cfg = YamlConfiguration.loadConfiguration( new File("plugins/DeepDark/ores.yml") );
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	/**
	 * Writes one file per default mob, named from the MobSpawning name plus .yml, and skips any
	 * file that already exists so an edited mob file is never replaced.
	 */
	public void loadDefaultMobs() {

		for( MobSpawning ms : default_mobspawners ) {

			File newfile = new File(dir_mobs, ""+ms.getName()+".yml");
			if( !newfile.exists() ) {
				YamlConfiguration mob_cfg = YamlConfiguration.loadConfiguration(newfile);
				ms.safeData(mob_cfg);
				try {
					mob_cfg.save(newfile);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

}
