/*
 * Holds one configurable mob spawn entry: its entity type, spawn weight and group size, equipment
 * with drop chances, attribute boosts, display name and experience range. loadData overwrites the
 * defaults for each key present in a config section, safeData writes the fields back under the
 * same keys, and applyOnEntity copies the current field values onto a spawned living entity. The
 * shared air stack marks an empty equipment slot by reference, so safeData and applyOnEntity skip
 * any slot that was never loaded from config. toString gives a short summary of the type name,
 * weight, min and max.
 */
package de.cynotor.deepdark;

import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.configuration.MemorySection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;

public class MobSpawning {

	/**
	 * Shared marker for an unset equipment slot. Slots are compared to it with != rather than by
	 * content, so only this exact instance counts as empty. An air stack created separately, for
	 * example one loaded from config, would still be written and equipped.
	 */
	public static final ItemStack air = new ItemStack(Material.AIR);
	
	public EntityType type;
	/**
	 * These defaults apply when the config leaves the Spawn-Weight, Min-Spawns and Max-Spawns keys
	 * out.
	 */
	public int weight = 1000;
	public int min = 1;
	public int max = 10;
	
	public ItemStack hand = air;
	public ItemStack offhand = air;
	public ItemStack head = air;
	public ItemStack chest = air;
	public ItemStack legs = air;
	public ItemStack boots = air;
	
	/**
	 * Drop chances are kept as doubles and narrowed to float only when handed to the entity's
	 * equipment. Every slot defaults to 0.
	 */
	public double dropchance_hand = 0;
	public double dropchance_offhand = 0;
	public double dropchance_head = 0;
	public double dropchance_chest = 0;
	public double dropchance_legs = 0;
	public double dropchance_boots = 0;
	
	/**
	 * These are multipliers of the entity's base attribute value: applyOnEntity adds base times
	 * (factor - 1). A factor of 3 triples the base, 1 leaves it unchanged, and values below 1
	 * lower it.
	 */
	public double maxhealthbost = 3;
	public double speedboost = 2;
	public double damageboost = 3;
	
	/**
	 * These are flat amounts added straight onto the matching attributes, unlike the multipliers
	 * above.
	 */
	public int armor = 10;
	public int armortough = 0;
	public double knockbackresistance = 0.0D;
	public double knockbackboost = 0.0D;
	
	/**
	 * An empty name is still passed to setCustomName by applyOnEntity.
	 */
	public String customname = "";
	public boolean customnameVisible = false;
	public boolean invisible = false;
	
	/**
	 * loadData and safeData read and write these values; applyOnEntity does not use them.
	 */
	public int expToDrop_min = 10;
	public int expToDrop_max = 20;
	
	/**
	 * Resolves the type from its name through EntityType.fromName, then delegates to the other
	 * constructor.
	 */
	public MobSpawning(String type) {
		this(EntityType.fromName(type));
	}

	public MobSpawning(EntityType type) {
		this.type = type;
	}

