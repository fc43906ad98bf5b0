/*
 * Converts a bitmap into the one-byte-per-pixel luminance grid that ZXing decoders read. The grid
 * is computed once in the constructor, and rows or the whole grid are served from that array.
 */
package com.galrolor.baselibrary.util;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * 用位图数据生成亮度源图像
 */
public class BitmapLuminanceSource extends LuminanceSource
{
	private final byte[] luminances;

	public BitmapLuminanceSource(Bitmap bitmap)
	{
		super(bitmap.getWidth(), bitmap.getHeight());
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

		luminances = new byte[width * height];

		for (int y = 0; y < height; y++)
		{
			int offset = y * width;
			for (int x = 0; x < width; x++)
			{
				int pixel = pixels[offset + x];
				int r = (pixel >> 16) & 0xff;
				int g = (pixel >> 8) & 0xff;
				int b = pixel & 0xff;
				// Green counts twice and alpha is ignored: r=200, g=100, b=0 gives (200+200+0)>>2
				// = 100. Values above 127 turn negative as Java bytes, and ZXing reads them
				// unsigned.
				if (r == g && g == b)
				{
					// Image is already greyscale, so pick any channel.
					luminances[offset + x] = (byte) r;//图像已经灰度，所以选择任何频道。
				} else
				{
					//计算亮度，偏重绿色通道
					luminances[offset + x] = (byte) ((r + g + g + b) >> 2);
				}
			}
		}
	}

	@Override
	public byte[] getMatrix()
	{
		return luminances;
	}

	@Override
	public byte[] getRow(int y, byte[] row)
	{
		if (y < 0 || y >= getHeight())
		{
			throw new IllegalArgumentException("Requested row is outside the image: " + y);
		}
		int width = getWidth();
		// A caller buffer is reused when it is long enough, otherwise a new one is made. With
		// width 4, row 2 copies entries 8 to 11.
		if (row == null || row.length < width)
		{
			row = new byte[width];
		}
		System.arraycopy(luminances, y * width, row, 0, width);
		return row;
	}
}
