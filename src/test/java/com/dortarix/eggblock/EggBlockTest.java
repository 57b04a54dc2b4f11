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

    private Chicken chicken(double x, String flag) {
        Chicken chicken = EntityType.f_20555_.m_20615_(level);
        chicken.m_7678_(x, 0, 0, 0.0F, 0.0F);
        chicken.getPersistentData().m_128379_(flag, true);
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
        int countdown = chicken(0, "").f_28231_;
        assertTrue(countdown >= 100 && countdown <= 200);
        assertEquals(List.of("forge:tools", "c:tools"), TOOL_TAGS.get());
    }
}
