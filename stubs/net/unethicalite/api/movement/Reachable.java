// Stand-in for the game client's API: whether the player can reach something; the stand-in has no walls, so all on the player's plane is.
package net.unethicalite.api.movement;

import net.runelite.api.SceneEntity;
import net.unethicalite.api.entities.Players;

public final class Reachable
{
	private Reachable()
	{
	}

	public static boolean isInteractable(SceneEntity target)
	{
		return target.getWorldLocation().getPlane() == Players.getLocal().getWorldLocation().getPlane();
	}
}
