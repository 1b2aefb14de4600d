// Stand-in for the game client's API: queries over the players of the game state (the local one and the others).
package net.unethicalite.api.entities;

import java.util.stream.Stream;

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
		return Filters.nearest(Stream.concat(Stream.of(getLocal()), Static.getClient().getPlayers().stream()).toList(), Filters.names(names));
	}
}
