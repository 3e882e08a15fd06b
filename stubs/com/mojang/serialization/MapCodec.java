// Stand-in for Mojang's DataFixerUpper (not served by Maven Central): blocks name their codec, nothing reads it here.
package com.mojang.serialization;

public final class MapCodec<A> {
}
