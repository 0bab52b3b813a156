// Stand-in for the Arcturus emulator.
package com.eu.habbo.habbohotel.users;

public class HabboInfo {
    private final int id;
    private final String username;

    public HabboInfo(int id, String username) {
        this.id = id;
        this.username = username;
    }

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }
}
