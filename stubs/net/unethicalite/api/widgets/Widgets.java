// Stand-in for the game client's API: the interface components on screen.
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.unethicalite.client.Static;

public final class Widgets
{
	private Widgets()
	{
	}

	public static Widget get(int group, int child)
	{
		return Static.getClient().getWidgets().get(group + "." + child);
	}

	public static Widget get(int group, int child, int index)
	{
		return Static.getClient().getWidgets().get(group + "." + child + "." + index);
	}

	// A packed id holds the group in its upper and the child in its lower 16 bits
	public static Widget fromId(int packedId)
	{
		return get(packedId >> 16, packedId & 0xFFFF);
	}
}
