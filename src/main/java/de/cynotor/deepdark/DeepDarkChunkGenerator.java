/*
 * Builds every chunk of the custom world in the noise stage. Each chunk gets a deepslate floor
 * with a ragged top, a stone ceiling with a ragged underside, bedrock on the lowest and highest
 * layers, and cave air where nothing else was set. Chunk (0,0) also gets a closed cobblestone room
 * lit by glowstone with respawn anchors in it. The vanilla surface and bedrock stages are switched
 * off, while caves, decorations, mobs and structures stay on.
 */
package de.cynotor.deepdark;

import java.util.Random;

import org.bukkit.Material;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.generator.WorldInfo;

public class DeepDarkChunkGenerator extends ChunkGenerator{
	
	/**
	 * The values that i in generateNoise points at; materials[3] (AIR) is used only to hollow out
	 * the spawn room.
	 */
	Material[] materials = {
			Material.DEEPSLATE, //0
			Material.STONE, //1
			Material.BEDROCK, //2
			Material.AIR, //3
			Material.COBBLESTONE, //4
			Material.GLOWSTONE //5
	};
	
	
	@Override
	public void generateNoise(WorldInfo worldInfo, Random random, int chunkX, int chunkZ,ChunkData chunkData) {
		
		// Fixed heights that do not come from the world's min or max: the floor tops out at y = -1
		// and the ceiling starts at y = 64.
		int maxfloorY = -1;
		int minRoofY = 64;
		
		int min = worldInfo.getMinHeight();
		int max = worldInfo.getMaxHeight();
		
		// y is the outer loop so layer y-1 is complete before the deepslate check below reads it.
		for(int y=min; y < max;y++) {
			for(int x=0; x<16;x++) {
				for(int z=0; z<16;z++) {
					
					int i = -1;
					boolean tryAir = false;
					
					// 1. default deepslate floor
					if(y >= min && y <= maxfloorY) {
						i = 0;tryAir = true;
						
					// 2. random deepslate spots
					}else if(y <= maxfloorY + 1){
						// At y 0 deepslate has a 35% chance, and at y 1 a 25% chance, but only
						// over deepslate. These use Math.random, so the floor edge does not follow
						// the world seed.
						if(Math.random() >= 0.65) {
							i = 0;tryAir = true;
						}
						
					// 3. chance to place blocks if there are deepslate
					}else if(y <= maxfloorY + 2){
						
						if( chunkData.getType(x, y-1, z) == materials[0] && Math.random() > 0.75) {
							i = 0;tryAir = true;
						}
					}
					
					
					
					// 1. default stone ceiling
					if(y >= minRoofY && y <= max) {	
						i = 1;
					}else if(y >= minRoofY - 5) {	
						
						int di = minRoofY - y;
						// di runs from 1 at y 63 to 5 at y 59 and is compared with nextInt(5),
						// which gives 0 to 4. So y 63 is stone with a 4/5 chance, and y 59 never
						// is.
						if(di <= random.nextInt(5)) {
							
							i = 1;
						}
					}
					
					
					
					// 3. Bounderies
					if(y == min || y == max-1) {
						// At y == min, tryAir is still set by the floor branch, so bedrock there
						// is also written only into STRUCTURE_VOID cells.
						i = 2;
					}
					
					
					
					
					// 4. set Material to location
					if(i != -1) {
						Material material = materials[i];
						if(tryAir) {
							// Floor blocks are written only into cells that still hold
							// STRUCTURE_VOID.
							if(chunkData.getType(x, y, z) == Material.STRUCTURE_VOID) chunkData.setBlock(x, y, z, material);
						}else {
							chunkData.setBlock(x, y, z, material);
						}
						
					}else {
						if(chunkData.getType(x, y, z) == Material.STRUCTURE_VOID) chunkData.setBlock(x, y, z, Material.CAVE_AIR);
					}
				}
			}
			
		}
		
		if(chunkX == 0 && chunkZ == 0) {
			// setRegion's upper bounds are exclusive. The shell covers x and z 3 to 12 and y 99 to
			// 106, and the air inside covers 4 to 11 and 100 to 105. This leaves a 2x2 anchor pad
			// at y 100 with glowstone in the four inner corners.
			chunkData.setRegion(3, 99, 3, 13, 107, 13, materials[4]);
			chunkData.setRegion(4, 100, 4, 12, 106, 12, materials[3]);
			chunkData.setRegion(7, 100, 7, 9 , 101, 9, Material.RESPAWN_ANCHOR);
			chunkData.setBlock(11, 100, 4, materials[5]);
			chunkData.setBlock(11, 100, 11, materials[5]);
			chunkData.setBlock(4, 100, 4, materials[5]);
			chunkData.setBlock(4, 100, 11, materials[5]);
		}
		
		
	}
	
	
	@Override
	public void generateSurface(WorldInfo worldInfo, Random random, int x, int z, ChunkData chunkData) {
	}
	
	@Override
	public void generateBedrock(WorldInfo worldInfo, Random random, int x, int z, ChunkData chunkData) {
		// we create bedrock in generateNoise
	}
	
	@Override
	public void generateCaves(WorldInfo worldInfo, Random random, int chunkX, int chunkZ, ChunkData chunkData) {
	}
	
	
	@Override
	public boolean shouldGenerateNoise() {
		return true;
	}
	
	@Override
	public boolean shouldGenerateSurface() {
		return false;
	}
	
	@Override
	public boolean shouldGenerateBedrock() {
		return false;
	}
	
	@Override
	public boolean shouldGenerateCaves() {
		return true;
	}
	
	@Override
	public boolean shouldGenerateDecorations() {
		return true;
	}
	
	@Override
	public boolean shouldGenerateMobs() {
		return true;
	}
	
	@Override
	public boolean shouldGenerateStructures() {
		return true;
	}
	
}
