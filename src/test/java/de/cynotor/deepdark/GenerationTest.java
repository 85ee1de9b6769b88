/*
 * Checks the populators that cut deep holes and raise glowstone columns, the pacing of
 * AsyncBlockPlacerQueue, and where GenerationChunk writes land. A chunk is chosen by computing the
 * same seeded value the populators draw. A value below 0.06 marks a hole and one above 0.94 a
 * column, so a suitable chunk is known before it is loaded. The tests then load it and tick the
 * server so that queued blocks get placed.
 */
package de.cynotor.deepdark;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.function.DoublePredicate;

import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.levelgen.LegacyRandomSource;
import net.minecraft.world.level.levelgen.SeededRandom;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_20_R1.CraftChunk;
import org.bukkit.craftbukkit.v1_20_R1.CraftWorld;
import org.junit.jupiter.api.Test;

class GenerationTest extends ServerTest {

	/** The nearest chunk beyond the preloaded square whose seed value the rule picks. */
	static int[] pick(World w, DoublePredicate rule) {
		// Starts at chunk x 11 and scans z from -20 to 20 for each x; x has no bound, so the loop
		// ends only on a matching chunk.
		for(int x = 11; ; x++) {
			for(int z = -20; z <= 20; z++) {
				if(rule.test(value(w, x, z))) return new int[] {x, z};
			}
		}
	}

	/** The seed value the populators draw for a chunk. */
	static double value(World w, int x, int z) {
		// Sets up the random source as the populators do for chunk x, z, so the returned double
		// equals the one they compare with the thresholds.
		SeededRandom r = new SeededRandom(new LegacyRandomSource(0));
		r.a(w.getSeed(), x, z);
		return r.j();
	}

	static int caveAir(World w, int cx, int cz, int y) {
		int n = 0;
		// Covers chunks cx-2 to cx+2 (80 by 80 blocks) at one height, so air from a hole that
		// drifts sideways is still counted.
		for(int x = cx * 16 - 32; x < cx * 16 + 48; x++) {
			for(int z = cz * 16 - 32; z < cz * 16 + 48; z++) {
				if(type(w, x, y, z) == CAVE_AIR) n++;
			}
		}
		return n;
	}

	@Test
	void aPickedChunkGetsADeepHoleDownToTheBedrock() {
		World w = dark();
		int[] c = pick(w, v -> v < 0.06);
		w.getChunkAt(c[0], c[1]);
		// Before any ticks the hole is not cut yet: the centre at y -300 is still deepslate.
		assertEquals(DEEPSLATE, type(w, c[0] * 16 + 8, -300, c[1] * 16 + 8));
		ticks(300);
		assertEquals(CAVE_AIR, type(w, c[0] * 16 + 8, 1, c[1] * 16 + 8));
		// Every layer from y 1 down to -639 must hold at least 50 cave air blocks, while the
		// bottom layer at -640 has none, so the floor stays whole.
		for(int y = 1; y > -640; y--) {
			assertTrue(caveAir(w, c[0], c[1], y) >= 50, "layer " + y);
		}
		assertEquals(0, caveAir(w, c[0], c[1], -640));
	}

	/**
	 * True if any of the eight chunks around c would also get a hole.
	 */
	static boolean holeBeside(World w, int[] c) {
		for(int dx = -1; dx <= 1; dx++) {
			for(int dz = -1; dz <= 1; dz++) {
				if((dx != 0 || dz != 0) && value(w, c[0] + dx, c[1] + dz) < 0.06) return true;
			}
		}
		return false;
	}

	/** Every 50th layer from y -600 to -50 in the eight chunks around chunk c. */
	static List<Block> layersBeside(World w, int[] c) {
		List<Block> blocks = new ArrayList<>();
		for(int x = c[0] * 16 - 16; x < c[0] * 16 + 32; x++) {
			for(int z = c[1] * 16 - 16; z < c[1] * 16 + 32; z++) {
				// Heights run -600, -550, ... -50, twelve layers. Columns inside chunk c itself
				// are skipped, and shifting by 4 gives the chunk coordinate for negative x and z
				// as well. The result is 48 by 48 minus 16 by 16, which is 2048 columns, or 24576
				// blocks.
				for(int y = -600; y < 0 && (x >> 4 != c[0] || z >> 4 != c[1]); y += 50) blocks.add(w.getBlockAt(x, y, z));
			}
		}
		return blocks;
	}

	@Test
	void aDeepHoleKeepsTheBedrockOfTheChunksItDriftsInto() {
		World w = dark();
		int[] c = pick(w, v -> v < 0.06);
		// Moves along z to the next hole chunk until none of its neighbours gets a hole, so any
		// cut found beside it can only come from chunk c.
		while(holeBeside(w, c)) {
			c[1]++;
			while(value(w, c[0], c[1]) >= 0.06) c[1]++;
		}
		// Bedrock is set in the neighbours before chunk c is loaded; after its hole is cut every
		// one of those blocks must still be bedrock.
		for(Block b : layersBeside(w, c)) b.setType(BEDROCK, false);
		w.getChunkAt(c[0], c[1]);
		ticks(300);
		for(Block b : layersBeside(w, c)) assertEquals(BEDROCK, b.getType());
	}

