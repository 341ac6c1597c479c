package com.quasavel.reportsdk.utils;

/**
 * Util for data transforming.
 */
public final class ByteScrambler {

    // placeholder key table
    public static final short[] dataTableA = new short[64];

    // placeholder key table
    public static final short[] keyTable = new short[64];

    // placeholder key table
    public static final short[] dataTableB = new short[64];

    private static final char[] charMasks = { 0x0, 0x1, 0x3, 0x7, 0xf, 0x1f, 0x3f, 0x7f, 0xff };

    /**
     * Scrambles the data in place: every byte is inverted and its bits are rotated right
     * by an amount taken from the seed, which is first mixed with the data length.
     */
    public static void transform(byte[] data, short[] seed) {
        int start = 0;
        int end = data.length - 1;
        int i, length;

        length = data.length;
        if (data == null)
            return;

        // Works on a copy, so the caller's seed array is never modified. Each entry is XORed with
        // length % 256, so a data length of 300 mixes in 44.
        short[] newSeed = new short[seed.length];
        short val = (short) (length % 256);

        for (i = 0; i < seed.length; i++) {
            newSeed[i] = (short) (seed[i] ^ val);
        }

        int seedLength = newSeed.length;

        for (i = start; i <= end;) {
            // Seed entries repeat cyclically when the data is longer than the seed.
            int offset = newSeed[i % seedLength] % 8;
            int src = ~data[i];

            // Shift binds looser than subtraction, so this is << (8 - offset). The low offset bits
            // move to the top of the byte, so with offset 3 an inverted byte 0x05 becomes 0xA0.
            int first = (src & charMasks[offset]) << 8 - offset;
            int temp2 = (src & (charMasks[8 - offset] << offset)) >>> offset;

            int result = (first | temp2);

            data[i] = (byte) result;

            ++i;
        }
    }

}
