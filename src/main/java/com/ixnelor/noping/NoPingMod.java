/*
 * Sets up the client side of the mod: a /noping chat command, a hook that runs the manager's tick
 * at the start of every client tick, and a HUD element showing ping, jitter, repair count and any
 * lag spike. The command and the HUD only read values through NoPingManager's getters and the
 * config flag, while the resync subcommand and the tick hook call into the manager to act. Each
 * registration sits in its own try block, so if one fails the others are still registered.
 */
package com.ixnelor.noping;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.ClientCommands;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class NoPingMod implements ClientModInitializer {
    public static final String MOD_ID = "noping";

    @Override
    public void onInitializeClient() {
        // Register commands
        try {
            // Builds one command tree: bare /noping reports stats, and the resync and hud
            // subcommands act.
            ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
                dispatcher.register(ClientCommands.literal("noping")
                        .executes(context -> {
                            int ping = NoPingManager.getPing();
                            int jitter = NoPingManager.getJitter();
                            int healed = NoPingManager.getResolvedCount();
                            // Section-sign codes set the chat colours; the healed figure is the
                            // manager's running repair count.
                            context.getSource().sendFeedback(Component.literal(
                                "§b[NoPing] §aAlways Active §7(Zero-Lag Mode)§7 | Ping: §e" + ping + "ms§7 | Jitter: §b±" + jitter + "ms§7 | Healed Ghost Blocks: §6" + healed
                            ));
                            // Returning 1 reports the command as successful to the dispatcher.
                            return 1;
                        })
                        .then(ClientCommands.literal("resync")
                                .executes(context -> {
                                    // Runs on the command thread with the current client instance,
                                    // and the manager's own checks cover a missing player or
                                    // connection.
                                    NoPingManager.resyncSurrounding(Minecraft.getInstance());
                                    context.getSource().sendFeedback(Component.literal("§b[NoPing] §eSurrounding blocks resynchronized with server."));
                                    return 1;
                                })
                        )
                        .then(ClientCommands.literal("hud")
                                .executes(context -> {
                                    // Toggles the stored setting, then reports the new state.
                                    boolean hud = !NoPingConfig.isHudEnabled();
                                    NoPingConfig.setHudEnabled(hud);
                                    context.getSource().sendFeedback(Component.literal("§b[NoPing] §fHUD Display: " + (hud ? "§aEnabled" : "§cDisabled")));
                                    return 1;
                                })
                        )
                );
            });
        } catch (Throwable ignored) {}

        // Register tick listener
        try {
            // Start-of-tick timing means the lag and jitter values the HUD draws were refreshed
            // earlier in the same tick.
            ClientTickEvents.START_CLIENT_TICK.register((Minecraft client) -> {
                if (client == null) return;
                try { NoPingManager.tick(client); } catch (Throwable ignored) {}
            });
        } catch (Throwable ignored) {}

        // Register HUD renderer
        try {
            HudElementRegistry.addLast(Identifier.parse(MOD_ID + ":hud"), (graphics, deltaTracker) -> {
                try {
                    Minecraft client = Minecraft.getInstance();
                    if (client == null || client.player == null || client.level == null || client.font == null) return;
                    // Draws nothing while the game HUD is hidden or the player has turned the
                    // display off.
                    if (client.gui == null || client.gui.hud == null || client.gui.hud.isHidden()) return;
                    if (!NoPingConfig.isHudEnabled()) return;

                    int ping = NoPingManager.getPing();
                    int jitter = NoPingManager.getJitter();
                    int healed = NoPingManager.getResolvedCount();
                    boolean spike = NoPingManager.isLagSpike();

                    String text = "§bNoPing: §f" + ping + "ms §7(±" + jitter + "ms)"
                                + (healed > 0 ? " §6[" + healed + " healed]" : "")
                                + (spike ? " §c[⚡ Lag Spike: " + (NoPingManager.getLagSpikeDuration() / 1000.0) + "s]" : "");

                    int width = client.font.width(text);
                    // Right-aligned with an 8-pixel margin: a 480-wide GUI and 100-pixel text give
                    // x = 372.
                    int x = graphics.guiWidth() - width - 8;
                    int y = 6;

                    // The backdrop pads the text by 3 pixels on each side, and alpha 0x55 on black
                    // leaves it partly see-through.
                    graphics.fill(x - 3, y - 2, x + width + 3, y + 11, 0x55000000);
                    graphics.text(client.font, text, x, y, 0xFFFFFFFF, true);
                } catch (Throwable ignored) {}
            });
        } catch (Throwable ignored) {}
    }
}
