// Stand-in for the game client's API: a centred, coloured title line.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;

import lombok.Builder;

@Builder
public class TitleComponent implements LineRenderer
{
	private final String text;
	@Builder.Default
	private final Color color = Color.WHITE;

	/**
	 * Unlike RuneLite's TitleComponent, which returns its size, this draws at given coordinates
	 * and returns nothing.
	 */
	@Override
	public void render(Graphics2D graphics, int x, int y, int width)
	{
		graphics.setColor(color);
		LineRenderer.draw(graphics, text, x + (width - LineRenderer.width(graphics, text)) / 2, y);
	}

	@Override
	public String text()
	{
		return LineRenderer.join(text);
	}
}
