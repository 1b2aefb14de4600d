// Stand-in for the game client's API: the four directions.
package net.runelite.api.coords;

public enum Direction
{
	NORTH,
	SOUTH,
	EAST,
	WEST
}
