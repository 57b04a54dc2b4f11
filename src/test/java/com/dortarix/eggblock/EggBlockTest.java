/*
 * JUnit tests drive EggBlock through the host classes: each test gets a new temporary game
 * directory, reloads the mod from it, then posts Forge events or ticks a ServerLevel and checks
 * entities, persistent data and dropped items. Helpers spawn chickens with or without the special
 * flag, feed a held stack through an EntityInteract event, and list item entities near the player
 * as "count id" strings such as "1 minecraft:egg". MinecraftForge.EVENT_BUS is static and outlives
 * each test, so load unregisters the previous mod instance before loading the next one.
 */
package com.dortarix.eggblock;

import static com.dortarix.eggblock.EggBlock.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.ThrownEgg;
import net.minecraft.world.item.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.player.*;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class EggBlockTest {
    /**
     * Static, so each load can unregister the instance that the previous test registered.
     */
    private static ModLoadingContext mod;
    /**
     * A new empty directory for each test, so a config file written by one test never reaches
     * another.
     */
    @TempDir Path gameDir;
    /**
     * Fresh for each test, since JUnit makes a new test instance for every test method.
     */
    private final ServerLevel level = new ServerLevel();
    private final ServerPlayer player = new ServerPlayer(level);

    /** Loads EggBlock anew from gameDir. */
    @BeforeEach
    void load() throws Exception {
        if (mod != null) {
            MinecraftForge.EVENT_BUS.unregister(mod.mod);
        }
        mod = ModLoadingContext.load(EggBlock.class, gameDir);
    }

    /**
     * Places the chicken at (x, 0, 0) and sets SPECIAL_CHICKEN before m_7967_, so the flag is
     * already there when the join event is posted.
     */
    private Chicken chicken(double x, boolean special) {
        Chicken chicken = new Chicken(level);
        chicken.m_7678_(x, 0, 0, 0.0F, 0.0F);
        chicken.getPersistentData().m_128379_(SPECIAL_CHICKEN, special);
        level.m_7967_(chicken);
        return chicken;
    }

    /**
     * Gives "" when nothing was assigned, because m_128461_ returns "" for a missing key.
     */
    private static String assigned(Chicken chicken) {
        return chicken.getPersistentData().m_128461_(CHICKEN_ASSIGNED_ITEM);
    }

    /**
     * Lists every item entity within 50 blocks of the player, in the order they joined the level.
     */
    private String drops() {
        return level.m_45976_(ItemEntity.class, player.m_20191_().m_82400_(50)).stream().map(ItemEntity::m_32055_).toList().toString();
    }

    /**
     * The anonymous item holds the parsed tag id in its tag set, which is what ItemStack's tag
     * check reads.
     */
    private static Item tagged(String tag) {
        return new Item() {{ tags.add(ResourceLocation.m_135820_(tag)); }};
    }

    /**
     * Answers yes only for the one given tool action.
     */
    private static Item able(ToolAction action) {
        return new Item() {
            @Override public boolean canPerformAction(ItemStack stack, ToolAction asked) { return asked == action; }
        };
    }

    /**
     * Slot 0 is what the player returns as the held stack, so this makes the stack held before the
     * interaction is posted.
     */
    private void feed(Chicken chicken, ItemStack held) {
        player.m_150109_().items.set(0, held);
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, chicken));
    }

    private void login(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    @Test
    void chickenEggIsRegisteredInItsTabOnly() {
        // Only the f_256791_ tab is expected to receive the Chicken Egg; the ingredients tab must
        // stay empty.
        BuildCreativeModeTabContentsEvent functional = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_256791_),
                other = new BuildCreativeModeTabContentsEvent(ResourceLocation.m_135820_("ingredients"));
        mod.modBus.post(functional);
        mod.modBus.post(other);
        assertEquals("[eggblock:chicken_egg] []", functional.entries() + " " + other.entries());
    }

    @Test
    void chickenEggHatchesASpecialChickenThatLaysEggs() {
        // Logging in first puts the Chicken Egg into slot 0, which is then used.
        login(player);
        ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
        held.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
        // The egg posts its impact event and removes itself on this tick, so the test expects the
        // hatched chicken to be the only entity left.
        level.tick();
        Chicken chicken = (Chicken) level.entities.get(0);
        // Expected: an empty hand, one entity, the special flag set and no assigned item.
        assertEquals(List.of(0, 1, true, ""), List.of(held.m_41613_(), level.entities.size(),
                chicken.getPersistentData().m_128471_(SPECIAL_CHICKEN), assigned(chicken)));
        // A countdown of 1 reaches 0 on the next tick, and the special chicken is expected to lay
        // a plain minecraft:egg.
        chicken.f_28231_ = 1;
        level.tick();
        assertEquals("[1 minecraft:egg]", drops());

        // With f_35937_ set, using a fresh Chicken Egg must leave its count at 1.
        player.m_150110_().f_35937_ = true;
        player.m_150109_().items.set(0, held = new ItemStack(CHICKEN_EGG.get()));
        held.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
        assertEquals(1, held.m_41613_());
    }

    @Test
    void configFileIsReadAndLogged() throws Exception {
        // The second tag is not a valid id; the test then expects TOOL_TAGS to read back as
        // forge:tools and c:tools.
        Files.writeString(Files.createDirectories(gameDir.resolve("config")).resolve("eggblock-common.toml"),
                "[eggblock]\nminimum_lay_time = 100\nmaximum_lay_time = 200\ntool_tags = [\"forge:tools\", \"Not Valid!\"]");
        // The expected log line goes to System.err, which is captured only while loading and then
        // restored.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        load();
        System.setErr(err);
        assertTrue(log.toString().contains("EggBlock config loaded. Lay interval: 100-200 ticks"));
        // A new ordinary chicken must get a countdown within the configured 100 to 200.
        int countdown = chicken(0, false).f_28231_;
        assertTrue(countdown >= 100 && countdown <= 200);
        assertEquals(List.of("forge:tools", "c:tools"), TOOL_TAGS.get());
        // With the maximum set to 50, below the minimum of 100, the next chicken's countdown is
        // expected to be exactly 100.
        MAX_LAY_TIME.set(50);
        assertEquals(100, chicken(0, false).f_28231_);
    }

    @Test
    void firstLoginGivesOneChickenEgg() {
        // The second login must not give a second egg.
        login(player);
        login(player);
        assertEquals("[1 Chicken Egg]", player.m_150109_().items.stream().filter(stack -> !stack.m_41619_()).toList().toString());
        // Every slot of this player holds eggs, so its Chicken Egg is expected to drop as an item
        // at the origin, where both players stand.
        ServerPlayer full = new ServerPlayer(level);
        full.m_150109_().items.replaceAll(stack -> new ItemStack(Items.f_42521_));
        login(full);
        assertEquals("[1 Chicken Egg]", drops());
    }

    @Test
    void joiningChickenGetsAnItemAndACountdown() {
        Chicken chicken = chicken(0, false);
        // Without a config the countdown is expected to lie in 600 to 1500.
        assertTrue(ForgeRegistries.ITEMS.containsKey(ResourceLocation.m_135820_(assigned(chicken))));
        assertTrue(chicken.f_28231_ >= 600 && chicken.f_28231_ <= 1500);
        // A special chicken must get no item.
        assertEquals("", assigned(chicken(0, true)));
    }

    @Test
    void livingTickKeepsTheCountdownInRangeAndAssignsLateChickens() {
        // late goes into the list directly, so no join event runs for it and only the living tick
        // can assign its item.
        Chicken assigned = chicken(0, false), special = chicken(0, true), late = new Chicken(level);
        level.entities.add(late);
        // 99999 must be pulled back inside 600 to 1500; the chicken then counts down once, hence
        // 599 as the lower bound.
        assigned.f_28231_ = 99999;
        // The special chicken's countdown is left alone, so one tick turns 700 into 699.
        special.f_28231_ = 700;
        level.tick();
        assertTrue(assigned.f_28231_ >= 599 && assigned.f_28231_ < 1500);
        assertEquals(List.of(699, "", false), List.of(special.f_28231_, assigned(special), assigned(late).isEmpty()));
    }

    @Test
    void eggsBecomeTheNearestChickensItem() {
        Chicken near = chicken(0, false), far = chicken(1, false), special = chicken(20, true);
        // far is given a registered item of its own, so its laid egg is expected to become
        // minecraft:far.
        ForgeRegistries.ITEMS.put(ResourceLocation.m_135820_("far"), new Item());
        far.getPersistentData().m_128359_(CHICKEN_ASSIGNED_ITEM, "minecraft:far");
        // Both countdowns reach 0 on the next tick, so both chickens lay.
        near.f_28231_ = far.f_28231_ = 1;
        String excluded = assigned(near);
        // near is expected to be reassigned away from its blacklisted item, while far still drops
        // minecraft:far, so the bare "far" entry does not exclude it.
        BLACKLIST.set(List.of(excluded, "far"));
        level.tick();
        assertNotEquals(excluded, assigned(near));
        // These stacks of 3 are expected to stay plain eggs, even the one at x 0.7 beside near.
        for (double x : new double[] {0.7, 20, 40}) {
            level.m_7967_(new ItemEntity(level, x, 0, 0, new ItemStack(Items.f_42521_, 3)));
        }
        assertEquals("[1 " + assigned(near) + ", 1 minecraft:far, 3 minecraft:egg, 3 minecraft:egg, 3 minecraft:egg]", drops());
    }

    @Test
    void thrownEggHatchesOneAssignedChicken() {
        // Yaw 30 at (5, 1, 2): the hatched chicken is expected at x 5, z 2 with yaw 30.
        player.m_7678_(5, 1, 2, 30.0F, 0.0F);
        ThrownEgg egg = new ThrownEgg(level, player);
        egg.m_37251_(player, 0.0F, 30.0F, 0.0F, 1.5F, 1.0F);
        level.m_7967_(egg);
        level.tick();
        Chicken chicken = (Chicken) level.entities.get(0);
        // Expected: one entity, neither m_6162_ nor without an item.
        assertEquals(List.of(1, 5.0, 2.0, 30.0F, false, false), List.of(level.entities.size(), chicken.m_20185_(), chicken.m_20189_(),
                chicken.m_146908_(), chicken.m_6162_(), assigned(chicken).isEmpty()));
    }

    @Test
    void feedingSeedsGivesTheItemAtOnce() {
        Chicken chicken = chicken(0, false), baby = chicken(10, false), special = chicken(20, true);
        // A negative age makes m_6162_ true for this chicken.
        baby.m_146762_(-1);
        ItemStack seeds = new ItemStack(tagged("forge:seeds"), 5);
        feed(baby, seeds);
        feed(special, seeds);
        player.m_150110_().f_35937_ = true;
        feed(special, seeds);
        // Across the three feeds above, only one seed is expected to be used.
        assertEquals(4, seeds.m_41613_());
        // This id names no registered item.
        chicken.getPersistentData().m_128359_(CHICKEN_ASSIGNED_ITEM, "test:gone");
        // Six feeds follow and five drops of the chicken's item are expected, so one of these six
        // must not count.
        Map.of("a", tagged("minecraft:villager_plantable_seeds"), "melon_seeds", new Item(), "beet_seed", new Item(),
                "pitcher_pod", new Item(), "seedling", new Item()).forEach((id, item) -> {
            ForgeRegistries.ITEMS.put(new ResourceLocation("test", id), item);
            feed(chicken, new ItemStack(item));
        });
        feed(chicken, seeds);
        assertEquals("[1 minecraft:egg, 1 minecraft:egg" + (", 1 " + assigned(chicken)).repeat(5) + "]", drops());
    }

    @Test
    void configExcludesArmourToolsAndWeapons() {
        // The blacklist covers every id registered so far except minecraft:air and eggblock ones;
        // the eight test items are registered afterwards, so only the three switches can exclude
        // them, and the chicken is then expected to get minecraft:wheat_seeds.
        BLACKLIST.set(ForgeRegistries.ITEMS.keySet().stream().map(Object::toString).filter(id -> !id.matches("minecraft:air|eggblock:.*")).toList());
        DISABLE_ARMOR_DROPS.set(true);
        DISABLE_TOOL_DROPS.set(true);
        DISABLE_WEAPON_DROPS.set(true);
        List<Item> excluded = List.of(new ArmorItem(), tagged("forge:armors"), new DiggerItem(), able(ToolActions.PICKAXE_DIG),
                tagged("c:tools"), new SwordItem(), able(ToolActions.SWORD_DIG), tagged("forge:weapons"));
        excluded.forEach(item -> ForgeRegistries.ITEMS.put(new ResourceLocation("test", "excluded" + excluded.indexOf(item)), item));
        assertEquals("minecraft:wheat_seeds", assigned(chicken(0, false)));
    }
}
