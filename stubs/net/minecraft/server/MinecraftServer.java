// Stand-in for Minecraft's MinecraftServer and its PlayerList.
package net.minecraft.server;

import java.util.HashMap;
import java.util.concurrent.*;

import net.minecraft.commands.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameRules;

public class MinecraftServer {
    private final GameRules gameRules = new GameRules();
    private final Commands commands = new Commands();
    private final PlayerList playerList = new PlayerList();
    final BlockingQueue<Runnable> tasks = new LinkedBlockingQueue<>();

    public GameRules m_129900_() {
        return gameRules;
    }

    public Commands m_129892_() {
        return commands;
    }

    public CommandSourceStack m_129893_() {
        return new CommandSourceStack(this, null, 4, false);
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public static class PlayerList extends HashMap<String, ServerPlayer> {
        /**
         * Prints once instead of sending to each online player.
         */
        public void m_240416_(Component message, boolean overlay) {
            System.out.println(message.getString());
        }
    }
}
