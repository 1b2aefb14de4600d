// Stand-in for the game client's API: queries over the tile objects of the game state.
package net.unethicalite.api.entities;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.Filters;
import net.unethicalite.client.Static;

public final class TileObjects
{
	private TileObjects()
	{
	}

	public static TileObject getNearest(Predicate<? super TileObject> filter)
	{
		return Filters.nearest(Static.getClient().getTileObjects(), filter);
	}

	public static TileObject getNearest(int... ids)
	{
		return getNearest(Filters.ids(ids));
	}

	public static TileObject getNearest(String... names)
	{
		return getNearest(Filters.names(names));
	}

	public static List<TileObject> getAt(WorldPoint tile, int... ids)
	{
		return getAt(tile, Filters.ids(ids));
	}

	public static List<TileObject> getAt(WorldPoint tile, String... names)
	{
		return getAt(tile, Filters.names(names));
	}

	private static List<TileObject> getAt(WorldPoint tile, Predicate<? super TileObject> filter)
	{
		return Static.getClient().getTileObjects().stream()
				.filter(object -> object.getWorldLocation().equals(tile))
				.filter(filter)
				.collect(Collectors.toList());
	}
}
