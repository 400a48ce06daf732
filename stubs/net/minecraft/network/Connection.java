// Minecraft stand-in.
package net.minecraft.network;

import io.netty.channel.*;

public class Connection extends SimpleChannelInboundHandler<Object> {
    @Override
    public void channelActive(ChannelHandlerContext ctx) { ctx.fireChannelActive(); }

    protected void channelRead0(ChannelHandlerContext ctx, Object packet) {}
}
