// Stand-in for the game client's API: a shop's screen.
package net.unethicalite.api.items;

import net.unethicalite.client.Static;

public final class Shop
{
	private Shop()
	{
	}

	public static boolean isOpen()
	{
		return Static.getClient().isShopOpen();
	}

	public static void buyOne(int id)
	{
		Static.getClient().act("Buy 1", "item " + id);
	}

	public static void buyFifty(int id)
	{
		Static.getClient().act("Buy 50", "item " + id);
	}
}
