/*
 * Checks the terrain of chunk zero and the custom biome built from the ore, decoration and mob
 * settings. The biome is taken from the AdvancedWorldCreatorAPI creator for the deep dark. Each
 * ores.yml entry is looked up by name among the server's placed features, where it must carry its
 * count, height range and ore settings.
 */
package de.cynotor.deepdark;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import de.cynotor.advancedworldcreatorapi.AdvancedWorldCreatorAPI;
import de.cynotor.advancedworldcreatorapi.biome.BiomeCarvers;
import de.cynotor.advancedworldcreatorapi.biome.BiomeCreator;
import de.cynotor.advancedworldcreatorapi.biome.BiomeDecoration;
import de.cynotor.advancedworldcreatorapi.biome.BiomeDecorationType;
import de.cynotor.advancedworldcreatorapi.biome.BiomeFeatureType;

import net.minecraft.core.IRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.MinecraftKey;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.feature.WorldGenFeatureConfigured;
import net.minecraft.world.level.levelgen.feature.WorldGenerator;
import net.minecraft.world.level.levelgen.feature.configurations.WorldGenFeatureOreConfiguration;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.junit.jupiter.api.Test;

class WorldTest extends ServerTest {

	@Test
	void chunkZeroHasTheLayersAndTheSpawnRoom() {
		World w = dark();
		Set<Material> ragged = new HashSet<>();
		for(int x = 0; x < 16; x++) {
			for(int z = 0; z < 16; z++) {
				// Bedrock seals both ends, -640 and 159, the block below the top of 160; deepslate
				// fills -639 to -1.
				assertEquals(BEDROCK, type(w, x, -640, z));
				assertEquals(BEDROCK, type(w, x, 159, z));
				assertEquals(DEEPSLATE, type(w, x, -639, z));
				assertEquals(DEEPSLATE, type(w, x, -1, z));
				Material y0 = type(w, x, 0, z);
				ragged.add(y0);
				// Where y 0 is cave air, y 1 must be too.
				assertTrue(type(w, x, 1, z) == CAVE_AIR || y0 == DEEPSLATE);
				assertEquals(CAVE_AIR, type(w, x, 30, z));
				// Near y 62 the ceiling is stone or cave air; from 64 it is solid stone.
				assertTrue(Set.of(STONE, CAVE_AIR).contains(type(w, x, 62, z)));
				assertEquals(STONE, type(w, x, 64, z));
			}
		}
		// The surface at y 0 is ragged: it holds both deepslate and cave air.
		assertEquals(Set.of(DEEPSLATE, CAVE_AIR), ragged);
		// The spawn room has a cobblestone shell whose corner at 12, 106, 12 is cobblestone while
		// 13, 106, 13 is plain stone beyond it, and its inside is air.
		assertEquals(COBBLESTONE, type(w, 3, 99, 3));
		assertEquals(COBBLESTONE, type(w, 12, 106, 12));
		assertEquals(STONE, type(w, 13, 106, 13));
		assertEquals(AIR, type(w, 5, 101, 10));
		// Glowstone sits at four points of the floor layer at y 100, and a 2 by 2 block of anchors
		// sits in the middle.
		for(int[] c : new int[][] {{4, 4}, {4, 11}, {11, 4}, {11, 11}}) {
			assertEquals(GLOWSTONE, type(w, c[0], 100, c[1]));
		}
		for(int[] c : new int[][] {{7, 7}, {7, 8}, {8, 7}, {8, 8}}) {
			assertEquals(RESPAWN_ANCHOR, type(w, c[0], 100, c[1]));
		}
		// The block beside the anchors is air, and the spawn point stands on an anchor.
		assertEquals(AIR, type(w, 9, 100, 8));
		assertEquals(RESPAWN_ANCHOR, dark().getSpawnLocation().getBlock().getRelative(org.bukkit.block.BlockFace.DOWN).getType());
	}

	@SuppressWarnings("unchecked")
	static PlacedFeature placed(String name) {
		IRegistry<PlacedFeature> r = server().getHandle().b().aV().d(Registries.ay);
		return r.a(new MinecraftKey(name));
	}

	static org.bukkit.craftbukkit.v1_20_R1.CraftServer server() {
		return org.bukkit.Bukkit.getServer();
	}

	static BiomeCreator.CustomBiome biome() {
		return AdvancedWorldCreatorAPI.getCreator(dark()).biomeProvider.biome;
	}

