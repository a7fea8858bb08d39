// The example: does the host's part (Minecraft with Fabric Loader, here the stand-ins in stubs/) and no
// more. It starts the mod from fabric.mod.json, registers one sample book and its GuidebookItem as a
// mod using the API would, sets up a few vanilla items, blocks, entity types, tags and recipes, loads
// a pack folder, and then plays a client and a server player from actions read one a line.
package example;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.aldeno.domixsguidebook.api.GuidebookAPI;
import net.aldeno.domixsguidebook.api.GuidebookDefinition;
import net.aldeno.domixsguidebook.item.guide.GuidebookItem;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.PackResourceManager;
import net.minecraft.class_1109;
import net.minecraft.class_1113;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1863;
import net.minecraft.class_1867;
import net.minecraft.class_1869;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2371;
import net.minecraft.class_2378;
import net.minecraft.class_2477;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3264;
import net.minecraft.class_332;
import net.minecraft.class_3859;
import net.minecraft.class_3861;
import net.minecraft.class_3862;
import net.minecraft.class_3920;
import net.minecraft.class_437;
import net.minecraft.class_638;
import net.minecraft.class_6862;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import org.lwjgl.glfw.GLFW;

/**
 * Each host owns its own client, two worlds, recipe manager and players. The mod start and
 * guideItem are static, so building many hosts starts the mod only once.
 */
public final class ExampleHost {
    public static final class_2960 BOOK_ID = id("example:sample_guide");
    public static final Path SAMPLE_PACK = Path.of("example", "pack");
    /**
     * Null until the end of startMod, so a non-null value marks the mod as started. Both players'
     * main hands get stacks of this item.
     */
    private static GuidebookItem guideItem;

    public final class_310 client = new class_310(480, 270);
    /**
     * The client and server worlds are both built with this one recipe manager, so every recipe
     * added in addRecipes is visible to both sides.
     */
    public final class_1863 recipes = new class_1863();
    public final class_638 clientWorld = new class_638(recipes);
    public final class_1937 serverWorld = new class_1937(false, recipes);
    public final class_746 clientPlayer = new class_746(clientWorld);
    /**
     * The server player is built holding the client player, the only link shown between the two
     * sides. The tests read the client's book after a server-side use to see an unlock arrive
     * there.
     */
    public final class_3222 serverPlayer = new class_3222(serverWorld, clientPlayer);
    /**
     * Set and cleared together by target(). use_on checks only clientTarget before using both.
     */
    private class_1309 clientTarget;
    private class_1309 serverTarget;
    private int mouseX;
    private int mouseY;

    /** A client and a server player, each with the sample book in the main hand. */
    public ExampleHost() {
        // startMod has to come first: guideItem is null until it runs, and addRecipes looks up
        // items that addVanillaContent registers inside it.
        startMod();
        addRecipes();
        client.field_1687 = clientWorld;
        client.field_1724 = clientPlayer;
        clientPlayer.setStackInHand(class_1268.field_5808, new class_1799(guideItem));
        serverPlayer.setStackInHand(class_1268.field_5808, new class_1799(guideItem));
    }

