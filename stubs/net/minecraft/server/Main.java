// Stand-in for Minecraft's start: loads EggBlock and plays a short session.
package net.minecraft.server;

import com.dortarix.eggblock.EggBlock;
import java.nio.file.Path;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.ThrownEgg;
import net.minecraft.world.item.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.player.*;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

public class Main {
    /**
     * Unlike Minecraft's server main, which starts a dedicated server, this loads EggBlock,
     * registers five items, logs in a player, throws two eggs, ticks past MAX_LAY_TIME and feeds
     * seeds to each nearby chicken, printing every step.
     */
    public static void main(String[] args) throws ReflectiveOperationException {
        BuildCreativeModeTabContentsEvent tab = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_256791_);
        ModLoadingContext.load(EggBlock.class, Path.of(".")).modBus.post(tab);
        System.out.println("Tab " + tab.getTabKey() + ": " + tab.entries());
        Item seeds = new Item();
        Map.of("wheat_seeds", seeds, "stick", new Item(), "iron_helmet", new ArmorItem(), "iron_pickaxe", new DiggerItem(),
                "iron_sword", new SwordItem()).forEach((id, item) -> ForgeRegistries.ITEMS.put(new ResourceLocation("minecraft", id), item));
        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        System.out.println("Inventory: " + player.m_150109_().items.stream().filter(stack -> !stack.m_41619_()).toList());

        EggBlock.CHICKEN_EGG.get().m_7203_(level, player, InteractionHand.MAIN_HAND);
        player.m_7678_(8, 0, 0, 90.0F, 0.0F);
        level.m_7967_(new ThrownEgg(level, player));
        for (int tick = 0; tick <= 1 + EggBlock.MAX_LAY_TIME.get(); tick++) {
            level.tick();
        }
        player.m_150109_().items.set(0, new ItemStack(seeds, 5));
        for (Chicken chicken : level.m_45976_(Chicken.class, player.m_20191_().m_82400_(10))) {
            MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, chicken));
            System.out.println("Chicken '" + chicken.getPersistentData().m_128461_(EggBlock.CHICKEN_ASSIGNED_ITEM) + "' laid, then fed: "
                    + level.m_45976_(ItemEntity.class, chicken.m_20191_()).stream().map(ItemEntity::m_32055_).toList());
        }
        System.out.println("Seeds left: " + player.m_21120_(InteractionHand.MAIN_HAND));
    }
}
