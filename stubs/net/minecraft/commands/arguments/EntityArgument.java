// Stand-in for Minecraft's EntityArgument: an online player by name.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.CommandDispatcher.*;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument {
    public static ArgumentType<String> m_91466_() {
        // Takes only a plain name, not selectors like @p, unlike Minecraft.
        return word -> word;
    }

    public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        return java.util.Optional.ofNullable(context.getSource().server().m_6846_().get(context.getArgument(name, String.class)))
                .orElseThrow(() -> new CommandSyntaxException("No player was found"));
    }
}
