// Stand-in for the Arcturus emulator.
package com.eu.habbo.habbohotel.users;

import com.eu.habbo.Emulator;
import com.eu.habbo.plugin.events.users.UserLoginEvent;

import java.util.HashMap;
import java.util.Map;

public class HabboManager {
    private static final Map<String, HabboInfo> registered = new HashMap<>();
    private static final Map<Integer, Habbo> online = new HashMap<>();

    public static HabboInfo getOfflineHabboInfo(String username) {
        // Finds only names registered in this stub, whereas Arcturus looks the user up in its
        // database.
        return registered.get(username);
    }

    public Habbo getHabbo(int id) {
        return online.get(id);
    }

    public static HabboInfo register(String username) {
        return registered.computeIfAbsent(username, name -> new HabboInfo(registered.size() + 1, name));
    }

    public static Habbo login(String username) throws Exception {
        HabboInfo habboInfo = register(username);
        Habbo habbo = online.get(habboInfo.getId());

        if (habbo == null) {
            habbo = new Habbo(habboInfo);
            online.put(habboInfo.getId(), habbo);
            Emulator.getPluginManager().fireEvent(new UserLoginEvent(habbo));
        }

        return habbo;
    }
}
