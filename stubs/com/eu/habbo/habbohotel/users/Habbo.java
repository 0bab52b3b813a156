// Stand-in for the Arcturus emulator.
package com.eu.habbo.habbohotel.users;

import com.eu.habbo.habbohotel.rooms.RoomChatMessageBubbles;

import java.util.HashMap;
import java.util.Map;

public class Habbo {
    private final HabboInfo habboInfo;
    private final HabboStats habboStats = new HabboStats();

    public Habbo(HabboInfo habboInfo) {
        this.habboInfo = habboInfo;
    }

    public HabboInfo getHabboInfo() {
        return habboInfo;
    }

    public HabboStats getHabboStats() {
        return habboStats;
    }

    public void whisper(String message) {
        whisper(message, RoomChatMessageBubbles.NORMAL);
    }

    public void whisper(String message, RoomChatMessageBubbles bubble) {
        // Prints to standard output, whereas Arcturus sends a whisper packet to the user's client.
        System.out.println("[" + habboInfo.getUsername() + "] " + bubble + ": " + message);
    }

    public static class HabboStats {
        public final Map<String, Object> cache = new HashMap<>();
    }
}
