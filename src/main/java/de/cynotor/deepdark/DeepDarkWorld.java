/*
 * Builds a single-biome dark world from the plugin config, or reattaches to an already loaded
 * world of the same name. The biome is assembled first. Only when no world with that name is
 * loaded is a world creator configured with environment, generator and noise settings. The world
 * is then created, a load event is raised for chunk 0,0, and the 441 chunks around spawn are
 * queued for loading. Both paths end by setting the spawn point on the shared bukkitworld field.
 */
package de.cynotor.deepdark;

import de.cynotor.advancedworldcreatorapi.AdvancedWorldCreator;
import de.cynotor.advancedworldcreatorapi.AdvancedWorldCreatorAPI;
import de.cynotor.advancedworldcreatorapi.EnvironmentBuilder;
import de.cynotor.advancedworldcreatorapi.GeneratorConfiguration;
import de.cynotor.advancedworldcreatorapi.biome.BiomeCarvers;
import de.cynotor.advancedworldcreatorapi.biome.BiomeCaveSound;
import de.cynotor.advancedworldcreatorapi.biome.BiomeCreator;
import de.cynotor.advancedworldcreatorapi.biome.BiomeDecoration;
import de.cynotor.advancedworldcreatorapi.biome.BiomeDecorationType;
import de.cynotor.advancedworldcreatorapi.biome.BiomeFeatureType;
import de.cynotor.advancedworldcreatorapi.biome.BiomeParticle;
import de.cynotor.advancedworldcreatorapi.biomeprovider.BiomeProviderSingle;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.Tag;
import org.bukkit.World;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.scheduler.BukkitScheduler;

public class DeepDarkWorld {

    /**
     * Defaults here are -640 and 800; the constructor replaces them, together with name and seed.
     */
    public int minY = -64*10;
    public int worldHeight = 16*50;
    public String name = "deepdark";
    public long seed = 12345678987654321L;
    /**
     * Stays null until createDeepDark runs, then holds either the newly created world or the
     * loaded one with the same name.
     */
    public World bukkitworld = null;

    public List<CustomPopulator> populators = new ArrayList<>();


    public DeepDarkWorld(String name, int minY, int worldHeight, long seed) {
        this.name = name;
        this.minY = minY;
        this.worldHeight = worldHeight;
        this.seed = seed;
    }

