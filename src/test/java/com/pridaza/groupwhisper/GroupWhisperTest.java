/*
 * Runs the stub emulator's main in-process with scripted console lines and usernames to register,
 * and captures standard output. The tests check the plugin's log lines, its database preparation,
 * and the add, delete and group-whisper commands. Each input line is a username, optionally
 * followed by a command text, and each output line reads "[user] BUBBLE: text". Users and their
 * caches live in static maps, so they carry over between runs in the same JVM.
 */
package com.pridaza.groupwhisper;

import com.eu.habbo.Emulator;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.Statement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GroupWhisperTest {
    /**
     * Swaps in the given input and a capturing output, then calls the class's static main
     * reflectively. System.out is restored even when main throws.
     */
    private static String run(Class<?> main, String input, String... args) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(input.getBytes()));
        System.setOut(new PrintStream(output, true));

        try {
            // The cast to Object passes args as the single String[] argument instead of spreading
            // it as varargs.
            main.getMethod("main", String[].class).invoke(null, (Object) args);
        } finally {
            System.setOut(out);
        }

        return output.toString();
    }

    @Test
    public void loadAndUnloadLogTheirLines() throws Exception {
        String output = run(Emulator.class, "").trim();

        assertTrue(output.startsWith("[GroupWhisper] Started"));
        assertTrue(output.endsWith("[GroupWhisper] Stopped Group Whisper Command Plugin!"));
    }

    @Test
    public void prepareWidensTextsAndAddsPermissions() throws Exception {
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection(); Statement statement = connection.createStatement()) {
            // Dropping both tables makes main recreate them in their narrow form, so the checks
            // below show that the plugin altered them.
            statement.execute("DROP TABLE IF EXISTS permissions, emulator_texts");

            assertTrue(run(Emulator.class, "").contains("Permissions reloaded"));

            // executeQuery throws if any of the three columns is missing, and that fails the test.
            statement.executeQuery("SELECT cmd_addwhisper, cmd_delwhisper, cmd_groupwhisper FROM permissions");
            assertTrue(statement.executeQuery("SHOW FULL COLUMNS FROM emulator_texts WHERE Type = 'varchar(4096)' AND Collation LIKE 'utf8%'").next());
        }
    }

    @Test
    public void loginGivesEachUserAnEmptyGroup() throws Exception {
        // erin is added to dave's group but gets an alert on her own group-whisper, which shows
        // that groups are per user and not shared.
        assertTrue(run(Emulator.class, "dave :addwhisper erin\nerin :groupwhisper hi\n").contains("[erin] ALERT: Please add"));
    }

    @Test
    public void addWhisperAddsRegisteredUsersOnly() throws Exception {
        // gus is registered through args but is not online, and the add still succeeds. zed is
        // never registered, so it is reported as not found. The extra argument on the third line
        // draws the "Please fill in" alert.
        assertTrue(run(Emulator.class, "fay :addwhisper gus\nfay :addwhisper zed\nfay :addwhisper gus fay\n", "gus").contains("NORMAL: Succesfully added gus to your groupwhisper\n[fay] ALERT: zed is offline or cannot be found\n[fay] ALERT: Please fill in"));
    }

    @Test
    public void delWhisperRemovesFromTheGroup() throws Exception {
        assertTrue(run(Emulator.class, "hal :addwhisper ivy\nhal :delwhisper ivy\nhal :groupwhisper hi\n", "ivy").contains("NORMAL: Succesfully removed ivy from your groupwhisper\n[hal] ALERT: Please add"));
    }

    @Test
    public void groupWhisperReachesOnlineMembersAndTheSender() throws Exception {
        // lou is registered but never logs in, so lou can be added yet receives nothing. kim logs
        // in through the line "kim hi", which has no command.
        String output = run(Emulator.class, "jay :groupwhisper hi\nkim hi\njay :addwhisper kim\njay :addwhisper lou\njay :groupwhisper hello all\n", "lou");

        assertTrue(output.contains("[jay] ALERT: Please add"));
        // kim's line comes before jay's because members are whispered before the sender's own
        // echo.
        assertTrue(output.contains("[kim] NORMAL: jay: hello all\n[jay] NORMAL: jay: hello all\n"));
        assertFalse(output.contains("[lou]"));
    }

    @Test
    public void mainSaysNotToRunSeparately() throws Exception {
        assertEquals("Don't run this seperately", run(GroupWhisper.class, "").trim());
    }
}
