/*
 * Patches the network connection in two places: when the channel becomes active it turns on
 * TCP_NODELAY, and for every inbound packet it refreshes the manager's last-packet time. This read
 * hook is the widest feed into the lag-spike timer, since it runs for all packets, not only block
 * ones.
 */
package com.ixnelor.noping.mixin;

import com.ixnelor.noping.NoPingManager;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelOption;

import net.minecraft.network.Connection;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = Connection.class, priority = 900)
public abstract class ConnectionMixin {

    /**
     * Runs once per connection, as soon as the socket channel goes active.
     */
    @Inject(method = "channelActive", at = @At("HEAD"))
    private void onChannelActive(ChannelHandlerContext ctx, CallbackInfo ci) {
        try {
            if (ctx != null && ctx.channel() != null && ctx.channel().config() != null) {
                // TCP_NODELAY turns off Nagle's algorithm, so small outgoing packets are sent
                // right away rather than held back to be combined.
                ctx.channel().config().setOption(ChannelOption.TCP_NODELAY, true);
            }
        } catch (Throwable ignored) {}
    }

    /**
     * The handler's packet arguments are left out; only the callback info is needed to stamp the
     * arrival time.
     */
    @Inject(method = "channelRead0", at = @At("HEAD"))
    private void onPacket(CallbackInfo ci) {
        try { NoPingManager.onPacketReceived(); } catch (Throwable ignored) {}
    }
}
