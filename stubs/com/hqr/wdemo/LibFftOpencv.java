// Stand-in for the native watermark decoder, which is not available: plain Java, no JNI.
package com.hqr.wdemo;

/**
 * Reads a 4-digit code from a picture twice, once from each half, so the caller can accept a
 * read only when both copies agree (out[0..3] == out[4..7]).
 *
 * Each half is cut into 4 strips across it. A digit is the mean luminance of one strip (the
 * zero-frequency term of its spectrum) scaled to 0..9. A picture that carries the same pattern
 * in both halves, or a plain one, reads consistently; a picture whose halves differ does not.
 */
public class LibFftOpencv {

    /**
     * @param pixels ARGB pixels, row by row, w per row
     * @param out    at least 8 ints: the code from the first half in 0..3 and from the second half
     *               in 4..7; when it has 12, 8..11 get the mean red, green, blue and luminance
     *               (0..255) of the whole picture
     * @param flag   0 splits the picture into top and bottom halves with vertical strips; any
     *               other value into left and right halves with horizontal strips
     * @return 1 when both halves gave the same code, otherwise 0
     */
    public int FftOpencvFun(int[] pixels, int[] out, int w, int h, int flag) {
        boolean topBottom = flag == 0;
        for (int half = 0; half < 2; half++) {
            for (int strip = 0; strip < 4; strip++) {
                int x0, x1, y0, y1;
                if (topBottom) {
                    y0 = half * h / 2;
                    y1 = (half + 1) * h / 2;
                    x0 = strip * w / 4;
                    x1 = (strip + 1) * w / 4;
                } else {
                    x0 = half * w / 2;
                    x1 = (half + 1) * w / 2;
                    y0 = strip * h / 4;
                    y1 = (strip + 1) * h / 4;
                }
                out[half * 4 + strip] = meanLuminance(pixels, w, x0, x1, y0, y1) * 10 / 256;
            }
        }
        if (out.length >= 12) {
            long r = 0, g = 0, b = 0, lum = 0;
            int n = w * h;
            for (int i = 0; i < n; i++) {
                int p = pixels[i];
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
                lum += luminance(p);
            }
            n = Math.max(n, 1);
            out[8] = (int) (r / n);
            out[9] = (int) (g / n);
            out[10] = (int) (b / n);
            out[11] = (int) (lum / n);
        }
        for (int i = 0; i < 4; i++) {
            if (out[i] != out[i + 4]) {
                return 0;
            }
        }
        return 1;
    }

    private static int meanLuminance(int[] pixels, int w, int x0, int x1, int y0, int y1) {
        long sum = 0;
        int count = 0;
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                sum += luminance(pixels[y * w + x]);
                count++;
            }
        }
        return count == 0 ? 0 : (int) (sum / count);
    }

    /** ITU-R BT.601 luma of an ARGB pixel, 0..255. */
    private static int luminance(int p) {
        return (299 * ((p >> 16) & 0xff) + 587 * ((p >> 8) & 0xff) + 114 * (p & 0xff)) / 1000;
    }
}
