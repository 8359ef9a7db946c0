// Console host stand-in for a Minecraft server: runs FactionsBlue and feeds it console lines (see README).
package console;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.plugin.java.JavaPlugin;

public final class Host {
    public static final ConsoleCommandSender console = new Console();
    public static final Map<String, HostPlayer> players = new LinkedHashMap<>();
    public static final Map<String, PluginCommand> commands = new HashMap<>();
    public static final Map<String, String> permissionDefaults = new HashMap<>();
    public static HostWorld world;
    public static HostScheduler scheduler;
    public static HostPluginManager pluginManager;
    public static File dataFolder;
    /** The name of every player who has joined, by UUID, kept beside the plug-in folders as a server's user cache */
    public static final Properties names = new Properties();
    private static File namesFile;
    private static JavaPlugin plugin;

    private Host() {
    }

    public static void main(String[] args) throws Exception {
        start(new File(args.length > 0 ? args[0] : "target/plugins/FactionsBlue"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                run(line);
            } catch (Exception e) {
                e.printStackTrace(System.out);
            }
        }
        stop();
    }

    @SuppressWarnings("unchecked")
    public static JavaPlugin start(File folder) {
        world = new HostWorld("world", World.Environment.NORMAL);
        scheduler = new HostScheduler();
        pluginManager = new HostPluginManager();
        players.clear();
        commands.clear();
        permissionDefaults.clear();
        dataFolder = folder;
        folder.mkdirs();
        namesFile = new File(folder.getAbsoluteFile().getParentFile(), "usercache.properties");
        names.clear();
        if (namesFile.isFile()) {
            try (Reader in = Files.newBufferedReader(namesFile.toPath())) {
                names.load(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        InputStream yml = Host.class.getClassLoader().getResourceAsStream("plugin.yml");
        if (yml == null) {
            throw new IllegalStateException("plugin.yml is not on the classpath");
        }
        YamlConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(yml, StandardCharsets.UTF_8));
        try {
            plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load main class " + description.getString("main"), e);
        }
        ConfigurationSection section = description.getConfigurationSection("commands");
        for (String name : section == null ? new ArrayList<String>() : section.getKeys(false)) {
            PluginCommand command = new PluginCommand(name, plugin);
            Object aliases = section.get(name + ".aliases");
            command.setAliases(aliases instanceof List ? section.getStringList(name + ".aliases")
                    : aliases == null ? new ArrayList<String>() : Arrays.asList(aliases.toString()));
            commands.put(name.toLowerCase(), command);
            for (String alias : command.getAliases()) {
                commands.putIfAbsent(alias.toLowerCase(), command);
            }
        }
        Object permissions = description.get("permissions");
        if (permissions instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) permissions).entrySet()) {
                if (e.getValue() instanceof Map) {
                    permissionDefaults.put(e.getKey(), String.valueOf(((Map<String, Object>) e.getValue()).get("default")));
                }
            }
        }
        plugin.onEnable();
        return plugin;
    }

    public static void stop() {
        if (plugin != null) {
            plugin.onDisable();
            scheduler.cancelTasks(plugin);
            plugin = null;
        }
    }

    public static HostPlayer player(String name) {
        HostPlayer player = players.get(name.toLowerCase());
        if (player == null) {
            throw new IllegalArgumentException("unknown player: " + name);
        }
        return player;
    }

    public static OfflinePlayer offline(UUID uuid, String name) {
        return new OfflinePlayer() {
            public UUID getUniqueId() {
                return uuid;
            }

            public String getName() {
                return name;
            }

            public boolean isOnline() {
                return false;
            }

            public Player getPlayer() {
                return null;
            }
        };
    }

    public static String run(String line) {
        String result = execute(line.trim());
        if (!result.isEmpty()) {
            System.out.println(result);
        }
        return result;
    }

    private static String execute(String line) {
        if (line.isEmpty() || line.startsWith("#")) {
            return "";
        }
        String[] w = line.split(" +");
        switch (w[0] + "/" + w.length) {
            case "join/2":
                players.putIfAbsent(w[1].toLowerCase(), new HostPlayer(w[1], spawn()));
                names.setProperty(player(w[1]).getUniqueId().toString(), player(w[1]).getName());
                try (Writer out = Files.newBufferedWriter(namesFile.toPath())) {
                    names.store(out, null);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                return "";
            case "op/2":
                player(w[1]).setOp(true);
                return "";
            case "move/4": {
                HostPlayer p = player(w[1]);
                Location from = p.getLocation();
                PlayerMoveEvent event = new PlayerMoveEvent(p, from, at(w[2], "64", w[3], from));
                String outcome = fire(event);
                if (!event.isCancelled()) {
                    p.moveTo(event.getTo());
                }
                return outcome;
            }
            case "tp/4": {
                HostPlayer p = player(w[1]);
                boolean moved = p.teleport(at(w[2], "64", w[3], p.getLocation()), PlayerTeleportEvent.TeleportCause.COMMAND);
                return "PlayerTeleportEvent " + (moved ? "passed" : "cancelled");
            }
            case "place/5": {
                Block block = at(w[2], w[3], w[4], null).getBlock();
                BlockPlaceEvent event = new BlockPlaceEvent(block, player(w[1]));
                String outcome = fire(event);
                if (!event.isCancelled()) {
                    block.setType(Material.STONE);
                }
                return outcome;
            }
            case "break/5": {
                Block block = at(w[2], w[3], w[4], null).getBlock();
                BlockBreakEvent event = new BlockBreakEvent(block, player(w[1]));
                String outcome = fire(event);
                if (!event.isCancelled()) {
                    block.setType(Material.AIR);
                }
                return outcome;
            }
            case "hit/3":
                return fire(new EntityDamageByEntityEvent(player(w[1]), player(w[2]),
                        EntityDamageEvent.DamageCause.ENTITY_ATTACK, 1.0));
            case "die/2":
                return fire(new PlayerDeathEvent(player(w[1])));
            case "respawn/2": {
                HostPlayer p = player(w[1]);
                // The respawn point always starts as the fixed spawn, with the bed flag false; a
                // Bukkit server starts from the player's bed spawn when one is set.
                PlayerRespawnEvent event = new PlayerRespawnEvent(p, spawn(), false);
                pluginManager.callEvent(event);
                Location to = event.getRespawnLocation();
                p.moveTo(to);
                return p.getName() + " respawns at " + to.getBlockX() + " " + to.getBlockY() + " " + to.getBlockZ();
            }
            case "explode/3":
                return explode(at(w[1], "64", w[2], null));
            case "spawner/5": {
                Block block = at(w[1], w[2], w[3], null).getBlock();
                block.setType(Material.MOB_SPAWNER);
                ((CreatureSpawner) block.getState()).setCreatureTypeByName(w[4]);
                return "";
            }
            case "stop/1":
                stop();
                return "";
            case "tick/2":
                scheduler.tick(Integer.parseInt(w[1]));
                return "";
            default:
                break;
        }
        if (w.length >= 2 && players.containsKey(w[0].toLowerCase())) {
            String rest = line.substring(w[0].length()).trim();
            if (rest.startsWith("/")) {
                return command(player(w[0]), rest);
            }
            if (w[1].equals("say") && w.length >= 3) {
                return chat(player(w[0]), rest.substring(3).trim());
            }
        }
        return "unknown line: " + line;
    }

    private static String command(HostPlayer p, String text) {
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(p, text);
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            return "PlayerCommandPreprocessEvent cancelled";
        }
        String[] words = event.getMessage().substring(1).split(" ");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null || command.getExecutor() == null) {
            p.sendMessage("Unknown command. Type \"/help\" for help.");
        } else {
            // The executor runs with no permission check, and its boolean result is dropped.
            // Bukkit's PluginCommand tests the command's permission first and sends the usage text
            // from plugin.yml when onCommand returns false.
            command.getExecutor().onCommand(p, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
        return "";
    }

    private static String chat(HostPlayer p, String message) {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(true, p, message, new LinkedHashSet<Player>(players.values()));
        String outcome = fire(event);
        if (!event.isCancelled()) {
            for (Player recipient : event.getRecipients()) {
                // The format gets the player's name, where CraftBukkit passes the display name.
                recipient.sendMessage(String.format(event.getFormat(), p.getName(), event.getMessage()));
            }
        }
        return outcome;
    }

    private static String explode(Location at) {
        List<Block> blocks = new ArrayList<>();
        for (List<Integer> pos : world.types.keySet()) {
            double dx = pos.get(0) + 0.5 - at.getX();
            double dy = pos.get(1) + 0.5 - at.getY();
            double dz = pos.get(2) + 0.5 - at.getZ();
            // The blast takes stored blocks within a fixed radius of 3 of their centres, whatever
            // the yield, unlike a server's explosions, whose reach scales with power.
            if (dx * dx + dy * dy + dz * dz <= 9) {
                blocks.add(world.getBlockAt(pos.get(0), pos.get(1), pos.get(2)));
            }
        }
        EntityExplodeEvent event = new EntityExplodeEvent(new HostEntity(at, UUID.randomUUID()), at, blocks, 1.0f);
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            return "0 blocks destroyed";
        }
        for (Block block : event.blockList()) {
            block.setType(Material.AIR);
        }
        return event.blockList().size() + " blocks destroyed";
    }

    private static String fire(Event event) {
        pluginManager.callEvent(event);
        boolean cancelled = event instanceof Cancellable && ((Cancellable) event).isCancelled();
        return event.getEventName() + (cancelled ? " cancelled" : " passed");
    }

    private static Location spawn() {
        return new Location(world, 0.5, 64, 0.5);
    }

    private static Location at(String x, String y, String z, Location facing) {
        return new Location(world, Double.parseDouble(x), Double.parseDouble(y), Double.parseDouble(z),
                facing == null ? 0 : facing.getYaw(), facing == null ? 0 : facing.getPitch());
    }

    private static class Console implements ConsoleCommandSender {
        public void sendMessage(String message) {
            System.out.println("[Console] " + ChatColor.stripColor(message));
        }

        public boolean hasPermission(String name) {
            return true;
        }
    }
}
