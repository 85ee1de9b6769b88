/*
 * Runs a custom underground world as a Bukkit plugin. On enable it reads the configuration, builds
 * the world with its optional populators, and starts a task every 5 ticks that spawns a "mining
 * hunter" husk near deep players and drives a per-player darkness timer shown on a boss bar. The
 * timer and bar maps are keyed by player UUID: the task fills them, and death, respawn, quit or
 * leaving the world clears them. Other handlers protect respawn anchors, redirect portals, scale
 * XP and mob stats, and run the populators over newly created chunks.
 */
package de.cynotor.deepdark;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Husk;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.event.world.WorldInitEvent;
import org.bukkit.event.world.WorldUnloadEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public class DeepDark extends JavaPlugin implements Listener {
	
	public static DeepDark main = null;
	public static DeepDarkWorld deepdark = null;
	public static ConfigHelper config = null;
	
	/**
	 * One boss bar per player currently tracked by the darkness timer; it is created together with
	 * the darktimer entry.
	 */
	private HashMap<UUID, BossBar> darkbossbars = new HashMap<>();
	/**
	 * Ticks of darkness each player has built up, kept between 0 and 20 * config.darknessTime.
	 */
	private HashMap<UUID, Integer> darktimer = new HashMap<>();
	
	public BukkitTask task = null;
	
	@Override
	public void onEnable() {
		main = this;
		
		Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this,new Lag(), 10, 1);
		
		Bukkit.getPluginManager().registerEvents(this, main);
		// The config has to exist before its values are read below and before the timer task
		// starts, because the task reads it on every run.
		config = new ConfigHelper();
		
		
		
		int minY = config.minY;
		int worldHeight = config.height;
		String name = config.worldname;
		long seed = config.seed;
		
		deepdark = new DeepDarkWorld(name, minY, worldHeight, seed);
		// Populators are added before createDeepDark, and onChunkCreate runs them in list order.
		if(config.deepholes) deepdark.populators.add(new DeepHolePopulator());
		if(config.columns) deepdark.populators.add(new ColumnsPopulator());
		
		deepdark.createDeepDark();
		startDarknessTimer();
		
		CommandHandler ch = new CommandHandler();
		
		getCommand("deepdark").setExecutor(ch);
		getCommand("deepdark").setTabCompleter(ch);
		
	}
	
	@Override
	public void onDisable() {
		// Removes every player from each bar so that no bar stays on screen after the plugin
		// stops.
		for(UUID uuid: darkbossbars.keySet()) {
			darkbossbars.get(uuid).removeAll();
		}
	}
	
	/**
	 * Spot recorded for each player where a hunter husk may later appear; it is cleared once a
	 * husk spawns there.
	 */
	private static HashMap<UUID, Location> mininghunter_loc = new HashMap<>();
	/**
	 * Epoch milliseconds before which no hunter action is taken for that player.
	 */
	private static HashMap<UUID, Long> mininghunter_cooldown = new HashMap<>();
	
	/**
	 * Starts after 10 ticks and repeats every `ticks` (5) ticks. Each run first prunes stale bars,
	 * then handles the hunter and the darkness timer for each player in the world.
	 */
	public void startDarknessTimer() {
		int ticks = 5;
		task = Bukkit.getScheduler().runTaskTimer(main, new Runnable() {

			@Override
			public void run() {
				if(config.darknessDMG) {
					// Keys are collected first and removed after the loop, because removing from
					// the map while iterating its keySet would throw
					// ConcurrentModificationException.
					List<UUID> removeList = new ArrayList<>();
					for(UUID uuid: darkbossbars.keySet()) {
						Player p = Bukkit.getPlayer(uuid);
						boolean remove = false;
						
						if(p == null) {
							remove = true;
						}else if(!p.getWorld().equals(deepdark.bukkitworld)) {
							remove = true;
						}
						
						
						if(remove) {
							darkbossbars.get(uuid).removeAll();
							removeList.add(uuid);
						}
						
						
					}
					
					if(removeList.size() > 0) for(UUID uuid: removeList) {darkbossbars.remove(uuid); darktimer.remove(uuid);}
				}
				
				
				
				if(deepdark.bukkitworld != null) {
					
					for(Player p: deepdark.bukkitworld.getPlayers()) {
						
						boolean contains_cooldown = mininghunter_cooldown.containsKey(p.getUniqueId());
						
						// Each run has an mh_actionChance probability of acting for a player, and
						// only once any cooldown has expired.
						if(Math.random() < config.mh_actionChance
								&&
								(   !contains_cooldown
								
									|| (contains_cooldown && mininghunter_cooldown.get(p.getUniqueId()) < System.currentTimeMillis() )
								)  
								   ) {
							
							Location loc = p.getLocation();
							// Only players at or below mh_minY are affected. The first qualifying
							// run records their position. A later run spawns the husk there if the
							// player is between mh_minDistance and mh_maxDistance away. Example
							// with limits 10 and 30: a player 20 blocks away gets a spawn, one 40
							// blocks away gets a new spot recorded, and one 5 blocks away gets a
							// new spot only with a 20% chance.
							if(loc.getY() <= config.mh_minY) {
								if( mininghunter_loc.containsKey(p.getUniqueId())   ) {
									
									Location tar = mininghunter_loc.get(p.getUniqueId());
									
									// Location.distance throws across worlds, so a spot in another
									// world is forgotten here instead.
									if(p.getWorld().equals( tar.getWorld() )) {
										
										double dis = loc.distance(tar);
										
										
										// just spawn the Husk
										if(dis>= config.mh_minDistance && dis <= config.mh_maxDistance) { 
											
											Husk husk = (Husk) tar.getWorld().spawnEntity(tar, EntityType.HUSK);
											husk.setInvisible(true);
											husk.getEquipment().setItem(EquipmentSlot.HEAD, new ItemStack(Material.GOLDEN_HELMET));
											husk.getEquipment().setItem(EquipmentSlot.CHEST, new ItemStack(Material.DIAMOND_CHESTPLATE));
											husk.getEquipment().setItem(EquipmentSlot.FEET,
													new ItemBuilder(Material.LEATHER_BOOTS).setUnbreakable(true).addEnchant(Enchantment.PROTECTION_FALL, 10).build()
													);
											husk.getEquipment().setItem(EquipmentSlot.HAND,
													new ItemBuilder(Material.IRON_PICKAXE).setUnbreakable(true).addEnchant(Enchantment.DAMAGE_ALL, 8).build()
													);
											// Flat ADD_NUMBER modifiers, all named
											// "mining_hunter", are added on top of the husk's base
											// attributes.
											husk.getAttribute(Attribute.GENERIC_ARMOR).addModifier(
													new AttributeModifier("mining_hunter", config.mh_armorboost, AttributeModifier.Operation.ADD_NUMBER)
													);
											husk.getAttribute(Attribute.GENERIC_ATTACK_DAMAGE).addModifier(
													new AttributeModifier("mining_hunter", config.mh_attackboost, AttributeModifier.Operation.ADD_NUMBER)
													);
											husk.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED).addModifier(
													new AttributeModifier("mining_hunter", config.mh_speedboost, AttributeModifier.Operation.ADD_NUMBER)
													);
											
											husk.setTarget(p);
											husk.setAdult();	
											husk.setCustomNameVisible(config.mh_customnamevisible);
											husk.setCustomName(config.mh_customname);
											
											// mh_spawnCooldown is in seconds and is converted here
											// to milliseconds on the clock.
											mininghunter_cooldown.put(p.getUniqueId(),  System.currentTimeMillis() + (1000 * config.mh_spawnCooldown) );
											mininghunter_loc.remove(p.getUniqueId());
										}
										else if( (dis > config.mh_maxDistance) || (Math.random() > 0.8)) { 
											
											// new Location
											mininghunter_loc.put(p.getUniqueId(), p.getLocation());
											
										}
										
										
										
									}else {
										mininghunter_loc.remove(p.getUniqueId());
									}
									
								}else {
									mininghunter_loc.put(p.getUniqueId(), p.getLocation());
								}
							}
							
							
							
						}
						
						if(config.darknessDMG) {
							BossBar bar = null;
							// On the first run that sees the player, a timer is started at 0 and a
							// bar is shown to them.
							if(!darktimer.containsKey(p.getUniqueId())) {
								darktimer.put(p.getUniqueId(), 0);
								
								bar = Bukkit.createBossBar("", BarColor.RED, BarStyle.SOLID, BarFlag.DARKEN_SKY, BarFlag.PLAY_BOSS_MUSIC);
								darkbossbars.put(p.getUniqueId(), bar);
								bar.addPlayer(p);
							}else {
								bar = darkbossbars.get(p.getUniqueId());
							}	
							// Light is measured at the block holding the player's eyes.
							int lvl = p.getEyeLocation().getBlock().getLightLevel();
							int time = darktimer.get(p.getUniqueId());
							if(lvl <= config.darknesstriggerlight) {
								// Darkness adds 5 per run and light removes 10, so recovery is
								// twice as fast. Example with darknessTime 30: the cap is 600,
								// which takes 120 runs (30 s) to fill and 60 runs (15 s) to drain.
								time += ticks;
							}else {	
								time -= 10;
							}
							time = Math.min(time, 20 * config.darknessTime);
							time = Math.max(0, time );
							time = ( p.getGameMode() == GameMode.SURVIVAL ? time : 0); // Outside survival mode the timer stays at 0, so no damage
							
							
							
							darktimer.put(p.getUniqueId(), time);
							// d is the filled fraction, from 0 to 1. The clamping above keeps it
							// inside the range that BossBar.setProgress accepts.
							double d = time / ( 20.0 * config.darknessTime);				
							
							if( config.deepdarkExhaustion && (d >= config.foodexhaustionPerc) ) {
								
								// time moves in steps of 5 or 10, so while it is changing it
								// passes multiples of 20 about once a second. Because the cap is
								// also a multiple of 20, this condition holds on every run while
								// time is held at the cap.
								if( (p.getFoodLevel() > config.minFoodLevel) && (time % 20 == 0) ) {
									// The food loss is raised as an event, so other listeners can
									// cancel it or change the new level before it is applied.
									FoodLevelChangeEvent flce = new FoodLevelChangeEvent(p, p.getFoodLevel() - 1);
									Bukkit.getPluginManager().callEvent(flce);
									if(!flce.isCancelled()) p.setFoodLevel( flce.getFoodLevel() );
								}
							}
							
							
							bar.setProgress(d);
							bar.setVisible( time > 0 );
							
							if((d >= config.darknessDamageAbovePerc) && (time % 20 == 0)) {		
								// Damage grows with the filled fraction. Example:
								// darknessDmgAmount 4 and d 0.75 give 3 damage.
								double dmg = d * config.darknessDmgAmount;
								p.damage(dmg);
								bar.setColor(BarColor.RED);
								bar.addFlag(BarFlag.CREATE_FOG);
								bar.setTitle(config.darknessDmg);
							}else {
								// Between damage runs above the threshold the bar keeps its red
								// damage look. It goes back to the green warning only once d falls
								// below the threshold.
								if(d < config.darknessDamageAbovePerc) {
									bar.removeFlag(BarFlag.CREATE_FOG);
									bar.setColor(BarColor.GREEN);
									bar.setTitle(config.darknessWarn);
								}
							}
							
						}
					}	
				}
				
				
			}
			
		}, 10, ticks);
	}
	
	
	@EventHandler
	public void onDeath(EntityDeathEvent e) {
		
		// Only deaths in the world whose name matches config.worldname get the configured XP.
		if(e.getEntity().getWorld().getName().equals(config.worldname)) {
			
			if( config.mobdata.containsKey(e.getEntityType()) ) {
				MobSpawning ms = config.mobdata.get(e.getEntityType());
				// ms.expToDrop_max must not be below ms.expToDrop_min, or nextInt throws. The result
				// lies in min..max.
				int xp = ms.expToDrop_min + new Random().nextInt(ms.expToDrop_max - ms.expToDrop_min + 1);
				e.setDroppedExp( xp );
			}
			
		}
	}
	
	@EventHandler
	public void onRespawn(PlayerRespawnEvent e) {
		
		// Clearing the timer means darkness builds up again from 0 after respawning.
		darktimer.remove(e.getPlayer().getUniqueId());
		if(darkbossbars.containsKey(e.getPlayer().getUniqueId())) {
			darkbossbars.get(e.getPlayer().getUniqueId()).removeAll();
			darkbossbars.remove(e.getPlayer().getUniqueId());
		}

	}
	
	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		
		darktimer.remove(e.getEntity().getUniqueId());
		if(darkbossbars.containsKey(e.getEntity().getUniqueId())) {		
			darkbossbars.get(e.getEntity().getUniqueId()).removeAll();
			darkbossbars.remove(e.getEntity().getUniqueId());
		}
		
		
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		darktimer.remove(e.getPlayer().getUniqueId());
		// Only the map entries are dropped here; removeAll is not called on the bar.
		darkbossbars.remove(e.getPlayer().getUniqueId());
	}
	
	@EventHandler
	public void playerEnterEndPortal(PlayerPortalEvent e) {
		// Any portal use that starts directly above a respawn anchor is sent to the spawn of the
		// world named config.worldname.
		if(config.AllowTeleportToDeepDark) {
			Location from = e.getFrom();
			if(from.getBlock().getRelative(BlockFace.DOWN).getType() == Material.RESPAWN_ANCHOR) {
				e.setTo( Bukkit.getWorld(config.worldname).getSpawnLocation() );
				
			}
		}
	}
	
	@EventHandler
	public void blockPlacingMoreRespawnAnchor(BlockPlaceEvent e) {
		if(e.getBlock().getWorld().equals(deepdark.bukkitworld)) {
			if(e.getItemInHand().getType() == Material.RESPAWN_ANCHOR) {
				// Stops new respawn anchors from being placed in the custom world. The handlers
				// below also stop anchors there from being broken by players or changed by
				// entities.
				e.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	public void blockBreakingRespawnAnchor(BlockBreakEvent e) {
		if(e.getBlock().getWorld().equals(deepdark.bukkitworld)) {
			if(e.getBlock().getType() == Material.RESPAWN_ANCHOR) {
				e.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	public void blockRespawnAnchorDestroy(EntityChangeBlockEvent e) {
		if(e.getBlock().getWorld().equals(deepdark.bukkitworld)) {
			if(e.getBlock().getType() == Material.RESPAWN_ANCHOR) {
				e.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	public void blockInteractingRespawnAnchor(PlayerInteractEvent e) {
		// respawn anchors in the deep dark can't be charged; glowstone dust teleports to the main world
		
		Block b = e.getClickedBlock();
		Player p  = e.getPlayer();
		// Uses the stack from whichever hand fired the event, so that the right slot is written
		// back later.
		ItemStack item = e.getHand() == EquipmentSlot.HAND ? p.getInventory().getItemInMainHand() :  p.getInventory().getItemInOffHand() ;
		
		if(b != null) {
			if(b.getWorld().equals(deepdark.bukkitworld)) {
				if(b.getType() == Material.RESPAWN_ANCHOR) {
					if(e.getAction() == Action.RIGHT_CLICK_BLOCK) {
						if(item != null) {
							if(item.getType() == Material.GLOWSTONE) {
								// Glowstone blocks are cancelled so they cannot charge the anchor.
								// Glowstone dust does not cancel the event.
								e.setCancelled(true);
							}
							if(config.AllowTeleportToOverworld && item.getType() == Material.GLOWSTONE_DUST ) {
								// Uses up one dust. An emptied stack is replaced by AIR before it
								// is written back to the same hand.
								item.setAmount( item.getAmount() -1 );	
								if(item.getAmount() == 0) {
									item = new ItemStack(Material.AIR);
								}
								if(e.getHand() == EquipmentSlot.HAND ) {
									p.getInventory().setItemInMainHand(item);
								}else {
									p.getInventory().setItemInOffHand( item );
								}
								
								World mainworld = Bukkit.getWorld(config.mainworldName);
								
								if(mainworld != null) {
									p.teleport( Bukkit.getWorld(config.mainworldName).getSpawnLocation());
								}else {
									p.sendMessage("§cCONFIG-PROBLEM: Set \"TargetMainWorld:\" to a existing World! (\""+config.mainworldName+"\" was not found.)");
								}
							}
						}
						
					}
				}
			}else return;
		}
		
	}
	
	@EventHandler
	private void onUnloadWorld(WorldUnloadEvent e) {
		
		if(deepdark.bukkitworld == null) return;
				
		
		if(e.getWorld().equals(deepdark.bukkitworld)) {
			// Once the custom world unloads the populator list is empty, so later chunk loads run
			// none.
			deepdark.populators.clear();
		}
		
	}
	
	@EventHandler
	private void onEntitySpawn(EntitySpawnEvent e) {
		if(deepdark.bukkitworld == null) return;
		
		if( e.getEntity().getWorld().equals(deepdark.bukkitworld) ) {
			
			if(e.getEntity() instanceof LivingEntity) {
				LivingEntity le = (LivingEntity) e.getEntity();
				// Only entity types that have a mobdata entry get their spawn settings applied.
				if(config.mobdata.containsKey( e.getEntityType() )) {
					MobSpawning ms = config.mobdata.get(e.getEntityType());
					ms.applyOnEntity(le);
				}
			}
		}
	}
	
	@EventHandler
	private void onChunkCreate(ChunkLoadEvent e) {
		// The world is matched by name because bukkitworld may still be null here. It is set from
		// the first new chunk that is seen.
		if(e.isNewChunk() && e.getWorld().getName().equals(deepdark.name)) {
			
			if(deepdark.bukkitworld == null) deepdark.bukkitworld = e.getWorld();
			
			
			GenerationChunk gc = new GenerationChunk(e.getChunk());
			for(DeepDarkWorld.CustomPopulator cp: deepdark.populators) {
				cp.generate(gc);
			}	
			// Called once, after every populator has worked on the same GenerationChunk.
			gc.updateChunks();
			
		}
	}
	
	@EventHandler
	public void onWorldInitEvent(WorldInitEvent event) {
		if(event.getWorld().getName().equals(deepdark.name)) {
			// Avoid loading Spawn Chunks
			event.getWorld().setKeepSpawnInMemory(false);

		}
	}
	
}
