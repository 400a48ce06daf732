// Minecraft stand-in.
package net.minecraft.client.multiplayer;

import java.util.*;
import net.minecraft.network.protocol.game.*;

public class ClientPacketListener {
    public final Map<UUID, PlayerInfo> players = new HashMap<>();
    public final List<Object> sent = new ArrayList<>();

    public PlayerInfo getPlayerInfo(UUID id) { return players.get(id); }
    public void send(Object packet) { sent.add(packet); }
    /**
     * Empty, unlike Minecraft, which updates the level's block.
     */
    public void handleBlockUpdate(ClientboundBlockUpdatePacket packet) {}
    public void handleBlockChangedAck(ClientboundBlockChangedAckPacket packet) {}
}
