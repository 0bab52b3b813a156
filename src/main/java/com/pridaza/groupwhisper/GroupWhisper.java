/*
 * Sets up three whisper-group chat commands and gives each user an empty group list at login.
 * Setup widens the texts column, registers default texts and permission columns, reloads
 * permissions if a column was added, then registers the commands. It runs at once if the emulator
 * is already ready, otherwise from the emulator-loaded event. The login handler stores a fresh
 * list of user ids in the user's stats cache under GROUP_WHISPER_KEY, which the commands then read
 * and change in place.
 */
package com.pridaza.groupwhisper;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.commands.CommandHandler;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.plugin.EventHandler;
import com.eu.habbo.plugin.EventListener;
import com.eu.habbo.plugin.HabboPlugin;
import com.eu.habbo.plugin.events.emulator.EmulatorLoadedEvent;
import com.eu.habbo.plugin.events.users.UserLoginEvent;
import com.pridaza.groupwhisper.commands.AddWhisperCommand;
import com.pridaza.groupwhisper.commands.DelWhisperCommand;
import com.pridaza.groupwhisper.commands.GroupWhisperCommand;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GroupWhisper extends HabboPlugin implements EventListener {

    private static final Logger LOGGER = LoggerFactory.getLogger(GroupWhisper.class);
    /**
     * Set in onEnable; the static onEmulatorLoaded handler calls checkDatabase through it, so it
     * must be set before that event fires.
     */
    public static GroupWhisper INSTANCE = null;

    /**
     * Cache key for the per-user list of group member ids; the login handler and every command
     * must use this same key.
     */
    public static String GROUP_WHISPER_KEY = "group.whisper.key";

    /**
     * Called when the Plugin is loaded
     */
    @Override
    public void onEnable() {
        // Assigned before registerEvents so the static event handlers never see a null INSTANCE.
        GroupWhisper.INSTANCE = this;

        Emulator.getPluginManager().registerEvents(this, this);

        // When the emulator has already finished loading, setup runs here; otherwise
        // onEmulatorLoaded runs it once the load event arrives.
        if(Emulator.isReady)
            checkDatabase();

        Emulator.getLogging().logStart("[GroupWhisper] Started Group Whisper Command Plugin!");
    }

    @Override public void onDisable() {
        Emulator.getLogging().logShutdownLine("[GroupWhisper] Stopped Group Whisper Command Plugin!");
    }

    @EventHandler
    public static void onEmulatorLoaded(EmulatorLoadedEvent event) {
        INSTANCE.checkDatabase();
    }

    @Override
    public boolean hasPermission(Habbo habbo, String s) {
        // Returns false for every user and permission string.
        return false;
    }

    private void checkDatabase() {
        // Becomes true once any permission column is created, which triggers a permissions reload
        // below.
        boolean reload = false;

        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection()) {
            try (Statement statement = connection.createStatement()) {
                // Widens emulator_texts.value to 4096 characters; any SQLException is ignored so
                // the text and command setup below still runs.
                statement.execute("ALTER TABLE  `emulator_texts` CHANGE  `value`  `value` VARCHAR( 4096 ) NOT NULL");
            }
        } catch (SQLException e) {}

        Emulator.getTexts().register("commands.description.cmd_addwhisper", ":addwhisper <username>");
        Emulator.getTexts().register("group.cmd_addwhisper.keys", "addwhisper");
        Emulator.getTexts().register("group.cmd_addwhisper.success", "Succesfully added %user% to your groupwhisper");
        Emulator.getTexts().register("group.cmd_addwhisper.not_found", "%user% is offline or cannot be found");
        Emulator.getTexts().register("group.cmd_addwhisper.parameters", "Please fill in the right parameters");

        Emulator.getTexts().register("commands.description.cmd_delwhisper", ":delwhisper <username>");
        Emulator.getTexts().register("group.cmd_delwhisper.keys", "delwhisper");
        Emulator.getTexts().register("group.cmd_delwhisper.success", "Succesfully removed %user% from your groupwhisper");
        Emulator.getTexts().register("group.cmd_delwhisper.not_found", "%user% is offline or cannot be found");
        Emulator.getTexts().register("group.cmd_delwhisper.parameters", "Please fill in the right parameters");
        
        Emulator.getTexts().register("commands.description.cmd_groupwhisper", ":groupwhisper <text>");
        Emulator.getTexts().register("group.cmd_groupwhisper.keys", "groupwhisper");
        Emulator.getTexts().register("group.cmd_groupwhisper.empty", "Please add people to your groupwhisper with :addwhisper <username> first");
        
        // The current reload value is passed as the default, so once one call returns true, later
        // calls that throw still return true.
        reload = registerPermission("cmd_addwhisper", "'0', '1'", "1", reload);
        reload = registerPermission("cmd_delwhisper", "'0', '1'", "1", reload);
        reload = registerPermission("cmd_groupwhisper", "'0', '1'", "1", reload);

        if (reload) {
            Emulator.getGameEnvironment().getPermissionsManager().reload();
        }

        // Keys are split on ";", so a text like "addwhisper;aw" yields two command aliases; the
        // default "addwhisper" yields one.
        CommandHandler.addCommand(new AddWhisperCommand("cmd_addwhisper", Emulator.getTexts().getValue("group.cmd_addwhisper.keys").split(";")));
        CommandHandler.addCommand(new DelWhisperCommand("cmd_delwhisper", Emulator.getTexts().getValue("group.cmd_delwhisper.keys").split(";")));
        
        CommandHandler.addCommand(new GroupWhisperCommand("cmd_groupwhisper", Emulator.getTexts().getValue("group.cmd_groupwhisper.keys").split(";")));
    }

    /**
     * Adds an ENUM column named key to the permissions table and returns true on success, or def
     * if the statement throws. For example, ("cmd_addwhisper", "'0', '1'", "1") builds ENUM('0',
     * '1') NOT NULL DEFAULT '1'.
     */
    private boolean registerPermission(String key, String updateFields, String insertValue, boolean def) {
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection()) {
            try (PreparedStatement statement = connection.prepareStatement("ALTER TABLE  `permissions` ADD  `" + key + "` ENUM(  " + updateFields + " ) NOT NULL DEFAULT  '" + insertValue + "'")) {
                statement.execute();
                return true;
            }
        } catch (SQLException e) {
        }

        return def;
    }

    @EventHandler
    public static void onUserLoginEvent(UserLoginEvent event) {
        if (event.habbo == null)
            return;

        // Each login stores a new empty list, replacing any earlier one, so a user's group starts
        // empty every session.
        List<Integer> groupHabbos = new ArrayList<>();
        event.habbo.getHabboStats().cache.put(GroupWhisper.GROUP_WHISPER_KEY, groupHabbos);
    }

    public static void main(String[] args) {
        System.out.println("Don't run this seperately");
    }
}
