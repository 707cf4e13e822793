// Stand-in for Mojang's Codec (not Mojang's code): a bare marker type, no serialization is done.
package com.mojang.serialization;

public interface Codec<A> {
}
