// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    private final String name;
    public Inventory inventory = new Inventory();
    public GameType gameMode = GameType.SURVIVAL;
    public double x;
    public double y;
    public double z;

    public ServerPlayer(MinecraftServer server, String name) {
        this.server = server;
        this.name = name;
    }

    public void m_143403_(GameType gameMode) {
        this.gameMode = gameMode;
    }

    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    public MinecraftServer m_20194_() {
        return server;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    /**
     * Fixed permission level 0, whereas Minecraft uses the player's own operator level.
     */
    public CommandSourceStack m_20203_() {
        return new CommandSourceStack(server, this, 0, false);
    }
}
