// Stand-in for the Arcturus emulator.
package com.eu.habbo.habbohotel.commands;

import com.eu.habbo.habbohotel.gameclients.GameClient;

import java.util.HashMap;
import java.util.Map;

public class CommandHandler {
    private static final Map<String, Command> commands = new HashMap<>();

    public static void addCommand(Command command) {
        for (String key : command.keys)
            commands.put(key, command);
    }

    public static boolean handleCommand(GameClient gameClient, String text) throws Exception {
        String[] params = text.substring(1).split(" ");
        Command command = commands.get(params[0]);
        // Runs the command without checking its permission, unlike Arcturus, which checks the
        // user's rank first.
        return command != null && command.handle(gameClient, params);
    }
}
