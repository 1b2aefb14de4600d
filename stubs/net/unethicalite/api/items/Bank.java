// Stand-in for the game client's API: the bank screen and the items in the bank.
package net.unethicalite.api.items;

import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Item;
import net.unethicalite.api.Filters;
import net.unethicalite.client.Static;

public final class Bank
{
	/**
	 * This stub has only ITEM, unlike Unethicalite's enum, which also offers NOTED and DEFAULT.
	 */
	public enum WithdrawMode
	{
		ITEM
	}

	private Bank()
	{
	}

	private static List<Item> items()
	{
		return Static.getClient().getBank();
	}

	public static boolean isOpen()
	{
		return Static.getClient().isBankOpen();
	}

	public static boolean contains(Predicate<? super Item> filter)
	{
		return ItemList.first(items(), filter) != null;
	}

	public static boolean contains(int... ids)
	{
		return contains(Filters.ids(ids));
	}

	public static int getCount(boolean stacks, int... ids)
	{
		return ItemList.count(items(), stacks, Filters.ids(ids));
	}

	public static void withdraw(int id, int amount, WithdrawMode mode)
	{
		Static.getClient().act("Withdraw-" + amount, "item " + id + " as " + mode);
	}

	public static void withdraw(Predicate<? super Item> filter, int amount, WithdrawMode mode)
	{
		Static.getClient().act("Withdraw-" + amount, ItemList.first(items(), filter) + " as " + mode);
	}

	public static void depositInventory()
	{
		Static.getClient().act("Deposit inventory", "bank");
	}
}
