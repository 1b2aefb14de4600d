// Stand-in for the game client's API: what NPCs, players, tile objects and ground items share (id, name, tile, actions).
package net.runelite.api;

import java.util.Arrays;
import java.util.List;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public abstract class SceneEntity implements Identifiable
{
	private final int id;
	private final String name;
	private final List<String> actions;
	private volatile WorldPoint worldLocation;

	protected SceneEntity(int id, String name, WorldPoint worldLocation, List<String> actions)
	{
		this.id = id;
		this.name = name;
		this.worldLocation = worldLocation;
		this.actions = actions;
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public WorldPoint getWorldLocation()
	{
		return worldLocation;
	}

	public void setWorldLocation(WorldPoint worldLocation)
	{
		this.worldLocation = worldLocation;
	}

	public LocalPoint getLocalLocation()
	{
		// Uses world x and y as they are; RuneLite's local points are scene-relative, with 128
		// units per tile.
		return new LocalPoint(worldLocation.getX(), worldLocation.getY());
	}

	public int distanceTo(WorldPoint point)
	{
		return worldLocation.distanceTo(point);
	}

	public int distanceTo(SceneEntity other)
	{
		return distanceTo(other.getWorldLocation());
	}

	// A blank or missing action matches nothing
	public boolean hasAction(String... wanted)
	{
		return Arrays.stream(wanted).anyMatch(action -> action != null && !action.isEmpty() && actions.contains(action));
	}

	public void interact(String action)
	{
		// Only records through act, where the real entity sends a menu action.
		Static.getClient().act(action, this);
	}

	@Override
	public String toString()
	{
		return getClass().getSimpleName() + " " + name + " (" + id + ") at " + worldLocation;
	}
}
