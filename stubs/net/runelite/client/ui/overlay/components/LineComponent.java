// Stand-in for the game client's API: a line with text on its left and on its right.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;

import lombok.Builder;

@Builder
public class LineComponent implements LineRenderer
{
	private final String left;
	private final String right;

	@Override
	public void render(Graphics2D graphics, int x, int y, int width)
	{
		// Lines are always white and never wrapped here; the client's line has its own left and
		// right colours and wraps long text.
		graphics.setColor(Color.WHITE);
		LineRenderer.draw(graphics, left, x, y);
		LineRenderer.draw(graphics, right, x + width - LineRenderer.width(graphics, right), y);
	}

	@Override
	public String text()
	{
		return LineRenderer.join(left, right);
	}
}
