// Stand-in for the Arcturus emulator, with an example host in main.
package com.eu.habbo;

import com.eu.habbo.habbohotel.commands.CommandHandler;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.users.HabboManager;
import com.eu.habbo.plugin.EventHandler;
import com.eu.habbo.plugin.EventListener;
import com.eu.habbo.plugin.HabboPlugin;
import com.eu.habbo.plugin.events.emulator.EmulatorLoadedEvent;
import org.mariadb.jdbc.MariaDbDataSource;

import javax.sql.DataSource;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

public class Emulator {
    public static boolean isReady;

    public static PluginManager getPluginManager() {
        return new PluginManager();
    }

    public static Logging getLogging() {
        return new Logging();
    }

    public static Database getDatabase() {
        return new Database();
    }

    public static TextsManager getTexts() {
        return new TextsManager();
    }

    public static GameEnvironment getGameEnvironment() {
        return new GameEnvironment();
    }

    public static void main(String[] args) throws Exception {
        try (Connection connection = getDatabase().getDataSource().getConnection(); Statement statement = connection.createStatement()) {
            statement.execute("CREATE TABLE IF NOT EXISTS emulator_texts (`key` VARCHAR(64) PRIMARY KEY, value VARCHAR(512) NOT NULL)");
            statement.execute("CREATE TABLE IF NOT EXISTS permissions (id INT PRIMARY KEY, rank_name VARCHAR(25))");
        }

        String main = new Scanner(Emulator.class.getResourceAsStream("/plugin.json")).useDelimiter("\\A").next().split("\"main\"\\s*:\\s*\"")[1].split("\"")[0];
        HabboPlugin plugin = (HabboPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        isReady = true;
        getPluginManager().fireEvent(new EmulatorLoadedEvent());

        for (String username : args)
            HabboManager.register(username);

        Scanner input = new Scanner(System.in);
        while (input.hasNextLine()) {
            String[] parts = input.nextLine().split(" ", 2);
            GameClient gameClient = new GameClient(HabboManager.login(parts[0]));

            if (parts.length == 2 && parts[1].startsWith(":"))
                CommandHandler.handleCommand(gameClient, parts[1]);
        }

        plugin.onDisable();
    }

    public static class Logging {
        public void logStart(String line) {
            System.out.println(line);
        }

        public void logShutdownLine(String line) {
            System.out.println(line);
        }
    }

    public static class TextsManager {
        private static final Map<String, String> values = new HashMap<>();

        public void register(String key, String value) {
            // Keeps the default only in memory. Arcturus's register also inserts a missing key
            // into the emulator_texts table.
            values.putIfAbsent(key, value);
        }

        public String getValue(String key) {
            return values.get(key);
        }
    }

    public static class Database {
        /**
         * Builds a new MariaDB data source for a fixed local test database on each call, whereas
         * Arcturus hands out one pool configured from its settings.
         */
        public DataSource getDataSource() throws SQLException {
            return new MariaDbDataSource("jdbc:mariadb://localhost/test?user=root");
        }
    }

    public static class GameEnvironment {
        public PermissionsManager getPermissionsManager() {
            return new PermissionsManager();
        }

        public HabboManager getHabboManager() {
            return new HabboManager();
        }
    }

    public static class PermissionsManager {
        /**
         * Only prints a line that the tests look for. The emulator's reload reads rank permissions
         * from the database instead.
         */
        public void reload() {
            System.out.println("Permissions reloaded");
        }
    }

    public static class PluginManager {
        private static final Set<Method> handlers = new LinkedHashSet<>();

        public void registerEvents(HabboPlugin plugin, EventListener listener) {
            for (Method method : listener.getClass().getMethods())
                if (method.isAnnotationPresent(EventHandler.class))
                    handlers.add(method);
        }

        public void fireEvent(Object event) throws Exception {
            for (Method method : handlers)
                if (method.getParameterTypes()[0].isInstance(event))
                    method.invoke(null, event);
        }
    }
}