    /**
     * Always returns true. getDeepDarkBiome runs before the name check, so the biome is built on
     * every call, even when the world already exists.
     */
    public boolean createDeepDark() {

        BiomeCreator.CustomBiome rcb = getDeepDarkBiome();

        if(Bukkit.getWorld(name) == null) {

            AdvancedWorldCreator ac = new AdvancedWorldCreator(name);
            ac.seed(seed);


            // minY and worldHeight go into the environment here and into the noise settings below,
            // so both use one vertical range. extraDark picks -0.4f instead of 0.0f for the last
            // argument.
            ac.setEnvironmentBuilder(new EnvironmentBuilder(
                        new NamespacedKey("deepdark", "deepdark_env"),
                        18000L,
                        false,
                        true,
                        false,
                        true,
                        1.0,
                        false,
                        DeepDark.config.allowbeds,
                        false,
                        false,
                        minY,
                        worldHeight,
                        worldHeight,
            Tag.INFINIBURN_OVERWORLD,
            NamespacedKey.minecraft("overworld"),
                        DeepDark.config.extraDark ? -0.4f : 0.0f
                    ));


            GeneratorConfiguration genCon = new GeneratorConfiguration(new NamespacedKey("deepdark", "deepdark_gen"));
            genCon.setAquifersEnabled(true);
            genCon.setDefaultFluid(Material.AIR);
            genCon.setDefaultBlock(Material.STRUCTURE_VOID);
            genCon.setOreVeinsEnabled(false);


            // Uses the same minY and worldHeight as the environment builder; changing only one of
            // them would give the two settings different vertical ranges.
            GeneratorConfiguration.NoiseGeneration noiseGen = new GeneratorConfiguration.NoiseGeneration();
            noiseGen.setMinY(minY);
            noiseGen.setHeight(worldHeight);
            genCon.setNoiseGeneration(noiseGen);


            ac.setGeneratorConfiguration(genCon);

            // A single-biome provider built from rcb puts the dark biome at every position.
            ac.setAdvancedBiomeProvider(new BiomeProviderSingle.Builder(rcb).create());
            ac.generator(new DeepDarkChunkGenerator());

            bukkitworld = AdvancedWorldCreatorAPI.createWorld(ac);


            // The event for chunk 0,0 is raised by hand with the new-chunk flag set to true, so
            // ChunkLoadEvent listeners run for the spawn chunk right after creation.
            ChunkLoadEvent chunkLoadEvent = new ChunkLoadEvent(bukkitworld.getChunkAt(0,0), true);
            Bukkit.getPluginManager().callEvent(chunkLoadEvent);

            // preload the chunks around the spawn, spread over several ticks
            int i = 0;
            // Chunks -10 to 10 on each axis give 441 tasks. Because i is pre-incremented, the
            // delays are 5, 10, and so on up to 2205 ticks, one chunk every 5 ticks.
            for(int x = -10; x <= 10; x++) {
                for(int z = -10; z <= 10; z++) {

                    // The anonymous Runnable can only capture effectively final locals, hence
                    // these copies.
                    int xx = x;
                    int zz = z;

                    Bukkit.getScheduler().runTaskLater(DeepDark.main, new Runnable() {
                        @Override
                        public void run() {
                            bukkitworld.getChunkAt(xx, zz);
                        }
                    }, (++i)*5);

                }
            }




        }else {
            // A world that is already loaded is reused as it is; none of the creator settings
            // above apply to it.
            bukkitworld = Bukkit.getWorld(name);
        }

        // Both branches reach this line, so the spawn is reset to 8, 101, 8 on an existing world
        // too.
        bukkitworld.setSpawnLocation(8, 101, 8);

        return true;
    }



