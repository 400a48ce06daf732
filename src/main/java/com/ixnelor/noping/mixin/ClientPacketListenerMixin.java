/*
 * Hooks the client's handlers for block updates and block-change acknowledgements so that each
 * such packet, as it arrives, refreshes the manager's last-packet time. Both hooks run at the
 * start of the handler, and any error from the manager is swallowed so the game still handles the
 * packet normally.
 */
package com.ixnelor.noping.mixin;

import com.ixnelor.noping.NoPingManager;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockChangedAckPacket;
import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ClientPacketListener.class, priority = 900)
public abstract class ClientPacketListenerMixin {

    /**
     * Runs before the game applies the block update.
     */
    @Inject(method = "handleBlockUpdate", at = @At("HEAD"))
    private void onBlockUpdate(ClientboundBlockUpdatePacket packet, CallbackInfo ci) {
        try { NoPingManager.onPacketReceived(); } catch (Throwable ignored) {}
    }

    /**
     * Block-change acknowledgements count as traffic too, so confirmed block actions also end a
     * silent period.
     */
    @Inject(method = "handleBlockChangedAck", at = @At("HEAD"))
    private void onBlockAck(ClientboundBlockChangedAckPacket packet, CallbackInfo ci) {
        try { NoPingManager.onPacketReceived(); } catch (Throwable ignored) {}
    }
}
