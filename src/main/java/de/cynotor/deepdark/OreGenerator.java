/*
 * Builds an ore generation feature from materials and numbers and registers it in the running
 * server's registries. getFeature calls createNMSObject, which creates an ore configuration that
 * turns blocks matching toreplace into the ore block in veins of the given size. It registers that
 * configuration as a configured feature under name, then wraps it in a placed feature with count,
 * spread, height and biome placement and registers that as well. Both registries are unfrozen
 * through unfreezeRegistry before their registration, and every getFeature call repeats the whole
 * process.
 */
package de.cynotor.deepdark;

import com.mojang.serialization.Lifecycle;

import de.cynotor.advancedworldcreatorapi.NMSHelper;
import de.cynotor.advancedworldcreatorapi.biome.CustomBiomeFeature;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.IRegistry;
import net.minecraft.core.IRegistryCustom;
import net.minecraft.core.IRegistryWritable;
import net.minecraft.core.RegistryMaterials;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.MinecraftKey;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.IBlockData;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.feature.WorldGenFeatureConfigured;
import net.minecraft.world.level.levelgen.feature.WorldGenerator;
import net.minecraft.world.level.levelgen.feature.configurations.WorldGenFeatureOreConfiguration;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.structure.templatesystem.DefinedStructureTestBlock;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_20_R1.CraftServer;
import org.bukkit.craftbukkit.v1_20_R1.block.data.CraftBlockData;

public class OreGenerator extends CustomBiomeFeature{
	
	
	/**
	 * name becomes the key in both registries; perchunk, minY and maxY drive placement, and size
	 * sets the vein size.
	 */
	public String name;
	public Material ore;
	public Material toreplace;
	public int perchunk;
	public int minY;
	public int maxY;
	public int size;

	public OreGenerator(String name, Material ore, Material toreplace, int perchunk, int minY, int maxY, int size) {
		this.name = name;
		this.ore = ore;
		this.toreplace = toreplace;
		this.perchunk = perchunk;
		this.minY = minY;
		this.maxY = maxY;
		this.size = size;
	}
	
	@Override
	public PlacedFeature getFeature() {
		return createNMSObject();
	}
	
	private PlacedFeature createNMSObject() {
		
		// The registry access comes from the server handle, and both registries used below are
		// read from it.
		IRegistryCustom registryAccess = ((CraftServer) Bukkit.getServer()).getHandle().b().aV();
		
		// Bukkit materials are turned into block states through their default block data. The b()
		// result of the replace state feeds the block test, so a vein only overwrites blocks that
		// match it.
		IBlockData toreplace = ((CraftBlockData) Bukkit.createBlockData(this.toreplace)).getState();
		IBlockData oretype = ((CraftBlockData) Bukkit.createBlockData(this.ore)).getState();
		
		// There is a single target, so each vein block that passes the test becomes the ore state.
		List<WorldGenFeatureOreConfiguration.a> targetBlockStates = new ArrayList<>();
		targetBlockStates.add(WorldGenFeatureOreConfiguration.a(new DefinedStructureTestBlock(toreplace.b()), oretype));

		WorldGenFeatureOreConfiguration oreConfiguration = new WorldGenFeatureOreConfiguration(
		        targetBlockStates,
		        size
		    );

		
		// Pairs Registries.as with name. A name without a namespace, such as "deep_ore", falls
		// into the default namespace through MinecraftKey.
		ResourceKey resourcekeyFeature = ResourceKey.a(Registries.as, new MinecraftKey(name));
		IRegistryWritable<WorldGenFeatureConfigured<?, ?>> writableRegistryConfig = (IRegistryWritable<WorldGenFeatureConfigured<?, ?>>) registryAccess.d(Registries.as);

		// This must run before the registration call below, which adds an entry to a registry the
		// server has already frozen.
		unfreezeRegistry(writableRegistryConfig);
		
		WorldGenFeatureConfigured cf =  new WorldGenFeatureConfigured(WorldGenerator.I, oreConfiguration);
		
		// The returned holder is what the placed feature references later.
		Holder.c<WorldGenFeatureConfigured<?, ?>> ore =  writableRegistryConfig.a(resourcekeyFeature, cf, Lifecycle.stable());
		// bind the value to the registered holder
		NMSHelper.setPrivateField(ore, "e", cf);
		
		ResourceKey resourcekey = ResourceKey.a(Registries.ay, new MinecraftKey(name));
		IRegistryWritable<PlacedFeature> registryGeneratorSettings = (IRegistryWritable<PlacedFeature>) registryAccess.d(Registries.ay);
		
		unfreezeRegistry(registryGeneratorSettings);
		
		// The placed feature points at the registered holder, not the bare configuration. For
		// example, perchunk 8, minY -64 and maxY 0 attempt 8 veins per chunk between those
		// heights.
		PlacedFeature pf = new PlacedFeature(ore, commonOrePlacement(perchunk, HeightRangePlacement.a(VerticalAnchor.a(minY), VerticalAnchor.a(maxY))));
		
		Holder.c<PlacedFeature> placedOre = registryGeneratorSettings.a(resourcekey, pf, Lifecycle.stable());
		// This is the same binding as for the configured feature, so the holder read below carries
		// pf.
		NMSHelper.setPrivateField(placedOre, "e", pf);
		
		// Returns the value held by the registered holder, which is pf.
		return placedOre.a();
	}
	
	/**
	 * Returns true once the flag is cleared. On any reflection failure it prints the stack trace
	 * and returns false, and createNMSObject continues either way.
	 */
	public static boolean unfreezeRegistry(IRegistry registry) {
        RegistryMaterials<?> mappedRegistry = (RegistryMaterials<?>)registry;
        try {
            // clear the registry's frozen flag
            Field field = RegistryMaterials.class.getDeclaredField("l");
            field.setAccessible(true);
            field.set(mappedRegistry, false);
            return true;
        } 
        catch (Exception exception) {
        	exception.printStackTrace();
        	return false;
        }
    }
	
	
	
	/**
	 * Wraps the count in a CountPlacement, so count veins are attempted per chunk.
	 */
	private static List<PlacementModifier> commonOrePlacement(int count, PlacementModifier heightRange) {
        return orePlacement(CountPlacement.a(count), heightRange);
    }

	private static List<PlacementModifier> orePlacement(PlacementModifier countModifier, PlacementModifier heightRange) {
	   // The order of the modifiers matters. The count multiplies the attempts, InSquarePlacement
	   // spreads each attempt horizontally within the chunk, the height range picks the Y, and
	   // BiomeFilter drops positions whose biome does not include this feature.
	   return Arrays.asList(countModifier, InSquarePlacement.a(), heightRange, BiomeFilter.a());
	}
	
	
	

}
