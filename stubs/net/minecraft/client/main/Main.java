// Stand-in for Minecraft 1.21.1 + NeoForge 21.1 (the game's launcher and the loader): net.minecraft.client.main.Main.
package net.minecraft.client.main;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.platform.InputConstants;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.net.JarURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.DeferredRegister;
import org.lwjgl.glfw.GLFW;

/**
 * The launcher: loads the mod as NeoForge does, starts the integrated server and the client, logs
 * in one operator player ("Dev") and then runs one player action per console line, printing what
 * the player receives. Options: {@code --tan} (Tough As Nails installed), {@code --gameDir <dir>}
 * (config and options; default {@code run}), {@code --world <dir>} (default: a new temporary
 * folder), {@code --seed <n>}. The mod is loaded once per JVM, in the first start's game folder.
 * Tests drive the same path through {@link #start} and {@link #execute}.
 */
public final class Main {
    public static final GameProfile PROFILE = new GameProfile(
            UUID.nameUUIDFromBytes("OfflinePlayer:Dev".getBytes(StandardCharsets.UTF_8)), "Dev");
    private static final String[] STUB_PACKAGES = {"net/minecraft/", "net/neoforged/", "com/mojang/", "toughasnails/"};
    private static final String VERBS = "/<command>, tick [n], tp x y z [yaw pitch], give <item> [count], hold <slot>,"
            + " sneak on|off, interact <name>, useblock x y z, drink, slay <entity id>, hurt <amount>, die, respawn,"
            + " travel <dimension>, break x y z, setblock x y z <state>, block x y z, entities, key <key>, click x y,"
            + " scroll dy, screen, relog, restart, quit";
    private static IEventBus modBus;
    private static String modInfo = "";
    private static Main current;
    private static final Map<String, Integer> NAMED_KEYS = Map.ofEntries(Map.entry("ESCAPE", GLFW.GLFW_KEY_ESCAPE),
            Map.entry("ENTER", GLFW.GLFW_KEY_ENTER), Map.entry("TAB", GLFW.GLFW_KEY_TAB), Map.entry("SPACE", GLFW.GLFW_KEY_SPACE),
            Map.entry("BACKSPACE", GLFW.GLFW_KEY_BACKSPACE), Map.entry("LEFT", GLFW.GLFW_KEY_LEFT),
            Map.entry("RIGHT", GLFW.GLFW_KEY_RIGHT), Map.entry("UP", GLFW.GLFW_KEY_UP), Map.entry("DOWN", GLFW.GLFW_KEY_DOWN),
            Map.entry("PAGE_UP", GLFW.GLFW_KEY_PAGE_UP), Map.entry("PAGE_DOWN", GLFW.GLFW_KEY_PAGE_DOWN),
            Map.entry("HOME", GLFW.GLFW_KEY_HOME), Map.entry("END", GLFW.GLFW_KEY_END));

    public final Path worldDir;
    public final long seed;
    public MinecraftServer server;
    public ServerPlayer player;
    private final StringBuilder out = new StringBuilder();
    private Object shownScreen;
    private int mouseX = -1, mouseY = -1;
    private boolean stopped;

    private Main(Path worldDir, long seed) {
        this.worldDir = worldDir;
        this.seed = seed;
        startServer();
        login(Level.OVERWORLD);
        BlockPos at = player.blockPosition();
        say(modInfo + "; Dev (operator) logged in at " + at.toShortString() + "; Tough As Nails "
                + (ModList.get().isLoaded("toughasnails") ? "installed" : "not installed") + ". World: " + worldDir);
        report();
    }