	/**
	 * Every key is optional: when a key is absent the current field value stays, so defaults
	 * survive a partial section. Values are cast directly from the stored object. A number of the
	 * wrong kind therefore raises a ClassCastException, for example an integer 1 under a key that
	 * is read as a double.
	 */
	public void loadData(MemorySection data) {

		if(data.contains("Custom-Name")) {
			// Ampersands become section signs, the formatting prefix Minecraft uses, so "&cBoss"
			// is stored as "§cBoss".
			customname = ((String)data.get("Custom-Name")).replace("&", "§");
		}
		if(data.contains("Custom-Name-Visible")) {
			customnameVisible = (boolean) data.get("Custom-Name-Visible");
		}
		if(data.contains("Invisible")) {
			invisible = (boolean) data.get("Invisible");
		}
		
		
		if(data.contains("Spawn-Weight")) {
			this.weight = (int) data.get("Spawn-Weight");
		}
		if(data.contains("Min-Spawns")) {
			this.min = (int) data.get("Min-Spawns");
		}
		if(data.contains("Max-Spawns")) {
			this.max = (int) data.get("Max-Spawns");
		}
		
		
		if(data.contains("ExpToDrop.min")) {
			this.expToDrop_min = (int) data.get("ExpToDrop.min");
		}
		if(data.contains("ExpToDrop.max")) {
			this.expToDrop_max = (int) data.get("ExpToDrop.max");
		}
		
		// Material names are resolved with matchMaterial, so "iron_helmet" and "IRON_HELMET" both
		// work. Each loaded slot gets a fresh one-item stack that is no longer the air marker, so
		// it will be saved and equipped.
		if(data.contains("Items.Hand")) {
			hand = new ItemStack(Material.matchMaterial((String) data.get("Items.Hand")));
		}
		if(data.contains("Items.OffHand")) {
			offhand = new ItemStack(Material.matchMaterial((String) data.get("Items.OffHand")));
		}
		if(data.contains("Items.Head")) {
			head = new ItemStack(Material.matchMaterial((String) data.get("Items.Head")));
		}
		if(data.contains("Items.Chest")) {
			chest = new ItemStack(Material.matchMaterial((String) data.get("Items.Chest")));
		}
		if(data.contains("Items.Legs")) {
			legs = new ItemStack(Material.matchMaterial((String) data.get("Items.Legs")));
		}
		if(data.contains("Items.Boots")) {
			boots = new ItemStack(Material.matchMaterial((String) data.get("Items.Boots")));
		}
		
		
		
		
		
		
		// Armor and toughness must be stored as whole numbers and the two knockback values as
		// decimals, matching the casts below.
		if(data.contains("Stats.Armor")) {
			this.armor = (int) data.get("Stats.Armor");
		}
		if(data.contains("Stats.ArmorToughness")) {
			this.armortough = (int) data.get("Stats.ArmorToughness");
		}
		if(data.contains("Stats.KnockbackResistance")) {
			this.knockbackresistance = (double) data.get("Stats.KnockbackResistance");
		}
		if(data.contains("Stats.Knockback")) {
			this.knockbackboost = (double) data.get("Stats.Knockback");
		}
		
		if(data.contains("Stats.HealthBoostPerc")) {
			this.maxhealthbost = (double) data.get("Stats.HealthBoostPerc");
		}
		if(data.contains("Stats.SpeedBoostPerc")) {
			this.speedboost = (double) data.get("Stats.SpeedBoostPerc");
		}
		if(data.contains("Stats.DamageBoostPerc")) {
			this.damageboost = (double) data.get("Stats.DamageBoostPerc");
		}
		
		
		
		
		
		
		// A drop chance needs a decimal in config, such as 1.0 rather than 1, to pass the double
		// cast.
		if(data.contains("Items.DropChanceHand")) {
			dropchance_hand = (double) data.get("Items.DropChanceHand");
		}
		if(data.contains("Items.DropChanceOffHand")) {
			dropchance_offhand = (double) data.get("Items.DropChanceOffHand");
		}
		if(data.contains("Items.DropChanceHead")) {
			dropchance_head = (double) data.get("Items.DropChanceHead");
		}
		if(data.contains("Items.DropChanceChest")) {
			dropchance_chest = (double) data.get("Items.DropChanceChest");
		}
		if(data.contains("Items.DropChanceLegs")) {
			dropchance_legs = (double) data.get("Items.DropChanceLegs");
		}
		if(data.contains("Items.DropChanceBoots")) {
			dropchance_boots = (double) data.get("Items.DropChanceBoots");
		}
		
		
		
		
		
		
		
		
	}


	/**
	 * Writes the same keys loadData reads. Materials are saved as bare keys without a namespace,
	 * for example "iron_helmet", which matchMaterial accepts on reload. Slots still holding the air
	 * sentinel are left out, so they stay untouched after a reload.
	 */
	public void safeData(FileConfiguration cfg) {

		// The name, spawn and experience values are written unconditionally, so a reload restores
		// exactly these numbers.
		cfg.set("Custom-Name", customname);
		cfg.set("Custom-Name-Visible", customnameVisible);
		cfg.set("Invisible", invisible);
		
		cfg.set("Spawn-Weight", weight);
		cfg.set("Min-Spawns", min);
		cfg.set("Max-Spawns", max);
		
		cfg.set("ExpToDrop.min", expToDrop_min);
		cfg.set("ExpToDrop.max", expToDrop_max);
		
		if(hand != air) {
			cfg.set("Items.Hand", hand.getType().getKey().getKey());
		}
		if(hand != null) { cfg.set("Items.DropChanceHand", dropchance_hand); }
		
		if(offhand != air) {
			cfg.set("Items.OffHand", offhand.getType().getKey().getKey());
		}
		if(hand != null) {
			cfg.set("Items.DropChanceOffHand", dropchance_offhand);
		}
		
		if(head != air) {
			cfg.set("Items.Head", head.getType().getKey().getKey());
		}
		if(hand != null) {
			cfg.set("Items.DropChanceHead", dropchance_head);
		}
		
		
		if(chest != air) {
			cfg.set("Items.Chest", chest.getType().getKey().getKey());
		}
		if(hand != null) {
			cfg.set("Items.DropChanceChest", dropchance_chest);
		}
		
		if(legs != air) {
			cfg.set("Items.Legs", legs.getType().getKey().getKey());
		}
		if(hand != null) {
			cfg.set("Items.DropChanceLegs", dropchance_legs);
		}
		
		if(boots != air) {
			cfg.set("Items.Boots", boots.getType().getKey().getKey());
		}
		if(hand != null) {
			cfg.set("Items.DropChanceBoots", dropchance_boots);
		}
		
		
		
		// Stats are always written, including defaults never changed by loadData.
		cfg.set("Stats.Armor", armor);
		cfg.set("Stats.ArmorToughness", armortough);
		cfg.set("Stats.KnockbackResistance", knockbackresistance);
		cfg.set("Stats.Knockback", knockbackboost);
		
		cfg.set("Stats.HealthBoostPerc", maxhealthbost);
		cfg.set("Stats.SpeedBoostPerc", speedboost);
		cfg.set("Stats.DamageBoostPerc", damageboost);

	}

