/*
 * In a seed-selected share of chunks, carves a cave-air shaft about 16 blocks wide from y 1 down
 * to the world's minimum height. The shaft has ragged edges, narrows at the bottom and drifts
 * sideways now and then. All blocks are batched in one queue.
 */
package de.cynotor.deepdark;

import net.minecraft.world.level.levelgen.LegacyRandomSource;
import net.minecraft.world.level.levelgen.SeededRandom;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class DeepHolePopulator extends DeepDarkWorld.CustomPopulator {

    @Override
    public boolean generate(GenerationChunk chunk) {

        int cX = chunk.getX(); // chunk x and z
        int cZ = chunk.getZ();



        // The world seed and the chunk coordinates alone decide which chunks get a shaft, while
        // the shaft's shape uses Math.random.
        SeededRandom worldgenRandom = new SeededRandom(new LegacyRandomSource(0L));
        worldgenRandom.a(chunk.getWorld().getSeed(), cX, cZ); // setDecorationSeed
        if(worldgenRandom.j() < 0.06) {


            int maxheight = 2;

            World world = chunk.getWorld();

            int minheight = world.getMinHeight();


            AsyncBlockPlacerQueue queue = new AsyncBlockPlacerQueue(19, 5, 20000);

            Location l = new Location(chunk.getWorld(), (cX*16) + 8 , maxheight, (cZ*16) + 8 );

            double radius = 8d;
            double grenze = radius * 0.7;

            double maxoffset_chance = 0.06;

            // maxheight is decremented before each layer, so the layers run from y 1 down to
            // minheight inclusive; with minheight -640 that is 642 layers.
            while(minheight <= maxheight-1) {
                maxheight--;

                for(int x = (int) -radius; x < radius; x++) {
                    for(int z = (int) -radius; z < radius; z++) {

                        Location loc2 = l.clone().add(x, 0, z);
                        // Both locations still have l's y at this point, so the distance is
                        // horizontal only.
                        double distance = l.distance(loc2);

                        loc2.setY(maxheight);

                        if(distance <= radius) {

                            boolean breakblock = false;
                            // Within 5.6 blocks every block is cleared. Between 5.6 and 8, a block
                            // is cleared when a random share of 2.4 exceeds dis; distance 7 gives
                            // dis 1.4 and about a 42 percent chance.
                            if(distance < grenze) {
                                breakblock = true;
                            }else {
                                double dis = distance - grenze;
                                double maxdis = radius - grenze;

                                // In the bottom six layers dis is scaled by 6 minus the gap. At
                                // the floor that factor is 6, so distance 6 gives 2.4, which is
                                // never cleared.
                                if(maxheight - minheight <= 5 || minheight > maxheight) {
                                    dis *= 6 - (maxheight - minheight) ;
                                }

                                if(Math.random()*maxdis > dis) {
                                    breakblock = true;
                                }
                            }

                            if(breakblock) {
                                // Bedrock is never replaced, also where the shaft has drifted into a
                                // neighbouring chunk.
                                if(loc2.getBlock().getType() != Material.BEDROCK) {
                                    queue.addBlock(loc2, Material.CAVE_AIR);
                                }
                            }
                        }
                    }
                }
                if(Math.random() <= maxoffset_chance) {
                    // add changes l itself, so each shift of up to 3 blocks per axis carries over
                    // to every lower layer.
                    l = l.add(Math.random()*6 - 3, 0, Math.random()*6 - 3);
                }

            }
            queue.placeBlocks();
            return true;
        }



        return false;
    }
}
