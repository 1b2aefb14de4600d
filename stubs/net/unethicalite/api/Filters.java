// Stand-in for the game client's API: the lookups that the queries share (by id, by exact name, nearest to the local player).
package net.unethicalite.api;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Identifiable;
import net.runelite.api.SceneEntity;
import net.unethicalite.client.Static;

public final class Filters
{
	private Filters()
	{
	}

	public static Predicate<Identifiable> ids(int... ids)
	{
		return thing -> Arrays.stream(ids).anyMatch(id -> id == thing.getId());
	}

	// A blank or missing name matches nothing
	public static Predicate<Identifiable> names(String... names)
	{
		return thing -> Arrays.stream(names).anyMatch(name -> name != null && !name.isEmpty() && name.equals(thing.getName()));
	}

	public static <T extends SceneEntity> T nearest(List<T> all, Predicate<? super T> filter)
	{
		SceneEntity player = Static.getClient().getLocalPlayer();
		return all.stream().filter(filter).min(Comparator.comparingInt(thing -> thing.distanceTo(player))).orElse(null);
	}
}
