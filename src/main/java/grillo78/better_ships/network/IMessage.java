/*
 * Contract for a network message of type T: decode must read fields in the same order encode wrote
 * them, and handle receives the NetworkEvent context supplier.
 */
package grillo78.better_ships.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public interface IMessage<T> {
    void encode(final T message, final FriendlyByteBuf buffer);

    T decode(final FriendlyByteBuf buffer);

    void handle(final T message, final Supplier<NetworkEvent.Context> contextSupplier);
}
