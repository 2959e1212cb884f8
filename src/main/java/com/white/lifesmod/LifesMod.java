/*
 * Mod entry point: registers its instance on the Forge event bus to receive server start and
 * command registration. It turns off one boolean game rule and installs the /vidas commands.
 */
package com.white.lifesmod;

import net.minecraft.world.level.GameRules;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod(LifesMod.MOD_ID)
public class LifesMod {
    public static final String MOD_ID = "lifesmod";

    public LifesMod() {
        // Needed because these handlers are instance methods; LifeEventHandler registers its
        // static handlers through its class annotation instead.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        // Pone a false una regla booleana del juego al arrancar el servidor
        event.getServer().m_129900_().m_46170_(GameRules.f_46142_).m_46246_(false, event.getServer());
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        LifeCommandHandler.register(event.getDispatcher());
    }
}
