/*
 * Reads a MaxiCode symbol from the bit matrix returned by source.g(), assuming the symbol is the
 * only thing in the image. It finds the bounding box of all set pixels, samples a 33-row by
 * 30-column module grid inside that box, and packs the sampled modules into 144 six-bit codewords
 * through the E4.a_2.a position table. The decoder's E method is then run over the codeword
 * blocks, and the low four bits of the first codeword pick the mode. Finally the data codewords
 * are turned into text, with modes 2 and 3 prefixing postcode, country and service fields.
 */
package barcode.maxicode;

import A6.b_2;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Hashtable;

import t4.c_2;
import t4.d_2;
import t4.h;
import t4.i_2;
import t4.k_2;
import t4.l_2;
import t4.m_2;

public final class MaxiCodeReader implements i_2 {
    /**
     * Shared zero-length array used as the result's point list, since this reader locates no
     * points in the image.
     */
    public static final m_2[] EMPTY_POINTS = new m_2[0];
    /**
     * Kept for the life of the reader and used by every call of a; reset leaves it untouched.
     */
    public final b_2 decoder = new b_2(2);

    @Override
    public final void reset() {
    }

    @Override
    public final k_2 a(d3.a_2 source, Hashtable hashtable) throws com.google.zxing.ChecksumException, d_2, h {
        // Only pure-barcode input is handled: without a hint map containing PURE_BARCODE, the
        // method throws h.d before touching the image.
        if (hashtable == null || !hashtable.containsKey(c_2.PURE_BARCODE)) {
            throw h.d;
        } else {
            b_2 dispatcher1 = decoder;
            x4.b_2 matrix = source.g();
            // Bounding rectangle of all set bits: left, top, width, height
            int left = matrix.b;
            // left starts at matrix.b and top at the row count, so any set bit lowers them; right
            // and bottom start at -1, so any set bit raises them.
            int height = matrix.c;
            int right = -1;
            int bottom = -1;
            int top = height;
            for (int y = 0; y < height; y++) {
                for (int wordX = 0; wordX < matrix.d; wordX++) {
                    // Each int word covers 32 pixels, with bit n being pixel wordX * 32 + n, as
                    // the x computations below assume.
                    int word = matrix.e[matrix.d * y + wordX];
                    if (word != 0) {
                        if (y < top)
                            top = y;
                        if (y > bottom)
                            bottom = y;
                        int x32 = wordX * 32;
                        if (x32 < left) {
                            int bit;
                            // Counts up from bit 0 until shifting left by 31 - bit leaves a
                            // nonzero value, which finds the lowest set bit and so the leftmost
                            // pixel in the word; the loop ends because word is nonzero. The
                            // enclosing check skips the scan when this word cannot lower left.
                            for (bit = 0; word << 31 - bit == 0; bit++) {
                            }
                            if (x32 + bit < left)
                                left = x32 + bit;
                        }
                        if (x32 + 31 > right) {
                            int bit;
                            // Counts down from bit 31 to the highest set bit, which is the
                            // rightmost pixel in this word.
                            for (bit = 31; word >>> bit == 0; bit--) {
                            }
                            if (x32 + bit > right)
                                right = x32 + bit;
                        }
                    }
                }

            }

            // Width and height are differences, not counts: set pixels only in columns 5 through
            // 14 give a width of 9. A blank image leaves right and bottom at -1, so the size is
            // negative and the method throws h.d.
            int width = right - left;
            int rectHeight = bottom - top;
            int[] rectangle;
            if (width >= 0 && rectHeight >= 0)
                rectangle = new int[] { left, top, width, rectHeight };
            else
                rectangle = null;
            if (rectangle == null)
                throw h.d;
            int codeLeft = rectangle[0];
            int codeTop = rectangle[1];
            int codeWidth = rectangle[2];
            int codeHeight = rectangle[3];
            // Sample 33 rows of 30 modules; odd rows are shifted by half a module
            int[] bits = new int[33];
            for (int row = 0; row < 33; row++) {
                // Each sample sits in the middle of its row band: with codeHeight 66, row 0
                // samples y = (33 + 0) / 33 = 1 and row 1 samples y = (33 + 66) / 33 = 3, both
                // offset by codeTop.
                int sampleY = (codeHeight / 2 + row * codeHeight) / 33 + codeTop;
                for (int column = 0; column < 30; column++) {
                    int offset = codeWidth / 2 + column * codeWidth;
                    // With codeWidth 60, column 0 samples x = 30 / 30 = 1 on even rows and (30 +
                    // 30) / 30 = 2 on odd rows. Results go to bits[row] with bit n for column n,
                    // since column / 32 is always 0 here.
                    if (matrix.b(((row & 1) * codeWidth / 2 + offset) / 30 + codeLeft, sampleY))
                        bits[column / 32 + row] |= 1 << (column & 0x1f);
                }

            }

            byte[] codewords = new byte[144];
            for (int row = 0; row < 33; row++) {
                int[] positions = E4.a_2.a[row];
                for (int column = 0; column < 30; column++) {
                    // Negative table entries are skipped. Position p sets bit 5 - p % 6 of
                    // codeword p / 6, most significant bit first: p = 13 sets 1 << 4 in codeword
                    // 2.
                    int position = positions[column];
                    if (position >= 0 && (bits[column / 32 + row] >>> (column & 0x1f) & 1) != 0) {
                        codewords[position / 6] |= (byte) (1 << 5 - position % 6);
                    }
                }

            }

            // E runs on the first block before the mode is read, so the mode is taken from
            // codeword 0 as E leaves it.
            dispatcher1.E(codewords, 0, 10, 10, 0);
            // Only modes 2 through 5 are accepted; any other value throws d_2.a().
            int mode = codewords[0] & 0xf;
            byte[] data;
            switch (mode) {
                case 2:
                case 3:
                case 4:
                    // Modes 2 to 4 pass 84 and 40 and mode 5 passes 68 and 56, each once with last
                    // argument 1 and once with 2. Both pairs add to 124, so the calls cover
                    // codewords 20 to 143.
                    dispatcher1.E(codewords, 20, 84, 40, 1);
                    dispatcher1.E(codewords, 20, 84, 40, 2);
                    data = new byte[94];
                    break;

                case 5:
                    dispatcher1.E(codewords, 20, 68, 56, 1);
                    dispatcher1.E(codewords, 20, 68, 56, 2);
                    data = new byte[78];
                    break;

                default:
                    throw d_2.a();
            }
            // data joins codewords 0 to 9 with the codewords from 20 onward. For modes 2 to 4 that
            // is 10 + 84 = 94 bytes (codewords 20 to 103); for mode 5 it is 10 + 68 = 78 bytes
            // (codewords 20 to 87). Codewords 10 to 19 are left out.
            System.arraycopy(codewords, 0, data, 0, 10);
            System.arraycopy(codewords, 20, data, 10, data.length - 10);
            DecimalFormat decimalFormat = E4.b_2.a;
            StringBuilder sb = new StringBuilder(144);
            switch (mode) {
                case 2:
                case 3:
                {
                    String postcode;
                    if (mode == 2) {
                        int code = E4.b_2.a(data, new byte[] {
                                33, 34, 35, 36, 25, 26, 27, 28, 29, 30, 19, 20, 21, 22, 23, 24, 13, 14,
                                15, 16, 17, 18, 7, 8, 9, 10, 11, 12, 1, 2 });
                        // The postcode length is itself read from the data, and a length above 10
                        // throws. The pattern of that many zeros pads with leading zeros, so code
                        // 123 with length 5 becomes "00123".
                        int postcodeLength = E4.b_2.a(data, new byte[] {39,
                                40, 41, 42, 31, 32 });
                        if (postcodeLength > 10)
                            throw d_2.a();
                        DecimalFormat df = new DecimalFormat("0000000000".substring(0, postcodeLength));
                        postcode = df.format(code);
                    } else {
                        String[] sets = E4.b_2.c;
                        // Mode 3 builds a six-character postcode, with each character picked from
                        // sets[0] by the value E4.b_2.a computes from the listed data positions.
                        postcode = String.valueOf(new char[] {
                                sets[0].charAt(E4.b_2.a(data, new byte[] { 39, 40, 41, 42, 31, 32 })),
                                sets[0].charAt(E4.b_2.a(data, new byte[] { 33, 34, 35, 36, 25, 26 })),
                                sets[0].charAt(E4.b_2.a(data, new byte[] { 27, 28, 29, 30, 19, 20 })),
                                sets[0].charAt(E4.b_2.a(data, new byte[] { 21, 22, 23, 24, 13, 14 })),
                                sets[0].charAt(E4.b_2.a(data, new byte[] { 15, 16, 17, 18, 7, 8 })),
                                sets[0].charAt(E4.b_2.a(data, new byte[] { 9, 10, 11, 12, 1, 2 })) });
                    }
                    NumberFormat mn = E4.b_2.b;
                    String country = mn.format(E4.b_2.a(data, new byte[] { 53, 54, 43, 44, 45, 46, 47, 48, 37, 38 }));
                    String service = mn.format(E4.b_2.a(data, new byte[] { 55, 56, 57, 58, 59, 60, 49, 50, 51, 52 }));
                    sb.append(E4.b_2.b(10, 84, data));
                    if (sb.toString().startsWith("[)>\u001E01\u001D"))
                        sb.insert(9, (new StringBuilder()).append(postcode).append('\u001D').append(country).append('\u001D').append(service).append('\u001D').toString());
                    else
                        sb.insert(0, (new StringBuilder()).append(postcode).append('\u001D').append(country).append('\u001D').append(service).append('\u001D').toString());
                    break;
                }
                case 4:
                    // Modes 4 and 5 read text from data index 1 with counts 93 and 77, one less
                    // than the 94- and 78-byte array lengths.
                    sb.append(E4.b_2.b(1, 93, data));
                    break;
                default:
                    if (mode == 5) {
                        sb.append(E4.b_2.b(1, 77, data));
                    }
                    break;
            }
            // String.valueOf never returns null here, so the mode is always attached as
            // ERROR_CORRECTION_LEVEL; mode 4, for example, gives "4".
            String ecLevel = String.valueOf(mode);
            k_2 result = new k_2(sb.toString(), data, EMPTY_POINTS, t4.a_2.MAXICODE);
            if (ecLevel != null) {
                result.a(l_2.ERROR_CORRECTION_LEVEL, ecLevel);
            }
            return result;
        }
    }
}
