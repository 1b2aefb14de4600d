// Stand-in for the game client's API: a projectile appeared.
package net.runelite.api.events;

import lombok.Value;

import net.runelite.api.Projectile;

@Value
public class ProjectileSpawned
{
	Projectile projectile;
}
