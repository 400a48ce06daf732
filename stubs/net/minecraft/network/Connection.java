// Minecraft stand-in.
package net.minecraft.network;

import io.netty.channel.*;

public class Connection extends ChannelInboundHandlerAdapter {
    @Override
    public void channelActive(ChannelHandlerContext ctx) { ctx.fireChannelActive(); }
}
