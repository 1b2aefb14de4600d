// Stand-in for the game client's API: the player's combat state.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public final class Combat
{
	private Combat()
	{
	}

	public static int getCurrentHealth()
	{
		return Static.getClient().getHitpoints();
	}
}
