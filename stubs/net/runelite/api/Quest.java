// Stand-in for the game client's API: the quests that the project asks the client about, with the id that the quest-state script takes.
package net.runelite.api;

public enum Quest
{
	BELOW_ICE_MOUNTAIN(3000);

	private final int id;

	Quest(int id)
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}
}
