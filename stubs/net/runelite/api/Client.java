// Stand-in for the game client's API: the client, holding a small in-memory game state that the queries read.
// Every action prints one line, is kept in getActions() and is posted on the event bus as a MenuActionProcessed.
package net.runelite.api;

import com.google.inject.Inject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.runelite.client.eventbus.EventBus;
import net.unethicalite.api.events.MenuActionProcessed;

@Getter
@Setter
public class Client
{
	@Inject
	private EventBus eventBus;

	private volatile int tickCount;
	private final int[] intStack = new int[1];

	private final Player localPlayer = new Player("Player", new WorldPoint(3222, 3218, 0));
	// The other players; the local player stands apart
	private final List<Player> players = new CopyOnWriteArrayList<>();
	private final List<NPC> npcs = new CopyOnWriteArrayList<>();
	private final List<TileObject> tileObjects = new CopyOnWriteArrayList<>();
	private final List<TileItem> tileItems = new CopyOnWriteArrayList<>();
	private final List<Item> inventory = new CopyOnWriteArrayList<>();
	private final List<Item> equipment = new CopyOnWriteArrayList<>();
	private final List<Item> bank = new CopyOnWriteArrayList<>();

	private final Map<Integer, Integer> varps = new ConcurrentHashMap<>();
	private final Map<Integer, Integer> varbits = new ConcurrentHashMap<>();
	private final Map<Integer, Integer> questStates = new ConcurrentHashMap<>();
	// Keyed "group.child" or "group.child.index"
	private final Map<String, Widget> widgets = new ConcurrentHashMap<>();

	private volatile WorldPoint hintArrowPoint;
	private volatile NPC hintArrowNpc;

	private volatile boolean dialogOpen;
	private volatile boolean dialogContinue;
	private final List<String> dialogOptions = new CopyOnWriteArrayList<>();
	private volatile boolean enterInputOpen;
	private volatile boolean bankOpen;
	private volatile boolean shopOpen;
	private volatile boolean productionOpen;
	private volatile int tradeScreen;
	private volatile int hitpoints = 10;
	private volatile boolean homeTeleportOnCooldown;
	private volatile boolean autoCasting;

	private final List<String> actions = new CopyOnWriteArrayList<>();

	public int getVarbitValue(int varbit)
	{
		return varbits.getOrDefault(varbit, 0);
	}

	// The stand-in knows one script: the quest-state script, called with a quest id
	public void runScript(Object... args)
	{
		// args[0], the script id, is ignored and an unknown quest id gives 0, unlike RuneLite,
		// where runScript runs whatever script args[0] names.
		intStack[0] = questStates.getOrDefault((Integer) args[1], 0);
	}

	public void tick()
	{
		tickCount++;
	}

	public void act(String option, Object target)
	{
		String line = option + " -> " + target;
		System.out.println(line);
		actions.add(line);
		eventBus.post(new MenuActionProcessed(option, String.valueOf(target)));
	}
}
