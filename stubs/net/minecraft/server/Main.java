// Stand-in for the dedicated server: loads a mod as Forge does and takes console lines.
package net.minecraft.server;

import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.Map;

import com.mojang.brigadier.CommandDispatcher.ArgumentType;

import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.living.*;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.fml.common.Mod;

public class Main extends MinecraftServer {
    private final Map<String, ServerPlayer> loggedOut = new java.util.HashMap<>();

    public static void main(String[] args) throws Exception {
        System.setOut(new java.io.PrintStream(System.out, true, StandardCharsets.UTF_8));
        Main server = new Main(Path.of(args[0]));
        new Thread(() -> {
            new java.io.BufferedReader(new java.io.InputStreamReader(System.in, StandardCharsets.UTF_8)).lines()
                    .forEach(line -> server.execute(() -> server.console(line)));
            server.execute(() -> server.console("stop"));
        }).start();
        server.runTasks(Long.MAX_VALUE);
    }

    public Main(Path mod) throws Exception {
        var dispatcher = m_129892_().dispatcher;
        ArgumentType<String> word = text -> text;
        // Registers commands that only print their arguments, so the mod's calls to them show in
        // the output.
        dispatcher.register(Commands.m_82127_("ce").then(Commands.m_82127_("call").then(Commands.m_82129_("event", word)
                .then(Commands.m_82129_("player", word).executes(ctx -> print("[ce] " + ctx.getArgument("event", String.class)
                        + " for " + ctx.getArgument("player", String.class)))))));
        dispatcher.register(Commands.m_82127_("cpmclient")
                .then(Commands.m_82127_("set_model").then(Commands.m_82129_("file", word).executes(ctx -> print("[cpmclient] "
                        + ctx.getSource().player().m_7755_().getString() + " model " + ctx.getArgument("file", String.class)))))
                .then(Commands.m_82127_("reset_model").executes(ctx -> print("[cpmclient] "
                        + ctx.getSource().player().m_7755_().getString() + " model reset"))));

        Path root = Files.isDirectory(mod) ? mod : FileSystems.newFileSystem(mod).getPath("/");
        String id = Files.readString(root.resolve("META-INF/mods.toml")).replaceAll("(?s).*modId\\s*=\\s*\"([^\"]*)\".*", "$1");
        var loader = new java.net.URLClassLoader(new java.net.URL[] {mod.toUri().toURL()}, getClass().getClassLoader());
        for (Path file : Files.walk(root).filter(file -> file.toString().endsWith(".class")).toList()) {
            Class<?> type = Class.forName(root.relativize(file).toString().replace(".class", "").replace('/', '.'), false, loader);
            if (type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(id)) {
                type.getConstructor().newInstance();
            }
            // Registers every subscriber with a matching modid on the game bus, ignoring the bus
            // and side settings that Forge honours.
            if (type.isAnnotationPresent(Mod.EventBusSubscriber.class) && type.getAnnotation(Mod.EventBusSubscriber.class).modid().equals(id)) {
                MinecraftForge.EVENT_BUS.register(type);
            }
        }
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(this));
    }

    private static int print(String line) {
        System.out.println(line);
        return 1;
    }

    public void runTasks(long idleMillis) throws InterruptedException {
        Runnable task;
        while ((task = tasks.poll(idleMillis, java.util.concurrent.TimeUnit.MILLISECONDS)) != null) {
            try {
                task.run();
            } catch (RuntimeException e) {
                print("Error: " + e);
            }
        }
    }

    public void console(String line) {
        String[] words = line.trim().split(" +", 6);
        PlayerList online = m_6846_();
        ServerPlayer player = online.get(words.length > 1 ? words[1] : "");
        switch (words[0]) {
            case "stop" -> System.exit(0);
            case "join" -> {
                player = loggedOut.containsKey(words[1]) ? loggedOut.remove(words[1]) : new ServerPlayer(this, words[1]);
                online.put(words[1], player);
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
            }
            case "leave" -> loggedOut.put(words[1], online.remove(player.m_7755_().getString()));
            case "give" -> player.m_150109_().add(words[2]);
            case "hit" -> print(player.m_7755_().getString() + (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(player)) ? ": the attack was cancelled" : " was hurt"));
            case "die", "end" -> {
                if (words[0].equals("die")) {
                    player.x = Double.parseDouble(words[2]);
                    player.y = Double.parseDouble(words[3]);
                    player.z = Double.parseDouble(words[4]);
                    LivingDeathEvent.DamageSource source = entity -> Component.m_237113_(entity.m_7755_().getString() + " " + words[5]);
                    MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(player, source));
                    if (m_129900_().m_46207_(GameRules.f_46142_)) {
                        online.m_240416_(source.m_6157_(player), false);
                    }
                }
                var respawned = new ServerPlayer(this, words[1]);
                respawned.gameMode = player.gameMode;
                // Always shares the old inventory with the respawned player, unlike vanilla
                // respawn, which keeps it only under keepInventory or on returning from the End.
                respawned.inventory = player.inventory;
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, respawned));
                online.put(words[1], respawned);
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(respawned, words[0].equals("end")));
            }
            case "show" -> print(words[1] + ": " + player.gameMode + ", inventory " + player.m_150109_() + ", data " + player.getPersistentData());
            case "as" -> m_129892_().m_230957_(player.m_20203_(), line.trim().split(" +", 3)[2]);
            default -> m_129892_().m_230957_(m_129893_(), line);
        }
    }
}
