// Stand-in for Brigadier's CommandDispatcher: runs command lines through a tree of nodes.
package com.mojang.brigadier;

import java.util.*;
import java.util.function.Predicate;

public class CommandDispatcher<S> {
    private final Node<S> root = new Node<>(null, null);

    public void register(Node<S> command) {
        root.then(command);
    }

    public int execute(String line, S source) throws CommandSyntaxException {
        Node<S> node = root;
        Map<String, Object> arguments = new HashMap<>();
        for (String word : line.trim().split(" +")) {
            // Takes the first matching child with no backtracking, and an argument node accepts
            // any word, unlike Brigadier, which tries every relevant child and keeps the best
            // parse.
            node = node.children.stream()
                    .filter(child -> child.requirement.test(source) && (child.type != null || child.name.equals(word)))
                    .findFirst().orElse(null);
            if (node == null) {
                break;
            }
            if (node.type != null) {
                arguments.put(node.name, node.type.parse(word));
            }
        }
        if (node == null || node.command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + line);
        }
        return node.command.run(new CommandContext<>(source, arguments));
    }

    public static class CommandSyntaxException extends Exception {
        public CommandSyntaxException(String message) {
            super(message);
        }
    }

    public interface ArgumentType<T> {
        T parse(String word) throws CommandSyntaxException;
    }

    public interface Command<S> {
        int run(CommandContext<S> context) throws CommandSyntaxException;
    }

    public record CommandContext<S>(S getSource, Map<String, Object> arguments) {
        public <V> V getArgument(String name, Class<V> type) {
            return type.cast(arguments.get(name));
        }
    }

    public static class Node<S> {
        private final String name;
        private final ArgumentType<?> type; // null for a literal
        private final List<Node<S>> children = new ArrayList<>();
        private Predicate<S> requirement = source -> true;
        private Command<S> command;

        public Node(String name, ArgumentType<?> type) {
            this.name = name;
            this.type = type;
        }

        public Node<S> then(Node<S> child) {
            children.add(child);
            return this;
        }

        public Node<S> requires(Predicate<S> requirement) {
            this.requirement = requirement;
            return this;
        }

        public Node<S> executes(Command<S> command) {
            this.command = command;
            return this;
        }
    }
}