	@Test
	void aPickedChunkGetsAColumn() {
		World w = dark();
		int[] c = pick(w, v -> v > 0.94);
		w.getChunkAt(c[0], c[1]);
		ticks(100);
		Set<Material> found = EnumSet.noneOf(Material.class);
		// Only the interior of the chunk from y 2 to 57 is scanned, and it may hold just these
		// four materials; the centre at y 30, which is cave air in plain chunks, must be solid.
		for(int x = 1; x < 16; x++) {
			for(int z = 1; z < 16; z++) {
				for(int y = 2; y < 58; y++) {
					found.add(type(w, c[0] * 16 + x, y, c[1] * 16 + z));
				}
			}
		}
		assertEquals(EnumSet.of(STONE, DEEPSLATE, GLOWSTONE, CAVE_AIR), found);
		assertNotEquals(CAVE_AIR, type(w, c[0] * 16 + 8, 30, c[1] * 16 + 8));
	}

	@Test
	void switchedOffHolesAndColumnsLeaveTheCaveAlone() throws Exception {
		edit("settings.yml", "World.allowDeepHoles", false);
		edit("settings.yml", "World.allowColumns", false);
		// These switches are read at start-up, so the server restarts rather than reloading.
		restart();
		World w = dark();
		int[] hole = pick(w, v -> v < 0.06);
		int[] column = pick(w, v -> v > 0.94);
		w.getChunkAt(hole[0], hole[1]);
		w.getChunkAt(column[0], column[1]);
		ticks(100);
		// With holes switched off the layer at y -300 around the hole chunk has no cave air, and
		// the column chunk's centre stays open.
		assertEquals(0, caveAir(w, hole[0], hole[1], -300));
		assertEquals(CAVE_AIR, type(w, column[0] * 16 + 8, 30, column[1] * 16 + 8));
	}

	@Test
	void theQueuePlacesWithinItsBudgetOnlyWhileTheServerKeepsUp() throws Exception {
		World w = dark();
		AsyncBlockPlacerQueue queue = new AsyncBlockPlacerQueue(19, 1000, 3);
		for(int x = 0; x < 5; x++) queue.addBlock(new Location(w, x, 30, 3), GLOWSTONE);
		// Each tick is padded by 70 ms, holding the measured rate near 1e9 / 70e6, about 14 ticks
		// per second, for a full 21-tick run.
		for(int i = 0; i < 21; i++) {
			Thread.sleep(70);
			server.tick();
		}
		queue.placeBlocks();
		// Once placing has begun, both adding and a second placeBlocks call throw
		// IllegalStateException.
		assertThrows(IllegalStateException.class, () -> queue.addBlock(new Location(w, 0, 30, 4), STONE));
		assertThrows(IllegalStateException.class, queue::placeBlocks);
		Thread.sleep(70);
		server.tick();
		// Another slow tick places nothing.
		assertEquals(CAVE_AIR, type(w, 0, 30, 3));
		// Normal ticks raise the rate again. Blocks 0 to 2 appear together, block 3 is still
		// missing, and block 4 follows on the next tick.
		for(int i = 0; i < 40 && type(w, 0, 30, 3) != GLOWSTONE; i++) server.tick();
		assertEquals(GLOWSTONE, type(w, 2, 30, 3));
		assertEquals(CAVE_AIR, type(w, 3, 30, 3));
		server.tick();
		assertEquals(GLOWSTONE, type(w, 4, 30, 3));
		// After the last block is placed the queue accepts additions again; the test passes only
		// if this does not throw.
		queue.addBlock(new Location(w, 0, 30, 4), STONE);
	}

	@Test
	void directWritesLandInTheChunkTheirCoordinatesName() {
		CraftWorld w = (CraftWorld) dark();
		CraftChunk zero = w.getChunkAt(0, 0);
		GenerationChunk gc = new GenerationChunk(zero);
		// Both points lie outside chunk zero, in chunks (1, 0) and (-1, -1), and appear only after
		// updateChunks.
		gc.setBlock(new Location(w, 20, 30, 5), GLOWSTONE);
		gc.setBlock(new Location(w, -1, 30, -1), GLOWSTONE);
		gc.updateChunks();
		assertEquals(GLOWSTONE, type(w, 20, 30, 5));
		assertEquals(GLOWSTONE, type(w, -1, 30, -1));
		// With a world bottom of -640, y 30 falls in section (30 + 640) / 16 = 41 of chunk (1, 0),
		// which holds just the one written block.
		assertEquals(1, w.getChunkAt(1, 0).getHandle(ChunkStatus.n).b((30 + 640) / 16).getNonAirBlocks());

		// Built from the world and chunk handles instead; a write at z 17, in chunk (0, 1), shows
		// at once without updateChunks.
		GenerationChunk server = new GenerationChunk(w.getHandle(), zero.getHandle(ChunkStatus.n));
		assertEquals(0, server.getX());
		server.setBlock(new Location(w, 5, 31, 17), GLOWSTONE);
		assertEquals(GLOWSTONE, type(w, 5, 31, 17));
	}
}
