// Stand-in for the game client's API: sending a widget's action straight to the game.
package net.unethicalite.api.packets;

import net.runelite.api.widgets.Widget;

public final class WidgetPackets
{
	private WidgetPackets()
	{
	}

	public static void widgetAction(Widget widget, String action)
	{
		widget.interact(action);
	}
}
