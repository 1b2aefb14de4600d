// Stand-in for the game client's API: an object on a tile (door, stairs, range, bank booth...).
package net.runelite.api;

import java.util.List;

import net.runelite.api.coords.WorldPoint;

public class TileObject extends SceneEntity
{
	public TileObject(int id, String name, WorldPoint worldLocation, List<String> actions)
	{
		super(id, name, worldLocation, actions);
	}
}