    /**
     * Integer config values add their decoration that many times, so a count of 0 or less adds
     * none. Boolean flags add their decoration once.
     */
    private BiomeCreator.CustomBiome getDeepDarkBiome() {

        BiomeCreator deepdark = new BiomeCreator("deep", "dark");


        deepdark.setGrassColor(Color.BLACK);
        deepdark.setFogColor(Color.BLACK);
        deepdark.setMobSpawnProbability(0.9999f);
        deepdark.setSkyColor(Color.BLACK);
        deepdark.setWaterColor(Color.BLACK);
        deepdark.setWaterFogColor(Color.BLACK);
        deepdark.setAmbientParticle(new BiomeParticle(Particle.ASH, 0.001f));
        deepdark.setCaveSound(new BiomeCaveSound(Sound.BLOCK_DEEPSLATE_STEP, 0.001));



        for(OreGenerator og: DeepDark.config.oregenerators) {
            deepdark.addBiomeFeature(BiomeDecorationType.UNDERGROUND_ORES, og);
        }


        for(int i = 0; i < DeepDark.config.DECO_vines; i++) {
            deepdark.addBiomeDecoration(BiomeDecorationType.UNDERGROUND_ORES, BiomeDecoration.VINES);
        }

        for(int i = 0; i < DeepDark.config.DECO_lake_lava; i++) {
            deepdark.addBiomeDecoration(BiomeDecorationType.UNDERGROUND_ORES, BiomeDecoration.LAKE_LAVA_UNDERGROUND);
        }

        for(int i = 0; i < DeepDark.config.DECO_disk_clay; i++) {
            deepdark.addBiomeDecoration(BiomeDecorationType.UNDERGROUND_DECORATION, BiomeDecoration.DISK_CLAY);
        }

        for(int i = 0; i < DeepDark.config.DECO_disk_gravel; i++) {
            deepdark.addBiomeDecoration(BiomeDecorationType.UNDERGROUND_DECORATION, BiomeDecoration.DISK_GRAVEL);
        }

        for(int i = 0; i < DeepDark.config.DECO_disk_sand; i++) {
            deepdark.addBiomeDecoration(BiomeDecorationType.UNDERGROUND_DECORATION, BiomeDecoration.DISK_SAND);
        }


        if(DeepDark.config.DECO_amethyst_geode) {
            deepdark.addBiomeDecoration(BiomeDecorationType.UNDERGROUND_ORES, BiomeDecoration.AMETHYST_GEODE);
        }
        if(DeepDark.config.DECO_spore_blossom) {
            deepdark.addBiomeDecoration(BiomeDecorationType.UNDERGROUND_ORES, BiomeDecoration.SPORE_BLOSSOM);
        }


        // One flag controls both MONSTER_ROOM and MONSTER_ROOM_DEEP.
        if(DeepDark.config.DECO_monster_room) {
            deepdark.addBiomeDecoration(BiomeDecorationType.UNDERGROUND_STRUCTURES, BiomeDecoration.MONSTER_ROOM);
            deepdark.addBiomeDecoration(BiomeDecorationType.UNDERGROUND_STRUCTURES, BiomeDecoration.MONSTER_ROOM_DEEP);
        }


        if(DeepDark.config.DECO_cave_vines) {
            deepdark.addBiomeDecoration(BiomeDecorationType.UNDERGROUND_ORES, BiomeDecoration.CAVE_VINES);
        }

        for(int i = 0; i < DeepDark.config.DECO_large_dripstone; i++) {
            deepdark.addBiomeDecoration(BiomeDecorationType.UNDERGROUND_ORES, BiomeDecoration.LARGE_DRIPSTONE);
        }

        for(int i = 0; i < DeepDark.config.DECO_small_dripstone; i++) {
            deepdark.addBiomeDecoration(BiomeDecorationType.UNDERGROUND_ORES, BiomeDecoration.POINTED_DRIPSTONE);
        }

        for(int i = 0; i < DeepDark.config.DECO_dripstone_cluster; i++) {
            deepdark.addBiomeDecoration(BiomeDecorationType.UNDERGROUND_ORES, BiomeDecoration.DRIPSTONE_CLUSTER);
        }

        for(int i = 0; i < DeepDark.config.DECO_glow_lichen; i++) {
            deepdark.addBiomeDecoration(BiomeDecorationType.UNDERGROUND_ORES, BiomeDecoration.GLOW_LICHEN);
        }

        // The dripleaf count goes to the VEGETAL_DECORATION step, unlike the other entries in this
        // method.
        for(int i = 0; i < DeepDark.config.DECO_dripleaf; i++) {
            deepdark.addBiomeDecoration(BiomeDecorationType.VEGETAL_DECORATION, BiomeDecoration.LUSH_CAVES_CEILING_VEGETATION);
        }



        if(DeepDark.config.DECO_canyon) {
            deepdark.addBiomeCarver(BiomeFeatureType.AIR, BiomeCarvers.CANYON);
        }

        if(DeepDark.config.DECO_cave) {
            deepdark.addBiomeCarver(BiomeFeatureType.AIR, BiomeCarvers.CAVE);
        }


        // Entity Configuration

        for(MobSpawning ms: DeepDark.config.mobdata.values()) {
            // Each MobSpawning value in the config map adds one entry with its type, weight, min
            // and max.
            deepdark.addEntityConfiguration(ms.type, ms.weight, ms.min, ms.max);
        }

        return deepdark.createBiome(true);
    }


    /**
     * Each generate receives a GenerationChunk; in DeepHolePopulator it returns true only when it
     * carved something.
     */
    public abstract static class CustomPopulator {

        public abstract boolean generate(GenerationChunk chunk);

    }


}
