// Stand-in for the game client's API: a player.
package net.runelite.api;

import java.util.List;

import net.runelite.api.coords.WorldPoint;

public class Player extends Actor
{
	public Player(String name, WorldPoint worldLocation)
	{
		super(-1, name, worldLocation, List.of());
	}
}
