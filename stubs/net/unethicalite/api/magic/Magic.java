// Stand-in for the game client's API: casting spells.
package net.unethicalite.api.magic;

import net.runelite.api.SceneEntity;
import net.unethicalite.client.Static;

public final class Magic
{
	private Magic()
	{
	}

	public static boolean isHomeTeleportOnCooldown()
	{
		return Static.getClient().isHomeTeleportOnCooldown();
	}

	public static boolean isAutoCasting()
	{
		return Static.getClient().isAutoCasting();
	}

	public static void cast(SpellBook.Standard spell)
	{
		Static.getClient().act("Cast", spell);
	}

	public static void cast(SpellBook.Standard spell, SceneEntity target)
	{
		Static.getClient().act("Cast " + spell, target);
	}
}
