/*
 * A mutable holder shared by the renderer and movement code, holding the jPCT scene objects,
 * derived world sizes and user settings.
 */
package com.telberia.wallpapers.base.renderer;

import com.threed.jpct.Light;
import com.threed.jpct.Object3D;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

public class SphereState {
	
	public World world = null;
	public Object3D sphere = null;
	public Object3D background = null;
	public Light sun = null;

	public float worldWidth;
	public float worldHeight;
	public float sphereRadious;
	public float cameraLength;
	public float floor;
	public int texture;

	public SimpleVector bounds;

	public boolean hd = false;
	public boolean fixed = false;
	public boolean trans = false;
	public int turn;

	/**
	 * Background clear colour until readSettings replaces it from the colour preference.
	 */
	public RGBColor back = new RGBColor(50, 50, 100);
}
