// Stand-in for the game client's API: the game session.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public final class Game
{
	private Game()
	{
	}

	public static void logout()
	{
		Static.getClient().act("Logout", "game");
	}
}
