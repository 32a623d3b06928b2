// Stand-in for Brigadier's CommandDispatcher: a tree of nodes that parses a command line and runs it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, s -> true);

    public CommandNode<S> getRoot() {
        return root;
    }

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /** Runs the first complete path through the nodes the source may use. */
    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = parse(root, input, 0, source, new HashMap<>());
        if (context == null) {
            // In this stub, an argument that fails to parse is skipped, and any line that reaches
            // no runnable node fails with this one message. Real Brigadier reports an unknown
            // command and a bad argument as separate exceptions.
            throw new CommandSyntaxException("Unknown or incomplete command");
        }
        return context.getCommand().run(context);
    }

    private CommandContext<S> parse(CommandNode<S> node, String input, int cursor, S source, Map<String, Object> arguments) {
        if (cursor >= input.length()) {
            return node.getCommand() == null ? null : new CommandContext<>(source, arguments, node.getCommand());
        }
        int start = node == root ? cursor : cursor + 1;
        if (node != root && input.charAt(cursor) != ' ') {
            return null;
        }
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.getRequirement().test(source)) {
                continue;
            }
            StringReader reader = new StringReader(input, start);
            Map<String, Object> parsed = new HashMap<>(arguments);
            try {
                if (child.getType() == null) {
                    if (!reader.readUnquotedString().equals(child.getName())) {
                        continue;
                    }
                } else {
                    parsed.put(child.getName(), child.getType().parse(reader));
                }
            } catch (CommandSyntaxException e) {
                continue;
            }
            CommandContext<S> context = parse(child, input, reader.getCursor(), source, parsed);
            if (context != null) {
                return context;
            }
        }
        return null;
    }
}
