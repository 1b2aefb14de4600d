// Stand-in for the game client's API: an item held in the inventory, the equipment or the bank.
package net.runelite.api;

import lombok.Getter;

import net.unethicalite.client.Static;

@Getter
public class Item implements Identifiable
{
	private final int id;
	private final String name;
	private final int quantity;

	public Item(int id, String name, int quantity)
	{
		this.id = id;
		this.name = name;
		this.quantity = quantity;
	}

	public void interact(String action)
	{
		// Only records the line through act, where the real item sends a menu action.
		Static.getClient().act(action, this);
	}

	public void useOn(Item target)
	{
		Static.getClient().act("Use", this + " on " + target);
	}

	public void useOn(SceneEntity target)
	{
		Static.getClient().act("Use", this + " on " + target);
	}

	@Override
	public String toString()
	{
		return "Item " + name + " (" + id + ") x" + quantity;
	}
}
