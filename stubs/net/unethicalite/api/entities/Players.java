// Stand-in for the game client's API: queries over the players of the game state (the local player only).
package net.unethicalite.api.entities;

import java.util.List;

import net.runelite.api.Player;
import net.unethicalite.api.Filters;
import net.unethicalite.client.Static;

public final class Players
{
	private Players()
	{
	}

	public static Player getLocal()
	{
		return Static.getClient().getLocalPlayer();
	}

	public static Player getNearest(String... names)
	{
		return Filters.nearest(List.of(getLocal()), Filters.names(names));
	}
}
