// Minecraft stand-in; main is the host that plays the game.
package net.minecraft.client;

import com.mojang.brigadier.CommandDispatcher;
import io.netty.bootstrap.Bootstrap;
import io.netty.channel.*;
import io.netty.channel.nio.NioIoHandler;
import io.netty.channel.socket.nio.NioSocketChannel;
import java.net.*;
import java.util.*;
import net.fabricmc.fabric.api.client.command.v2.*;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.gui.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer player;
    public ClientLevel level;
    public ClientPacketListener connection;
    public final Font font = new Font();
    public final Gui gui = new Gui();

    public static Minecraft getInstance() { return INSTANCE; }
    public ClientPacketListener getConnection() { return connection; }

    /**
     * Minecraft's client starts from a separate Main class; this main instead connects a Netty
     * channel to a loopback socket with TCP_NODELAY off and plays a scripted session: twelve ticks
     * 70 ms apart with latency cycling 40, 55, 70 ms, an F1 tick, a 700 ms pause, a block update,
     * then commands from standard input.
     */
    public static void main(String[] args) throws Exception {
        EventLoopGroup group = new MultiThreadIoEventLoopGroup(1, NioIoHandler.newFactory());
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Channel channel = new Bootstrap().group(group).channel(NioSocketChannel.class).option(ChannelOption.TCP_NODELAY, false)
                    .handler(new Connection()).connect(server.getLocalSocketAddress()).sync().channel();
            INSTANCE.play(server.accept());
            System.out.println("TCP_NODELAY: " + channel.config().getOption(ChannelOption.TCP_NODELAY));
        }
        group.shutdownGracefully();
    }

    void play(Socket server) throws Exception {
        connection = new ClientPacketListener();
        player = new LocalPlayer();
        player.deltaMovement = player.lookAngle = new Vec3(0.3, 0, 0);
        player.horizontalCollision = true;
        level = new ClientLevel();
        level.put(new BlockPos(1, 64, 0), BlockState.STONE); // air above: a ghost block
        PlayerInfo info = new PlayerInfo();
        connection.players.put(player.getUUID(), info);
        for (int i = 0; i < 12; i++, Thread.sleep(70)) {
            server.getOutputStream().write(i);
            info.latency = 40 + 15 * (i % 3);
            tick("tick " + i);
        }
        gui.hud.hidden = true;
        tick("F1");
        gui.hud.hidden = false;
        Thread.sleep(700);
        tick("700 ms later");
        connection.handleBlockUpdate(new ClientboundBlockUpdatePacket());
        report("block update");
        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.forEach(listener -> listener.register(dispatcher, null));
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String line = in.nextLine();
            try {
                dispatcher.execute(line, message -> System.out.println(message.text()));
            } catch (IllegalArgumentException e) {
                System.out.println(e.getMessage());
            }
            report("/" + line);
        }
    }

    void tick(String when) {
        ClientTickEvents.START_CLIENT_TICK.forEach(listener -> listener.accept(this));
        report(when);
    }

    void report(String when) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        HudElementRegistry.ELEMENTS.forEach(element -> element.accept(graphics, null));
        System.out.println(when + ": HUD " + graphics.drawn + ", sent " + connection.sent.size());
        connection.sent.forEach(packet -> System.out.println("  " + packet));
        connection.sent.clear();
    }
}
