/*
 * Holds the tuning values for the sphere wallpaper and maps stored setting strings to resources. A
 * texture name picks a drawable id, and a background color name picks a jPCT RGBColor. A calendar
 * date picks a moon phase index from 0 to 7, which selects an entry of zSun and xSun.
 */
package com.telberia.wallpapers.base.Impl;

import com.telberia.wallpapers.earth.R;
import com.threed.jpct.RGBColor;

/** Contains the application's constants */
public class MainConstants {
	//App specific
	public static final String ADMOB_PUBLISHER_ID="YOUR_ADMOB_PUBLISHER_ID";
	public static final String LEADBOLT_SECTION_ID_BANNER_SETTINGS="YOUR_LEADBOLT_SECTION_ID_BANNER_SETTINGS";
	public static final String LEADBOLT_SECTION_ID_NOTIFICATION="YOUR_LEADBOLT_SECTION_ID_NOTIFICATION";
	public static final int SETTINGS_ZOOM_ST=72;
	
	//Game
	public static final int GAME_FPS=60;
	
	public static final String DEFAULT_TEXTURE="advanced";
	public static final String DEFAULT_COLOR="Black";
	public static final int DEFAULT_ZOOM=37;
	public static final int DEFAULT_TURN=1;
	public static final boolean DEFAULT_FIXED=true;
	public static final boolean DEFAULT_TRANSPARENCY=false;
	public static final boolean DEFAULT_HD=true;
	
	//Movements
	public static final float MOV_ACC_SCALE=1.0f/3;
	public static final float MOV_GRAVITY_MAX=0.3f;
	public static final float MOV_TURN_X=1.0f/180;
	/**
	 * Evaluates to 0, so automatic rotation never adds vertical spin.
	 */
	public static final float MOV_TURN_Y=0.0f*5/180;
	public static final float MOV_TURN_Z=0.001f;
	public static final float MOV_FINGER_FACTOR=5;
	
	public static final float MOV_FINGER_UP_FORCE=-4.5f;
	public static final float MOV_REACTION_REDUCE=0.2f;
	public static final float MOV_REACTION_FORCE=0.6f;
	/**
	 * Constant z component of gravity, equal to the 0.3 clamp used for the tilt axes.
	 */
	public static final float MOV_GRAVITY_Z=MOV_GRAVITY_MAX;
	
	//Light position
	public static final float LIGHT_X_POSITION=0;
	public static final float LIGHT_Y_POSITION=0;
	public static final float LIGHT_Z_POSITION=75*2;
	
	//Sun start position (zSun[moon phase])
	public static int zSun[]={-400,-200,45,100,100,100,22,-200};
	public static int xSun[]={0,-600,-140,-120,0,120,160,600};
	
	/**
	 * Expects a non-null name; any unrecognized name falls back to the same drawable as
	 * "advanced".
	 */
	public static int getTexture(String str){
			if (str.equals("advanced")) return R.drawable.terra;
			if (str.equals("transparent")) return R.drawable.earth_two_colors;
			if (str.equals("night")) return R.drawable.terra_night;
			if (str.equals("clouds")) return R.drawable.earthmap_clouds;
			if (str.equals("transparent_pink")) return R.drawable.earth_pink_trans;
			return R.drawable.terra;
	}
	
	/**
	 * Null and "Black" give black; any other unrecognized name gets the "Dark Blue" color.
	 */
	public static RGBColor getColorBack(String color){
			if (color==null){ return new RGBColor(0,0,0);}
        	else if (color.equals("Black")){ return new RGBColor(0, 0, 0);}
        	else if (color.equals("Dark Blue")) { return new RGBColor(50, 50, 100);}
        	else if (color.equals("Dark Green")){ return new RGBColor(50, 100, 50);}
        	else return new RGBColor(50, 50, 100);
	}
	
	public static int moon_phase(int year, int month, int day) {
	    double AG, IP;
	    // Treats January and February as months 13 and 14 of the previous year before the linear
	    // day count.
	    if (month < 3) {
	        year--;
	        month += 12;
	    }
	    ++month;
	    AG = 365.25 * year + 30.6 * month + day - 694039.09; // Moon age in
	                                                        // days:
	    IP = AG / 29.53; // JM phases:
	    day = (int) IP;
	    // Keeps only the fraction of the current cycle.
	    IP -= day;
	    day = (int) (IP * 8 + 0.5);
	    // Rounding can reach 8 when the fraction is near 1, e.g. 0.95*8+0.5 = 8.1 truncates to 8,
	    // and the mask wraps it to 0, so the result always lies in 0..7.
	    day = day & 7;
	    return day;
	}
}
