// Stand-in for the game client's API: lookups over a list of held items, shared by the inventory, the equipment and the bank.
package net.unethicalite.api.items;

import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Item;

final class ItemList
{
	private ItemList()
	{
	}

	static Item first(List<Item> items, Predicate<? super Item> filter)
	{
		return items.stream().filter(filter).findFirst().orElse(null);
	}

	// Stacks: the quantities summed; else the matching slots counted
	static int count(List<Item> items, boolean stacks, Predicate<? super Item> filter)
	{
		return items.stream().filter(filter).mapToInt(item -> stacks ? item.getQuantity() : 1).sum();
	}
}
