/*
 * Whispers the sender's text to each online member of their personal group, then echoes it back to
 * the sender. The members are user ids held in a list in the sender's stats cache under the plugin
 * key. When that list is empty, the sender gets only an alert text and nothing is sent.
 */
package com.pridaza.groupwhisper.commands;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.commands.Command;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.rooms.RoomChatMessageBubbles;
import com.eu.habbo.habbohotel.users.Habbo;
import com.pridaza.groupwhisper.GroupWhisper;

import java.util.Arrays;
import java.util.List;

public class GroupWhisperCommand extends Command {
    public GroupWhisperCommand(String permission, String[] keys) {
        super(permission, keys);
    }

    @Override
    public boolean handle(GameClient gameClient, String[] params) throws Exception {
        List<Integer> groupHabbos = (List<Integer>)gameClient.getHabbo().getHabboStats().cache.get(GroupWhisper.GROUP_WHISPER_KEY);

        if (groupHabbos.isEmpty()) {
            gameClient.getHabbo().whisper(Emulator.getTexts().getValue("group.cmd_groupwhisper.empty"), RoomChatMessageBubbles.ALERT);
            return true;
        }

        // params[0] is the command key, so joining from index 1 drops it; for example
        // ":groupwhisper hello all" sent by jay becomes "jay: hello all".
        String message = gameClient.getHabbo().getHabboInfo().getUsername() + ": " + String.join(" ", Arrays.copyOfRange(params, 1, params.length));

        for (int id : groupHabbos) {
            Habbo habbo = Emulator.getGameEnvironment().getHabboManager().getHabbo(id);

            // Ids of members who are not online give null and are skipped silently.
            if (habbo != null)
                habbo.whisper(message);
        }

        gameClient.getHabbo().whisper(message);

        return true;
    }
}
