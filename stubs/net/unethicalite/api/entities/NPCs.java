// Stand-in for the game client's API: queries over the NPCs of the game state.
package net.unethicalite.api.entities;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.NPC;
import net.unethicalite.api.Filters;
import net.unethicalite.client.Static;

public final class NPCs
{
	private NPCs()
	{
	}

	public static NPC getNearest(Predicate<? super NPC> filter)
	{
		return Filters.nearest(Static.getClient().getNpcs(), filter);
	}

	public static NPC getNearest(int... ids)
	{
		return getNearest(Filters.ids(ids));
	}

	public static NPC getNearest(String... names)
	{
		return getNearest(Filters.names(names));
	}

	public static List<NPC> getAll(Predicate<? super NPC> filter)
	{
		return Static.getClient().getNpcs().stream().filter(filter).collect(Collectors.toList());
	}
}
