// Stand-in for Minecraft's CommandSourceStack: who runs a command, at what level.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public record CommandSourceStack(MinecraftServer server, ServerPlayer player, int level, boolean silent) {
    public boolean m_6761_(int level) {
        return this.level >= level;
    }

    /**
     * Ignores toOps and prints to standard output, rather than messaging the source and operators.
     */
    public void m_288197_(Supplier<Component> message, boolean toOps) {
        if (!silent) {
            System.out.println(message.get().getString());
        }
    }

    public CommandSourceStack m_81325_(int level) {
        return new CommandSourceStack(server, player, level, silent);
    }

    public CommandSourceStack m_81324_() {
        return new CommandSourceStack(server, player, level, true);
    }
}
