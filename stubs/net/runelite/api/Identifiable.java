// Stand-in for the game client's API: what items and scene entities share, an id and a name.
package net.runelite.api;

public interface Identifiable
{
	int getId();

	String getName();
}
