/*
 * Adapts either a Bukkit chunk or a server-side chunk to the Bukkit Chunk interface and adds
 * direct block writing. Most interface methods forward to the Bukkit chunk when one is present.
 * Otherwise they return fixed fallbacks such as null, false, -1 or empty arrays. setBlock can
 * write into any chunk of the world, caching block states per Material and server chunks per chunk
 * key. updateChunks then walks every chunk that setBlock touched, so it belongs after the writes.
 */
package de.cynotor.deepdark;

import java.util.Collection;
import java.util.HashMap;

import net.minecraft.core.BlockPosition;
import net.minecraft.server.level.WorldServer;
import net.minecraft.world.level.block.entity.TileEntity;
import net.minecraft.world.level.block.state.IBlockData;
import net.minecraft.world.level.chunk.ChunkSection;
import net.minecraft.world.level.chunk.ChunkStatus;

import org.bukkit.Chunk;
import org.bukkit.ChunkSnapshot;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.data.BlockData;
import org.bukkit.craftbukkit.v1_20_R1.CraftChunk;
import org.bukkit.craftbukkit.v1_20_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_20_R1.block.data.CraftBlockData;
import org.bukkit.entity.Entity;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.plugin.Plugin;

public class GenerationChunk implements Chunk {

    /**
     * The constructor sets exactly one of del and nmsdel. A null del is what switches the
     * delegating methods to their fallbacks.
     */
    public Chunk del;
    private net.minecraft.world.level.chunk.Chunk nmsdel;

    /**
     * Neither cache is ever cleared, so an instance keeps every chunk it has written to referenced
     * for as long as it lives.
     */
    private HashMap<Material, IBlockData> blockdatas = new HashMap<Material, IBlockData>();
    private HashMap<String, net.minecraft.world.level.chunk.Chunk> chunklist = new HashMap<String, net.minecraft.world.level.chunk.Chunk>();

    private WorldServer nmsworld;
    private World bukkitworld;


    public GenerationChunk(Chunk chunk) {
        this.del = chunk;
        nmsdel = null;
        bukkitworld = chunk.getWorld();
        nmsworld = ((CraftWorld) bukkitworld).getHandle();
    }

    public GenerationChunk(WorldServer w, net.minecraft.world.level.chunk.Chunk chunk) {
        this.del = null;
        this.nmsdel = chunk;
        bukkitworld = w.getWorld();
        nmsworld = w;
    }


    /**
     * Visits only the chunks reached through setBlock, so it does nothing before the first write.
     */
    public void updateChunks() {

        for(net.minecraft.world.level.chunk.Chunk nmsChunk: chunklist.values()) {
            updateChunk(nmsChunk);
        }

    }

    private void updateChunk(net.minecraft.world.level.chunk.Chunk nmsChunk) {

        // For each chunk, runs i from 0 up to D_()/16 exclusive and calls b() on the section
        // returned by b(i).
        for(int i = 0; i < nmsChunk.D_()/16; i++) {
            ChunkSection cs = nmsChunk.b(i);
            cs.b();
        }
    }


    // SETBLOCK
    private void setBlock(int x, int y, int z, Material mat) {


        if(!blockdatas.containsKey(mat)) {
            blockdatas.put(mat, ((CraftBlockData) mat.createBlockData()).getState());
        }


        // The shifts floor negative values: x -1 and x -16 both map to chunk -1, while x 15 maps
        // to 0.
        String cname =  (x >> 4) + ":" + (z >> 4);
        if(!chunklist.containsKey(cname)) {


            // On the first use of a key, the chunk holding the position is loaded, generating it
            // if needed, and its server chunk is cached under that key.
            Chunk targetc = bukkitworld.getChunkAt(new Location(bukkitworld, x, y , z));
            targetc.load(true);


            CraftChunk cc = (CraftChunk) targetc;
            net.minecraft.world.level.chunk.Chunk nmschunk = (net.minecraft.world.level.chunk.Chunk) cc.getHandle(ChunkStatus.n);
            chunklist.put(cname, nmschunk);
        }



        IBlockData ibd = blockdatas.get(mat);

        BlockPosition bp = new BlockPosition(x, y , z);

        // When c_ finds a block entity at bp, d is called with the same position before the new
        // state is written.
        TileEntity te = chunklist.get(cname).c_(bp);
        if(te != null) chunklist.get(cname).d(bp);

        net.minecraft.world.level.chunk.Chunk nmschunk = chunklist.get(cname);
        nmschunk.setBlockState(bp, ibd, true,false);

    }

