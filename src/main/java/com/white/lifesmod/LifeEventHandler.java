/*
 * Runs a limited-lives system for server-side players, keeping the count and the last death
 * details in each player's persistent data. Login seeds the count and death records the cause and
 * a truncated position. The clone event carries those values onto the new player entity, and
 * respawn then spends one life and announces it in centered chat lines. At zero lives the player
 * is moved to ADVENTURE, a DeathEvent command is dispatched and a delayed task switches the model,
 * while attacks on players with no lives are cancelled.
 */
package com.white.lifesmod;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = LifesMod.MOD_ID)
public class LifeEventHandler {
    /**
     * Key shared with LifeCommandHandler; the login, attack, clone, respawn and skin code all read
     * or write the count through it.
     */
    public static final String LIVES_TAG = "LifesCount";
    private static final int MAX_LIVES = 10;
    /**
     * Assumed chat width in pixels for broadcastCentered; half of it, 160, is the centre line.
     */
    private static final int CHAT_WIDTH = 320;

    @SubscribeEvent
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            CompoundTag data = player.getPersistentData();
            // Only seeds a missing tag, so an existing count, including 0 for a player out of
            // lives, survives reconnecting.
            if (!data.m_128441_(LIVES_TAG)) {
                data.m_128405_(LIVES_TAG, MAX_LIVES);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerAttack(LivingAttackEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            int currentLives = player.getPersistentData().m_128451_(LIVES_TAG);
            // Players at 0 lives or below have every attack that raises this event cancelled, so
            // such damage never reaches them.
            if (currentLives <= 0) {
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            CompoundTag data = player.getPersistentData();
            // Guardamos la causa y posición en el momento de la muerte
            data.m_128359_("LastDeathCause", event.getSource().m_6157_(player).getString());
            // The (int) cast truncates toward zero, so a death at x = -12.8 is stored as -12, not
            // -13.
            data.m_128359_("LastDeathPos", (int)player.m_20185_() + ", " + (int)player.m_20186_() + ", " + (int)player.m_20189_());
        }
    }

    /**
     * A single background thread that only waits out the delay in syncGhostSkin; the actual work
     * is handed back to the server thread.
     */
    private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor();

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // Leaving the End through its exit also raises a respawn event; it is skipped so that trip
        // costs no life.
        if (event.getEntity() instanceof ServerPlayer player && !event.isEndConquered()) {
            MinecraftServer server = player.m_20194_();
            if (server == null) return;

            CompoundTag data = player.getPersistentData();
            int currentLives = data.m_128451_(LIVES_TAG);

            // A player already at 0 respawns with nothing changed, so the count never goes below 0
            // here. With 2 lives a death leaves 1 and shows the first notice; with 1 life it
            // leaves 0 and takes the permanent branch.
            if (currentLives > 0) {
                currentLives--; // Le quitamos 1 vida al morir
                data.m_128405_(LIVES_TAG, currentLives);

                String name = player.m_7755_().getString();
                // These values were written by onLivingDeath and copied onto this new entity by
                // onPlayerClone.
                String cause = data.m_128461_("LastDeathCause");
                String pos = data.m_128461_("LastDeathPos");

                if (currentLives > 0) {
                    // --- MANDA EL MENSAJE DE QUE AÚN LE QUEDAN VIDAS ---
                    broadcastCentered(server, "§4⚰ §c" + name + " §4⚰");
                    broadcastCentered(server, "§7Una vida se ha desvanecido");
                    broadcastCentered(server, "");
                    broadcastCentered(server, "§8✦ §7Causa: §c" + cause);
                    broadcastCentered(server, "§8✦ §7Vidas restantes: §c" + currentLives);
                    broadcastCentered(server, "§8✦ §7Ubicación de muerte: " + pos);
                    broadcastCentered(server, "");
                } else {
                    // --- SE QUEDA SIN VIDAS: MENSAJE DE MUERTE PERMANENTE ---

                    // Vaciar inventario, pasar a modo aventura y lanzar el evento de muerte
                    player.m_150109_().m_6211_();
                    player.m_143403_(GameType.ADVENTURE);
                    // Dispatched through the server's own command source with m_81325_(4) applied,
                    // passing the player's name as the argument.
                    server.m_129892_().m_230957_(server.m_129893_().m_81325_(4), "ce call DeathEvent " + name);

                    // Cambiar a formato fantasma
                    syncGhostSkin(player);

                    // Mensaje global de defunción
                    broadcastCentered(server, "§4§l⚰ ⚰ ⚰");
                    broadcastCentered(server, "§c" + name);
                    broadcastCentered(server, "§8ha cruzado al otro lado");
                    broadcastCentered(server, "§4§l⚰ ⚰ ⚰");
                    broadcastCentered(server, "");
                    broadcastCentered(server, "§8✦ §7Causa final: §c" + cause);
                    broadcastCentered(server, "§8✦ §7Ubicación de muerte: " + pos);
                    broadcastCentered(server, "");
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // Respawn builds a new player entity, and this handler moves the lives and death details
        // onto it; without the copy, onPlayerRespawn would not find the values written on the old
        // entity.
        CompoundTag oldData = event.getOriginal().getPersistentData();
        CompoundTag newData = event.getEntity().getPersistentData();
        newData.m_128405_(LIVES_TAG, oldData.m_128451_(LIVES_TAG));
        newData.m_128359_("LastDeathCause", oldData.m_128461_("LastDeathCause"));
        newData.m_128359_("LastDeathPos", oldData.m_128461_("LastDeathPos"));
    }

    /**
     * Also called by the /vidas set command, so a count change by either route schedules the same
     * check.
     */
    public static void syncGhostSkin(ServerPlayer player) {
        MinecraftServer server = player.m_20194_();
        if (server == null) return;

        // Delay de 1.5 segundos (1500 ms) antes de aplicar el modelo
        SCHEDULER.schedule(() -> {
            // Moves from the scheduler thread onto the server thread before touching player data
            // or the command dispatcher.
            server.execute(() -> {
                // Lives are read when the task runs, not when it was scheduled: 0 or below gives
                // the Ghost model and any positive count resets it.
                int lives = player.getPersistentData().m_128451_(LIVES_TAG);
                String name = player.m_7755_().getString();
                String command = (lives <= 0) ? "cpmclient set_model Ghost.cpmmodel" : "cpmclient reset_model";
                // Ejecutamos el comando como el jugador, sin mostrar su salida
                server.m_129892_().m_230957_(player.m_20203_().m_81325_(4).m_81324_(), command);
            });
        }, 1500, TimeUnit.MILLISECONDS);
    }

    /** Manda un mensaje al chat global centrado. */
    private static void broadcastCentered(MinecraftServer server, String message) {
        // 1 espacio en el chat = 4 píxeles
        int spaceWidth = 4;

        // Width estimate of 6 px per visible character, skipping each § and the character after
        // it. E.g. '§7Una vida se ha desvanecido' has 26 visible characters, so 156 px,
        // toCompensate = 160 - 78 = 82 and spaces = 20.
        int messagePxSize = 0;
        boolean previousCode = false;

        // Calculamos el ancho de la frase (iterando para ignorar códigos de color como §c)
        for (char c : message.toCharArray()) {
            if (c == '§') {
                previousCode = true;
            } else if (previousCode) {
                previousCode = false;
            } else {
                // Promedio de ancho letras normales: ~6 píxeles
                messagePxSize += 6;
            }
        }

        // From 54 visible characters on the difference is negative and clamped to 0, so long lines
        // get no padding. An empty message gets the full 160 / 4 = 40 spaces.
        int toCompensate = Math.max(0, CHAT_WIDTH / 2 - (messagePxSize / 2));
        int spaces = toCompensate / spaceWidth;

        // Armamos los espacios necesarios al inicio
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < spaces; i++) {
            sb.append(" ");
        }

        sb.append(message);

        // Sent through server.m_6846_() with false as the flag; empty messages still produce a
        // line of spaces, which the death notices use as spacers.
        server.m_6846_().m_240416_(Component.m_237113_(sb.toString()), false);
    }
}
