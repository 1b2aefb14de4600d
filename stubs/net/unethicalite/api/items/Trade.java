// Stand-in for the game client's API: the two screens of a trade (screen 0: no trade open).
package net.unethicalite.api.items;

import net.unethicalite.client.Static;

public final class Trade
{
	private Trade()
	{
	}

	public static boolean isOpen()
	{
		return Static.getClient().getTradeScreen() != 0;
	}

	public static boolean isFirstScreenOpen()
	{
		return Static.getClient().getTradeScreen() == 1;
	}

	public static boolean isSecondScreenOpen()
	{
		return Static.getClient().getTradeScreen() == 2;
	}

	public static void acceptFirstScreen()
	{
		Static.getClient().act("Accept", "trade screen 1");
	}

	public static void acceptSecondScreen()
	{
		Static.getClient().act("Accept", "trade screen 2");
	}
}