    /**
     * getBlockX/Y/Z round fractional positions down, so x -0.5 becomes -1.
     */
    public void setBlock(Location loc, Material mat) {

        setBlock(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ(), mat);
    }


    @Override
    public PersistentDataContainer getPersistentDataContainer() {
        if(del != null) return del.getPersistentDataContainer();
        return null;
    }

    @Override
    public int getX() {
        if(del != null) return del.getX();
        // Without a Bukkit chunk, the coordinates come from the server chunk through f().
        return nmsdel.f().h();
    }

    @Override
    public int getZ() {
        if(del != null) return del.getZ();
        return nmsdel.f().i();
    }

    @Override
    public World getWorld() {
        // Set by both constructors, so this works in either mode, unlike the delegating methods.
        return bukkitworld;
    }

    @Override
    public Block getBlock(int x, int y, int z) {
        if(del != null) return del.getBlock(x,y,z);
        return null;
    }

    @Override
    public ChunkSnapshot getChunkSnapshot() {
        if(del != null) return del.getChunkSnapshot();
        return null;
    }

    @Override
    public ChunkSnapshot getChunkSnapshot(boolean includeMaxblocky, boolean includeBiome, boolean includeBiomeTempRain) {
        if(del != null) return del.getChunkSnapshot(includeMaxblocky,includeBiome,includeBiomeTempRain);
        return null;
    }

    @Override
    public boolean isEntitiesLoaded() {
        if(del != null) return del.isEntitiesLoaded();
        return false;
    }

    @Override
    public Entity[] getEntities() {
        if(del != null) return del.getEntities();
        return new Entity[0];
    }

    @Override
    public BlockState[] getTileEntities() {
        if(del != null) return del.getTileEntities();
        return new BlockState[0];
    }

    @Override
    public boolean isGenerated() {
        if(del != null) return del.isGenerated();
        return false;
    }

    @Override
    public boolean isLoaded() {
        if(del != null) return del.isLoaded();
        return false;
    }

    @Override
    public boolean load(boolean generate) {
        if(del != null) return del.load(generate);
        return false;
    }

    @Override
    public boolean load() {
        if(del != null) return del.load();
        return false;
    }

    @Override
    public boolean unload(boolean save) {
        if(del != null) return del.unload(save);
        return false;
    }

    @Override
    public boolean unload() {
        if(del != null) return del.unload();
        return false;
    }

    @Override
    public boolean isSlimeChunk() {
        if(del != null) return del.isSlimeChunk();
        return false;
    }

    @Override
    public boolean isForceLoaded() {
        if(del != null) return del.isForceLoaded();
        return false;
    }

    @Override
    public void setForceLoaded(boolean forced) {
        if(del != null) del.setForceLoaded(forced);
    }

    @Override
    public boolean addPluginChunkTicket(Plugin plugin) {
        if(del != null) return del.addPluginChunkTicket(plugin);
        return false;
    }

    @Override
    public boolean removePluginChunkTicket(Plugin plugin) {
        if(del != null) return del.removePluginChunkTicket(plugin);
        return false;
    }

    @Override
    public Collection<Plugin> getPluginChunkTickets() {
        if(del != null) return del.getPluginChunkTickets();
        return null;
    }

    @Override
    public long getInhabitedTime() {
        if(del != null) return del.getInhabitedTime();
        // -1 marks the case with no Bukkit chunk.
        return -1;
    }

    @Override
    public void setInhabitedTime(long ticks) {
        if(del != null) del.setInhabitedTime(ticks);
    }

    @Override
    public boolean contains(BlockData blockData) {
        if(del != null) return del.contains(blockData);
        return false;
    }

    @Override
    public boolean contains(Biome biome) {
        if(del != null) return del.contains(biome);
        return false;
    }

    @Override
    public LoadLevel getLoadLevel() {
        if(del != null) return del.getLoadLevel();
        return null;
    }
}