    public static void main(String[] args) throws IOException {
        ExampleHost host = new ExampleHost();
        // The argument replaces the sample folder for this first reload only; a later 'reload'
        // action with no folder goes back to SAMPLE_PACK.
        Path pack = args.length > 0 ? Path.of(args[0]) : SAMPLE_PACK;
        System.out.print(host.reload(pack));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            // Trimming first means ' quit ' also stops. 'quit now' is passed to run instead, where
            // it falls to the help text.
            if (line.trim().equals("quit")) break;
            System.out.println("> " + line.trim());
            System.out.print(host.run(line.trim()));
        }
    }

    /** What the game does at start: the vanilla content, then the entrypoints, then the mods' books. */
    public static synchronized void startMod() {
        // Guards repeated calls from each new host. Without it the book would be registered twice,
        // which GuidebookAPI rejects with IllegalStateException (see the registration test).
        // synchronized keeps two threads from both passing the check.
        if (guideItem != null) return;
        addVanillaContent();
        JsonObject entrypoints;
        try (InputStream json = ExampleHost.class.getResourceAsStream("/fabric.mod.json")) {
            entrypoints = JsonParser.parseReader(new InputStreamReader(json, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("entrypoints");
            class_2477.getInstance().load(ExampleHost.class.getResourceAsStream("/assets/domixs-guidebook/lang/en_us.json"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Every main entrypoint runs before any client one, each list in its listed order. A class
        // that does not implement the expected interface fails the cast with ClassCastException.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) ((ModInitializer) newInstance(name.getAsString())).onInitialize();
        for (JsonElement name : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) newInstance(name.getAsString())).onInitializeClient();
        // A mod using the API registers its book and an item that opens it.
        GuidebookAPI.registerBook(new GuidebookDefinition(BOOK_ID, "guides/sample"));
        guideItem = class_2378.method_10230(class_7923.field_41178, BOOK_ID, new GuidebookItem(BOOK_ID, new class_1792.class_1793()));
    }

    /**
     * Needs a no-argument constructor that can be reached by reflection. Any reflective failure,
     * including an exception thrown by the constructor itself, comes back as an
     * IllegalStateException naming the class. The datagen test starts its entrypoint through here
     * as well.
     */
    public static Object newInstance(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot start entrypoint " + className, e);
        }
    }

    /**
     * Registers 15 items, 6 blocks and 3 entity types by bare name through id(). oak_planks,
     * birch_planks, oak_log and crafting_table exist as both item and block, while stone exists
     * only as a block.
     */
    private static void addVanillaContent() {
        for (String name : List.of("apple", "stick", "oak_planks", "birch_planks", "oak_log", "crafting_table", "wooden_pickaxe",
                "raw_iron", "iron_ingot", "beef", "cooked_beef", "paper", "leather", "book", "compass")) {
            class_2378.method_10230(class_7923.field_41178, id(name), new class_1792(new class_1792.class_1793()));
        }
        for (String name : List.of("air", "oak_planks", "birch_planks", "oak_log", "crafting_table", "stone")) {
            class_2378.method_10230(class_7923.field_41175, id(name), new class_2248());
        }
        for (String name : List.of("pig", "cow", "zombie")) class_2378.method_10230(class_7923.field_41177, id(name), new class_1299<>());
        // The planks tag lists both planks items. The recipes build their planks ingredient from
        // the same two items directly, not from this tag.
        class_7923.field_41178.bindTag(class_6862.method_40092(class_7924.field_41197, id("planks")), List.of(item("oak_planks"), item("birch_planks")));
        // A block-only tag: the stone block has no item form, so only the log shows.
        class_7923.field_41175.bindTag(class_6862.method_40092(class_7924.field_41254, id("logs")),
                List.of(class_7923.field_41175.method_10223(id("stone")), class_7923.field_41175.method_10223(id("oak_log"))));
    }

    private void addRecipes() {
        class_1856 planks = class_1856.ofItems(item("oak_planks"), item("birch_planks"));
        class_1856 stick = class_1856.ofItems(item("stick"));
        class_1856 none = class_1856.EMPTY;
        // The first two arguments multiply to the number of entries: 2 x 2 = 4 here, 1 x 2 = 2 for
        // stick and 3 x 3 = 9 for the pickaxe.
        recipes.add(id("crafting_table"), new class_1869(2, 2, class_2371.of(planks, planks, planks, planks), stack("crafting_table")));
        recipes.add(id("stick"), new class_1869(1, 2, class_2371.of(planks, planks), stack("stick")));
        // EMPTY fills slots that hold nothing, so the nine entries are three planks, two sticks
        // and four EMPTY.
        recipes.add(id("wooden_pickaxe"), new class_1869(3, 3, class_2371.of(planks, planks, planks, none, stick, none, none, stick, none), stack("wooden_pickaxe")));
        class_1856 paper = class_1856.ofItems(item("paper"));
        recipes.add(id("book"), new class_1867(class_2371.of(paper, paper, paper, class_1856.ofItems(item("leather"))), stack("book")));
        class_1856 rawIron = class_1856.ofItems(item("raw_iron"));
        class_1856 beef = class_1856.ofItems(item("beef"));
        recipes.add(id("iron_ingot_from_smelting_raw_iron"), new class_3861(rawIron, stack("iron_ingot"), 200));
        recipes.add(id("iron_ingot_from_blasting_raw_iron"), new class_3859(rawIron, stack("iron_ingot"), 100));
        recipes.add(id("cooked_beef_from_smoking"), new class_3862(beef, stack("cooked_beef"), 100));
        recipes.add(id("cooked_beef_from_campfire_cooking"), new class_3920(beef, stack("cooked_beef"), 600));
    }

    /** Loads the pack's translations, then reloads every SERVER_DATA listener from it. */
    public String reload(Path pack) {
        // Only a pack with an assets folder adds translations. Files.list keeps the directory
        // open, hence the try-with-resources, and toList reads the whole listing before any file
        // is opened.
        try (Stream<Path> langs = Files.exists(pack.resolve("assets")) ? Files.list(pack.resolve("assets")) : Stream.empty()) {
            for (Path lang : langs.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList()) {
                try (InputStream json = Files.newInputStream(lang)) {
                    class_2477.getInstance().load(json);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // A new PackResourceManager over just this folder goes to every listener registered for
        // field_14190. That is where registering a book adds its loader, as the registration test
        // checks.
        ResourceManagerHelper.get(class_3264.field_14190).reload(new PackResourceManager(class_3264.field_14190, List.of(pack)));
        return "reloaded " + pack + "\n";
    }

    /** Runs one action and returns what it printed. */
    public String run(String line) {
        // Lines from main arrive trimmed. An empty line splits into one empty word and falls
        // through to the help text.
        String[] words = line.split("\\s+");
        List<String> out = new ArrayList<>();
        // Screen and book are captured before the action, so the checks after the switch can
        // report a changed screen or a replaced book by identity.
        class_437 screenBefore = client.field_1755;
        class_1799 book = clientPlayer.method_6047();
        switch (words[0]) {
            case "hold" -> {
                // 'hold' alone or 'hold none' clears the off hand. Both sides get the held stack,
                // the server through method_7972.
                class_1799 held = words.length < 2 || words[1].equals("none") ? class_1799.field_8037 : new class_1799(item(words[1]));
                clientPlayer.setStackInHand(class_1268.field_5810, held);
                serverPlayer.setStackInHand(class_1268.field_5810, held.method_7972());
                out.add("off hand: " + held);
            }
            case "target" -> target(words, out);
            case "use" -> {
                // The client uses the stack captured before the action. The server reads its own
                // main hand afresh, so each side calls method_7836 with its own world and player.
                class_1271<class_1799> clientResult = book.method_7909().method_7836(clientWorld, clientPlayer, class_1268.field_5808);
                out.add("client use: " + clientResult.result());
                class_1271<class_1799> serverResult = serverPlayer.method_6047().method_7909().method_7836(serverWorld, serverPlayer, class_1268.field_5808);
                out.add("server use: " + serverResult.result());
            }
            case "use_on" -> {
                if (clientTarget == null) {
                    out.add("no target");
                } else {
                    out.add("client use on " + clientTarget.method_5864() + ": " + book.method_7909().method_7847(book, clientPlayer, clientTarget, class_1268.field_5808));
                    class_1799 serverBook = serverPlayer.method_6047();
                    out.add("server use on " + serverTarget.method_5864() + ": " + serverBook.method_7909().method_7847(serverBook, serverPlayer, serverTarget, class_1268.field_5808));
                }
            }
            case "tick" -> {
                // Defaults to one tick. A non-numeric count makes Integer.parseInt throw, and
                // neither run nor main catches it.
                int times = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                for (int i = 0; i < times; i++) client.tick();
                out.add("ticked " + times);
            }
            case "tooltip" -> {
                List<class_2561> tooltip = new ArrayList<>();
                book.method_7909().method_7851(book, new class_1792.class_9635() {}, tooltip, new net.minecraft.class_1836() {});
                tooltip.forEach(text -> out.add("tooltip: " + text.getString()));
            }
            case "screen" -> {
                if (client.field_1755 == null) out.add("no screen open");
                else draw(out, context -> client.field_1755.method_25394(context, mouseX, mouseY, 0.0f));
            }
            case "hud" -> draw(out, context -> HudRenderCallback.EVENT.invoker().onHudRender(context, new net.minecraft.class_9779() {}));
            case "toasts" -> draw(out, context -> client.method_1566().draw(context));
            case "mouse" -> {
                mouseX = Integer.parseInt(words[1]);
                mouseY = Integer.parseInt(words[2]);
                out.add("mouse at " + mouseX + "," + mouseY);
            }
            case "click" -> out.add("click " + (client.field_1755 != null && client.field_1755.method_25402(mouseX, mouseY, 0) ? "handled" : "not handled"));
            case "type" -> {
                // Keeps everything after the first space, inner spaces included. For a bare
                // 'type', indexOf gives -1, so the typed text becomes 'type' itself.
                String text = line.substring(line.indexOf(' ') + 1);
                // The screen is checked before every character, so if one character closes it the
                // rest are dropped, while the output still reports the whole text.
                for (char c : text.toCharArray()) if (client.field_1755 != null) client.field_1755.method_25400(c, 0);
                out.add("typed '" + text + "'");
            }
            case "key" -> {
                // 'escape' and 'backspace' map to their GLFW codes. Anything else is read as a raw
                // key code, so 'key 256' passes 256.
                int key = switch (words[1]) {
                    case "escape" -> GLFW.GLFW_KEY_ESCAPE;
                    case "backspace" -> GLFW.GLFW_KEY_BACKSPACE;
                    default -> Integer.parseInt(words[1]);
                };
                out.add("key " + words[1] + " " + (client.field_1755 != null && client.field_1755.method_25404(key, 0, 0) ? "handled" : "not handled"));
            }
            case "reload" -> out.add(reload(words.length > 1 ? Path.of(words[1]) : SAMPLE_PACK).strip());
            default -> out.add("actions: hold <item>|none, target <entity> <distance>|none, use, use_on, tick [n], tooltip, screen, hud, toasts, mouse <x> <y>, click, type <text>, key escape|backspace|<code>, reload [folder], quit");
        }
        // Sound lines follow the action's own output, client sounds first. Every client sound must
        // be a class_1109 or the cast throws.
        for (class_1113 sound : client.method_1483().takePlayed()) out.add("client sound: " + ((class_1109) sound).sound());
        for (String sound : serverWorld.takeSounds()) out.add("server sound: " + sound);
        // Compared by identity, so replacing the screen with a new instance reports 'screen
        // opened' even when its class is the same.
        if (client.field_1755 != screenBefore) {
            out.add(client.field_1755 == null ? "screen closed" : "screen opened: " + client.field_1755.getClass().getSimpleName());
        }
        // Any replacement of the client's main-hand stack during the action shows here, since the
        // check is by identity. A change made inside the same stack does not.
        if (clientPlayer.method_6047() != book) out.add("client book now: " + clientPlayer.method_6047());
        return String.join("\n", out) + "\n";
    }

    private void target(String[] words, List<String> out) {
        // Fewer than three words clears both targets and field_1692. So 'target none' clears, and
        // so does 'target pig' with no distance.
        if (words.length < 3) {
            clientTarget = serverTarget = null;
            client.field_1692 = null;
            out.add("no target");
            return;
        }
        class_1299<?> type = class_7923.field_41177.method_10223(id(words[1]));
        // One entity per world, both of the same type. Only x is set from the argument, which the
        // tracker test treats as the distance: 5.9 counts, 6.0 does not.
        clientTarget = new class_1309(type, clientWorld);
        serverTarget = new class_1309(type, serverWorld);
        clientTarget.x = serverTarget.x = Double.parseDouble(words[2]);
        client.field_1692 = clientTarget;
        out.add("targeting " + type + " at " + words[2] + " blocks");
    }

    /**
     * A fresh draw context per call, so the returned lines cover just this drawing. An empty
     * result adds 'nothing drawn' instead.
     */
    private void draw(List<String> out, java.util.function.Consumer<class_332> drawing) {
        class_332 context = client.newDrawContext();
        drawing.accept(context);
        out.addAll(context.lines());
        if (context.lines().isEmpty()) out.add("nothing drawn");
    }

    public static class_2960 id(String id) {
        return class_2960.method_60654(id);
    }

    public static class_1792 item(String id) {
        return class_7923.field_41178.method_10223(id(id));
    }

    private static class_1799 stack(String id) {
        return new class_1799(item(id));
    }
}
