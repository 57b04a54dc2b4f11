package com.dortarix.eggblock;

import static com.dortarix.eggblock.EggBlock.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.ThrownEgg;
import net.minecraft.world.item.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.player.*;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class EggBlockTest {
    private static ModLoadingContext mod;
    @TempDir Path gameDir;
    private final ServerLevel level = new ServerLevel();
    private final ServerPlayer player = new ServerPlayer(level);

    @BeforeEach
    void load() throws Exception {
        load("");
    }

    /** Loads EggBlock with this config file, in place of the last test's instance. */
    private void load(String config) throws Exception {
        if (mod != null) {
            MinecraftForge.EVENT_BUS.unregister(mod.mod);
        }
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/eggblock-common.toml"), config);
        mod = ModLoadingContext.load(EggBlock.class, gameDir);
    }

    private Chicken chicken(double x, boolean special) {
        Chicken chicken = EntityType.f_20555_.m_20615_(level);
        chicken.m_7678_(x, 0, 0, 0.0F, 0.0F);
        chicken.getPersistentData().m_128379_(SPECIAL_CHICKEN, special);
        level.m_7967_(chicken);
        return chicken;
    }

    private static String assigned(Chicken chicken) {
        return chicken.getPersistentData().m_128461_(CHICKEN_ASSIGNED_ITEM);
    }

    private String drops() {
        return level.m_45976_(ItemEntity.class, player.m_20191_().m_82400_(50)).stream().map(ItemEntity::m_32055_).toList().toString();
    }

    private void login(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    @Test
    void chickenEggIsRegisteredInItsTabOnly() {
        assertEquals("eggblock:chicken_egg", CHICKEN_EGG.get().toString());
        for (ResourceLocation tab : List.of(CreativeModeTabs.f_256791_, ResourceLocation.m_135820_("ingredients"))) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
            mod.modBus.post(event);
            assertEquals(tab == CreativeModeTabs.f_256791_ ? List.of(CHICKEN_EGG.get()) : List.of(), event.entries());
        }
    }

    @Test
    void chickenEggHatchesASpecialChickenThatLaysEggs() {
        login(player);
        ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
        held.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
        level.tick();
        Chicken chicken = (Chicken) level.entities.get(0);
        assertEquals(List.of(0, 1, true, ""), List.of(held.m_41613_(), level.entities.size(),
                chicken.getPersistentData().m_128471_(SPECIAL_CHICKEN), assigned(chicken)));
        chicken.f_28231_ = 1;
        level.tick();
        assertEquals("[1 minecraft:egg]", drops());

        player.m_150110_().f_35937_ = true;
        player.m_150109_().items.set(0, held = new ItemStack(CHICKEN_EGG.get()));
        held.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
        assertEquals(1, held.m_41613_());
    }

    @Test
    void configFileIsReadAndLogged() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            load("[eggblock]\nminimum_lay_time = 100\nmaximum_lay_time = 200\ntool_tags = [\"forge:tools\", \"Not Valid!\"]");
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("EggBlock config loaded. Lay interval: 100-200 ticks"));
        int countdown = chicken(0, false).f_28231_;
        assertTrue(countdown >= 100 && countdown <= 200);
        assertEquals(List.of("forge:tools", "c:tools"), TOOL_TAGS.get());
    }

    @Test
    void firstLoginGivesOneChickenEgg() {
        login(player);
        login(player);
        assertEquals("[1 Chicken Egg]", player.m_150109_().items.stream().filter(stack -> !stack.m_41619_()).toList().toString());
        ServerPlayer full = new ServerPlayer(level);
        full.m_150109_().items.replaceAll(stack -> new ItemStack(Items.f_42521_));
        login(full);
        assertEquals("[1 Chicken Egg]", drops());
    }

    @Test
    void joiningChickenGetsAnItemAndACountdown() {
        Chicken chicken = chicken(0, false);
        assertTrue(ForgeRegistries.ITEMS.containsKey(ResourceLocation.m_135820_(assigned(chicken))));
        assertTrue(chicken.f_28231_ >= 600 && chicken.f_28231_ <= 1500);
        assertEquals("", assigned(chicken(0, true)));

        List<String> neverPicked = List.of("minecraft:air", "eggblock:chicken_egg");
        BLACKLIST.set(ForgeRegistries.ITEMS.keySet().stream().map(Object::toString).filter(id -> !neverPicked.contains(id)).toList());
        assertEquals("minecraft:wheat_seeds", assigned(chicken(0, false)));
    }

    @Test
    void livingTickKeepsTheCountdownInRangeAndAssignsLateChickens() {
        Chicken assigned = chicken(0, false), special = chicken(0, true), late = EntityType.f_20555_.m_20615_(level);
        level.entities.add(late);
        assigned.f_28231_ = 99999;
        special.f_28231_ = 700;
        level.tick();
        assertTrue(assigned.f_28231_ >= 599 && assigned.f_28231_ < 1500);
        assertNotEquals("", assigned(late));
        assertEquals(List.of(699, ""), List.of(special.f_28231_, assigned(special)));
    }

    @Test
    void eggsBecomeTheNearestChickensItem() {
        ForgeRegistries.ITEMS.put(ResourceLocation.m_135820_("test:far"), new Item());
        Chicken near = chicken(0, false), far = chicken(1, false), special = chicken(20, true);
        far.getPersistentData().m_128359_(CHICKEN_ASSIGNED_ITEM, "test:far");
        far.f_28231_ = special.f_28231_ = 1000;
        near.f_28231_ = 1;
        level.tick();
        for (double x : new double[] {0.7, 20, 40}) {
            level.m_7967_(new ItemEntity(level, x, 0, 0, new ItemStack(Items.f_42521_, 3)));
        }
        assertEquals("[1 " + assigned(near) + ", 3 test:far, 3 minecraft:egg, 3 minecraft:egg]", drops());
    }

    @Test
    void thrownEggHatchesOneAssignedChicken() {
        player.m_7678_(5, 1, 2, 30.0F, 0.0F);
        ThrownEgg egg = new ThrownEgg(level, player);
        egg.m_37251_(player, 0.0F, 30.0F, 0.0F, 1.5F, 1.0F);
        level.m_7967_(egg);
        level.tick();
        Chicken chicken = (Chicken) level.entities.get(0);
        assertEquals(List.of(1, 5.0, 2.0, 30.0F, false), List.of(level.entities.size(), chicken.m_20185_(), chicken.m_20189_(),
                chicken.m_146908_(), chicken.m_6162_()));
        assertNotEquals("", assigned(chicken));
    }

    @Test
    void feedingSeedsGivesTheItemAtOnce() {
        ItemStack seeds = new ItemStack(new Item(), 5);
        ForgeRegistries.ITEMS.put(ResourceLocation.m_135820_("minecraft:wheat_seeds"), seeds.m_41720_());
        Chicken chicken = chicken(0, false), baby = chicken(10, false), special = chicken(20, true);
        baby.m_146762_(-1);
        player.m_150109_().items.set(0, seeds);
        for (Chicken fed : List.of(chicken, baby, special)) {
            MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, fed));
        }
        assertEquals("[1 " + assigned(chicken) + ", 1 minecraft:egg]", drops());
        assertEquals(3, seeds.m_41613_());
    }
}
