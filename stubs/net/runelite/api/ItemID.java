// Stand-in for the game client's API: the item ids that the project names.
package net.runelite.api;

public final class ItemID
{
	public static final int GHOSTSPEAK_AMULET = 552;

	private ItemID()
	{
	}
}