	@Test
	void oresDecorationsAndMobsMakeTheBiome() {
		BiomeCreator.CustomBiome b = biome();
		// Each of the 20 ore entries adds one placed feature to the underground ores.
		assertEquals(20, b.features.get(BiomeDecorationType.UNDERGROUND_ORES).size());
		PlacedFeature diamond = placed("deep_diamond");
		assertTrue(b.features.get(BiomeDecorationType.UNDERGROUND_ORES).contains(diamond));
		// The first placement gives the per-chunk count of 60 and the third the height range from
		// -640 to -2.
		assertEquals(60, ((CountPlacement) diamond.placement().get(0)).count);
		HeightRangePlacement height = (HeightRangePlacement) diamond.placement().get(2);
		assertEquals(VerticalAnchor.a(-640), height.min);
		assertEquals(VerticalAnchor.a(-2), height.max);
		WorldGenFeatureConfigured<?, ?> cf = diamond.feature().a();
		assertSame(WorldGenerator.I, cf.feature());
		WorldGenFeatureOreConfiguration ore = (WorldGenFeatureOreConfiguration) cf.config();
		// The vein size is 4, replacing deepslate with deepslate diamond ore.
		assertEquals(4, ore.size());
		assertEquals(DEEPSLATE, ore.targetStates().get(0).target().block().material());
		assertEquals(DEEPSLATE_DIAMOND_ORE, ore.targetStates().get(0).state().b().material());

		// Vines appear once; two monster rooms, the canyon and cave carvers, and seven spawns
		// follow from the defaults, with the zombie at weight 1000 in groups of 1 to 10.
		assertEquals(1, count(b.settings.decorations.get(BiomeDecorationType.UNDERGROUND_ORES), BiomeDecoration.VINES));
		assertEquals(List.of(BiomeDecoration.MONSTER_ROOM, BiomeDecoration.MONSTER_ROOM_DEEP), b.settings.decorations.get(BiomeDecorationType.UNDERGROUND_STRUCTURES));
		assertEquals(List.of(BiomeCarvers.CANYON, BiomeCarvers.CAVE), b.settings.carvers.get(BiomeFeatureType.AIR));
		assertEquals(7, b.settings.spawns.size());
		assertTrue(b.settings.spawns.contains(new BiomeCreator.SpawnEntry(EntityType.ZOMBIE, 1000, 1, 10)));
	}

	/**
	 * Counts repeats, since a decoration can be listed more than once.
	 */
	static long count(List<BiomeDecoration> list, BiomeDecoration d) {
		return list.stream().filter(d::equals).count();
	}

	@Test
	void editedFilesChangeTheBiomeAfterARestart() throws Exception {
		edit("ores.yml", "deep_diamond.perChunk", 7);
		edit("ores.yml", "deep_diamond.size", 9);
		// A namespaced material name and a plain one are both accepted.
		edit("ores.yml", "deep_diamond.OreMaterial", "minecraft:deepslate_gold_ore");
		// my_gravel is a new entry, so the ore count grows to 21.
		edit("ores.yml", "my_gravel.OreMaterial", "gravel");
		edit("ores.yml", "my_gravel.ToReplace", "stone");
		edit("settings.yml", "Decoration.vines", 3);
		edit("settings.yml", "Decoration.disk_sand", 0);
		edit("settings.yml", "Decoration.monster_room", false);
		edit("settings.yml", "Decoration.cave", false);
		edit("mobs/zombie.yml", "Spawn-Weight", 5);
		restart();
		BiomeCreator.CustomBiome b = biome();
		assertEquals(21, b.features.get(BiomeDecorationType.UNDERGROUND_ORES).size());
		PlacedFeature diamond = placed("deep_diamond");
		assertEquals(7, ((CountPlacement) diamond.placement().get(0)).count);
		WorldGenFeatureOreConfiguration ore = (WorldGenFeatureOreConfiguration) diamond.feature().a().config();
		assertEquals(9, ore.size());
		assertEquals(DEEPSLATE_GOLD_ORE, ore.targetStates().get(0).state().b().material());
		assertEquals(STONE, ((WorldGenFeatureOreConfiguration) placed("my_gravel").feature().a().config()).targetStates().get(0).target().block().material());

		// The vine count becomes 3, the sand disk disappears, and with monster_room off the
		// structures list is absent altogether.
		assertEquals(3, count(b.settings.decorations.get(BiomeDecorationType.UNDERGROUND_ORES), BiomeDecoration.VINES));
		assertEquals(0, count(b.settings.decorations.get(BiomeDecorationType.UNDERGROUND_DECORATION), BiomeDecoration.DISK_SAND));
		assertNull(b.settings.decorations.get(BiomeDecorationType.UNDERGROUND_STRUCTURES));
		// Switching the cave off leaves only the canyon carver, and the zombie's weight becomes 5.
		assertEquals(List.of(BiomeCarvers.CANYON), b.settings.carvers.get(BiomeFeatureType.AIR));
		assertTrue(b.settings.spawns.contains(new BiomeCreator.SpawnEntry(EntityType.ZOMBIE, 5, 1, 10)));
	}
}
