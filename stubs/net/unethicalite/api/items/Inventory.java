// Stand-in for the game client's API: the player's inventory of 28 slots.
package net.unethicalite.api.items;

import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Item;
import net.unethicalite.api.Filters;
import net.unethicalite.client.Static;

public final class Inventory
{
	private Inventory()
	{
	}

	private static List<Item> items()
	{
		return Static.getClient().getInventory();
	}

	public static Item getFirst(Predicate<? super Item> filter)
	{
		return ItemList.first(items(), filter);
	}

	public static Item getFirst(int... ids)
	{
		return getFirst(Filters.ids(ids));
	}

	public static Item getFirst(String... names)
	{
		return getFirst(Filters.names(names));
	}

	public static boolean contains(Predicate<? super Item> filter)
	{
		return getFirst(filter) != null;
	}

	public static boolean contains(int... ids)
	{
		return contains(Filters.ids(ids));
	}

	public static boolean contains(String... names)
	{
		return contains(Filters.names(names));
	}

	public static int getCount(int... ids)
	{
		return getCount(false, ids);
	}

	public static int getCount(boolean stacks, int... ids)
	{
		return ItemList.count(items(), stacks, Filters.ids(ids));
	}

	public static int getFreeSlots()
	{
		return 28 - items().size();
	}
}
