// Stand-in for the game client's API: queries over the ground items of the game state.
package net.unethicalite.api.entities;

import java.util.function.Predicate;

import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.Filters;
import net.unethicalite.client.Static;

public final class TileItems
{
	private TileItems()
	{
	}

	public static TileItem getNearest(Predicate<? super TileItem> filter)
	{
		return Filters.nearest(Static.getClient().getTileItems(), filter);
	}

	public static TileItem getNearest(int... ids)
	{
		return getNearest(Filters.ids(ids));
	}

	public static TileItem getNearest(String... names)
	{
		return getNearest(Filters.names(names));
	}

	public static TileItem getFirstAt(WorldPoint tile, int... ids)
	{
		return getNearest(item -> item.getWorldLocation().equals(tile) && Filters.ids(ids).test(item));
	}
}
