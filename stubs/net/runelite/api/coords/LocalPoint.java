// Stand-in for the game client's API: a point of the loaded scene (the stand-in's scene is the world, so x and y are world x and y).
package net.runelite.api.coords;

import lombok.Value;

@Value
public class LocalPoint
{
	int x;
	int y;
}
