// Stand-in for the game client's API: a line of a panel; missing text is left blank.
package net.runelite.client.ui.overlay.components;

import java.awt.Graphics2D;
import java.util.Arrays;
import java.util.stream.Collectors;

public interface LineRenderer
{
	void render(Graphics2D graphics, int x, int y, int width);

	// The line's text as drawn: its blank or missing parts left out
	String text();

	static String join(String... parts)
	{
		return Arrays.stream(parts).filter(part -> part != null && !part.isEmpty()).collect(Collectors.joining(" "));
	}

	static void draw(Graphics2D graphics, String text, int x, int y)
	{
		if (text != null)
		{
			graphics.drawString(text, x, y + graphics.getFontMetrics().getAscent());
		}
	}

	static int width(Graphics2D graphics, String text)
	{
		return text == null ? 0 : graphics.getFontMetrics().stringWidth(text);
	}
}
