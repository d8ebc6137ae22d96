/*
 * Produces a sharpened, glowing or neon-glowing copy of a bitmap by blurring it with a Gaussian
 * blur and combining each pixel with its blurred counterpart. The constructor chooses the
 * parameter set for the effect type, and Apply(bmp) forwards to Apply(bmp, mask) with no mask. For
 * NeonGlow, a clone is first inverted and tinted by FilterNeonGlow and then blurred, so both pixel
 * arrays come from the tinted clone. Glow types add the blurred value to an amplified original,
 * while sharpening subtracts a scaled blurred value, channel by channel, when the difference
 * reaches the threshold. The result is a new ARGB_8888 bitmap whose alpha comes from the mask or
 * the source pixels, and any exception makes Apply return null.
 */
package daltevel.app.com.makeupeditor.filters.Adjust;

import android.graphics.Bitmap;

import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Blur.GaussianBlur;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

/**
 * Unsharp mask is sharpening effect
 * It also applies Glow and Neon Glow using Gaussian Blur
 * 
 */
public class UnsharpMask extends Filter
{
	/**
	 * Unsharpmask - effect type
	 */
	public UnsharpMask(EffectType effectTyp)
	{
		// Kept so that Apply can choose between the NeonGlow preprocessing and between the glow
		// and sharpen formulas.
		effectType = effectTyp;

		// Glow and NeonGlow share one parameter set with a larger default radius; only these types
		// get a color parameter.
		if ((effectTyp == EffectType.Glow) || (effectTyp == EffectType.NeonGlow))
		{
			intPar[0] = new IntParameter("Strength", "", 20, 0, 100);
			intPar[1] = new IntParameter("Radius", "px", 80, 5, 100, true);
			// The glow formula in Apply does not consult this threshold value.
			intPar[2] = new IntParameter("Threshold", "", 0, 0, 100, true);

			// Color parameter
			colorPar[0] = new ColorParameter("Color", 0x75D41E, effectTyp == EffectType.Glow);
		}
		else
		{
			// Apply divides Amount by 10 in the sharpen formula, so the default of 20 doubles each
			// channel's difference from the blur.
			intPar[0] = new IntParameter("Amount", "", 20, 0, 100);
			intPar[1] = new IntParameter("Radius", "px", 30, 1, 100);
			intPar[2] = new IntParameter("Threshold", "", 0, 0, 100);
		}
	}

	/**
	 * Random values
	 */
	@Override
	public void RandomValues(boolean useRandomColor)
	{
		// Randomizes the first parameter and the radius through setRandomInt with the bounds
		// given, and resets threshold to 0 so that no channel is held back from sharpening.
		setRandomInt(0, 10, 50);
		setRandomInt(1, 10, 60);
		intPar[2].setValue(0);

		// The constructor assigns a color parameter only for glow types, so this check skips color
		// randomization for plain sharpening.
		if (colorPar[0] != null)
			colorPar[0].setValue(PMS.RandomColor(rand));
	}

	/**
	 * Neon Glow
	 */
	private void FilterNeonGlow(Bitmap bmp)
	{
		// Works in place on bmp: each channel is inverted and then scaled by the matching channel
		// of the chosen color. An exception is swallowed, and if it comes before setPixels the
		// bitmap keeps its pixels.
		try {
			int width = bmp.getWidth();
			int height = bmp.getHeight();
                
            // Row-major copy with stride width, so a pixel at (x, y) lives at y * width + x.
            int[] pix = new int[width * height];
            bmp.getPixels(pix, 0, width, 0, 0, width, height);
   
            int r, g, b, c;

			// Get color parameter values
			int p_r = colorPar[0].getRed();
			int p_g = colorPar[0].getGreen();
			int p_b = colorPar[0].getBlue();

            // iteration through pixels
            for(int y = 0; y < height; ++y)
           	{
            	for(int x = 0; x < width; ++x)
	        	{
	        		// get current index in 2D-matrix
	        		int index = y * width + x;
	                c = pix[index];
	                                	
	                r = (c >> 16) & 0xFF;
	                g = (c >> 8) & 0xFF;
	                b = c & 0xFF;

	        		// invert color
	        		r = 255 - r;
	        		g = 255 - g;
	        		b = 255 - b;

					// Set color scheme
					r = ((r * p_r) / 255) << 16;
					// Each inverted channel is scaled by color channel / 255 and shifted back into
					// place; e.g. red 55 inverts to 200, and with a color red of 128 it becomes
					// 200 * 128 / 255 = 100.
					g = ((g * p_g) / 255) << 8;
					b = ((b * p_b) / 255);

                    // keep the original alpha
                    pix[index] = (c & 0xff000000) | r | g | b;
	        	}
           	}

            // output bitmap
            bmp.setPixels(pix, 0, width, 0, 0, width, height);
		}
		catch (Exception e) {}
	}

	/*
	 * (non-Javadoc)
	 * @see daltevel.app.com.makeupeditor.filters.Filter#Apply(android.graphics.Bitmap)
	 */
	@Override
	public Bitmap Apply(Bitmap bmp)
	{
		// With no mask, the result keeps the alpha of each source pixel.
		return Apply(bmp, null);
	}

