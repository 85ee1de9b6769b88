/*
 * Buffers block changes and applies them in small batches, one batch per server tick, on the
 * scheduler. Callers queue (location, material) pairs with addBlock and then call placeBlocks
 * once. Both methods refuse to run while a placement task is active, so the queue is frozen until
 * it drains. Each tick's batch is limited by a TPS floor, a millisecond budget and a block count.
 */
package de.cynotor.deepdark;

import it.unimi.dsi.fastutil.Pair;

import java.util.ArrayDeque;
import java.util.Queue;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.scheduler.BukkitTask;

public class AsyncBlockPlacerQueue {

    private Queue<Pair<Location, Material>> blocks = new ArrayDeque<>();
    private long minTPS = 20;
    private int maxBlocksPerTick = 1000;
    private long maxMSperTick = 3;
    private BukkitTask task = null;

    public AsyncBlockPlacerQueue(long minTPS, long maxMSperTick, int maxBlocksPerTick) {
        this.minTPS = minTPS;
        this.maxMSperTick = maxMSperTick;
        this.maxBlocksPerTick = maxBlocksPerTick;
    }

    public void addBlock(Location loc, Material mat) {
        if(task != null)
            throw new IllegalStateException("Already started");
        blocks.add(Pair.of(loc, mat));
    }

    public void placeBlocks() {
        if(task != null)
            throw new IllegalStateException("Already started");

        // Places queued blocks each tick within a time and count budget, skipping ticks when the server lags
        task = Bukkit.getScheduler().runTaskTimer(DeepDark.main, new Runnable() {
            @Override
            public void run() {
                double tps = Lag.getTPS();

                // minTPS is a whole number compared with a fractional TPS reading. With minTPS 19,
                // a tick that reads 18.5 places nothing and the blocks wait for a later tick.
                if(tps < minTPS) return;

                long startTime = System.currentTimeMillis();
                long endTime = startTime + maxMSperTick;
                int currentBlocksPlaced = 0;

                // The deadline is checked before each placement, so the last block can run past
                // the budget. With a start at 100 ms and a 5 ms budget, no new block starts at or
                // after 105 ms.
                while (System.currentTimeMillis() < endTime) {
                    if(blocks.isEmpty()) {
                        // Clearing the field after cancelling lets addBlock and placeBlocks be
                        // used again once the queue has drained.
                        task.cancel();
                        task = null;
                        return;
                    }

                    Pair<Location, Material> pair = blocks.poll();
                    Location loc = pair.left();
                    Material mat = pair.right();
                    // Passing false skips physics updates for each changed block.
                    loc.getBlock().setType(mat, false);
                    currentBlocksPlaced+=1;
                    if(currentBlocksPlaced >= maxBlocksPerTick) {
                        return;
                    }
                }
            }
        }, 1, 1);

    }
}
