// Stand-in for Minecraft's Commands: the server's command dispatcher.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.CommandDispatcher.*;

public class Commands {
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public static Node<CommandSourceStack> m_82127_(String name) {
        return new Node<>(name, null);
    }

    public static Node<CommandSourceStack> m_82129_(String name, ArgumentType<?> type) {
        return new Node<>(name, type);
    }

    /**
     * Prints syntax errors instead of sending them to the source as failure text.
     */
    public void m_230957_(CommandSourceStack source, String line) {
        try {
            dispatcher.execute(line, source);
        } catch (CommandSyntaxException e) {
            if (!source.silent()) {
                System.out.println(e.getMessage());
            }
        }
    }
}
