// Stand-in for the game client's API: a component of an interface, with its text and actions.
package net.runelite.api.widgets;

import lombok.Getter;

import net.unethicalite.client.Static;

@Getter
public class Widget
{
	private final String path;
	private final String text;
	private final String[] actions;

	public Widget(String path, String text, String[] actions)
	{
		this.path = path;
		this.text = text;
		this.actions = actions;
	}

	public void interact(String action)
	{
		// Only records through act, where a real widget sends a menu action.
		Static.getClient().act(action, this);
	}

	public void interact(int identifier, int opcode, int param0, int param1)
	{
		Static.getClient().act("Menu action " + identifier + "/" + opcode + "/" + param0 + "/" + param1, this);
	}

	@Override
	public String toString()
	{
		return "Widget " + path + " \"" + text + "\"";
	}
}
