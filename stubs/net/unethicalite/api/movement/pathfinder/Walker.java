// Stand-in for the game client's API: walking along a path; the stand-in puts the player on the destination at once.
package net.unethicalite.api.movement.pathfinder;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public final class Walker
{
	private Walker()
	{
	}

	public static boolean walkTo(WorldPoint destination)
	{
		Static.getClient().act("Walk here", destination);
		Static.getClient().getLocalPlayer().setWorldLocation(destination);
		return true;
	}
}