    /**
     * The game's launcher opens a window and runs the render loop until it closes; this one reads
     * one action per console line from standard input and stops at the end of input or after quit.
     */
    public static void main(String[] args) throws IOException {
        Main game = start(args);
        System.out.print(game.flush());
        System.out.println("Verbs: " + VERBS);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; !game.stopped && (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line.strip());
            System.out.print(game.execute(line));
            System.out.flush();
        }
        game.shutdown();
    }

    /** Loads the mod (once per JVM), then starts a fresh server and client with the player logged in. */
    public static Main start(String... args) {
        boolean tan = false;
        Path world = null, gameDir = Path.of("run");
        long seed = 20240917L;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--tan" -> tan = true;
                case "--gameDir" -> gameDir = Path.of(args[++i]);
                case "--world" -> world = Path.of(args[++i]);
                case "--seed" -> seed = Long.parseLong(args[++i]);
                default -> throw new IllegalArgumentException("unknown option " + args[i] + " (--tan, --gameDir <dir>, --world <dir>, --seed <n>)");
            }
        }
        if (current != null) current.shutdown();
        if (tan) ModList.get().add(new ModContainer("toughasnails", "stand-in"));
        else ModList.get().remove("toughasnails");
        try {
            if (modBus == null) Minecraft.getInstance().setGameDirectory(Files.createDirectories(gameDir).toFile());
            loadMods();
            if (world == null) world = Files.createTempDirectory("kingdomsofash-world");
            Files.createDirectories(world);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        current = new Main(world, seed);
        return current;
    }

    // ---- loading, as NeoForge does it ----

    private static void loadMods() throws IOException {
        if (modBus != null) return;
        IEventBus gameBus = NeoForge.EVENT_BUS; // made first: loading NeoForge also quiets the bus's logging
        modBus = BusBuilder.builder().build();
        ClassLoader loader = Main.class.getClassLoader();
        // NeoForge finds mods through its own locators and reads each mods.toml in full; here only
        // the first top-level version entry of each toml is read, and the mod id comes from the
        // @Mod annotation.
        List<URL> tomls = Collections.list(loader.getResources("META-INF/neoforge.mods.toml"));
        if (tomls.isEmpty()) throw new IllegalStateException("no META-INF/neoforge.mods.toml on the classpath");
        List<Class<?>> subscribers = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (URL toml : tomls) {
            String text;
            try (InputStream in = toml.openStream()) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Matcher m = Pattern.compile("(?m)^\\s*version\\s*=\\s*\"([^\"]*)\"").matcher(text);
            String version = m.find() ? m.group(1) : "0";
            for (Class<?> c : modClasses(toml, loader)) {
                Mod mod = c.getAnnotation(Mod.class);
                if (c.isAnnotationPresent(EventBusSubscriber.class)) subscribers.add(c);
                if (mod == null) continue;
                ModContainer container = new ModContainer(mod.value(), version);
                ModList.get().add(container);
                construct(c, container);
                ids.add(mod.value() + " " + container.getModInfo().getVersion());
            }
        }
        for (Class<?> c : subscribers) {
            EventBusSubscriber s = c.getAnnotation(EventBusSubscriber.class);
            // Subscribers are registered only for the client dist, as on a client; a subscriber
            // naming a mod that is not loaded is skipped.
            if (!List.of(s.value()).contains(Dist.CLIENT) || !(s.modid().isEmpty() || ModList.get().isLoaded(s.modid())))
                continue;
            (s.bus() == EventBusSubscriber.Bus.MOD ? modBus : gameBus).register(c);
        }
        Minecraft mc = Minecraft.getInstance();
        // FMLCommonSetupEvent, which NeoForge posts before client setup, is never posted here;
        // only these mod-bus events are posted, in this order.
        modBus.post(new RegisterPayloadHandlersEvent());
        DeferredRegister.registerAll();
        modBus.post(new RegisterKeyMappingsEvent(mc.options));
        modBus.post(new RegisterGuiLayersEvent(mc.gui.layers));
        modBus.post(new FMLClientSetupEvent()).runWork();
        modInfo = "Loaded " + String.join(", ", ids);
    }

    private static void construct(Class<?> c, ModContainer container) {
        try {
            // NeoForge also accepts @Mod constructors that take Dist or fewer of these arguments
            // in any order; here only the exact (IEventBus, ModContainer) constructor is found,
            // and any other shape fails.
            c.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot construct the @Mod class " + c.getName(), e);
        }
    }

    /** The classes that sit beside that mods.toml (a directory or a jar), stand-in packages left out. */
    private static List<Class<?>> modClasses(URL toml, ClassLoader loader) throws IOException {
        List<String> files = new ArrayList<>();
        if (toml.getProtocol().equals("jar")) {
            ((JarURLConnection) toml.openConnection()).getJarFile().stream().forEach(e -> files.add(e.getName()));
        } else {
            Path root = Path.of(URI.create(toml.toExternalForm())).getParent().getParent();
            try (Stream<Path> walk = Files.walk(root)) {
                walk.forEach(p -> files.add(root.relativize(p).toString().replace('\\', '/')));
            }
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String f : files) {
            if (!f.endsWith(".class") || f.endsWith("-info.class")
                    || Stream.of(STUB_PACKAGES).anyMatch(f::startsWith)) continue;
            try {
                classes.add(Class.forName(f.substring(0, f.length() - 6).replace('/', '.'), false, loader));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return classes;
    }

    // ---- server, player and client ----

    private void startServer() {
        server = new MinecraftServer(worldDir, seed);
        Minecraft.getInstance().setSingleplayerServer(server);
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
    }

    /** Logs the player in; the player list carries a returning player on from where it left. */
    private void login(ResourceKey<Level> dimension) {
        ServerPlayer p = new ServerPlayer(server, server.overworld(), PROFILE);
        p.permissionLevel = 4;
        // The client joins first, so the payloads sent at login reach it.
        Minecraft mc = Minecraft.getInstance();
        mc.setScreen(null);
        mc.level = new ClientLevel(dimension);
        mc.player = new LocalPlayer(mc.level, PROFILE);
        player = p;
        server.getPlayerList().placeNewPlayer(p);
        mc.player.moveTo(p.getX(), p.getY(), p.getZ(), p.getYRot(), p.getXRot());
    }

    /** Logs the player out and stops the server (once). */
    public void shutdown() {
        if (stopped) return;
        stopped = true;
        report();
        server.stop();
    }

    // ---- the console ----

    /** Runs one console line and returns everything printed since the last call. */
    public String execute(String line) {
        line = line.strip();
        if (stopped) say("the launcher has quit");
        else if (!line.isEmpty()) {
            try {
                run(line);
            } catch (IllegalArgumentException e) {
                say("error: " + e.getMessage());
            } catch (IndexOutOfBoundsException e) {
                say("error: missing argument (" + line + ")");
            } catch (RuntimeException e) {
                say("error: " + e);
                e.printStackTrace();
            }
            report();
        }
        return flush();
    }

    /** Everything printed since the last call. */
    public String flush() {
        String text = out.toString();
        out.setLength(0);
        return text;
    }

    private void run(String line) {
        Minecraft mc = Minecraft.getInstance();
        if (line.startsWith("/")) {
            server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line);
            return;
        }
        String[] a = line.split("\\s+");
        String rest = line.substring(a[0].length()).strip();
        ServerLevel level = player.serverLevel();
        switch (a[0]) {
            case "tick" -> {
                // The game runs the integrated server on its own thread at 20 ticks a second
                // beside the client; here each tick runs the server and then the client in turn,
                // only when asked, and reports after each one.
                for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) {
                    server.tickServer();
                    mc.tick();
                    report();
                }
            }
            case "tp" -> {
                player.teleportTo(level, num(a, 1), num(a, 2), num(a, 3),
                        a.length > 4 ? (float) num(a, 4) : player.getYRot(), a.length > 5 ? (float) num(a, 5) : player.getXRot());
                say("at " + player.blockPosition().toShortString());
            }
            case "give" -> {
                ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(a[1])),
                        a.length > 2 ? Integer.parseInt(a[2]) : 1);
                String what = stack.toString();
                say(player.getInventory().add(stack) ? "gave " + what : "inventory full");
            }
            case "hold" -> {
                int slot = Integer.parseInt(a[1]);
                if (slot < 0 || slot > 8) throw new IllegalArgumentException("hotbar slot 0..8");
                player.getInventory().selected = slot;
                say("holding " + player.getMainHandItem());
            }
            case "sneak" -> {
                player.setShiftKeyDown(a[1].equals("on"));
                say(player.isShiftKeyDown() ? "sneaking" : "not sneaking");
            }
            case "interact" -> interact(level, rest);
            case "useblock" -> {
                BlockPos pos = pos(a, 1);
                boolean handled = NeoForge.EVENT_BUS.post(
                        new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos)).isCanceled();
                say("used " + level.getBlockState(pos) + (handled ? "" : " (nothing happened)"));
            }
            case "drink" -> drink();
            case "slay" -> slay(level, a[1]);
            case "hurt" -> {
                player.hurt(player.damageSources().generic(), (float) num(a, 1));
                say("health " + player.getHealth());
            }
            case "die" -> {
                player.kill();
                say(player.isAlive() ? "still alive, health " + player.getHealth() : "you died");
            }
            case "respawn" -> {
                if (player.isAlive()) throw new IllegalArgumentException("respawn: you are alive");
                report();
                player = server.getPlayerList().respawn(player);
                say("respawned in " + player.level().dimension().location() + " at " + player.blockPosition().toShortString());
            }
            case "travel" -> travel(rest);
            case "break" -> {
                BlockPos pos = pos(a, 1);
                BlockState state = level.getBlockState(pos);
                if (NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, player)).isCanceled()) {
                    say("cannot break " + state);
                } else {
                    level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
                    say("broke " + state);
                }
            }
            case "setblock" -> {
                BlockPos pos = pos(a, 1);
                level.setBlock(pos, BlockState.parse(a[4]), 3);
                say(pos.toShortString() + " = " + level.getBlockState(pos));
            }
            case "block" -> say(pos(a, 1).toShortString() + " = " + level.getBlockState(pos(a, 1)));
            case "entities" -> entities(level);
            case "key" -> {
                int code = keyCode(a[1]);
                frame(mc);
                if (mc.screen != null) mc.screen.keyPressed(code, 0, 0);
                else {
                    // With no screen open, the press goes to the key mappings and takes effect on
                    // the client tick that follows, not at once.
                    KeyMapping.click(InputConstants.getKey(code, -1));
                    mc.tick(); // the client handles the press on its next tick
                }
            }
            case "click" -> {
                if (mc.screen == null) throw new IllegalArgumentException("click: no screen is open");
                frame(mc);
                mouseX = (int) num(a, 1);
                mouseY = (int) num(a, 2);
                mc.screen.mouseClicked(num(a, 1), num(a, 2), 0);
            }
            case "scroll" -> {
                if (mc.screen == null) throw new IllegalArgumentException("scroll: no screen is open");
                frame(mc);
                mc.screen.mouseScrolled(mc.screen.width / 2.0, mc.screen.height / 2.0, 0, num(a, 1));
            }
            case "screen" -> {
                say("== " + (mc.screen == null ? "HUD" : mc.screen.getClass().getSimpleName()) + " ==");
                frame(mc).lines().forEach(this::say);
            }
            case "relog" -> {
                report();
                server.getPlayerList().remove(player);
                login(level.dimension());
                say("relogged");
            }
            case "restart" -> {
                report();
                server.stop();
                startServer();
                login(level.dimension());
                say("server restarted");
            }
            case "quit" -> {
                shutdown();
                say("bye");
            }
            default -> throw new IllegalArgumentException("unknown verb " + a[0] + "; verbs: " + VERBS);
        }
    }

    /** Renders the open screen (or the HUD) as a frame would; returns what it drew. */
    private GuiGraphics frame(Minecraft mc) {
        GuiGraphics g = new GuiGraphics(mc);
        if (mc.screen != null) mc.screen.render(g, mouseX, mouseY, 0);
        else mc.gui.layers.render(g, DeltaTracker.ONE);
        return g;
    }

    private void interact(ServerLevel level, String name) {
        Entity target = null;
        for (Entity e : level.getAllEntities()) {
            if (e != player && e.hasCustomName() && e.getCustomName().getString().equals(name)
                    && (target == null || player.distanceToSqr(e) < player.distanceToSqr(target))) target = e;
        }
        if (target == null) throw new IllegalArgumentException("interact: no entity named \"" + name + "\" in this dimension");
        say("-> " + name + " (" + BuiltInRegistries.ENTITY_TYPE.getKey(target.getType()) + ", "
                + String.format(Locale.ROOT, "%.1f", Math.sqrt(player.distanceToSqr(target))) + " blocks away)");
        NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, target));
    }

    /** Finishes using the held item: one is used up; a water bottle or milk leaves its bottle or bucket. */
    private void drink() {
        Inventory inv = player.getInventory();
        ItemStack held = player.getMainHandItem();
        if (held.isEmpty()) throw new IllegalArgumentException("drink: nothing in hand");
        ItemStack rest = held.copy();
        rest.shrink(1);
        Item container = held.is(Items.POTION) ? item("glass_bottle") : held.is(Items.MILK_BUCKET) ? item("bucket") : null;
        ItemStack result = container != null && rest.isEmpty() ? new ItemStack(container) : rest;
        var event = NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(player, held.copy(), 0, result));
        inv.setItem(inv.selected, event.getResultStack());
        if (container != null && !rest.isEmpty()) inv.add(new ItemStack(container));
        say("used " + held + "; holding " + player.getMainHandItem());
    }

    private void slay(ServerLevel level, String id) {
        Entity e = BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(id)).create(level);
        if (!(e instanceof LivingEntity mob)) throw new IllegalArgumentException("slay: " + id + " is not a living entity");
        mob.moveTo(player.getX() + 2, player.getY(), player.getZ(), 0, 0);
        if (!level.addFreshEntity(mob)) {
            say(id + " did not spawn");
            return;
        }
        for (int i = 0; i < 20 && mob.isAlive(); i++) mob.hurt(player.damageSources().playerAttack(player), 1000);
        say(mob.isAlive() ? id + " survived" : "slew " + id);
    }

    private void travel(String name) {
        String path = name.equals("nether") ? "the_nether" : name.equals("end") ? "the_end" : name;
        ResourceKey<Level> key = ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse(path));
        ServerLevel to = server.getLevel(key);
        if (to == null) throw new IllegalArgumentException("travel: no dimension " + name);
        // teleportTo posts EntityTravelToDimensionEvent and stays put when it is cancelled.
        BlockPos spawn = to.getSharedSpawnPos();
        player.teleportTo(to, spawn.getX() + .5, spawn.getY(), spawn.getZ() + .5, player.getYRot(), player.getXRot());
        if (player.level() != to) {
            say("travel to " + key.location() + " was cancelled");
            return;
        }
        say("now in " + player.level().dimension().location() + " at " + player.blockPosition().toShortString());
    }

    private void entities(ServerLevel level) {
        List<Entity> near = new ArrayList<>(level.getEntities(player, new AABB(player.position(), player.position()).inflate(32),
                e -> player.distanceToSqr(e) <= 32 * 32));
        near.sort(Comparator.comparingDouble(player::distanceToSqr));
        for (Entity e : near) {
            say(BuiltInRegistries.ENTITY_TYPE.getKey(e.getType())
                    + (e.hasCustomName() ? " \"" + e.getCustomName().getString() + "\"" : "")
                    + String.format(Locale.ROOT, " at %.1f, %.1f, %.1f", e.getX(), e.getY(), e.getZ())
                    + (e instanceof LivingEntity l ? " health " + l.getHealth() : ""));
        }
        say(near.size() + " entities within 32 blocks");
    }

    /** Prints the messages the player received and the screen when it changed. */
    private void report() {
        ServerPlayer now = server.getPlayerList().getPlayer(PROFILE.getId());
        if (now != null) player = now;
        drain(player.messages);
        Minecraft mc = Minecraft.getInstance();
        if (mc.player != null) drain(mc.player.messages);
        if (mc.screen != shownScreen) {
            shownScreen = mc.screen;
            say("[screen] " + (mc.screen == null ? "none" : mc.screen.getClass().getSimpleName()));
        }
    }

    private void drain(List<Player.Message> messages) {
        for (Player.Message m : messages) say((m.overlay() ? "[action bar] " : "[chat] ") + m.text().getString());
        messages.clear();
    }

    private void say(String text) { out.append(text).append('\n'); }

    private static double num(String[] a, int i) { return Double.parseDouble(a[i]); }

    private static BlockPos pos(String[] a, int i) {
        return BlockPos.containing(num(a, i), num(a, i + 1), num(a, i + 2));
    }

    private static Item item(String path) { return BuiltInRegistries.ITEM.get(ResourceLocation.withDefaultNamespace(path)); }

    /**
     * A GLFW key code, or a key name: a letter or digit, F1..F25, or one of NAMED_KEYS. GLFW's
     * constants are compile-time constants, so the GLFW class (and its native library) is never loaded.
     */
    private static int keyCode(String key) {
        String k = key.toUpperCase(Locale.ROOT);
        if (k.matches("[A-Z0-9]")) return k.charAt(0);
        if (k.matches("-?\\d+")) return Integer.parseInt(k);
        if (k.matches("F([1-9]|1\\d|2[0-5])")) return GLFW.GLFW_KEY_F1 + Integer.parseInt(k.substring(1)) - 1;
        Integer code = NAMED_KEYS.get(k);
        if (code == null) throw new IllegalArgumentException("key: no GLFW key " + key);
        return code;
    }
}
