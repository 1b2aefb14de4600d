// Stand-in for the game client's API: the items the player wears.
package net.unethicalite.api.items;

import java.util.List;

import net.runelite.api.Item;
import net.unethicalite.api.Filters;
import net.unethicalite.client.Static;

public final class Equipment
{
	private Equipment()
	{
	}

	public static List<Item> getAll()
	{
		return Static.getClient().getEquipment();
	}

	public static boolean contains(int... ids)
	{
		return ItemList.first(getAll(), Filters.ids(ids)) != null;
	}

	public static boolean contains(String... names)
	{
		return ItemList.first(getAll(), Filters.names(names)) != null;
	}
}
