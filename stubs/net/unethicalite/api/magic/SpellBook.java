// Stand-in for the game client's API: the spells that the project casts.
package net.unethicalite.api.magic;

public final class SpellBook
{
	private SpellBook()
	{
	}

	public enum Standard
	{
		HOME_TELEPORT,
		WIND_STRIKE
	}
}