	/**
	 * Applies unsharpmask to the image
	 * 
	 * Algorithm
	 * 1. Blur the image (Gaussian blur)
	 * 2. Get difference between original image & blurred image
	 * 3. original image + (amount * difference) = output image
	 * 
	 * Glow and Neon Glow add the blurred image to the original instead.
	 * maskBitmap, if given, supplies the alpha of the result
	 */
	public Bitmap Apply(Bitmap bmp, Bitmap maskBitmap)
	{
		// Any exception, such as a mask smaller than the image, falls through to the null return
		// at the end.
		try
		{
			// The first parameter is Amount for sharpening and Strength for the glow types.
			int amount = intPar[0].getValue();
			int radius = intPar[1].getValue();
			int threshold = intPar[2].getValue();

			int width = bmp.getWidth();
	        int height = bmp.getHeight();
            int pixels = width * height;

            int[] original = new int[pixels];
            int[] blur = new int[pixels];

			// NeonGlow combines the tinted clone with its blur, so the untinted source pixels are
			// not used, and alpha comes from the clone, where FilterNeonGlow kept it.
			if (effectType == EffectType.NeonGlow)
			{
                // Neon Glow
                Bitmap tmp = MyImage.Clone(bmp);
                // Must run before the blur so that the blur sees the tinted image.
                FilterNeonGlow(tmp);

            	// Blur
	            GaussianBlur b = new GaussianBlur(radius);
	            Bitmap blurMap = b.Apply(tmp);
	            
	            // Get pixel arrays
	            tmp.getPixels(original, 0, width, 0, 0, width, height);
	            // The clone's pixels are copied out before it is disposed; reversing these two
	            // steps would read a disposed bitmap.
	            MyImage.DisposeBitmap(tmp);

	            blurMap.getPixels(blur, 0, width, 0, 0, width, height);
	            MyImage.DisposeBitmap(blurMap);
			}
			else
			{
	            // Blur
	            GaussianBlur b = new GaussianBlur(radius);
	            // Sharpening and Glow blur the source directly and read the source pixels below.
	            Bitmap blurMap = b.Apply(bmp);
	            
	            // Get pixel arrays
	            bmp.getPixels(original, 0, width, 0, 0, width, height);
	            blurMap.getPixels(blur, 0, width, 0, 0, width, height);
	            MyImage.DisposeBitmap(blurMap);
	        }

            int r1, g1, b1, r2, g2, b2;
            int idx;

            // result array for pixels
            int[] result = new int[pixels];

            // iteration through pixels
            for(int y = 0; y < height; ++y)
            {
            	for(int x = 0; x < width; ++x)
            	{
            		// get current index in 2D-matrix
	        		idx = y * width + x;
	                int originalPixel = original[idx];
	                
	                r1 = (originalPixel >> 16) & 0xFF;
	                g1 = (originalPixel >> 8) & 0xFF;
	                b1 = originalPixel & 0xFF;

	                int blurPixel = blur[idx];
	                
	                r2 = (blurPixel >> 16) & 0xFF;
	                g2 = (blurPixel >> 8) & 0xFF;
	                b2 = blurPixel & 0xFF;

	                // Glow computes original * (100 + amount) / 100 + blur * amount / 100, clamped
	                // to 0..255; e.g. amount 20, r1 100, r2 150 gives (12000 + 3000) / 100 = 150.
	                if ((effectType == EffectType.Glow) || (effectType == EffectType.NeonGlow))
	                {
		                r1 = Math.max(0, Math.min(255, (r1 * (100 + amount) + r2 * amount) / 100));
		                g1 = Math.max(0, Math.min(255, (g1 * (100 + amount) + g2 * amount) / 100));
		                b1 = Math.max(0, Math.min(255, (b1 * (100 + amount) + b2 * amount) / 100));
	                }
	                else
	                {
	                	// compute output pixel
		        		if (Math.abs(r1 - r2) >= threshold)
			                r1 = Math.max(0, Math.min(255, (r1 * (amount + 10) - (r2 * amount)) / 10));
		        		
		        		// Sharpening adds (original - blur) * amount / 10 to the original; e.g.
		        		// amount 20, g1 100, g2 90 gives (3000 - 1800) / 10 = 120. A channel whose
		        		// difference is below threshold keeps its original value.
		        		if (Math.abs(g1 - g2) >= threshold)
			                g1 = Math.max(0, Math.min(255, (g1 * (amount + 10) - (g2 * amount)) / 10));
		        		
		        		if (Math.abs(b1 - b2) >= threshold)
			                b1 = Math.max(0, Math.min(255, (b1 * (amount + 10) - (b2 * amount)) / 10));
	                }

                    // The mask's alpha is read per pixel with getPixel, so the mask must be at
                    // least width by height or getPixel throws and Apply returns null.
                    if (maskBitmap != null)
                    {
                        result[idx] = (maskBitmap.getPixel(x, y) & 0xff000000) | (r1 << 16 & 0xFF0000) | (g1 << 8 & 0xFF00) | (b1 & 0xFF);
                    }
                    else
                    {
                        result[idx] = (original[idx] & 0xff000000) | (r1 << 16 & 0xFF0000) | (g1 << 8 & 0xFF00) | (b1 & 0xFF);
                    }
                }
            }
            
            // output bitmap
            Bitmap bmOut = Bitmap.createBitmap(result, width, height, Bitmap.Config.ARGB_8888);
            // The result is a new bitmap built from the array.
            return bmOut;
		}
		catch (Exception e) {}
		
		return null;
	}
}
