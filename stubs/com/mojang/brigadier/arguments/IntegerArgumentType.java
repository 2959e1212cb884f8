// Stand-in for Brigadier's IntegerArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.CommandDispatcher.*;

public class IntegerArgumentType {
    public static ArgumentType<Integer> integer(int min) {
        return word -> {
            try {
                int value = Integer.parseInt(word);
                if (value >= min) {
                    return value;
                }
            } catch (NumberFormatException e) {
                // refused below
            }
            // This wording differs from Brigadier's too-low and not-an-integer messages.
            throw new CommandSyntaxException("Expected an integer of at least " + min + ", found " + word);
        };
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }
}
