// Stand-in for the game client's API: typing on the keyboard.
package net.unethicalite.api.input;

import net.unethicalite.client.Static;

public final class Keyboard
{
	private Keyboard()
	{
	}

	public static void type(String text)
	{
		Static.getClient().act("Type", text);
	}
}