	/**
	 * Copies the name flags, attribute modifiers and equipment onto the entity. Each attribute is
	 * looked up first and skipped when getAttribute returns null, which happens for attributes the
	 * mob type does not have.
	 */
	public void applyOnEntity(LivingEntity le) {
		le.setCustomName(customname);
		le.setCustomNameVisible(customnameVisible);
		le.setInvisible(invisible);
		
		AttributeInstance maxhealthattr = le.getAttribute(Attribute.GENERIC_MAX_HEALTH);
		AttributeInstance armorattr = le.getAttribute(Attribute.GENERIC_ARMOR);
		AttributeInstance knockbackresistanceattr = le.getAttribute(Attribute.GENERIC_KNOCKBACK_RESISTANCE);
		
		AttributeInstance speedattr = le.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED);
		AttributeInstance damageattr = le.getAttribute(Attribute.GENERIC_ATTACK_DAMAGE);
		AttributeInstance knockbackattr = le.getAttribute(Attribute.GENERIC_ATTACK_KNOCKBACK);

		AttributeInstance armorthoughness = le.getAttribute(Attribute.GENERIC_ARMOR_TOUGHNESS);
		if(armorthoughness != null) {
			// Toughness is added as a flat amount; for example, 4 raises a base of 0 to 4.
			armorthoughness.addModifier(new AttributeModifier("deepdark_armortoughness", armortough, AttributeModifier.Operation.ADD_NUMBER));
		}
		
		
		if(maxhealthattr != null) {
			// With a base of 20 and the default factor 3, the modifier adds 20 * 2 = 40, giving 60
			// maximum health.
			maxhealthattr.addModifier( new AttributeModifier("deepdark_health", maxhealthattr.getBaseValue()*(maxhealthbost-1D), AttributeModifier.Operation.ADD_NUMBER));
			// Health is set after the modifier is added, so the entity starts at its new maximum
			// instead of its old health value.
			le.setHealth(maxhealthattr.getValue());
		}
		if(armorattr != null) {
			armorattr.addModifier( new AttributeModifier("deepdark_armor", armor, AttributeModifier.Operation.ADD_NUMBER));
		}
		
		
		if(knockbackresistanceattr != null) {
			knockbackresistanceattr.addModifier( new AttributeModifier("deepdark_kbresist", knockbackresistance, AttributeModifier.Operation.ADD_NUMBER));
		}
		
		
		
		
		
		
		
		if(speedattr != null) {
			// Speed scales the same way: a base of 0.25 with the default factor 2 gains 0.25 and
			// reaches 0.5.
			speedattr.addModifier( new AttributeModifier("deepdark_speed", speedattr.getBaseValue()*(speedboost-1D), AttributeModifier.Operation.ADD_NUMBER));
		}
		if(damageattr != null) {
			// A base damage of 3 with the default factor 3 gains 6, for a total of 9.
			damageattr.addModifier( new AttributeModifier("deepdark_damage", damageattr.getBaseValue()*(damageboost-1D), AttributeModifier.Operation.ADD_NUMBER));
		}
		if(knockbackattr != null) {
			knockbackattr.addModifier( new AttributeModifier("deepdark_knockback", knockbackboost, AttributeModifier.Operation.ADD_NUMBER));
		}
		
		
		// Only slots holding a loaded item are touched, so unset slots keep whatever gear the
		// entity already had.
		EntityEquipment ee = le.getEquipment();
		
		if(hand != air) {
			ee.setItemInMainHand(hand);
			// The stored double chance is narrowed to float, the type the equipment setter takes.
			ee.setItemInMainHandDropChance((float) dropchance_hand);
		}
		
		if(offhand != air) {
			ee.setItemInOffHand(offhand);
			ee.setItemInOffHandDropChance((float) dropchance_offhand);
		}
		
		if(head != air) {
			ee.setHelmet(head);
			ee.setHelmetDropChance((float) dropchance_head);
		}
		if(chest != air) {
			ee.setChestplate(chest);
			ee.setChestplateDropChance((float) dropchance_chest);
		}
		
		if(legs != air) {
			ee.setLeggings(legs);
			ee.setLeggingsDropChance((float) dropchance_legs);
		}
		
		if(boots != air) {
			ee.setBoots(boots);
			ee.setBootsDropChance((float) dropchance_boots);
		}
		
		
	}

	/**
	 * Uses the entity type's key without its namespace, for example "zombie".
	 */
	public String getName() {
		return this.type.getKey().getKey();
	}
	
	@Override
	public String toString() {
		// With default values, a zombie entry prints zombie[1000,1,10].
		return getName()+"["+weight+","+min+","+max+"]";
	}

}
