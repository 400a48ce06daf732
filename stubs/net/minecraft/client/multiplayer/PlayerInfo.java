// Minecraft stand-in.
package net.minecraft.client.multiplayer;

public class PlayerInfo {
    public int latency;

    public int getLatency() { return latency; }
}
