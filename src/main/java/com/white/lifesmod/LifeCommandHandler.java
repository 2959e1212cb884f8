/*
 * Registers the /vidas command tree, limited to command sources that pass m_6761_(2). The set
 * branch writes a non-negative life count into a player's persistent data under
 * LifeEventHandler.LIVES_TAG, switches game mode to match, then asks
 * LifeEventHandler.syncGhostSkin to update the model. The check branch only reads that count and
 * reports it.
 */
package com.white.lifesmod;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;

public class LifeCommandHandler {

    /**
     * Called from LifesMod.onRegisterCommands with the dispatcher handed over by the command
     * registration event.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("vidas")
                .requires(source -> source.m_6761_(2))

                // /vidas set <jugador> <cantidad>
                .then(Commands.m_82127_("set")
                        .then(Commands.m_82129_("jugador", EntityArgument.m_91466_())
                        .then(Commands.m_82129_("cantidad", IntegerArgumentType.integer(0))
                                .executes(ctx -> {
                                    ServerPlayer p = EntityArgument.m_91474_(ctx, "jugador");
                                    // IntegerArgumentType.integer(0) makes the parser reject
                                    // negative input before this lambda runs, so amt is always 0
                                    // or more.
                                    int amt = IntegerArgumentType.getInteger(ctx, "cantidad");
                                    p.getPersistentData().m_128405_(LifeEventHandler.LIVES_TAG, amt);

                                    // Cambiar modo de juego según vidas
                                    if (amt > 0) {
                                        p.m_143403_(GameType.SURVIVAL);
                                    } else {
                                        // Zero lives gives the same ADVENTURE mode that
                                        // LifeEventHandler.onPlayerRespawn sets after a final
                                        // death.
                                        p.m_143403_(GameType.ADVENTURE);
                                    }

                                    // The model change runs 1.5 s later and reads LIVES_TAG at
                                    // that point, so it follows amt unless the count changes in
                                    // between; e.g. setting 0 gives the Ghost model and setting 3
                                    // resets it.
                                    LifeEventHandler.syncGhostSkin(p);

                                    ctx.getSource().m_288197_(() -> Component.m_237113_("§aVidas de " + p.m_7755_().getString() + " actualizadas a " + amt), true);
                                    // Brigadier treats the returned 1 as one successful execution.
                                    return 1;
                                })
                        )
                ))

                // /vidas check <jugador>
                .then(Commands.m_82127_("check")
                        .then(Commands.m_82129_("jugador", EntityArgument.m_91466_())
                                .executes(ctx -> {
                                    ServerPlayer p = EntityArgument.m_91474_(ctx, "jugador");
                                    // Reads only; unlike set, it changes neither game mode nor the
                                    // model.
                                    int lives = p.getPersistentData().m_128451_(LifeEventHandler.LIVES_TAG);
                                    ctx.getSource().m_288197_(() -> Component.m_237113_("§7" + p.m_7755_().getString() + " tiene §e" + lives + " §7vidas."), false);
                                    return 1;
                                })
                        )
                )
        );
    }
}
