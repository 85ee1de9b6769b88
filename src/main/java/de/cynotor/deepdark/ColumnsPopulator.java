/*
 * Decides for each chunk, from the world seed and the chunk coordinates, whether to build a
 * pillar-like structure, then queues its blocks for deferred placement. generate walks a 15 by 15
 * grid around the chunk centre. Depending on horizontal distance it calls placeLine for full,
 * split or flared vertical runs. placeLine picks stone, deepslate or glowstone for each block and
 * queues it.
 */
package de.cynotor.deepdark;

import java.util.Random;

import net.minecraft.world.level.levelgen.LegacyRandomSource;
import net.minecraft.world.level.levelgen.SeededRandom;

import org.bukkit.Location;
import org.bukkit.Material;

public class ColumnsPopulator extends DeepDarkWorld.CustomPopulator {

    public static Material glowstone = Material.GLOWSTONE;
    public static Material stone = Material.STONE;
    public static Material deepslate = Material.DEEPSLATE;


    /**
     * This Random is unseeded, as is Math.random, so only the choice of chunk follows the world
     * seed; shapes and materials differ on every run.
     */
    private Random r = new Random();

    private void placeLine(AsyncBlockPlacerQueue queue, GenerationChunk chunk, int x, int z, int minY, int maxY) {

        int c2;
        // The line walks downward, and offsets are relative to Y 32, so -76..36 covers world Y
        // -44..68.
        for(int i = maxY; i >= minY; --i) {
            Location pos2 = new Location(chunk.getWorld(), x, 32+i, z);
            Material mat = stone;
            if(i <= 8) {
                if(i >= -10) {
                    c2 = i + 8;
                    // Between offsets -10 and 8, deepslate gets likelier going down. At offset 0,
                    // c2 is 8 and nextInt(16) returns 8..15 half the time. At offset -8 or below
                    // it is always deepslate, and at offset 8 it never is.
                    if (c2 <= r.nextInt(16)) {
                        mat = deepslate;
                    }
                }else {
                    mat = deepslate;
                }
            }

            if (Math.random() >= 0.99D) {
                mat = glowstone;
            }

            // The empty checks see the world before this queue runs, so only air is filled while
            // glowstone replaces anything. A solid block below world Y 8 ends the whole line,
            // while one above it is only skipped.
            if (mat == Material.GLOWSTONE || pos2.getBlock().isEmpty()) {
                queue.addBlock(pos2, mat);
            }else{
                if (!pos2.getBlock().isEmpty() && pos2.getBlockY() < 8) {
                    return;
                }
            }
        }
    }


    @Override
    public boolean generate(GenerationChunk chunk) {
        int cX = chunk.getX();
        int cZ = chunk.getZ();

        SeededRandom worldgenRandom = new SeededRandom(new LegacyRandomSource(0));

        worldgenRandom.a(chunk.getWorld().getSeed(), cX, cZ);
        if(worldgenRandom.j() > 0.94D) {
            AsyncBlockPlacerQueue queue = new AsyncBlockPlacerQueue(19, 5, 20000);

            // This is the centre block of the chunk; for example, chunk 2 gives 40.
            int nX = cX * 16 + 8;
            int nZ = cZ * 16 + 8;
            Location pos1 = new Location(chunk.getWorld(), nX + 0.5D, 0, nZ + 0.5D);
            double radius = 7;
            for(double x = -radius; x <= radius; ++x) {
                for(double z = -radius; z <= radius; ++z) {
                    Location pos2 = new Location(chunk.getWorld(), nX + x + 0.5D, 0, nZ + z + 0.5D);
                    double distance = pos1.distance(pos2);
                    double d;

                    if(distance <= 3) {
                        placeLine(queue, chunk, pos2.getBlockX(), pos2.getBlockZ(), -76, 36);
                    }else if(distance <= 7) {
                        // At distance 4: d = 3.25, ad = 0.75 and maximum = 8. The lower run then
                        // tops out between -8 and -2, and the upper run starts at 8. Beyond a
                        // distance of 4.875, maximum exceeds 36 and the upper loop places nothing.
                        d = distance - 0.75D;
                        double ad = 4 - d;
                        double maximum = 32.0D - 32.0D * ad;
                        placeLine(queue, chunk, pos2.getBlockX(), pos2.getBlockZ(), -76, (int)(-maximum + r.nextDouble() * ad * 8));
                        placeLine(queue, chunk, pos2.getBlockX(), pos2.getBlockZ(), (int)maximum, 36);
                    }

                    // This band overlaps the ring above and adds flared lines. These run up to -16
                    // - d*8 from below and down to 16 + d*8 from above.
                    if(distance >= 4 && distance <= 8 ) {
                        d = distance - 0.875D;

                        placeLine(queue, chunk, pos2.getBlockX(), pos2.getBlockZ(), -76, (int)(-16 - r.nextDouble() * d * 8));
                        placeLine(queue, chunk, pos2.getBlockX(), pos2.getBlockZ(), (int)(16 + r.nextDouble() * d * 8), 36);
                    }
                }
            }
            queue.placeBlocks();
            // Returning true reports that a structure was queued; the blocks themselves appear on
            // later ticks.
            return true;
        }

        return false;
    }
}
