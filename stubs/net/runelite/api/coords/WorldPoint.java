// Stand-in for the game client's API: a tile of the game world.
package net.runelite.api.coords;

import lombok.Value;

import net.runelite.api.Client;

@Value
public class WorldPoint
{
	int x;
	int y;
	int plane;

	// Region x sits in the upper byte and region y in the lower byte of the id; a region is 64 tiles square
	public int getRegionID()
	{
		return ((x >> 6) << 8) | (y >> 6);
	}

	// Tiles apart on the larger axis; a tile on another plane is never near
	public int distanceTo(WorldPoint other)
	{
		if (other.plane != plane)
		{
			return Integer.MAX_VALUE;
		}
		return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
	}

	// The stand-in's local points carry world x and y; the plane is the local player's
	public static WorldPoint fromLocal(Client client, LocalPoint local)
	{
		// RuneLite adds the scene base and divides by the 128-unit tile size.
		return new WorldPoint(local.getX(), local.getY(), client.getLocalPlayer().getWorldLocation().getPlane());
	}
}
