// Stand-in for the game client's API: the player's varps.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public final class Vars
{
	private Vars()
	{
	}

	public static int getVarp(int id)
	{
		return Static.getClient().getVarps().getOrDefault(id, 0);
	}
}
