// Stand-in for the game client's API: a player or an NPC.
package net.runelite.api;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public abstract class Actor extends SceneEntity
{
	private volatile int animation = -1;
	private volatile Actor interacting;
	private volatile boolean dead;
	private volatile int orientation;

	protected Actor(int id, String name, WorldPoint worldLocation, List<String> actions)
	{
		super(id, name, worldLocation, actions);
	}
}
