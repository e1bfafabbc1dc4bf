package com.telberia.wallpapers.base;

import static org.junit.Assert.assertEquals;

import com.telberia.wallpapers.base.Impl.MainConstants;
import com.telberia.wallpapers.earth.R;
import com.threed.jpct.RGBColor;

import org.junit.Test;

public class MainConstantsTest {

	@Test
	public void texturesByNameFallBackToTheEarth() {
		assertEquals(R.drawable.terra, MainConstants.getTexture("advanced"));
		assertEquals(R.drawable.earth_two_colors, MainConstants.getTexture("transparent"));
		assertEquals(R.drawable.terra_night, MainConstants.getTexture("night"));
		assertEquals(R.drawable.earthmap_clouds, MainConstants.getTexture("clouds"));
		assertEquals(R.drawable.earth_pink_trans, MainConstants.getTexture("transparent_pink"));
		assertEquals(R.drawable.terra, MainConstants.getTexture("unknown"));
	}

	@Test
	public void backgroundColoursByName() {
		assertColor(0, 0, 0, MainConstants.getColorBack(null));
		assertColor(0, 0, 0, MainConstants.getColorBack("Black"));
		assertColor(50, 50, 100, MainConstants.getColorBack("Dark Blue"));
		assertColor(50, 100, 50, MainConstants.getColorBack("Dark Green"));
		assertColor(50, 50, 100, MainConstants.getColorBack("Pink"));
	}

	@Test
	public void moonPhases() {
		assertEquals(0, MainConstants.moon_phase(2000, 1, 6));
		assertEquals(4, MainConstants.moon_phase(2024, 6, 22));
		// February counts as month 14 of the previous year.
		assertEquals(2, MainConstants.moon_phase(2024, 2, 14));
		// A fraction of 0.98 rounds to 8, which wraps to 0.
		assertEquals(0, MainConstants.moon_phase(2024, 7, 4));
	}

	private static void assertColor(int r, int g, int b, RGBColor color) {
		assertEquals(r, color.getRed());
		assertEquals(g, color.getGreen());
		assertEquals(b, color.getBlue());
	}
}
