// Stand-in for the game client's API: text helpers.
package net.runelite.api.util;

public final class Text
{
	private Text()
	{
	}

	// Drops markup tags and turns non-breaking spaces into spaces, as names arrive in chat
	public static String sanitize(String name)
	{
		// Strips every tag anywhere, whereas RuneLite only drops the text before an icon tag's
		// last '>'.
		return name.replaceAll("<[^>]*>", "").replace('\u00A0', ' ');
	}
}
