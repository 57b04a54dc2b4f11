/*
 * Makes chickens produce random registered items instead of their usual drop. Every non-special
 * chicken on the server stores one item registry ID, picked from all items that pass the config
 * blacklist and the armor, tool and weapon switches, and its f_28231_ field is set to a random lay
 * interval. When an Items.f_42521_ item entity appears beside a chicken whose f_28231_ is at or
 * below zero, that stack becomes the chicken's item, and feeding it seeds gives one of that item
 * directly. Thrown eggs spawn a chicken at their position instead of hitting, and each player
 * receives one chicken_egg once. Config values are read through get() on every use, so changes
 * affect later picks and rolls.
 */
package com.dortarix.eggblock;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.ThrownEgg;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.ElytraItem;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.FlintAndSteelItem;
import net.minecraft.world.item.HorseArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.ShearsItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.Tags;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

@Mod(EggBlock.MODID)
public class EggBlock {

    // Defines the mod ID for this mod
    public static final String MODID = "eggblock";
    public static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Keys in entity persistent data: the assigned item as a full "namespace:path" string, a flag
     * for chickens hatched from projectiles marked SPECIAL_PROJECTILE, a per-player flag for the
     * starter egg, and the projectile flag itself.
     */
    public static final String CHICKEN_ASSIGNED_ITEM = "EggBlockAssignedItem";
    public static final String SPECIAL_CHICKEN = "EggBlockSpecialChicken";
    public static final String STARTER_GIVEN = "EggBlockStarterGiven";
    public static final String SPECIAL_PROJECTILE = "EggBlockSpecialProjectile";

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, MODID);

    public static final RegistryObject<Item> CHICKEN_EGG =
            ITEMS.register("chicken_egg", ChickenEggItem::new);

    /**
     * All fields are assigned once in the static block below; COMMON_SPEC is registered as the
     * COMMON config, and each value is read live through get().
     */
    public static final ForgeConfigSpec COMMON_SPEC;
    public static final ForgeConfigSpec.IntValue MIN_LAY_TIME;
    public static final ForgeConfigSpec.IntValue MAX_LAY_TIME;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> BLACKLIST;
    public static final ForgeConfigSpec.BooleanValue DISABLE_ARMOR_DROPS;
    public static final ForgeConfigSpec.BooleanValue DISABLE_TOOL_DROPS;
    public static final ForgeConfigSpec.BooleanValue DISABLE_WEAPON_DROPS;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> ARMOR_TAGS;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> TOOL_TAGS;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> WEAPON_TAGS;
    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        builder.push(MODID);
        // The upper bound 12 * 60 * 1000 allows up to 720000 ticks; the defaults 600 and 1500 are
        // 30 and 75 seconds.
        MIN_LAY_TIME = builder
                .comment("Minimum chicken egg/item lay interval in ticks. 20 ticks = 1 second.")
                .defineInRange("minimum_lay_time", 600, 1, 12 * 60 * 1000);
        // Nothing ties this to MIN_LAY_TIME, so randomLayTime and onLivingTick cope with a maximum
        // below the minimum by taking the larger value.
        MAX_LAY_TIME = builder
                .comment("Maximum chicken egg/item lay interval in ticks.")
                .defineInRange("maximum_lay_time", 1500, 1, 12 * 60 * 1000);
        // Entries are compared with the item ID as an exact, case-sensitive string, so
        // "minecraft:stick" matches while "stick" does not.
        BLACKLIST = builder
                .comment("Registry IDs that chickens are never allowed to produce.")
                .defineList("blacklist", new ArrayList<String>(), value -> value instanceof String);
        DISABLE_ARMOR_DROPS = builder
                .comment("When true, chickens cannot produce armor. Includes ArmorItem-based armor from other mods.")
                .define("disable_armor_drops", false);
        DISABLE_TOOL_DROPS = builder
                .comment("When true, chickens cannot produce tools. Includes conventional tools from other mods.")
                .define("disable_tool_drops", false);
        DISABLE_WEAPON_DROPS = builder
                .comment("When true, chickens cannot produce weapons. Includes conventional weapons from other mods.")
                .define("disable_weapon_drops", false);
        // Each entry must parse as a resource location to pass isResourceLocation; the tag lists
        // are consulted only while the matching disable switch is on.
        ARMOR_TAGS = builder
                .comment("Item tags treated as armor when disable_armor_drops is true. Add a mod's custom armor tag here if needed.")
                .defineList("armor_tags", List.of("forge:armors", "c:armors"), EggBlock::isResourceLocation);
        TOOL_TAGS = builder
                .comment("Item tags treated as tools when disable_tool_drops is true. Add a mod's custom tool tag here if needed.")
                .defineList("tool_tags", List.of("forge:tools", "c:tools"), EggBlock::isResourceLocation);
        WEAPON_TAGS = builder
                .comment("Item tags treated as weapons when disable_weapon_drops is true. Add a mod's custom weapon tag here if needed.")
                .defineList("weapon_tags", List.of("forge:weapons", "c:weapons"), EggBlock::isResourceLocation);
        builder.pop();
        COMMON_SPEC = builder.build();
    }

    /**
     * The deferred item register is attached to the mod bus here so CHICKEN_EGG exists before any
     * handler below calls CHICKEN_EGG.get().
     */
    public EggBlock() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ITEMS.register(modBus);
        modBus.addListener(EggBlock::addCreativeTabContents);
        modBus.addListener(this::onConfigLoad);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, COMMON_SPEC);
        MinecraftForge.EVENT_BUS.register(this);
    }

    private static void addCreativeTabContents(BuildCreativeModeTabContentsEvent event) {
        // Adds the egg to the single tab f_256791_; every other tab is left unchanged.
        if (event.getTabKey() == CreativeModeTabs.f_256791_) {
            event.accept(CHICKEN_EGG);
        }
    }

    @SubscribeEvent
    public void onConfigLoad(ModConfigEvent.Loading event) {
        // Loading fires for each config the mod registers, so the spec check keeps the log line to
        // this config; nothing is cached here.
        if (event.getConfig().getSpec() == COMMON_SPEC) {
            LOGGER.info("EggBlock config loaded. Lay interval: {}-{} ticks", MIN_LAY_TIME.get(), MAX_LAY_TIME.get());
        }
    }

    @SubscribeEvent
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Only server-side players carry the persistent flag that matters, so any other entity is
        // ignored.
        if (!(event.getEntity() instanceof ServerPlayer serverPlayer)) {
            return;
        }

        CompoundTag data = serverPlayer.getPersistentData();
        // Once the flag is set in the player's persistent data, later logins skip the grant.
        if (data.m_128471_(STARTER_GIVEN)) {
            return;
        }

        ItemStack egg = new ItemStack(CHICKEN_EGG.get(), 1);
        egg.m_41714_(Component.m_237113_("Chicken Egg"));
        // When m_36054_ returns false, the same stack is handed to m_36176_ instead.
        if (!serverPlayer.m_150109_().m_36054_(egg)) {
            serverPlayer.m_36176_(egg, false);
        }
        // The flag is set after either branch, so the egg is granted at most once for each
        // player's persistent data.
        data.m_128379_(STARTER_GIVEN, true);
    }

    @SubscribeEvent
    public void onEntityJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_()) {
            return;
        }
        // Chickens spawned by onProjectileImpact already have their data set before they join, so
        // initializeChicken returns early for them.
        if (event.getEntity() instanceof Chicken chicken) {
            initializeChicken(chicken);
        }
    }

    @SubscribeEvent
    public void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof Chicken chicken)) {
            return;
        }
        if (chicken.m_9236_().m_5776_()) {
            return;
        }

        // Uses the larger config value as the ceiling, so swapped settings still work. With 600
        // and 1500, an f_28231_ of 9000 is rerolled into 600..1500, while values at or below 1500
        // are left to count on.
        int max = Math.max(MIN_LAY_TIME.get(), MAX_LAY_TIME.get());
        if (chicken.f_28231_ > max) {
            chicken.f_28231_ = randomLayTime(chicken.m_217043_());
        }

        CompoundTag data = chicken.getPersistentData();
        // Special chickens never get an assigned item, but the ceiling above still applies to
        // them.
        if (data.m_128471_(SPECIAL_CHICKEN)) {
            return;
        }
        // Fallback for any non-special chicken that still has no assigned item; it is retried each
        // tick until one is stored.
        if (!data.m_128441_(CHICKEN_ASSIGNED_ITEM)) {
            initializeChicken(chicken);
        }
    }

    /**
     * Does nothing for special or already assigned chickens, so calling it from several handlers
     * is harmless. On the first assignment it also rolls f_28231_.
     */
    private static void initializeChicken(Chicken chicken) {
        CompoundTag data = chicken.getPersistentData();
        if (data.m_128471_(SPECIAL_CHICKEN) || data.m_128441_(CHICKEN_ASSIGNED_ITEM)) {
            return;
        }

        ResourceLocation chosen = chooseRandomItem(chicken.m_217043_());
        // chooseRandomItem returns null only when every item is filtered out, for example when all
        // IDs are blacklisted, so wheat seeds are stored instead, bypassing the filters.
        if (chosen == null) {
            chosen = ResourceLocation.m_135820_("minecraft:wheat_seeds");
        }

        data.m_128359_(CHICKEN_ASSIGNED_ITEM, chosen.toString());
        chicken.f_28231_ = randomLayTime(chicken.m_217043_());
    }

    /**
     * Clamps min to at least 1 and max to at least min, then adds a random offset with bound max -
     * min + 1. For 600 and 1500 that bound is 901, covering the inclusive range 600..1500. With
     * min 2000 and max 1500, max becomes 2000 and the result is always 2000.
     */
    private static int randomLayTime(RandomSource random) {
        int min = Math.max(1, MIN_LAY_TIME.get());
        int max = Math.max(min, MAX_LAY_TIME.get());
        return min == max ? min : min + random.m_188503_(max - min + 1);
    }

    /**
     * Scans the whole item registry on each call and builds an ItemStack per item inside
     * isDropDisabled, so the cost grows with the number of registered items. f_41852_ and this
     * mod's own egg are always excluded, and each surviving candidate has equal odds.
     */
    private static ResourceLocation chooseRandomItem(RandomSource random) {
        List<ResourceLocation> candidates = new ArrayList<>();
        for (ResourceLocation id : ForgeRegistries.ITEMS.getKeys()) {
            Item item = ForgeRegistries.ITEMS.getValue(id);
            if (item != null && item != Items.f_41852_ && !id.equals(CHICKEN_EGG.getId())
                    && !isDropDisabled(id, item)) {
                candidates.add(id);
            }
        }

        if (candidates.isEmpty()) {
            return null;
        }
        return candidates.get(random.m_188503_(candidates.size()));
    }

    private static boolean isBlacklisted(ResourceLocation id) {
        // The blacklist is read fresh each call, so edits apply to the next pick or check.
        for (String value : BLACKLIST.get()) {
            if (id.toString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The blacklist is checked first. Each category test runs only when its switch is on, because
     * && skips the instance and tag checks when the switch is false.
     */
    private static boolean isDropDisabled(ResourceLocation id, Item item) {
        if (isBlacklisted(id)) {
            return true;
        }

        ItemStack stack = new ItemStack(item);
        return (DISABLE_ARMOR_DROPS.get() && isArmor(stack))
                || (DISABLE_TOOL_DROPS.get() && isTool(stack))
                || (DISABLE_WEAPON_DROPS.get() && isWeapon(stack));
    }

    /**
     * Overload for stored IDs. An ID that no longer resolves, or resolves to f_41852_, counts as
     * disabled, so callers pick a new item and save it.
     */
    private static boolean isDropDisabled(ResourceLocation id) {
        Item item = ForgeRegistries.ITEMS.getValue(id);
        return item == null || item == Items.f_41852_ || isDropDisabled(id, item);
    }

    private static boolean isArmor(ItemStack stack) {
        Item item = stack.m_41720_();
        // Class checks catch armor subclasses from other mods; the configured tags catch armor
        // that does not extend these classes.
        return item instanceof ArmorItem
                || item instanceof ElytraItem
                || item instanceof HorseArmorItem
                || hasAnyTag(stack, ARMOR_TAGS.get());
    }

    private static boolean isTool(ItemStack stack) {
        Item item = stack.m_41720_();
        return item instanceof DiggerItem
                || item instanceof ShearsItem
                || item instanceof FishingRodItem
                || item instanceof FlintAndSteelItem
                || hasToolAction(stack, ToolActions.PICKAXE_DIG, ToolActions.AXE_DIG, ToolActions.SHOVEL_DIG,
                ToolActions.HOE_DIG, ToolActions.SHEARS_DIG)
                || hasAnyTag(stack, TOOL_TAGS.get());
    }

    private static boolean isWeapon(ItemStack stack) {
        Item item = stack.m_41720_();
        return item instanceof SwordItem
                || item instanceof ProjectileWeaponItem
                || item instanceof TridentItem
                || stack.canPerformAction(ToolActions.SWORD_DIG)
                || hasAnyTag(stack, WEAPON_TAGS.get());
    }

    /**
     * Returns true on the first action the stack can perform and false for an empty argument list.
     */
    private static boolean hasToolAction(ItemStack stack, ToolAction... actions) {
        for (ToolAction action : actions) {
            if (stack.canPerformAction(action)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasAnyTag(ItemStack stack, List<? extends String> tagIds) {
        for (String tagId : tagIds) {
            ResourceLocation id = ResourceLocation.m_135820_(tagId);
            // Entries that do not parse are skipped rather than failing; each valid one becomes a
            // TagKey on Registries.f_256913_ and the first match ends the loop.
            if (id != null && stack.m_204117_(TagKey.m_203882_(Registries.f_256913_, id))) {
                return true;
            }
        }
        return false;
    }

    private static boolean isResourceLocation(Object value) {
        // Config validator: accepts only strings that ResourceLocation.m_135820_ parses to a
        // non-null value.
        return value instanceof String string && ResourceLocation.m_135820_(string) != null;
    }

    /**
     * Replaces a laid Items.f_42521_ stack with the assigned item of the nearest chicken within
     * 1.75 of the item's box whose countdown has just run out. The stack count is kept.
     */
    @SubscribeEvent
    public void onItemEntityJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_()) {
            return;
        }
        if (!(event.getEntity() instanceof ItemEntity itemEntity)) {
            return;
        }

        ItemStack stack = itemEntity.m_32055_();
        if (!stack.m_150930_(Items.f_42521_)) {
            return;
        }

        // The cast relies on the m_5776_ check above having already returned for other levels.
        ServerLevel level = (ServerLevel) event.getLevel();
        // The search box is the item's box grown by 1.75 on every side. Among chickens inside it
        // whose f_28231_ is at or below zero, the one with the smallest m_20280_ value wins.
        List<Chicken> chickens = level.m_45976_(Chicken.class, itemEntity.m_20191_().m_82400_(1.75D));
        Chicken closest = null;
        double closestDistance = Double.MAX_VALUE;
        for (Chicken chicken : chickens) {
            double distance = chicken.m_20280_(itemEntity);
            if (chicken.f_28231_ <= 0 && distance < closestDistance) {
                closestDistance = distance;
                closest = chicken;
            }
        }
        if (closest == null) {
            return;
        }

        CompoundTag data = closest.getPersistentData();
        // A special chicken's stack stays as it is.
        if (data.m_128471_(SPECIAL_CHICKEN)) {
            return;
        }

        String assigned = data.m_128461_(CHICKEN_ASSIGNED_ITEM);
        // An empty string means no assigned item, so the stack stays as it is.
        if (assigned.isEmpty()) {
            return;
        }
        ResourceLocation id = ResourceLocation.m_135820_(assigned);
        // A stored ID that no longer parses or is now disabled is replaced by a fresh pick and
        // saved, so config changes reach existing chickens at their next lay.
        if (id == null || isDropDisabled(id)) {
            id = chooseRandomItem(closest.m_217043_());
            if (id == null) {
                return;
            }
            data.m_128359_(CHICKEN_ASSIGNED_ITEM, id.toString());
        }

        Item replacement = ForgeRegistries.ITEMS.getValue(id);
        if (replacement == null || replacement == Items.f_41852_) {
            return;
        }

        // The stack count is copied, so a stack of 2 becomes 2 of the replacement.
        itemEntity.m_32045_(new ItemStack(replacement, stack.m_41613_()));
    }

    @SubscribeEvent
    public void onProjectileImpact(ProjectileImpactEvent event) {
        if (!(event.getProjectile() instanceof ThrownEgg egg)) {
            return;
        }
        if (!(egg.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        // SKIP_ENTITY is set for every thrown egg on the server, and the egg is removed at the end
        // of each path below.
        event.setImpactResult(ProjectileImpactEvent.ImpactResult.SKIP_ENTITY);

        double x = egg.m_20185_();
        double y = egg.m_20186_();
        double z = egg.m_20189_();

        Chicken chicken = EntityType.f_20555_.m_20615_(level);
        // If m_20615_ yields no chicken, the egg is discarded with nothing spawned.
        if (chicken == null) {
            egg.m_146870_();
            return;
        }

        chicken.m_146762_(0);
        chicken.m_7678_(x, y, z, egg.m_146908_(), 0.0f);

        // A projectile flagged SPECIAL_PROJECTILE makes a special chicken that gets only a lay
        // time and no assigned item.
        if (egg.getPersistentData().m_128471_(SPECIAL_PROJECTILE)) {
            chicken.getPersistentData().m_128379_(SPECIAL_CHICKEN, true);
            chicken.getPersistentData().m_128379_("EggBlockInitialized", true);
            chicken.f_28231_ = randomLayTime(level.f_46441_);
        } else {
            // Initialised before the chicken is added to the level, so the join handler finds the
            // item already stored.
            initializeChicken(chicken);
        }

        level.m_7967_(chicken);
        level.m_7605_(chicken, (byte) 7);
        egg.m_146870_();
    }

    @SubscribeEvent
    public void onChickenFed(PlayerInteractEvent.EntityInteract event) {
        if (!(event.getTarget() instanceof Chicken chicken)) {
            return;
        }
        if (chicken.m_9236_().m_5776_()) {
            return;
        }
        // The interaction is ignored while m_6162_ is true.
        if (chicken.m_6162_()) {
            return;
        }
        ItemStack held = event.getItemStack();
        if (!isSeed(held)) {
            return;
        }

        // A special chicken gives Items.f_42521_ for seeds. Other chickens follow the same re-pick
        // rules as onItemEntityJoin, but always give a single item.
        if (chicken.getPersistentData().m_128471_(SPECIAL_CHICKEN)) {
            chicken.m_19983_(new ItemStack(Items.f_42521_));
        } else {
            String assigned = chicken.getPersistentData().m_128461_(CHICKEN_ASSIGNED_ITEM);
            if (assigned.isEmpty()) {
                return;
            }
            ResourceLocation id = ResourceLocation.m_135820_(assigned);
            if (id == null || isDropDisabled(id)) {
                id = chooseRandomItem(chicken.m_217043_());
                if (id == null) {
                    return;
                }
                chicken.getPersistentData().m_128359_(CHICKEN_ASSIGNED_ITEM, id.toString());
            }
            Item replacement = ForgeRegistries.ITEMS.getValue(id);
            if (replacement == null || replacement == Items.f_41852_) {
                return;
            }
            chicken.m_19983_(new ItemStack(replacement));
        }

        // One seed is used up unless the player's m_150110_().f_35937_ flag is set.
        if (!event.getEntity().m_150110_().f_35937_) {
            held.m_41774_(1);
        }
        // Cancelling with a set result ends the interaction here, after the item has been given.
        event.setCancellationResult(InteractionResult.m_19078_(false));
        event.setCanceled(true);
    }

    /**
     * Empty stacks are rejected first. After the two tags, the item ID path is checked by name, so
     * "rice_seed" or "Rice_Seeds" counts once lowercased, and pitcher_pod is accepted by exact
     * name.
     */
    private static boolean isSeed(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        if (stack.m_204117_(Tags.Items.SEEDS)) {
            return true;
        }
        if (stack.m_204117_(ItemTags.f_279581_)) {
            return true;
        }
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (id == null) {
            return false;
        }
        String path = id.m_135815_().toLowerCase(Locale.ROOT);
        return path.endsWith("_seeds") || path.endsWith("_seed") || path.equals("pitcher_pod");
    }
}
