// Stand-in for the game client's API: walking to a tile in sight.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.movement.pathfinder.Walker;

public final class Movement
{
	private Movement()
	{
	}

	public static void walkTo(WorldPoint destination)
	{
		Walker.walkTo(destination);
	}

	// Walks end at once in the stand-in, so the player is never mid-walk
	public static boolean shouldWalk()
	{
		return true;
	}
}
