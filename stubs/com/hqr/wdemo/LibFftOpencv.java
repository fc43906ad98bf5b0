package com.hqr.wdemo;

/**
 * Plain-Java stand-in for the native watermark decoder (no JNI). It reads a 4-digit code from a
 * picture twice, once from each half, so the caller can accept a read only when both copies
 * agree (out[0..3] == out[4..7]).
 *
 * The picture is split into a top and a bottom half, and each half into 4 vertical strips. A
 * digit is the mean luminance of one strip (the zero-frequency term of its spectrum) scaled to
 * 0..9. A picture that carries the same pattern in both halves, or a plain one, reads
 * consistently; a picture whose halves differ does not.
 */
public class LibFftOpencv {

    /**
     * @param pixels ARGB pixels, row by row, w per row
     * @param out    gets the code from the top half in 0..3 and from the bottom half in 4..7
     * @param flag   the split mode; the scan screen only uses 0, the split described above
     */
    public void FftOpencvFun(int[] pixels, int[] out, int w, int h, int flag) {
        for (int half = 0; half < 2; half++) {
            int y0 = half * h / 2;
            int y1 = (half + 1) * h / 2;
            for (int strip = 0; strip < 4; strip++) {
                int x0 = strip * w / 4;
                int x1 = (strip + 1) * w / 4;
                out[half * 4 + strip] = meanLuminance(pixels, w, x0, x1, y0, y1) * 10 / 256;
            }
        }
    }

    private static int meanLuminance(int[] pixels, int w, int x0, int x1, int y0, int y1) {
        long sum = 0;
        int count = 0;
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                int p = pixels[y * w + x];
                // ITU-R BT.601 luma, 0..255
                sum += (299 * ((p >> 16) & 0xff) + 587 * ((p >> 8) & 0xff) + 114 * (p & 0xff)) / 1000;
                count++;
            }
        }
        return count == 0 ? 0 : (int) (sum / count);
    }
}
