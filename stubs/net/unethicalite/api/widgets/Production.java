// Stand-in for the game client's API: the make-x screen.
package net.unethicalite.api.widgets;

import net.unethicalite.client.Static;

public final class Production
{
	private Production()
	{
	}

	public static boolean isOpen()
	{
		return Static.getClient().isProductionOpen();
	}

	public static void chooseOption(String option)
	{
		Static.getClient().act("Make", option);
	}
}
