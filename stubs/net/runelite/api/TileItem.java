// Stand-in for the game client's API: an item lying on a tile.
package net.runelite.api;

import java.util.List;

import net.runelite.api.coords.WorldPoint;

public class TileItem extends SceneEntity
{
	public TileItem(int id, String name, WorldPoint worldLocation)
	{
		super(id, name, worldLocation, List.of());
	}
}
