/*
 * Overrides next, the one method Random's other methods draw their bits from, so nextInt,
 * nextFloat and the rest all follow this xorshift sequence.
 */
package com.bridanex.helpers;

import java.util.Random;

/**
 * A Random that generates by xorshift (shifts 21, 35 and 4), which is faster than the default.
 */
public class XSRandom extends Random {

    private long seed;

    public XSRandom(long seed) {
        this.seed = seed;
    }

    @Override
    protected int next(int nbits) {
        // Each call advances the state once; with nbits 32 the mask keeps all 32 low bits and the
        // int cast keeps their sign bit.
        long x = seed;
        x ^= (x << 21);
        x ^= (x >>> 35);
        x ^= (x << 4);
        seed = x;
        // The low nbits bits of the new state.
        return (int) (x & ((1L << nbits) - 1));
    }
}
