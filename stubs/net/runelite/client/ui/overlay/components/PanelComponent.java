// Stand-in for the game client's API: a dark panel that draws its children one under another.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Getter;
import lombok.Setter;

@Getter
public class PanelComponent
{
	private static final int PADDING = 4;

	private final List<LineRenderer> children = new ArrayList<>();
	@Setter
	private Dimension preferredSize = new Dimension(129, 0);
	// The text of the lines drawn by the last render
	private List<String> drawnLines = List.of();

	public Dimension render(Graphics2D graphics)
	{
		int lineHeight = graphics.getFontMetrics().getHeight();
		int width = preferredSize.width;
		int height = Math.max(preferredSize.height, children.size() * lineHeight + 2 * PADDING);
		graphics.setColor(new Color(70, 61, 50, 156));
		graphics.fillRect(0, 0, width, height);
		drawnLines = children.stream().map(LineRenderer::text).collect(Collectors.toList());
		int y = PADDING;
		for (LineRenderer child : children)
		{
			child.render(graphics, PADDING, y, width - 2 * PADDING);
			y += lineHeight;
		}
		return new Dimension(width, height);
	}
}
