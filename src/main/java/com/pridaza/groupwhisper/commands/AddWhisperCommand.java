/*
 * Handles the add command, which puts one named user into the caller's whisper group. It looks up
 * the name, appends that user's id to the list stored at login under GROUP_WHISPER_KEY, and
 * whispers a success message. An unknown name or a wrong argument count gets an alert whisper
 * instead. It returns true in every case.
 */
package com.pridaza.groupwhisper.commands;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.commands.Command;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.rooms.RoomChatMessageBubbles;
import com.eu.habbo.habbohotel.users.HabboInfo;
import com.eu.habbo.habbohotel.users.HabboManager;
import com.pridaza.groupwhisper.GroupWhisper;

import java.util.List;

public class AddWhisperCommand extends Command {
    public AddWhisperCommand(String permission, String[] keys) {
        super(permission, keys);
    }

    @Override
    public boolean handle(GameClient gameClient, String[] params) throws Exception {
        // params[0] is the command word, so ":addwhisper Bob" has length 2; no name or extra words
        // take the parameters branch.
        if(params.length == 2) {
            HabboInfo habbo = HabboManager.getOfflineHabboInfo(params[1]);

            if (habbo == null) {
                gameClient.getHabbo().whisper(Emulator.getTexts().getValue("group.cmd_addwhisper.not_found").replace("%user%", params[1]), RoomChatMessageBubbles.ALERT);
                return true;
            }

            // This list is the one placed in the cache by the login handler.
            List<Integer> groupHabbos = (List<Integer>)gameClient.getHabbo().getHabboStats().cache.get(GroupWhisper.GROUP_WHISPER_KEY);

            // The contains check keeps ids unique, so adding the same user twice leaves one entry.
            if(!groupHabbos.contains(habbo.getId()))
                groupHabbos.add(habbo.getId());

            gameClient.getHabbo().getHabboStats().cache.put(GroupWhisper.GROUP_WHISPER_KEY, groupHabbos);

            // The success text shows the name as typed, not as stored.
            gameClient.getHabbo().whisper(Emulator.getTexts().getValue("group.cmd_addwhisper.success").replace("%user%", params[1]));
        }
        else gameClient.getHabbo().whisper(Emulator.getTexts().getValue("group.cmd_addwhisper.parameters"), RoomChatMessageBubbles.ALERT);

        return true;
    }
}
